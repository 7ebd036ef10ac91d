package com.brarano.app.ui.lrcview;

/**
 * One lyric line.
 */
public class LrcLine {
	/**
	 * Only the text is kept; a line carries no time.
	 */
	public String text;
}
