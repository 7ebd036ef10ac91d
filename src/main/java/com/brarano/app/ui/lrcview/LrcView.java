package com.brarano.app.ui.lrcview;

import java.util.List;

/**
 * A view that shows lyrics with one highlighted row.
 */
public interface LrcView {

	/**
	 * LrcViewListener declares no methods, so a listener set here receives no callbacks.
	 */
	void setListener(LrcViewListener listener);

	void setHignlightRow(int hignlightRow);

	void setHignlightRowColor(int hignlightRowColor);

	void setLoadingTipText(String loadingTipText);

	void setLrc(List<LrcLine> lrcs);

	void setLrcFontSize(int textSize);

	void setNormalRowColor(int normalRowColor);

	void setPaddingY(int yPadding);

	/**
	 * Listener of a lyric view; the list view takes one but reports nothing.
	 */
	interface LrcViewListener {
	}
}
