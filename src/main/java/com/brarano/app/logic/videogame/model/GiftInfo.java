/*
 * Holds one gift entry as public string fields, with a helper that reads the count as an int.
 */
package com.brarano.app.logic.videogame.model;

import com.brarano.app.util.StringUtils;

import java.io.Serializable;

public class GiftInfo implements Serializable{
	private static final long serialVersionUID = 704167272696988209L;
	public String catId;
	public String giftId;
	public String name;
	public String price;
	public String imageUrl;
	public String animationUrl;
	public String sound;
	public String typeId;
	public String sum;
	public String combo;
	public int getSumInt() {
		if (!StringUtils.isEmpty(sum)){
			try{
				// "12" gives 12, but "abc" or "1.5" throws inside the try and falls through to 0.
				return Integer.parseInt(sum);
			}catch(Exception e) {
				
			}
		}
		return 0;
		
	}
}
