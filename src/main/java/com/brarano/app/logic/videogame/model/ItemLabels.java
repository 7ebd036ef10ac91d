/*
 * Holds a labelled item's type code, offset, start time and id as strings. It maps the type code
 * to localized title and subtitle strings through ResourceUtils.
 */
package com.brarano.app.logic.videogame.model;

import com.brarano.app.util.ResourceUtils;

import java.io.Serializable;

public class ItemLabels implements Serializable {
	private static final long serialVersionUID = -866411518232581120L;
	public String type;
	public String offset;
	public String startTime;
	public String hId;
	/**
	 * Being transient, this is not written by Java serialization and is null again after an object
	 * is read back.
	 */
	public transient String cachedName = null;
	// Localized title for this item's type
	public String getTypeTitle() {
		// Type must be non-null, because a Java switch on a null String throws
		// NullPointerException. Codes outside "0" to "8" fall to the default resource.
		switch (type) {
		case "0":			
			return ResourceUtils.getString2(2131820686);
		case "1":			
			return ResourceUtils.getString2(2131820598);
		case "2":			
			return ResourceUtils.getString2(2131820597);
		case "3":			
			return ResourceUtils.getString2(2131820602);
		case "4":			
			return ResourceUtils.getString2(2131820604);
		case "5":			
			return ResourceUtils.getString2(2131820611);
		case "6":			
			return ResourceUtils.getString2(2131820601);
		case "7":			
			return ResourceUtils.getString2(2131820600);
		case "8":			
			return ResourceUtils.getString2(2131820607);
		default:
			return ResourceUtils.getString2(2131821529);
		}
	}
	
	// Localized subtitle for this item's type
	public String getTypeSubtitle() {
		// Codes "2" and "3" share one subtitle, and so do "5", "6" and "7". The default uses the
		// same resource as the default title.
		switch (type) {
		case "0":			
			return ResourceUtils.getString2(2131820598);
		case "1":			
			return ResourceUtils.getString2(2131820599);
		case "2":
		case "3":
			return ResourceUtils.getString2(2131820605);
		case "4":			
			return ResourceUtils.getString2(2131820606);
		case "5":
		case "6":
		case "7":			
			return ResourceUtils.getString2(2131820603);
		case "8":			
			return ResourceUtils.getString2(2131821885);
		default:
			return ResourceUtils.getString2(2131821529);
		}
	}
}
