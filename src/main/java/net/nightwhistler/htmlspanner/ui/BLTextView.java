/*
 * Draws one e-book page onto an Android canvas and keeps the reader's text-selection state. For a
 * page from a preloaded page list (or the generator's single long page in scroll mode) it paints,
 * in order, the theme background, the body-tag background, CSS background blocks, text lines,
 * block borders and selection handles, plus a footer with title, time, battery and page counter. A
 * selection is stored as two (line index, element) pairs: setDefaultSelectedRegion seeds them from
 * a paragraph, and moveSelectionCursorTo hit-tests the current page and swaps the pairs when the
 * cursors cross. preloadPageData or setTextPage must set mCurrentBlTextPage before hit-testing
 * returns anything. The shared BookViewManager singleton supplies the theme, settings and current
 * page, and receives the page counts computed here.
 */
package net.nightwhistler.htmlspanner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import com.sdk.EpubReaderManager;
import com.sdk.Setting;
import com.sdk.ZLColor;
import com.peltario.epubreader.DensityUtil;
import com.peltario.epubreader.R;
import com.peltario.epubreader.epub.Border;
import com.peltario.epubreader.epub.StyleConfigure;
import com.peltario.epubreader.epub.StyleRule;
import com.peltario.epubreader.epub.StyleRuleValue;
import com.peltario.epubreader.epub.value.BGRepeatValue;
import com.peltario.epubreader.epub.value.BorderStyleValue;
import com.peltario.epubreader.event.BLSelectionCursor;
import com.peltario.epubreader.event.BLTextSelection;
import com.peltario.epubreader.event.BLViewEnums;
import com.peltario.epubreader.util.AndroidColorUtil;
import com.peltario.epubreader.util.BatteryUtil;
import com.peltario.epubreader.util.ZLAndroidColorUtil;
import com.peltario.epubreader.view.BookView;
import com.peltario.epubreader.view.BookViewManager;

import java.util.ArrayList;
import java.util.List;

import net.nightwhistler.htmlspanner.spans.BodyTaghandler;
import net.nightwhistler.htmlspanner.style.TextPageGenerator;

public class BLTextView {
	/**
	 * Drawable area size in pixels, changed by updatePageSize. It is used to clamp backgrounds and
	 * borders to the page and to turn scroll y offsets into page numbers as ceil(y / mAreaHeight).
	 */
	private int mAreaHeight;
	private int mAreaWidth;

	/**
	 * Pages for horizontal paging. The list is indexed from 0, while BookViewManager page numbers
	 * start at 1, so every lookup subtracts one. preloadPageData replaces the whole list.
	 */
	private List<BLTextPage> mTextPageList = new ArrayList<BLTextPage>();

	/**
	 * Top/bottom and left/right margins in pixels. Backgrounds and borders that run past a page
	 * edge are clipped to these lines.
	 */
	private int mVeriticalMarin, mHorizonMargin;
	private Context mContext;

	/**
	 * Page used for hit-testing and selection. Its start offset also finds the matching line when
	 * the view switches between paging and scroll mode.
	 */
	public BLTextPage mCurrentBlTextPage;

	/**
	 * A value of 0 makes drawInfoArea fall back to the BookView's batteryLevel.
	 */
	private int mBatteryLevel; // level of battery
	private String mTitle; // eg: Book Title
	private String mTime; // eg: System Time

	private int mBaseFontSize;
	private BookView mBookView;
	private TextPageGenerator mTextPageGenerator;
	private BLAndroidPaintContext mBlAndroidPaintContext;
	private BookViewManager mBookViewManager;
	private BatteryUtil mBatteryUtil;
	/**
	 * Selection ends. first is a line index in mCurrentBlTextPage and second is the element under
	 * that cursor. When both pairs are non-null the view is in selection mode, as isSelectionMode
	 * tests.
	 */
	private Pair<Integer, BLElement> mSelectedStartLinePair = null;
	private Pair<Integer, BLElement> mSelectedEndLinePair = null;
	// selection cursor
	private int mSelectedLine = -1;
	/**
	 * Records which cursor is being dragged and where, read back through getSelectionInMovement.
	 */
	private BLTextSelection mBlTextSelection = new BLTextSelection();
	private List<Pair<Integer, BLElement>> mSelectedRegionPair = null; // left is line number of text page,right is element

	public boolean isNext = true;
	public boolean isSwitchChapter = false;

	/**
	 * Marks added by setMarkContent. A word is drawn as marked when its start offset lies in a
	 * mark's inclusive [start, end] range.
	 */
	private List<EpubReaderManager.MarkText> markTextList = new ArrayList<EpubReaderManager.MarkText>();
	private Drawable bgDrawable;
	/**
	 * Handle radius in pixels. It also sets the handle positions: one radius above the start
	 * element and one radius below the end element plus its descent.
	 */
	private int mCursorRadius = 10;
	private Paint myPaint = new Paint();
	/**
	 * Vertical scroll offset in scroll mode. Lines outside [currentY, currentY + mAreaHeight] are
	 * skipped, and the margin strips and footer are placed relative to this value.
	 */
	public int currentY;
	/**
	 * The dotted or the dashed branch of getBorderPaint creates this on first use, and both
	 * branches reuse it afterwards.
	 */
	private DashPathEffect dashPathEffect = null;
	/**
	 * Bitmap form of the day-light wallpaper. In scroll mode its top and bottom margin strips are
	 * copied over text that has scrolled into the margins.
	 */
	private Bitmap backGroundBitmap;

	/**
	 * Stores collaborators and geometry. The base font size is passed on whenever CSS lengths such
	 * as border widths are converted to pixels.
	 */
	public BLTextView(BookView bookView, TextPageGenerator textPageGenerator,
			BLAndroidPaintContext bLAndroidPaintContext, int vGap, int hGap,
			int displayWidth, int displayHeight, int baseFontSize) {
		mContext = bookView.getContext();
		mBookView = bookView;
		mTextPageGenerator = textPageGenerator;
		mBlAndroidPaintContext = bLAndroidPaintContext;
		mVeriticalMarin = vGap;
		mHorizonMargin = hGap;
		mAreaHeight = displayHeight;
		mAreaWidth = displayWidth;
		mBaseFontSize = baseFontSize;

		mBookViewManager = BookViewManager.getInstance();
	}

	/**
	 * Keeps the selection start before its end in text order. After a cursor moves, if its
	 * element's start offset has passed the other end, the two pairs are swapped and the other
	 * cursor is marked as moving. Example: dragging the left handle to offset 120 while the right
	 * handle sits at 80 swaps them, and the drag goes on as the right cursor.
	 */
	private void checkSwitchSelectionCursor(BLSelectionCursor.Which which,
			int xPos, int yPos) {
		if (mSelectedStartLinePair != null && mSelectedEndLinePair != null
				&& mSelectedEndLinePair.second != null
				&& mSelectedEndLinePair.second != null) {

			BLElement star = mSelectedStartLinePair.second;
			BLElement end = mSelectedEndLinePair.second;

			if (which == BLSelectionCursor.Which.Left) {
				// Swaps when the start element lies after the end element in the text. The
				// moving cursor becomes the other one, so dragging continues on the swapped pair.
				if (star.start > end.start) {

					mBlTextSelection.setMyCursorInMovement(
							BLSelectionCursor.Which.Right, xPos, yPos);

					Pair<Integer, BLElement> pair = mSelectedEndLinePair;
					mSelectedEndLinePair = mSelectedStartLinePair;
					mSelectedStartLinePair = pair;

				}
			} else if (which == BLSelectionCursor.Which.Right) {
				if (end.start < star.start) {
					mBlTextSelection.setMyCursorInMovement(
							BLSelectionCursor.Which.Left, xPos, yPos);
					Pair<Integer, BLElement> pair = mSelectedStartLinePair;
					mSelectedStartLinePair = mSelectedEndLinePair;
					mSelectedEndLinePair = pair;
				}
			}
		}
	}

	/**
	 * Tiles the body background bitmap over the box [xStart, xEnd] x [yStart, yEnd] according to
	 * the CSS repeat type. It does nothing unless the style has both a background URL and a
	 * decoded bitmap. repeatBitmap returns the row's y unchanged, so the loops step down by the
	 * bitmap height themselves.
	 */
	private void drawBackgroundImage(StyleConfigure styleConfigure, int xStart,
			int xEnd, int yStart, int yEnd, Canvas canvas) {
		if (styleConfigure == null || styleConfigure.bodyStyle == null
				|| styleConfigure.bodyStyle.backgroundUrl == null
				|| styleConfigure.bodyStyle.newBitmap == null) {
			return;
		}
		Bitmap bitmap = styleConfigure.bodyStyle.newBitmap;
		BGRepeatValue.RepeatType repeatType = styleConfigure.bodyStyle.backgroundRepeat;
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		if (repeatType == BGRepeatValue.RepeatType.REPEAT_TYPE_REPEAT) { // 重复
			int y = yStart;
			// Rows start at yStart and step by the bitmap height while y is below yEnd. Only the
			// row's top is tested, so the last row can hang past yEnd. Example: yStart 0, yEnd
			// 250, height 100 draws rows at 0, 100 and 200.
			while (y < yEnd) {
				y = repeatBitmap(xStart, y, xEnd, bitmapWidth, canvas, bitmap);
				y = y + bitmapHeight;
			}
		} else if (repeatType == BGRepeatValue.RepeatType.REPEAT_TYPE_REPEAT_X) { // 横向重复
			repeatBitmap(xStart, yStart, xEnd, bitmapWidth, canvas, bitmap);
		} else if (repeatType == BGRepeatValue.RepeatType.REPEAT_TYPE_REPEAT_Y) { // 纵向重复
			int y = yStart;
			while (y < yEnd) {
				// Passing xStart + bitmapWidth as the right edge lets exactly one tile fit per
				// row, which gives a single column.
				y = repeatBitmap(xStart, y, xStart + bitmapWidth, bitmapWidth,
						canvas, bitmap);
				y = y + bitmapHeight;
			}
		} else { // 显示一次
			// The no-repeat case and any other repeat type draw the bitmap once at the box's
			// top-left corner.
			canvas.drawBitmap(bitmap, xStart, yStart, null);
		}
	}

	/**
	 * Fills the whole canvas with the body tag's background colour, then draws its bitmap at the
	 * body style's stored x and y, so the bitmap sits on top of the colour.
	 */
	private void drawBackgroundSetByBodyTag(Canvas canvas) {
		BodyTaghandler.BodyStyle bodyStyle = BookViewManager.getInstance().getBodyStyle();
		if (bodyStyle != null) {
			Bitmap bitmap = bodyStyle.newBitmap;
			if (bitmap != null || bodyStyle.background != null
					|| bodyStyle.backgroundColor != null) {
				Integer backgroundColor = bodyStyle.backgroundColor;
				if (backgroundColor != null) {
					canvas.drawColor(backgroundColor);
				}
				if (bitmap != null) {
					if (bodyStyle.newBitmap != null) {
						canvas.drawBitmap(bodyStyle.newBitmap, bodyStyle.x,
								bodyStyle.y, new Paint());
						Log.e("Draw",
								"--------------drawBitmap1111------:"
										+ bodyStyle.newBitmap.getWidth());
					}
				}
			}
		}
	}

	/**
	 * Fills each CSS background-colour block from the generator's list, clipped to this page. A
	 * block has a character range [start, end) and a pixel box, and the page has its own character
	 * range. The branches below decide which page edges the block crosses and set its top and
	 * bottom to match.
	 */
	private void drawBackgroundStyle(BLTextPage blTextPage, Canvas canvas) {

		List<StyleConfigure> backgroundStyles = mTextPageGenerator
				.getBackgroundList();

		for (StyleConfigure backgroundStyle : backgroundStyles) {
			int pageStartIndex = blTextPage.start;
			int pageEnddIndex = blTextPage.end;

			int start = backgroundStyle.getStart();
			int end = backgroundStyle.getEnd();
			int startX = backgroundStyle.startX;
			int endX = backgroundStyle.endX;
			int startY = backgroundStyle.startY;
			int endY = backgroundStyle.endY;
			// A block without a background colour keeps 0, which is fully transparent ARGB, so
			// only its background image shows.
			int color = 0;
			if (backgroundStyle
					.getColorValue(StyleRule.StylePropertyKind.BACKGROUND_COLOR) != null) {
				color = backgroundStyle.getColorValue(
						StyleRule.StylePropertyKind.BACKGROUND_COLOR).getColor();
				// In any non-daylight theme the colour is inverted through the paint context so it
				// fits the dark page.
				if (BookViewManager.getInstance().getThemeMode() != EpubReaderManager.ThemeMode.DayLight) {
					color = mBlAndroidPaintContext.reverColor(color);
				}
			}
			Paint paint = new Paint();
			paint.setColor(color);
			paint.setAntiAlias(true);

			// Horizontal clamp to the side margins. Example: width 1080 and margin 40 limit x to
			// 40..1040.
			startX = startX > mHorizonMargin ? startX : mHorizonMargin;
			endX = endX > (mAreaWidth - mHorizonMargin) ? (mAreaWidth - mHorizonMargin)
					: endX;
			if (!isScrollAnimationProvider()) {
				// The block starts before this page and ends after it, so it fills the whole text
				// area between the margins.
				if (pageStartIndex > start && pageEnddIndex < end) {
					startY = mVeriticalMarin;
					endY = mAreaHeight - mVeriticalMarin;
				} else if (start >= pageStartIndex && start < pageEnddIndex
						&& end > pageEnddIndex) {
					// The block starts on this page and runs past it. Its own top is kept (not
					// above the margin) and it extends to the bottom margin.
					startY = startY > mVeriticalMarin ? startY : mVeriticalMarin;
					endY = mAreaHeight - mVeriticalMarin;
				} else if (end > pageStartIndex && end <= pageEnddIndex
						&& pageStartIndex > start) {
					// The block began on an earlier page and ends here, so it starts at the top
					// margin.
					startY = mVeriticalMarin;
					// startY was just set to the margin, so mAreaHeight - startY is the bottom
					// margin line.
					endY = endY >= (mAreaHeight - mVeriticalMarin) ? mAreaHeight
							- startY
							: endY;

				} else if (pageStartIndex <= start && end <= pageEnddIndex) {
					// The block lies wholly on this page. Its own box is kept, clamped to both
					// margins.
					startY = startY > mVeriticalMarin ? startY : mVeriticalMarin;
					endY = endY >= (mAreaHeight - mVeriticalMarin) ? mAreaHeight
							- mVeriticalMarin
							: endY;
				} else {
					// The block is off this page. A zero-height rect draws nothing, and the image
					// step below also gets a zero-height box.
					startY = 0;
					endY = 0;
				}

				Rect temp = new Rect(startX, startY, endX, endY);
				canvas.drawRect(temp, paint);
			} else {
				// In scroll mode no colour rect is drawn. The image step gets y 0 with zero
				// height, so the repeat types that loop on y draw no rows, while horizontal repeat
				// and single images are drawn at y 0.
				startY = 0;
				endY = 0;
			}
			drawBackgroundImage(backgroundStyle, startX, endX, startY, endY, canvas);
		}
	}

	/**
	 * Paints the base page colour. In daylight it paints only when the setting has no background
	 * drawable, using the setting's colour or transparent 0; drawDayLightBackground installs the
	 * drawable on the view itself. Every other theme paints black. The body-tag background then
	 * goes on top.
	 */
	private void drawBookViewBackground(Canvas canvas) {
		Setting setting = BookViewManager.getInstance().getViewSetting();
		EpubReaderManager.ThemeMode themeMode = BookViewManager.getInstance().getThemeMode();
		if (themeMode == EpubReaderManager.ThemeMode.DayLight) {
			if (setting.getBackgroundDrawable() == null) {
				if (setting.getBackground() != null) {
					ZLColor zlColor = setting.getBackground();
					int color = AndroidColorUtil.rgb(zlColor); // translate
																// ZLColor to
																// androidColor
					mBlAndroidPaintContext.drawBookViewBackgroud(canvas, color);
				} else {
					int defaultColor = 0;
					mBlAndroidPaintContext.drawBookViewBackgroud(canvas, defaultColor);
				}
			}
		} else {
			int color = Color.BLACK;
			mBlAndroidPaintContext.drawBookViewBackgroud(canvas, color);
		}

		// draw the background set by the body tag's style
		drawBackgroundSetByBodyTag(canvas);

	}

	/**
	 * Draws the border of one inline styled word. Among top, bottom, left and right, the last side
	 * that has a style wins, so the precedence is right, left, bottom, top. Nothing is drawn for
	 * elements whose tag the generator reports as a block tag.
	 */
	private void drawBorderElement(BLTextWord textElement, Canvas canvas,
			BLTextLine bLTextLine) {
		StyleConfigure styleConfigure = textElement.style;
		Border.SingleBorder singleBorder = null;
		Border border = styleConfigure.getBorder();
		if (border != null) {

			Border.BorderDirection borderDirection = Border.BorderDirection.BORDER_DIRECTION_BOTTOM;
			if (border.top != null && border.top.style != null) {
				borderDirection = Border.BorderDirection.BORDER_DIRECTION_TOP;
				singleBorder = border.top;
			}
			if (border.bottom != null && border.bottom.style != null) {
				singleBorder = border.bottom;
				borderDirection = Border.BorderDirection.BORDER_DIRECTION_BOTTOM;
			}
			if (border.left != null && border.left.style != null) {
				singleBorder = border.left;
				borderDirection = Border.BorderDirection.BORDER_DIRECTION_LEFT;
			}
			if (border.right != null && border.right.style != null) {
				singleBorder = border.right;
				borderDirection = Border.BorderDirection.BORDER_DIRECTION_RIGHT;
			}
			if (singleBorder == null || singleBorder.style == null) {
				return;
			}
			// Must run before getBorderWidth and getStyle are read below. getBorderPaint stores
			// the resolved pixel width, colour and style back on the SingleBorder.
			Paint borderPaint = getBorderPaint(singleBorder);
			Path path = new Path();

			if (mTextPageGenerator.isBlockTag(textElement.style.getTag())) {
				return;
			}
			// A non-rect border is a single side per word, drawn by the paint context, and only
			// when the resolved width is non-zero.
			if (!border.isRect) {
				if (singleBorder.getBorderWidth() != 0) {
					mBlAndroidPaintContext.drawBorderElement(textElement,
							canvas, singleBorder.getStyle(),
							singleBorder.getBorderWidth(), borderDirection,
							this, bLTextLine, borderPaint);
				}
			} else if (borderPaint != null) {
				// A rect border is built from the words of the styled run. The first word (index
				// == start) gets top, left and bottom edges, the last word (end - 1) gets top,
				// right and bottom, and middle words get only top and bottom, so the pieces join
				// into one box.
				int start = styleConfigure.start;
				int end = styleConfigure.end;
				int index = textElement.start;
				int startX = textElement.xStart;
				int endX = textElement.xEnd;
				int startY = textElement.yStart;
				// The bottom edge is the line's baseline plus its descent, so the box reaches the
				// bottom of the line rather than the word's own bottom.
				int endY = (int) bLTextLine.baseLine + bLTextLine.decent;

				if (index == start) {
					path.moveTo(endX, startY);
					path.lineTo(startX, startY);
					path.lineTo(startX, endY);
					path.lineTo(endX, endY);
				} else if (index == (end - 1)) {
					path.moveTo(startX, startY);
					path.lineTo(endX, startY);
					path.lineTo(endX, endY);
					path.lineTo(startX, endY);
				} else {
					// top
					path.moveTo(startX, startY);
					path.lineTo(endX, startY);
					// bottom
					path.moveTo(startX, endY);
					path.lineTo(endX, endY);
				}
				canvas.drawPath(path, borderPaint);
			}
		}
	}

	/**
	 * Strokes the prepared path. A null paint means the side resolved to zero width, so nothing is
	 * drawn.
	 */
	private void drawBorderSingLine(StyleConfigure backgrounkdStyle,
			BLTextPage blTextPage, Path path, Paint borderPaint, Canvas canvas) {
		if (borderPaint == null) {
			return;
		} else {
			canvas.drawPath(path, borderPaint);
		}
	}

	/**
	 * Draws each set side of a non-rect block border as a straight line, choosing per side from
	 * the block's character range whether that side falls on this page. A double style adds a
	 * second parallel line two border widths inward. getBorderPaint has already cut a double
	 * border's width to a third, so the gap between the two lines is twice the line width.
	 */
	private void drawBorderSingleLine(StyleConfigure styleConfigure,
			BLTextPage blTextPage, Canvas canvas) {
		if (styleConfigure == null || styleConfigure.getBorder() == null) {
			return;
		}
		Border border = styleConfigure.getBorder();
		int startX = styleConfigure.startX;
		int endX = styleConfigure.endX;
		int startY = styleConfigure.startY;
		int endY = styleConfigure.endY;

		int pageStartIndex = blTextPage.start;
		int pageEnddIndex = blTextPage.end;
		int start = styleConfigure.start;
		int end = styleConfigure.end;
		Paint borderPaint = null;

		if (border.top != null) {
			Path path = new Path();
			borderPaint = getBorderPaint(border.top);
			path.moveTo(startX, startY);
			path.lineTo(endX, startY);
			if (BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE == border.top
					.getStyle()) {
				path.moveTo(endX, startY + border.top.getBorderWidth() * 2);
				path.lineTo(startX, startY + border.top.getBorderWidth() * 2);
			}
			// The top edge is drawn only when the block starts strictly inside this page. If the
			// block also runs past the page end, a bottom edge is drawn at the bottom margin so
			// the box closes on this page.
			if (start > pageStartIndex && start < pageEnddIndex) {
				drawBorderSingLine(styleConfigure, blTextPage, path,
						borderPaint, canvas);
				if (end > pageEnddIndex && border.bottom != null) {
					path = new Path();
					borderPaint = getBorderPaint(border.bottom);
					path.moveTo(startX, mAreaHeight - mVeriticalMarin);
					path.lineTo(endX, mAreaHeight - mVeriticalMarin);
					if (BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE == border.bottom
							.getStyle()) {
						path.moveTo(endX, mAreaHeight - mVeriticalMarin
								- border.bottom.getBorderWidth() * 2);
						path.lineTo(startX, mAreaHeight - mVeriticalMarin
								- border.bottom.getBorderWidth() * 2);
					}
					drawBorderSingLine(styleConfigure, blTextPage, path,
							borderPaint, canvas);
				}
			}
		}
		if (border.bottom != null) {// if bottom not null

			Path path = new Path();
			borderPaint = getBorderPaint(border.bottom);
			path.moveTo(startX, endY);
			path.lineTo(endX, endY);
			if (BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE == border.bottom
					.getStyle()) {
				path.moveTo(endX, endY - border.bottom.getBorderWidth() * 2);
				path.lineTo(startX, endY - border.bottom.getBorderWidth() * 2);
			}
			// The bottom edge is drawn only when the block ends strictly inside the page. If the
			// block started on an earlier page, a top edge is added at the top margin.
			if (end > pageStartIndex && end < pageEnddIndex) {
				drawBorderSingLine(styleConfigure, blTextPage, path,
						borderPaint, canvas);
				if (start < pageStartIndex && border.top != null) {
					path = new Path();
					borderPaint = getBorderPaint(border.top);
					path.moveTo(startX, mVeriticalMarin);
					path.lineTo(endX, mVeriticalMarin);
					if (BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE == border.top
							.getStyle()) {
						path.moveTo(
								endX,
								mVeriticalMarin
										+ border.bottom.getBorderWidth() * 2);
						path.lineTo(
								startX,
								mVeriticalMarin
										+ border.top.getBorderWidth() * 2);
					}
					drawBorderSingLine(styleConfigure, blTextPage, path,
							borderPaint, canvas);
				}
			}
		}
		if (border.left != null) {
			Path path = new Path();
			borderPaint = getBorderPaint(border.left);
			path.moveTo(startX, startY);
			path.lineTo(startX, endY);
			if (BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE == border.left
					.getStyle()) {
				path.moveTo(startX + border.left.getBorderWidth() * 2, startY);
				path.lineTo(startX + border.left.getBorderWidth() * 2, endY);
			}
			// The left and right sides are drawn only on the page where the block starts, and they
			// span the block's own startY to endY.
			if (start >= pageStartIndex && start < pageEnddIndex) {
				drawBorderSingLine(styleConfigure, blTextPage, path,
						borderPaint, canvas);
			}

		}
		if (border.right != null) {
			Path path = new Path();
			borderPaint = getBorderPaint(border.right);
			path.moveTo(endX, startY);
			path.lineTo(endX, endY);
			if (BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE == border.right
					.getStyle()) {
				path.moveTo(endX - border.right.getBorderWidth() * 2, startY);
				path.lineTo(endX - border.right.getBorderWidth() * 2, endY);
			}
			if (start >= pageStartIndex && start < pageEnddIndex) {
				drawBorderSingLine(styleConfigure, blTextPage, path,
						borderPaint, canvas);
			}
		}
	}

	/**
	 * Draws the footer through a lazily created BatteryUtil with title, time, a "page/total"
	 * counter, 12dp text, the battery level and the scroll offset. When the book has a cover page,
	 * the total excludes it and page index equal to the total gets no footer. Example: 10 pages
	 * with a cover give counters such as "3/9".
	 */
	private void drawInfoArea(Canvas canvas, int pageIndex) {

		if (mBatteryUtil == null) {
			mBatteryUtil = new BatteryUtil();
		}

		int totalPageNumber = BookViewManager.getInstance().getTotalPageNumber();
		if (mBookView.isCoverPage() && pageIndex == totalPageNumber)
			return;
		StringBuilder percentBuilder = new StringBuilder().append(pageIndex)
				.append("/").append(
						mBookView.isCoverPage() ? totalPageNumber - 1
								: totalPageNumber);

		mBatteryUtil
				.setParameters(mTitle == null ? "" : mTitle, mTime == null ? ""
						: mTime, percentBuilder.toString(), canvas, mContext,
						DensityUtil.dip2px(mContext, 12.0F),
						mBatteryLevel == 0 ? mBookView.batteryLevel : mBatteryLevel,
						BookViewManager.getInstance().getViewSetting()
								.getThemeMode(), currentY);
	}

	/**
	 * Fills one rectangle from the start element's left and top to the end element's right edge,
	 * down to the line baseline plus the end element's descent. This covers the selected span of
	 * one line.
	 */
	private void drawSelectedTextBackground(Canvas canvas, BLElement start,
			BLElement end, float baseLine) {
		if (start == null || end == null) {
			return;
		}
		int startX = start.xStart;
		int endX = end.xEnd;
		int startY = start.yStart;
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#ADADAD"));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRect(startX, startY, endX, baseLine + end.descent, paint);
	}

	/**
	 * Draws the two round handles. The start handle is centred on the start element's left edge,
	 * one radius above its top. The end handle sits at the end element's right edge, one radius
	 * below its bottom plus descent. Example: radius 10 and a start yStart of 200 put the start
	 * centre at y 190.
	 */
	private void drawSelectionCurosr(Canvas canvas) {

		if (mSelectedStartLinePair == null || mSelectedEndLinePair == null) {
			return;
		}
		BLElement start = mSelectedStartLinePair.second;
		BLElement end = mSelectedEndLinePair.second;

		if (start == null || end == null)
			return;
		int startX = start.xStart;
		int endX = end.xEnd;
		int startY = start.yStart;
		int endY = end.yEnd;

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#ADADAD"));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		int radius = mCursorRadius;

		canvas.drawCircle(startX, startY - radius, radius, paint); // draw start cursor
		canvas.drawCircle(endX, endY + radius + end.descent, radius, paint);// draw end cursor
	}

	/**
	 * Draws one line. The selection background goes first so text lies over it. Before each word
	 * or image is drawn, the generator's text paint is set from that element's CSS style and font
	 * size. An Exception or OutOfMemoryError is printed and ends drawing of this line only.
	 */
	private void drawTextLine(Canvas canvas, BLTextLine blTextLine,
			boolean isSelected, Pair<BLElement, BLElement> selectedRegion) {
		List<BLElement> list = null;
		long start = System.currentTimeMillis();
		if (canvas == null || blTextLine == null
				|| blTextLine.getElementList().isEmpty()) {
			return;
		}
		if (mBlAndroidPaintContext == null
				|| mTextPageGenerator == null) {
			return;
		}
		try {
			list = blTextLine.getElementList();
			if (isSelected && selectedRegion != null) {
				mTextPageGenerator.updateTextPaintWithCssStyle(
						selectedRegion.first.style,
						selectedRegion.first.fontSize);
				drawSelectedTextBackground(canvas, selectedRegion.first,
						selectedRegion.second, blTextLine.baseLine);
			}
			for (BLElement value : list) {
				if (value instanceof BLTextWord) {
					BLTextWord element = (BLTextWord) value;
					mTextPageGenerator.updateTextPaintWithCssStyle(value.style,
							value.fontSize);
					// A word that is the U+FFFD replacement character has no text to draw; only
					// its border is drawn.
					if (element.text.equalsIgnoreCase("\ufffd")) {
						drawBorderElement(element, canvas, blTextLine);
						continue;
					}
					// The marked flag is recomputed on every draw from markTextList, so marks
					// added by setMarkContent show on the next repaint.
					if (compareElementWithMarkList(value.start)!=null) {
						element.isMarked = true;
					}else{
						element.isMarked = false;
					}
					mBlAndroidPaintContext.drawTextElement(element,
							canvas, blTextLine);
					drawBorderElement(element, canvas, blTextLine);
				} else if (value instanceof BLTextImage) {
					BLTextImage blTextImage = (BLTextImage) value;
					mTextPageGenerator.updateTextPaintWithCssStyle(value.style,
							value.fontSize);
					mBlAndroidPaintContext.drawImageElement(blTextImage,
							canvas);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

	}

	/**
	 * Draws a page in layers: background blocks, text lines, block borders, then the selection
	 * handles. Lines whose index lies between the selected start and end line get a highlight span
	 * from getLineBoundaryElement. The index test also requires both indexes to be non-negative,
	 * so the -1 defaults mean no highlight.
	 */
	private void drawTextPage(BLTextPage currentTextPage, Canvas canvas) {
		try {
			List<BLTextLine> list = currentTextPage.getTextLineList();
			if (list == null || list.size() <= 0) {
				return;
			}
			BLTextLine blTextLine = null;
			long start = System.currentTimeMillis();

			int startLine = -1, endLine = -1;
			if (mSelectedStartLinePair != null && mSelectedEndLinePair != null) {
				startLine = mSelectedStartLinePair.first;
				endLine = mSelectedEndLinePair.first;
			}

			drawBackgroundStyle(currentTextPage, canvas);
			for (int i = 0; i < list.size(); i++) {
				blTextLine = list.get(i);
				if (i >= startLine && i <= endLine && startLine >= 0
						&& endLine >= 0) {

					drawTextLine(canvas, blTextLine, true,
							getLineBoundaryElement(list.get(i), i));
				} else {
					// In scroll mode the page is one long page, and lines whose y lies outside the
					// visible window [currentY, currentY + mAreaHeight] are skipped. Selected
					// lines go through the branch above and are drawn without this check.
					if (isScrollAnimationProvider()) {
						if (blTextLine.y < currentY || blTextLine.y
								> (currentY + mAreaHeight)) {
							continue;
						} else {
							blTextLine = list.get(i);
						}
					} else {
						blTextLine = list.get(i);
					}
					drawTextLine(canvas, blTextLine, false, null);
				}
			}
			drawBorderStyle(canvas, currentTextPage);

			drawSelectionCurosr(canvas);
			Log.e("Text", "-------------drawTextpage---time---"
					+ (System.currentTimeMillis() - start) + "start------"
					+ "1" + "----------end----" + 1 + "");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Scroll mode with a wallpaper. It draws the scroll page, then copies the wallpaper's top and
	 * bottom margin-height strips at the current scroll offset over it, using the same rect as
	 * source and destination. This hides text that has scrolled into the margins; the footer is
	 * drawn last so it stays visible.
	 */
	private void drawViewWhileScrollWithBitmapBackground(Canvas canvas,
			Setting settings) {
		BLTextPage page = mTextPageGenerator.getScrollTextPage();
		if (page != null) {
			drawTextPage(page, canvas);
		}
		Rect temp2 = new Rect(0, mAreaHeight + currentY - mVeriticalMarin,
				mAreaWidth, mAreaHeight + currentY);
		Rect temp1 = new Rect(0, currentY, mAreaWidth, currentY
				+ mVeriticalMarin);

		if (backGroundBitmap != null) {
			canvas.drawBitmap(backGroundBitmap, temp1, temp1, myPaint);
			canvas.drawBitmap(backGroundBitmap, temp2, temp2, myPaint);
		}

		int pageNumber = BookViewManager.getInstance().getCurrentPageNumber();
		drawFootArea(canvas, pageNumber);
	}

	/**
	 * Scroll mode with a solid colour. The page is drawn first, then the top and bottom margin
	 * strips at the scroll offset are painted in the given colour to cover text there, then the
	 * footer.
	 */
	private void drawViewWhileScrollWithZlColorBackground(Canvas canvas,
			ZLColor zlColor) {
		BLTextPage page = mTextPageGenerator.getScrollTextPage();
		if (page != null) {
			drawTextPage(page, canvas);
		}
		myPaint.setColor(ZLAndroidColorUtil.rgb(zlColor));
		Rect rect2 = new Rect(0, mAreaHeight + currentY - mVeriticalMarin,
				mAreaWidth, mAreaHeight + currentY);
		Rect rect1 = new Rect(0, currentY, mAreaWidth, currentY
				+ mVeriticalMarin);
		canvas.drawRect(rect2, myPaint);
		canvas.drawRect(rect1, myPaint);
		
		int pageNumber = BookViewManager.getInstance().getCurrentPageNumber();
		drawFootArea(canvas, pageNumber);
	}

	/**
	 * Resolves one border side: colour (black by default, inverted outside daylight), style
	 * (dashed when unset) and pixel width from the CSS value. It writes these back on the
	 * SingleBorder and returns a stroke paint, or null when the width is 0. A double border uses a
	 * third of the width per line; example: 9px gives two 3px lines, which callers place 6px
	 * apart.
	 */
	private Paint getBorderPaint(Border.SingleBorder singleBorder) {
		if (singleBorder == null) {
			return null;
		}
		int color = Color.BLACK;
		if (singleBorder.borderColor != null) {
			color = singleBorder.borderColor.getColor();
		}
		if (BookViewManager.getInstance().getThemeMode() != EpubReaderManager.ThemeMode.DayLight) {
			color = mBlAndroidPaintContext.reverColor(color);
		}
		BorderStyleValue.BorderStyleType borderStyle = BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DASHED;
		if (singleBorder.style != null) {
			borderStyle = singleBorder.style.getBorderStyleType();
		}
		int width = 0;
		if (singleBorder.width != null) {
			width = mTextPageGenerator.getMarginPxValue(singleBorder.width,
					mContext, mBaseFontSize);
		}
		if (borderStyle == BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE) {
			width = width / 3;
		}
		singleBorder.setColor(color);
		singleBorder.setBorderWidth(width);
		singleBorder.setStyle(borderStyle);

		Paint borderPaint = null;
		if (width != 0 && borderStyle != null) {
			borderPaint = new Paint();
			// A missing or transparent CSS colour gives a transparent stroke, while the resolved
			// colour stored on the border stays as computed above.
			if (singleBorder.borderColor != null
					&& !singleBorder.borderColor.isTransparent()) {
				borderPaint.setColor(color);
			} else {// set transparent borderColor.
				borderPaint.setColor(Color.TRANSPARENT);
			}
			borderPaint.setAntiAlias(true);
			borderPaint.setStrokeWidth(width);
			borderPaint.setStyle(Paint.Style.STROKE);
			DashPathEffect pathEffect = null;
			if (borderStyle == BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOTTED) {
				if (dashPathEffect == null) {
					dashPathEffect = new DashPathEffect(
							new float[] { 10, 5 }, 0);
				}
				pathEffect = dashPathEffect;
			} else if (borderStyle == BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE) {
				// double borders are drawn with solid lines
			} else if (borderStyle == BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DASHED) {
				if (dashPathEffect == null) {
					dashPathEffect = new DashPathEffect(new float[] { 20, 10 },
							0);
				}
				pathEffect = dashPathEffect;
			}
			borderPaint.setPathEffect(pathEffect);
		}
		return borderPaint;
	}

	/**
	 * Scans backwards from index size - 1 and returns the last element whose text has no newline.
	 * It returns null when the line is empty or holds only newlines.
	 */
	private BLElement getEndElement(BLTextLine blTextLine, int size) {
		if (blTextLine == null || blTextLine.getElementList().isEmpty()) {
			return null;
		}
		for (int i = size - 1; i >= 0; i--) {
			BLElement value = blTextLine.getElementList().get(i);
			if (!value.text.toString().contains("\n")) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Picks the highlighted span of one selected line. The start and end lines use the selection's
	 * own elements; any other line runs from its first element to its last non-newline element. A
	 * span whose two ends are both images gets no highlight.
	 */
	private Pair<BLElement, BLElement> getLineBoundaryElement(
			BLTextLine textline, int lineNumber) {
		
		if (mSelectedEndLinePair == null || mSelectedStartLinePair == null) {
			return null;
		}
		if (textline.getElementList() == null
				|| textline.getElementList().size() == 0) {
			return null;
		}
		BLElement start = null, end = null;
		if (lineNumber == mSelectedStartLinePair.first
				&& lineNumber == mSelectedEndLinePair.first) {
			start = mSelectedStartLinePair.second;
			end = mSelectedEndLinePair.second;
		} else if (lineNumber == mSelectedStartLinePair.first) {
			start = mSelectedStartLinePair.second;
			end = getEndElement(textline, textline.getElementList().size());
		} else if (lineNumber == mSelectedEndLinePair.first) {
			start = textline.getElementList().get(0);
			end = mSelectedEndLinePair.second;
		} else {
			start = textline.getElementList().get(0);
			end = getEndElement(textline, textline.getElementList().size());
		}
		if (start instanceof BLTextImage && end instanceof BLTextImage) {
			return null;
		}
		
		return new Pair<BLElement, BLElement>(start, end);
	}

	/**
	 * Returns the drawable's bitmap. A null drawable, a drawable that is not a BitmapDrawable, or
	 * an Error makes the call throw, which is caught and turned into null.
	 */
	private Bitmap getWallpaper(Drawable drawable) {
		try {
			return ((BitmapDrawable) drawable).getBitmap();
		} catch (Exception e) {
			return null;
		} catch (Error e) {
			return null;
		}
	}

	/**
	 * Hit-tests a selection handle against the element's box widened by 30px: to the left for the
	 * start handle, or to the right and downward for the end handle. The final bottom test adds
	 * the descent again. Example: an end element at x 100-140, y 200-230 with descent 5 accepts x
	 * 100-170 and y 200-270.
	 */
	private boolean isSelectionCursorRegion(BLElement element, int xPos,
			int yPos, boolean isLeft) {
		if (element == null) {
			return false;
		}
		int singleLineWidth = 30;
		int startX = element.xStart;
		int endX = element.xEnd;
		int startY = element.yStart;
		int endY = element.yEnd;

		int left = isLeft ? startX - singleLineWidth : startX;
		int right = isLeft ? endX : endX + singleLineWidth;
		int top = startY;
		int bottom = isLeft ? endY + element.descent : endY + element.descent
				+ singleLineWidth;

		return (xPos >= left && xPos <= right && yPos >= top && yPos <= (bottom + element.descent));
	}

	/**
	 * Draws whole tiles along one row from startX while a full tile still fits before xEnd, and
	 * returns startY unchanged. Example: startX 0, xEnd 250, width 100 draws at 0 and 100; x 200
	 * is not drawn because 200 > 150.
	 */
	private int repeatBitmap(int startX, int startY, int xEnd, int resWidth,
			Canvas canvas, Bitmap bitmap) {

		int x = startX;
		while (x <= xEnd - resWidth) {
			canvas.drawBitmap(bitmap, x, startY, null);
			x += resWidth;
		}
		return startY;
	}

	/**
	 * Leaves scroll mode. It scrolls back to the top and, if the generator has the page for the
	 * current page number, takes the first line at or below y 0 and then the first preloaded page
	 * starting at or after that line. That page is reported to the manager as current and the view
	 * is repainted. Without that page, the float offsets are cleared and page counting is
	 * restarted.
	 */
	private void switchToHorizonPageMode() {
		mBookView.scrollTo(0, 0);
		currentY = 0;
		BLTextPage blTextPage = mTextPageGenerator
				.getTextPage(mBookViewManager.getCurrentPageNumber() - 1);
		if (blTextPage == null) {
			mTextPageGenerator.floatXOffset = 0;
			mTextPageGenerator.floatYOffset = 0;
			mBookViewManager.startCalculcatePageNumber(false);
		} else {
			BLTextLine blTextLine = null;
			int pageNum = 1;

			if (mCurrentBlTextPage != null) {
				List<BLTextLine> textLines = blTextPage.getTextLineList();
				for (BLTextLine line : textLines) {
					if (line.y >= currentY) {
						blTextLine = line;
						break;
					}
				}
			}
			if (mTextPageList != null) {
				final int count = mTextPageList.size();
				for (int i = 0; i < count; i++) {
					BLTextPage page = mTextPageList.get(i);
					// pageNum stays 1 when no line was found, or when no preloaded page starts at
					// or after the line.
					if (blTextLine != null && page.start >= blTextLine.start) {
						pageNum = i + 1;
						break;
					}
				}
			}

			mBookViewManager.setPageNum(
					mTextPageGenerator.getTextPageList().size(), pageNum);
			updateView();
		}
	}

	/**
	 * Enters scroll mode using the generator's single scroll page when it has lines; setPageNumber
	 * then sets the counts and scroll position. Otherwise the float offsets are cleared and page
	 * counting is restarted.
	 */
	private void switchToVerticalPageMode() {
		BLTextPage textPage = mTextPageGenerator.getScrollTextPage();
		if (textPage != null && textPage.getTextLineList().size() > 0) {
			setPageNumber(textPage);
			updateView();
		} else {
			mTextPageGenerator.floatXOffset = 0;
			mTextPageGenerator.floatYOffset = 0;
			mBookViewManager.startCalculcatePageNumber(false);
		}

	}

	/**
	 * Moves the chosen end of the selection to the element under the touch point, then lets
	 * checkSwitchSelectionCursor restore start-before-end order. Points that hit no element leave
	 * the selection unchanged.
	 */
	private void updateSelectElement(BLSelectionCursor.Which which, int xPos,
			int yPos) {
		Pair<Integer, BLElement> pair = getRegionElement(xPos, yPos);
		if (pair == null) {
			return;
		}
		if (which == BLSelectionCursor.Which.Left) {
			mSelectedStartLinePair = pair;
		} else if (which == BLSelectionCursor.Which.Right) {
			mSelectedEndLinePair = pair;
		}
		checkSwitchSelectionCursor(which, xPos, yPos);
	}

	/**
	 * Next is allowed unless the current page is the last one, previous only after page 1, and
	 * every other direction always.
	 */
	public boolean canScroll(BLViewEnums.PageIndex pageIndex) {
		int pageNumber = BookViewManager.getInstance().getCurrentPageNumber();
		int totalPageNumber = BookViewManager.getInstance().getTotalPageNumber();
		switch (pageIndex) {
		case next:
			return totalPageNumber == pageNumber ? false : true;
		case previous:
			return pageNumber > 1 ? true : false;
		default:
			return true;
		}
	}

	/**
	 * Returns the first mark whose inclusive range holds the offset, or null. Example: a mark over
	 * 10-20 matches offsets 10 and 20 but not 21.
	 */
	public EpubReaderManager.MarkText compareElementWithMarkList(int leftOffset) {
		if (markTextList != null && markTextList.size() > 0) {
			for (EpubReaderManager.MarkText markText : markTextList) {
				if (markText.start <= leftOffset && markText.end >= leftOffset) {
					return markText;
				}
			}
		}
		return null;
	}

	/**
	 * && binds tighter than ||, so null settings, or daylight with a background drawable, take the
	 * daylight path. Everything else goes to drawNightBackground, including daylight without a
	 * drawable.
	 */
	public void drawBackground(Setting settings) {
		if (settings == null
				|| (settings.getThemeMode() == EpubReaderManager.ThemeMode.DayLight)
				&& (settings.getBackgroundDrawable() != null)) {
			drawDayLightBackground(settings);
		} else {
			drawNightBackground(settings);
		}

	}

	/**
	 * Walks the generator's border list. Non-rect borders go to drawBorderSingleLine. Rect borders
	 * are stroked as one rectangle using the top side's paint, clipped to this page with the same
	 * four page-overlap cases as drawBackgroundStyle; blocks off the page are skipped.
	 */
	public void drawBorderStyle(Canvas canvas, BLTextPage blTextPage) {

		List<StyleConfigure> borderStyles = mTextPageGenerator.getBorderList();
		for (StyleConfigure borderStyle : borderStyles) {
			int pageStartIndex = blTextPage.start;
			int pageEnddIndex = blTextPage.end;

			int start = borderStyle.getStart();
			int end = borderStyle.getEnd();

			int startX = borderStyle.startX;
			int endX = borderStyle.endX;
			int startY = borderStyle.startY;
			int endY = borderStyle.endY;

			Border border = borderStyle.getBorder();
			if (border == null) {
				continue;
			}
			Border.SingleBorder tempBorder = null;
			if (border.isRect) {
				tempBorder = border.top;
			} else {
				drawBorderSingleLine(borderStyle, blTextPage, canvas);
			}
			if (tempBorder == null) {
				continue;
			}
			
			Paint borderPaint = getBorderPaint(tempBorder);
			if (borderPaint == null) {
				continue;
			}
			int left = startX > mHorizonMargin ? startX : mHorizonMargin;
			int right = endX > (mAreaWidth - mHorizonMargin) ? (mAreaWidth - mHorizonMargin)
					: endX;

			Rect temp = null;
			if (border.isRect) {
				if (!isScrollAnimationProvider()) {
					if (pageStartIndex > start && pageEnddIndex < end) {// 完全包含
						startY = mVeriticalMarin;
						endY = mAreaHeight - mVeriticalMarin;
						if (tempBorder.getStyle() != null
								&& tempBorder.getStyle() == BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE) {
							borderPaint.setColor(Color.WHITE);
							temp = new Rect(left + tempBorder.getBorderWidth()
									* 2, startY + tempBorder.getBorderWidth()
									* 2, right - tempBorder.getBorderWidth() * 2,
									endY - tempBorder.getBorderWidth() * 2);
						} else {
							temp = new Rect(left, startY, right, endY);
						}
					} else if (start >= pageStartIndex && start < pageEnddIndex
							&& end > pageEnddIndex) {// 上面不包含，下面包含
						startY = startY > mVeriticalMarin ? startY : mVeriticalMarin;
						endY = mAreaHeight - mVeriticalMarin;
						if (tempBorder.getStyle() != null
								&& tempBorder.getStyle() == BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE) {
							borderPaint.setColor(Color.WHITE);
							temp = new Rect(left + tempBorder.getBorderWidth()
									* 2, startY + tempBorder.getBorderWidth()
									* 2, right - tempBorder.getBorderWidth() * 2,
									endY - tempBorder.getBorderWidth() * 2);
						} else {
							temp = new Rect(left, startY, right, endY);
						}

					} else if (end > pageStartIndex && end <= pageEnddIndex
							&& pageStartIndex > start) {// 上面包含，下面不包含
						startY = mVeriticalMarin;
						endY = endY >= (mAreaHeight - mVeriticalMarin) ? mAreaHeight
								- mVeriticalMarin
								: endY;
						if (tempBorder.getStyle() != null
								&& tempBorder.getStyle() == BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE) {
							borderPaint.setColor(Color.WHITE);
							temp = new Rect(left + tempBorder.getBorderWidth()
									* 2, startY + tempBorder.getBorderWidth()
									* 2, right - tempBorder.getBorderWidth() * 2,
									endY - tempBorder.getBorderWidth() * 2);
						} else {
							temp = new Rect(left, startY, right, endY);
						}

					} else if (pageStartIndex <= start && end <= pageEnddIndex) {// 上下包含

						startY = startY > mVeriticalMarin ? startY : mVeriticalMarin;
						endY = endY >= (mAreaHeight - mVeriticalMarin) ? mAreaHeight
								- mVeriticalMarin
								: endY;
						if (tempBorder.getStyle() != null
								&& tempBorder.getStyle() == BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_DOUBLE) {
							borderPaint.setColor(Color.WHITE);
							temp = new Rect(left + tempBorder.getBorderWidth()
									* 2, startY + tempBorder.getBorderWidth()
									* 2, right - tempBorder.getBorderWidth() * 2,
									endY - tempBorder.getBorderWidth() * 2);
						} else {
							temp = new Rect(left, startY, right, endY);
						}
					} else {
						continue;
					}
					canvas.drawRect(temp, borderPaint);
				} else {
					// In scroll mode the block's own box is stroked with its original coordinates
					// and no margin clamp.
					canvas.drawRect(startX, startY, endX, endY, borderPaint);
				}
			}
		}
	}

	/**
	 * Sets the view background, building the cached drawable only once. The first call wraps the
	 * setting's wallpaper bitmap; if that is not a bitmap, it loads the bg_vine_grey resource as
	 * both the drawable and the strip bitmap. setBackground is used from API 16 and
	 * setBackgroundDrawable below it.
	 */
	public void drawDayLightBackground(Setting setting) {
		if (bgDrawable == null) {
			Bitmap background = getWallpaper(setting.getBackgroundDrawable());
			if (background == null) {
				bgDrawable = mContext.getResources().getDrawable(
						R.drawable.bg_vine_grey);
				backGroundBitmap = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.bg_vine_grey);
			} else {
				setScrollBackgournd(background);
			}
		}
		if (Build.VERSION.SDK_INT >= 16) {
			mBookView.setBackground(bgDrawable);
		} else {
			mBookView.setBackgroundDrawable(bgDrawable);
		}
	}

	/**
	 * When BookViewManager's index is 0, the counter shows one less than the page, e.g. page 5
	 * shows as 4.
	 */
	public void drawFootArea(Canvas canvas, int pageIndex) {
		int correctPageIndex = BookViewManager.getInstance().getIndex() == 0 ? pageIndex - 1
				: pageIndex;
		drawInfoArea(canvas, correctPageIndex);
	}

	/**
	 * The Night theme uses opaque black; any other theme that reaches here uses the setting's
	 * background colour.
	 */
	public void drawNightBackground(Setting settings) {
		ZLColor zlColor;
		if (settings.getThemeMode() == EpubReaderManager.ThemeMode.Night) {
			zlColor = new ZLColor(0xFF000000);
		} else {
			zlColor = settings.getBackground();
		}
		mBookView.setBackgroundColor(ZLAndroidColorUtil.rgb(zlColor));
	}

	/**
	 * Draws the 1-based page index from the preloaded list; index 0, a negative index or an index
	 * past the list size draws nothing. Background and footer are drawn before the paint-context
	 * check, so they still show without one. A cover page is drawn from the BookView snapshot
	 * bitmap instead of text lines.
	 */
	public void drawTextPage(Canvas canvas, int index, BLViewEnums.PageIndex direction) {
		if (mTextPageList == null || canvas == null
				|| mTextPageList.size() <= 0 || index <= -1
				|| index > mTextPageList.size() || (index - 1) < 0
				|| mTextPageList.size() == 0) {
			return;
		}
		drawBookViewBackground(canvas);
		drawFootArea(canvas, index);
		if (mBlAndroidPaintContext == null) {
			return;
		}
		BLTextPage currentTextPage = mTextPageList.get(index - 1); // Text Page
																	// index
																	// begin
																	// from 0
		if (currentTextPage == null) {
			return;
		}
		if (!currentTextPage.isCoverPage) {
			drawTextPage(currentTextPage, canvas);
		} else {
			if (null != mBookView) {
				Bitmap curBitmap = mBookView.getBookViewSnapshot();
				if (null != curBitmap) {
					canvas.drawBitmap(curBitmap, 0, 0, myPaint);
				}
			}
		}
		System.currentTimeMillis();
	}

	/**
	 * Scroll-mode entry point. Non-daylight themes get black margin strips, daylight without a
	 * drawable gets the setting's colour, and everything else, including null settings, uses the
	 * wallpaper strips.
	 */
	public void drawViewWithBackground(Canvas canvas) {
		Setting setting = BookViewManager.getInstance().getViewSetting();
		boolean drawNightBackground = false;
		if (setting != null) {
			EpubReaderManager.ThemeMode themeMode = setting.getThemeMode();
			if (themeMode != null && themeMode != EpubReaderManager.ThemeMode.DayLight) {
				drawNightBackground = true;
			}
			if (drawNightBackground) {
				int color = Color.BLACK;
				drawViewWhileScrollWithZlColorBackground(canvas, new ZLColor(
						color));
			} else if (setting.getBackgroundDrawable() == null) {
				ZLColor zlColor = setting.getBackground();
				drawViewWhileScrollWithZlColorBackground(canvas, zlColor);
			} else {
				drawViewWhileScrollWithBitmapBackground(canvas, setting);
			}

		} else {
			drawViewWhileScrollWithBitmapBackground(canvas, setting);
		}

	}

	/**
	 * Ends selection mode by clearing both ends, so isSelectionMode turns false. It also clears
	 * the default region, resets the hit line to -1 and clears both cursors.
	 */
	public void eraseSelection() {
		if (mSelectedRegionPair != null) {
			mSelectedRegionPair.clear();
		}
		mSelectedEndLinePair = null;
		mSelectedStartLinePair = null;
		mSelectedLine = -1;
		mBlTextSelection.setMyCursor(null, null, null, null);

		Log.e("Text",
				"----------------------eraseSelection------------------------------");
	}

	/**
	 * Returns which handle a touch hits, or null outside selection mode or when neither is hit.
	 * The start handle wins when the two regions overlap.
	 */
	public BLSelectionCursor.Which findSelectionCursor(int xPos, int yPos) {
		BLSelectionCursor.Which result = null;
		if (!isSelectionMode()) {
			return result;
		}
		BLElement start = mSelectedStartLinePair.second; // start selected element
		BLElement end = mSelectedEndLinePair.second; // end selected element
		boolean isLeftCursor = isSelectionCursorRegion(start, xPos, yPos, true);
		boolean isRightCursor = isSelectionCursorRegion(end, xPos, yPos, false);

		if (isLeftCursor) {
			result = BLSelectionCursor.Which.Left;
		} else if (isRightCursor) {
			result = BLSelectionCursor.Which.Right;
		}
		return result;
	}

	public int getBatteryLevel() {
		return mBatteryLevel;
	}

	public BLTextPage getCurrentTextPage() {
		return mCurrentBlTextPage;
	}

	public Pair<Integer, BLElement> getEndLinePair() {
		return mSelectedEndLinePair;
	}

	/**
	 * Moves forward from the given line and stops at the first line that is a float line, contains
	 * a newline, or is the last line, which marks the paragraph end. It returns that line with its
	 * last non-newline element, or null when index is past the end.
	 */
	public Pair<Integer, BLElement> getEndTextLine(int index,
			List<BLTextLine> blTextLines) {
		BLTextLine line;
		int size = blTextLines.size();
		
		for (int lineIndex = index; lineIndex < size; lineIndex++) {
			line = blTextLines.get(lineIndex);
			if (line.isFloatLine
					|| ((line.toString().contains("\n") && !line.isFloatLine) || (lineIndex == size - 1))) {
				BLElement endElement = getEndElement(line, line.getElementList().size());
				return new Pair<Integer, BLElement>(lineIndex, endElement);
			}
		}
		return null;
	}

	/**
	 * Converts a CSS length to pixels with this view's base font size.
	 */
	public int getMarginPxValue(StyleRuleValue margin) {
		return mTextPageGenerator.getMarginPxValue(margin, mContext,
				mBaseFontSize);
	}

	/**
	 * Uses the manager's 1-based page number, so page 1 maps to list index 0.
	 */
	public BLTextPage getPage() {
		return mTextPageList == null ? null : mTextPageList.get(BookViewManager
				.getInstance().getCurrentPageNumber() - 1);
	}

	/**
	 * Returns the selection box as {start x, start y, end right x, end bottom y} for placing a
	 * popup. It returns null outside selection mode or when either end element is missing.
	 */
	public int[] getPopwindowCoordinate() {
		if (mSelectedStartLinePair == null || mSelectedEndLinePair == null
				|| !isSelectionMode()) {
			return null;
		}
		int[] coordinate = new int[4];
		int startLineIndex = mSelectedStartLinePair.first;
		BLElement start = mSelectedStartLinePair.second;
		BLElement end = mSelectedEndLinePair.second; // return value may be null
		BLTextLine startTextLine = mCurrentBlTextPage
				.getTextLineList().get(startLineIndex);

		if (start == null || end == null) {
			return null;
		}
		coordinate[0] = start.xStart;
		coordinate[1] = start.yStart;
		coordinate[2] = end.xEnd;
		coordinate[3] = end.yEnd;

		return coordinate;
	}

	/**
	 * Hit-tests the current page for the element under a point, returning (line index, element)
	 * and storing the line in mSelectedLine. A line's vertical band runs from an element's top to
	 * the baseline plus the space after the line. Words other than newlines match; images match
	 * only outside selection mode. Points right of the text area snap to the line-end element of
	 * the band they fall in, so dragging into the margin selects to the end of the line.
	 */
	public Pair<Integer, BLElement> getRegionElement(int xPos, int yPos) {

		if (mCurrentBlTextPage == null) {
			return null;
		}
		Pair<Integer, BLElement> expctedElement = null;
		List<BLTextLine> lines = mCurrentBlTextPage.getTextLineList();
		BLTextLine line = null;
		int lineSize = lines.size();
		for (int i = 0; i < lineSize; i++) {
			line = lines.get(i);
			int size = line.getElementList().size();
			if(size==0){
				continue;
			}
			for (BLElement value : line.getElementList()) {
				int startX = value.xStart;
				int endX = value.xEnd;
				int startY = value.yStart;
				float endY = line.baseLine;
				if (xPos > (mAreaWidth - mHorizonMargin)) { // out of  horizontal display range
					if (yPos >= startY
							&& yPos <= (endY + line.vsSpaceAfter)) {
						Object element = line.getElementList().get(size - 1);
						// Walks back from the last element past trailing newlines and images,
						// stopping at the first element if every element is one of those.
						while (size > 0 && (((BLElement) element).text
								.equalsIgnoreCase("\n")
								|| element instanceof BLTextImage)) {
							element = line.getElementList().get(--size);
						}
						mSelectedLine = i;
						expctedElement = new Pair<Integer, BLElement>(i,
								(BLElement) element);
						return expctedElement;
					} else {
						continue;
					}
				}
				if (xPos >= startX && xPos <= endX && yPos >= startY
						&& yPos <= (endY + line.vsSpaceAfter)) {
					mSelectedLine = i;
					if (value instanceof BLTextWord
							&& !value.text.equalsIgnoreCase("\n")) {
						return new Pair<Integer, BLElement>(i, value);
					} else if (value instanceof BLTextImage
							&& !isSelectionMode()) {
						return new Pair<Integer, BLElement>(i, value);
					}
				}
			}
		}
		return expctedElement;
	}

	/**
	 * Returns the start offset of the selection's end element, or 0 without a selection.
	 */
	public int getSelectedEnd() {
		if (isSelectionMode() && mSelectedStartLinePair != null
				&& mSelectedEndLinePair != null) {
			if (mSelectedEndLinePair.second != null) {
				return mSelectedEndLinePair.second.start;
			}
		}
		return 0;
	}
	
	/**
	 * Finds the line under a long-press point and widens the hit to its paragraph, using
	 * getStartTextLine and getEndTextLine. Points right of the text area match by y alone. It
	 * returns [start, end], or null while mSelectedLine is -1.
	 */
	public List<Pair<Integer, BLElement>> getSelectedRegion(int xPos, int yPos) {

		if (mCurrentBlTextPage == null) {
			return null;
		}
		List<Pair<Integer, BLElement>> selectedPair = new ArrayList<Pair<Integer, BLElement>>();
		List<BLTextLine> lines = mCurrentBlTextPage.getTextLineList();
		BLTextLine line = null;
		int linesize = lines.size();
		for (int i = 0; i < linesize; i++) {
			line = lines.get(i);
			for (BLElement value : line.getElementList()) {
				int startX = value.xStart;
				int endX = value.xEnd;
				int startY = value.yStart;
				int endY = value.yEnd;

				if (xPos < (mAreaWidth - mHorizonMargin)) {
					if (xPos >= startX && xPos <= endX && yPos >= startY
							&& yPos <= (endY + line.vsSpaceAfter)) {
						mSelectedLine = i;
						// break leaves only this line's element loop. Later lines can still
						// overwrite mSelectedLine, so the last matching line wins.
						break;
					}

				} else {
					if (yPos >= startY && yPos <= (endY + line.vsSpaceAfter)) {
						mSelectedLine = i;
						break;
					}
				}
			}
		}
		if (mSelectedLine != -1) {
			Pair<Integer, BLElement> start = getStartTextLine(mSelectedLine,
					lines);
			Pair<Integer, BLElement> end = getEndTextLine(mSelectedLine, lines);
			selectedPair.add(start);
			selectedPair.add(end);

			return selectedPair;
		}
		return null;

	}

	/**
	 * Cuts the model text from the start element's start offset up to the end element's end
	 * offset, exclusive. Example: offsets 10 and 25 give characters 10 to 24. It returns an empty
	 * string without a full selection.
	 */
	public String getSelectedText() {
		if (isSelectionMode() && mSelectedEndLinePair != null
				&& mSelectedEndLinePair.second != null
				&& mSelectedStartLinePair != null
				&& mSelectedStartLinePair.second != null) {
			String text = mTextPageGenerator.getModelText().substring(
					mSelectedStartLinePair.second.start,
					mSelectedEndLinePair.second.end);
			return text;
		}
		return "";
	}

	public BLSelectionCursor.Which getSelectionInMovement() {

		return mBlTextSelection.getSelectionCursorInMovement();
	}

	/**
	 * Returns the start offset of the selection's start element, or 0 without a selection.
	 */
	public int getSlectedStart() {
		if (isSelectionMode() && mSelectedStartLinePair != null) {
			if (mSelectedStartLinePair.second != null) {
				return mSelectedStartLinePair.second.start;
			}
		}
		return 0;
	}

	public Pair<Integer, BLElement> getStartLinePair() {
		return mSelectedStartLinePair;
	}

	public Pair<Integer, BLElement> getStartTextLine(int index,
			List<BLTextLine> blTextLines) {
		BLElement startElement = null;
		for (int i = index; i >= 0; i--) {
			BLTextLine line = blTextLines.get(i);
			if (line.isFloatLine || line.isFirstLine || i == 0) {
				if (line.getElementList().size() > 0) {
					startElement = line.getElementList().get(0);
				}

				if (startElement == null
						|| !startElement.text.equalsIgnoreCase("\n")) {
					return new Pair<Integer, BLElement>(i, startElement);
				}
			}
		}
		return null;
	}

	public String getTime() {
		return mTime;
	}

	public String getTitle() {
		return mTitle;
	}

	/**
	 * True when the last element is an image, or when the second-to-last is. A line with fewer
	 * than two elements throws on the index, is caught, and returns false.
	 */
	public boolean isImageElementLine(BLTextLine blTextLine) {

		if (blTextLine == null) {
			return false;
		}
		try {
			int size = blTextLine.getElementList().size();
			BLElement lastElement = blTextLine.getElementList().get(size - 1);
			BLElement preLastElement = blTextLine.getElementList()
					.get(size - 2);
			if ((lastElement != null && preLastElement != null && lastElement instanceof BLTextImage)
					|| preLastElement instanceof BLTextImage) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return false;
	}

	/**
	 * @param xPos,
	 *            yPos
	 * @return return true means this area is a Scollable Area, if not ,means is
	 *         touchable.
	 */
	public boolean isPageTurnRegion(int xPos, int yPos) {

		// The centre third across and the middle half down form the touch area that returns false;
		// everywhere else turns pages. Example: a 900x1600 area gives false for x 300-600 and y
		// 400-1200.
		if (xPos >= mAreaWidth * 1 / 3
				&& xPos <= mAreaWidth * 2 / 3
				&& (yPos >= mAreaHeight / 4 && yPos <= mAreaHeight * 3 / 4)) {

			return false;
		}
		return true;
	}

	public boolean isScrollAnimationProvider() {		
		return mBookView.isScrollANimationProvider();
	}

	public boolean isSelectionMode() { 
		return (mSelectedEndLinePair != null && mSelectedStartLinePair != null);
	}

	public void moveSelectionCursorTo(BLSelectionCursor.Which cursor, int xPos,
			int yPos) {

		// The moving cursor is recorded before the element update, because
		// checkSwitchSelectionCursor may then hand movement over to the other cursor.
		mBlTextSelection.setMyCursorInMovement(cursor, xPos, yPos);

		updateSelectElement(cursor, xPos, yPos);
	}

	public synchronized void onScrollingFinished(
			BLViewEnums.PageIndex previousAndCurrentPage) {
		switch (previousAndCurrentPage) {
		case next:
		case previous:
			break;
		default:
		}
	}

	/**
	 * Draws the neighbour page during a turn: next draws the current page + 1, previous the
	 * current page - 1, and any other direction the current page.
	 */
	public void paint(Canvas canvas, BLViewEnums.PageIndex direction) {
		int pageNumber = BookViewManager.getInstance().getCurrentPageNumber();

		switch (direction) {
		case next:
			pageNumber = pageNumber + 1;
			break;
		case previous:
			pageNumber = pageNumber - 1;
			break;
		default:
			break;
		}
		drawTextPage(canvas, pageNumber, direction);
	}

	/**
	 * Keeps the caller's list object itself and uses leftOffset as a 0-based index into it for the
	 * current page.
	 */
	public void preloadPageData(int leftOffset,
			List<BLTextPage> preloadedTextPageList) {
		mTextPageList = preloadedTextPageList;
		mCurrentBlTextPage = preloadedTextPageList.get(leftOffset);
	}

	/**
	 * Clears the list in place. Because preloadPageData keeps the caller's list object, the
	 * caller's list is emptied too.
	 */
	public void releaseResouce() { // release Resource
		if (mTextPageList != null) {
			mTextPageList.clear();
		}
	}

	public void setBatteryLevel(int batteryLevel) {
		this.mBatteryLevel = batteryLevel;
	}

	/**
	 * Starts a selection by selecting the whole paragraph under the point and putting the left and
	 * right cursors on its ends. Nothing changes when no line is hit.
	 */
	public void setDefaultSelectedRegion(int xPos, int yPos) {

		mSelectedRegionPair = getSelectedRegion(xPos, yPos);
		if (mSelectedRegionPair != null && mSelectedRegionPair.size() == 2) {
			mSelectedStartLinePair = mSelectedRegionPair.get(0);
			mSelectedEndLinePair = mSelectedRegionPair.get(1);
			mBlTextSelection.setMyCursor(BLSelectionCursor.Which.Left,
					BLSelectionCursor.Which.Right,
					mSelectedStartLinePair.second, mSelectedEndLinePair.second);
		}

	}

	/**
	 * Adds a mark only while a current page exists. Marks accumulate in markTextList and are
	 * matched against words on every draw.
	 */
	public void setMarkContent(EpubReaderManager.MarkText markText) {
		if (mCurrentBlTextPage == null) {
			return;
		}
		List<BLTextLine> lines = mCurrentBlTextPage.getTextLineList();
		if (lines == null || lines.size() < 0) {
			return;
		}
		markTextList.add(markText);

	}
	
	/*
	 * Sets the page count and current page number for scroll mode from the
	 * line positions of the given page, and scrolls to the line where the
	 * current text page starts.
	 */
	public void setPageNumber(BLTextPage blTextPage) {
		if (blTextPage == null) {
			return;
		}
		int textPageNumber = 0;
		List<BLTextLine> lines = blTextPage.getTextLineList();
		// The total page count is ceil(last line y / area height). Example: last y 4500 and height
		// 1600 give 2 with remainder 1300, so 3 pages.
		int y = lines.get(blTextPage.getTextLineList().size() - 1).y;
		int remainder = y % mAreaHeight;
		textPageNumber = y / mAreaHeight;
		if (remainder != 0) {
			textPageNumber += 1;
		}
		BLTextLine line = null;
		int pageNumber = 1;
		if (mCurrentBlTextPage != null) {
			int startIndex = mCurrentBlTextPage.start;
			List<BLTextLine> blTextLines = blTextPage.getTextLineList();
			for (BLTextLine value : blTextLines) {
				// The first line at or after the current text page's start offset sets the scroll
				// offset and the current page with the same ceiling rule. Example: a line at y
				// 3200 with height 1600 gives exactly page 2.
				if (value.start >= startIndex) {
					line = value;
					break;
				}
			}
			if (line != null) {
				y = line.y;
				currentY = y;
				remainder = y % mAreaHeight;
				pageNumber = y / mAreaHeight;
				if (remainder != 0) {
					pageNumber++;
				}
			}
		}
		mBookViewManager.setPageNum(textPageNumber, pageNumber);
		mBookView.scrollTo(0, currentY);
	}

	public void setScrollBackgournd(Bitmap bitmap) {

		// Sets both the view drawable and the bitmap used for scroll strips; null clears both.
		bgDrawable = bitmap != null ? new BitmapDrawable(bitmap) : null;
		backGroundBitmap = bitmap;
	}

	/*
	 * Sets the current page number in scroll mode from the first line that
	 * is still visible at the current scroll offset.
	 */
	public void setScrollPageNumber() {
		BLTextPage textPage = mTextPageGenerator.getScrollTextPage();
		int pageNumber = 1;
		if (textPage != null) {
			List<BLTextLine> lineList = textPage.getTextLineList();
			for (BLTextLine value : lineList) {
				int y = value.y;
				// Takes the first line whose y + height exceeds currentY and uses page = ceil(y /
				// height). Example: height 1600, currentY 2000 and lines at 0, 300 and 500 pick y
				// 500 (2100 > 2000), which is page 1.
				if (y + mAreaHeight > currentY) {
					pageNumber = y / mAreaHeight;
					int remainder = y % mAreaHeight;
					if (remainder != 0) {
						pageNumber += 1;
					}
					break;
				}
			}
			mBookViewManager.setCurrentPageNumber(pageNumber);
		}

	}

	/**
	 * Makes the 1-based page number the current page for hit-testing. Numbers out of range leave
	 * the current page unchanged.
	 */
	public void setTextPage(BLViewEnums.PageIndex pageIndex, int pageNumber) {
		if (mTextPageList == null || mTextPageList.size() <= 0
				|| pageNumber > mTextPageList.size() || (pageNumber - 1) < 0) {
			return;
		} else {
			mCurrentBlTextPage = mTextPageList.get(pageNumber - 1);
		}
	}

	public void setTime(String time) {
		this.mTime = time;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	/**
	 * Nothing happens without a generator, since both mode switches read its pages.
	 */
	public void switchPageMode(boolean isVerticalMode) {
		if (mTextPageGenerator == null) {
			return;
		}
		if (isVerticalMode) { // Draw Text For Vertical Scroll Mode
			switchToVerticalPageMode();
		} else { // Draw Text For Horizontal Paging Mode
			switchToHorizonPageMode();
		}
	}

	/**
	 * Later draws and hit tests use the new size; the footer helper is told as well if it exists.
	 * Pages already laid out are not recomputed here.
	 */
	public void updatePageSize(int ScreenWidth, int ScreenHeight) {
		mAreaHeight = ScreenHeight;
		mAreaWidth = ScreenWidth;
		if (mBatteryUtil != null) {
			mBatteryUtil.updatePageSize(ScreenWidth, ScreenHeight);
		}
	}

	/**
	 * Resets the BookView and then requests a repaint, which draws again through paint or
	 * drawViewWithBackground.
	 */
	public void updateView() {
		if (mBookView != null) {
			mBookView.reset();
			mBookView.repaint();
		}
	}
}
