/*
 * Drawing helper for laid-out reader pages. It owns one shared TextPaint, a fill Paint, and the
 * page size and margins, and draws words, images, borders and backgrounds onto a Canvas.
 * preloadDrawResources or updateTextaint must set the base font size and descent before any
 * measuring call reads them. drawTextElement writes back into the line's baseline and, for sub-
 * and superscript, lowers the stored base size. Outside the day-light theme, colors are inverted
 * channel by channel.
 */
package net.nightwhistler.htmlspanner.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.sdk.EpubReaderManager;
import com.sdk.ZLColor;
import com.peltario.epubreader.epub.Border;
import com.peltario.epubreader.epub.StyleRule;
import com.peltario.epubreader.epub.value.BorderStyleValue;
import com.peltario.epubreader.epub.value.ColorValue;
import com.peltario.epubreader.util.StringMeasureUtil;
import com.peltario.epubreader.view.BookViewManager;

import net.nightwhistler.htmlspanner.style.BorderStyleEntity;

public class BLAndroidPaintContext {
	
	public TextPaint mTextPaint;
	
	public int mScreenWidth;
	
	public int mScreenHeight;
	
	private int mDescent;
	
	private int mBaseFontSize;
	
	private final Paint myFillPaint;

    public int mVerticalMargin;
	
	public int mHorizionMargin;
	
	/**
	 * The base font size and the screen size stay 0 until preloadDrawResources runs.
	 */
	public BLAndroidPaintContext() {
		mTextPaint = new TextPaint();
		mTextPaint.setAntiAlias(true);
		myFillPaint = new Paint();
		mDescent = 0;
	}
	
	public void drawBackground(BLElement element, BLTextLine line, Canvas canvas) {
		ColorValue backgroundColor = element.style.
				getColorValue(StyleRule.StylePropertyKind.BACKGROUND_COLOR);
		// A color of 0 counts as no background, so nothing is drawn.
		if (element.style == null || backgroundColor == null || backgroundColor.getColor() == 0) {
			return;
		}
		int mColor = backgroundColor.getColor();
		// Outside day-light mode the RGB channels are inverted through reverColor, and the shared
		// text paint carries that color until the next setTextColor.
		mColor = BookViewManager.getInstance().getThemeMode() != EpubReaderManager.ThemeMode.DayLight ? reverColor(mColor) : mColor;
		mTextPaint.setColor(mColor);
		// A line with no baseline yet gets one from the same formula as drawTextElement. Example:
		// element yEnd 40, line yEnd 60, height 20, metrics top -30 and bottom 8 give 20+20+4+15-8
		// = 51.
		if (line.baseLine == 0) {
			Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
			line.baseLine = (element.yEnd / 2) + (line.yEnd - element.height) /2 + fontMetrics.bottom / 2 - fontMetrics.top / 2 - fontMetrics.bottom;
		}	
	    // The rectangle is clamped to the page margins: left and top to the margins, right to
	    // screen width minus margin, bottom to screen height minus margin.
	    int xStart = element.xStart <= mHorizionMargin ? mHorizionMargin : element.xStart;
	    int xEnd = element.xEnd >= mScreenWidth - mHorizionMargin? mScreenWidth - mHorizionMargin :element.xEnd;
   	    int yStart = element.yStart <= mVerticalMargin ? mVerticalMargin : element.yStart;
  	   float yEnd = line.baseLine + line.decent >= mScreenHeight - mVerticalMargin ? mScreenHeight - mVerticalMargin : line.baseLine + line.decent;
   	   // Newline elements and boxes with no height left after clamping draw nothing.
   	   if (yStart <  yEnd && !element.text.equalsIgnoreCase("\n")) {
	    canvas.drawRect(xStart, yStart, xEnd, yEnd, mTextPaint);
   	   } 
	}
			
	/**
	 * Fills the whole page with the fill paint, which fillCircle and fillRectangle then also use.
	 */
	public void drawBookViewBackgroud(Canvas canvas,int mColor) {
		myFillPaint.setColor(mColor);
		canvas.drawRect(0, 0, mScreenWidth, mScreenHeight,myFillPaint);
	}

    public void drawBookViewBackgroud(Canvas canvas, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
	
	/**
	 * Draws one side of a word's border as a path. Vertical sides run from yStart minus top
	 * padding to the baseline plus bottom padding. For DOUBLE, a second line is offset by
	 * 2×distance: inward for left and right, outward for top and bottom. Any other direction draws
	 * an empty path.
	 */
	public void drawBorderElement(BLTextWord word, Canvas canvas, BorderStyleValue.BorderStyleType type, int distance, Border.BorderDirection direction, BLTextView textView, BLTextLine line, Paint paint) {
		if (word == null || canvas == null) {
			return;
		}
		int xStart = word.xStart;
		int xEnd = word.xEnd;
		int yStart = word.yStart;
		int mBasetLine = (int) line.baseLine;
		// A fresh path is built on each call, so each side is stroked separately with the given
		// paint.
		Path mPath = new Path();
		if (Border.BorderDirection.BORDER_DIRECTION_LEFT == direction){
			mPath.moveTo(xStart,yStart - word.style.paddingTop);
			mPath.lineTo(xStart, mBasetLine + word.style.paddingBottom);
			if (BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE == type) {
				mPath.moveTo(xStart + distance * 2, yStart - word.style.paddingTop);
				mPath.lineTo(xStart + distance * 2, mBasetLine +  word.style.paddingBottom);
			}	
		} else if (Border.BorderDirection.BORDER_DIRECTION_RIGHT == direction){
			mPath.moveTo(xEnd,yStart - word.style.paddingTop);
			mPath.lineTo(xEnd, mBasetLine + word.style.paddingBottom);
			if (BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE == type) {
				mPath.moveTo(xEnd - distance * 2, yStart - word.style.paddingTop);
				mPath.lineTo(xEnd - distance * 2, mBasetLine +  word.style.paddingBottom);
			}	
		}else if (Border.BorderDirection.BORDER_DIRECTION_BOTTOM == direction){
			mPath.moveTo(xStart, mBasetLine + word.style.paddingBottom);
			mPath.lineTo(xEnd, mBasetLine + word.style.paddingBottom);
			if (BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE == type) {
				mPath.moveTo(xStart, mBasetLine + distance * 2 + word.style.paddingBottom);
				mPath.lineTo(xEnd, mBasetLine  + distance * 2 + word.style.paddingBottom);
			}
		} else if (Border.BorderDirection.BORDER_DIRECTION_TOP == direction){
			mPath.moveTo(xStart, yStart - word.style.paddingTop);
			mPath.lineTo(xEnd, yStart - word.style.paddingTop);
			if (BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE == type) {
				mPath.moveTo(xStart, yStart - distance * 2 - word.style.paddingTop);
				mPath.lineTo(xEnd, yStart - distance * 2 - word.style.paddingTop);
			}
		} 
		canvas.drawPath(mPath, paint);
	}
	
	/**
	 * Draws the image unscaled with its top-left corner at xStart,yStart; a null bitmap draws
	 * nothing.
	 */
	public void drawImageElement(BLTextImage image, Canvas canvas)
	{
		if (image == null || canvas == null) {
			return;
		}
		Bitmap bmp = image.getSrcBitmap();
		int offX = image.yEnd / 2;
		int offY = image.yStart / 2;
		if (bmp != null) {
			canvas.drawBitmap(bmp, image.xStart, image.yStart ,mTextPaint);
		} 
	}
	
	public void drawTextElement(BLTextWord word, Canvas canvas, BLTextLine line)
	{
		if (word == null || canvas == null) {
			return;
		}	
		// Metrics are read at the paint's current size, before any sub- or superscript shrink
		// below.
		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		float baseLine = (word.yEnd / 2) + (line.yEnd - word.height) /2 + fontMetrics.bottom / 2 - fontMetrics.top / 2 - fontMetrics.bottom;
		// The line keeps the largest baseline of its words, so underlines and backgrounds line up
		// with the lowest one.
		line.baseLine = Math.max(baseLine, line.baseLine);
		// The size is captured before the shrink, so one word is reduced by one step.
		// mBaseFontSize itself keeps the reduced value until preloadDrawResources or
		// updateTextaint resets it.
		int mFontSize = mBaseFontSize;
		drawBackground(word,line,canvas);
		setTextColor(word);
		// sub- and superscript text is drawn at four fifths of the base size
		int len = mFontSize * 4 / 5;
		if (word.isSubScription) {
			mTextPaint.setTextSize(len);
			mBaseFontSize = len;
			mDescent = (int)(mTextPaint.descent() + 0.5f);
			// Example: base 40 gives len 32. A subscript baseline moves down by 32 and a
			// superscript baseline moves up by 32.
			baseLine += len;
		} else if (word.isSupScription) {
			mTextPaint.setTextSize(len);
			mBaseFontSize = len;
			mDescent = (int)(mTextPaint.descent() + 0.5f);
			baseLine -= len;
		}
		canvas.drawText(word.text, word.xStart, baseLine, mTextPaint);
		// Marked words get a blue line at the line's baseline plus descent. The blue stays on the
		// shared paint until the next setTextColor.
		if (word.isMarked) {
			mTextPaint.setColor(Color.BLUE);
			canvas.drawLine(word.xStart, line.baseLine + line.decent, word.xEnd + 1, line.baseLine + line.decent, mTextPaint);
		} else if (word.isUnderLine) {
			// The underline uses its own paint with a 4-pixel stroke in the current text color,
			// leaving the shared paint's stroke untouched.
			Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setColor(mTextPaint.getColor());
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(4.0f);
			canvas.drawLine(word.xStart, line.baseLine + line.decent, word.xEnd + 1, line.baseLine + line.decent, mPaint);
		}
	}
	
	
	public void fillCircle(Canvas canvas, final int x, final int y, final int radius) {
		canvas.drawCircle(x, y, radius, myFillPaint);
	}

	/**
	 * The coordinates are put in order first, and the +1 makes both edges inclusive. Example:
	 * (5,5,2,2) becomes a rectangle from 2,2 to 6,6.
	 */
	public void fillRectangle(Canvas canvas, int left, int top, int right, int bottom) {
		if (right < left) {
			final int swap = right;
			right = left;
			left = swap;
		}
		if (bottom < top) {
			final int swap = bottom;
			bottom = top;
			top = swap;
		}
		canvas.drawRect(left, top,right + 1, bottom + 1, myFillPaint);
	}	
	
	/**
	 * Returns the tight glyph-bounds height of one character at the paint's current size, not the
	 * font's line height.
	 */
	public int getCharHeightInternal(char paramChar) {
		int i = 0;
		Rect rect = new Rect();
		char[] arrayOfChar = new char[1];
		arrayOfChar[0] = paramChar;
		mTextPaint.getTextBounds(arrayOfChar, 0, 1, rect);
		i = rect.bottom - rect.top;
		return i;
	}
	
	public int getDescentInternal() {
		return mDescent;
	}
	
	/**
	 * The space width is rounded half up to whole pixels.
	 */
	public int getSpaceWidthInternal() {
		return (int)(mTextPaint.measureText(" ", 0, 1) + 0.5f);
	}
	
	/**
	 * String height is simply the stored base font size, not taken from the font metrics.
	 */
	public int getStringHeightInternal() {
		return (int)(mBaseFontSize + 0.5f);
	}
	
	/**
	 * Width comes from StringMeasureUtil at mBaseFontSize rather than from mTextPaint.
	 */
	public int getWidthInternal(String paramString) {
		int width = StringMeasureUtil.getStringWidth(paramString,mBaseFontSize);
		return width;
	}
	
	/**
	 * The descent is recomputed after setTextSize so that it matches the new size.
	 */
	public void preloadDrawResources(int size, int verticalMargin, int marginHorizion, int screenWidth, int screenHeight) {
		mBaseFontSize = size;
		mTextPaint.setTextSize(size);
		mDescent = (int)(mTextPaint.descent() + 0.5f);
		mVerticalMargin = verticalMargin;
		mHorizionMargin = marginHorizion;
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
	}
	
    /**
     * Inverts each RGB channel and returns an opaque color. Example: 0x336699 becomes 0xCC9966. On
     * any exception the input comes back unchanged.
     */
    public int reverColor(int color){  
    	try {
    		 ZLColor mColor = new ZLColor(color);
    		 return Color.rgb(255 - mColor.Red, 255 - mColor.Green, 255 - mColor.Blue);
		} catch (Exception e) {
			e.printStackTrace();
			return color;
		}
    }
    
    /**
     * On an exception this overload falls back to black rather than to the input.
     */
    public int reverColor(ZLColor color){  
    	try {
    		 return Color.rgb(255 - color.Red, 255 - color.Green, 255 - color.Blue);		} 
    	catch (Exception e) {
			e.printStackTrace();
			return Color.BLACK;
		}
    }
    
    public void setTextColor(int color) {
    	mTextPaint.setColor(color);
    }
    
    
    /**
     * A missing COLOR defaults to black. A value of 0 is treated as unset and becomes black in
     * day-light mode or white otherwise; other colors are inverted outside day-light mode.
     */
    public void setTextColor(BLElement element) {
   	int color;   	  
    	color = element.style.getColorValue(StyleRule.StylePropertyKind.COLOR) != null
    			? element.style.getColorValue(StyleRule.StylePropertyKind.COLOR).getColor() : Color.BLACK; 
        if (BookViewManager.getInstance().getThemeMode() == EpubReaderManager.ThemeMode.DayLight) {
        	setTextColor(color != 0 ? color : Color.BLACK);
        } else {
        	setTextColor(color != 0 ? reverColor(color) : Color.WHITE);
        }
  
    }
    
    private void drawTextLine() {
    	
    }
    
    /**
     * Android's setShadowLayer takes the radius first, then the offsets, then the color.
     */
    public void setTextShadow(int dx, int dy, int raduis, int color) {
    	mTextPaint.setShadowLayer(raduis, dx, dy, color);
    }
    
    /**
     * Removes any shadow layer from the text paint, whatever textShadow holds.
     */
    public void  setTextShadow(BorderStyleEntity.TextShadow textShadow) {
    	mTextPaint.clearShadowLayer();
    }
    
	/**
	 * Only the page size changes; the margins and paint state stay as they were.
	 */
	public void updatePageSize(int screenWidth, int screenHeight) {
		mScreenWidth = screenWidth;
		mScreenHeight= screenHeight;
	}
	
	/**
	 * Resets the base size, strike-through, descent, fake bold and typeface together. A null font
	 * name selects the monospace family, and italic is applied as the typeface style.
	 */
	public void updateTextaint(boolean isBold,boolean isItalic,int fontSize,boolean isUnderLine,boolean isStrikeThrough,String fontShortName) {
		mBaseFontSize = fontSize;
		mTextPaint.setTextSize(fontSize);
		mTextPaint.setStrikeThruText(isStrikeThrough);
		mDescent = (int)(mTextPaint.descent() + 0.5f);
		mTextPaint.setFakeBoldText(isBold);
		Typeface typeface = null;
		if (fontShortName == null) {
			typeface = Typeface.create(Typeface.MONOSPACE, isItalic ? Typeface.ITALIC : Typeface.NORMAL);
		} else {
			typeface = Typeface.create(fontShortName, isItalic ? Typeface.ITALIC : Typeface.NORMAL);
		}	
		mTextPaint.setTypeface(typeface);
	}
}
