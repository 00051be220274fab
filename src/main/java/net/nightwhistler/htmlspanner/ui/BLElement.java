/*
 * Abstract base for one laid-out piece of page content. It carries the piece's source range, text
 * and style, flags for links, sub- and superscript, underline and marking, and its pixel box,
 * padding and margins. Subclasses measure width and height through a BLAndroidPaintContext, whose
 * drawing methods read the box coordinates and flags.
 */
package net.nightwhistler.htmlspanner.ui;

import com.peltario.epubreader.epub.StyleConfigure;

public abstract class BLElement {
	public String footNote;
	
	public int width = -1;
	
	public int height = -1;
	
	public int descent;
	
	public int start;
	
	public int end;
	
	public boolean withHyperLink = false;
	
	public boolean isSubScription = false;
	
	public boolean isSupScription = false;
	
	public boolean isUnderLine = false;
	
	public boolean isMarked = false;
	
	public String linkHref;
	
	public String text;
	
	public StyleConfigure style;
	
	public StyleConfigure pStyle;
	
	public int xStart;

	public int xEnd;
	
	public int yStart;
	
	public int yEnd;
	
	public int maxWidth;
	
	public int fontSize;
	
	public int padddingBottom;
	
	public int paddingTop;
	
	public int paddingLeft;
	
	public int paddingRight;
	
	public int marginLeft;

	public int marginRight;
	
	public int marginTop;
	
	public int marginBottom;
	
	public boolean withPrefix = false;
	
	/**
	 * Only the range, text and style are set here; the box, padding and margins stay 0 and the
	 * flags stay false until layout assigns them.
	 */
	public BLElement(int start, int end, String text, StyleConfigure style) {
			this.start = start;
			this.end = end;
			this.text = text;
			this.style = style;
	}

	/**
	 * Results depend on the paint context's current font size and typeface, so measure only after
	 * its text paint has been set up.
	 */
	public abstract int getHeight(BLAndroidPaintContext mPaintContext);

	public abstract int getWidth(BLAndroidPaintContext mPaintContext);

}
