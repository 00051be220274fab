/*
 * Splits a chapter's text into reader pages, each a list of lines holding one rectangle per
 * character, and reserves room for a title, optional cover pages, ad areas and a chapter-end area.
 * layoutChapterPages picks one of two layout passes from the config's advert type. Both passes
 * walk the content one character at a time, wrap at the rect width and start a new TextPage when
 * the next line would pass the rect bottom. They consult computeLineBreaks so that a character
 * which may not be split from the next one moves with it. Title layout, ad placement and line
 * counting are helpers the passes call, and chapterImageHeight is written by layoutTitleLines and
 * read right after it returns.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.vimgadgets.linebreak.LineBreaker;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.settings.PageStyle;

import java.util.ArrayList;
import java.util.List;

public class TextPageLayout {

	/**
	 * Supplies advert type, page style, chapter-end ad and comment-entry settings. getPageMode
	 * tolerates null here, but layoutChapterPages, layoutChapterStyled and layoutTitleLines
	 * dereference it without a check.
	 */
	public ReaderConfig settings;

	// 字符串断行辅助器
	public LineBreaker lineBreaker;
	// 标题的最小起始纵坐标
	public int headerHeight;
	/**
	 * Set to 40 dp in pixels by the constructor.
	 */
	public int footerHeight;
	/**
	 * layoutTitleLines resets this to 0 on each call and sets it only when a chapter image is
	 * drawn. The layout passes copy it onto the first text page immediately after that call, so it
	 * only reflects the most recent title layout.
	 */
	public int chapterImageHeight = 0;
	// 标题相对正文额外增加的字号
	public int extraLineSpacing;
	// 上下文环境
	public Context context;

	/**
	 * Converts the fixed sizes to pixels once, using the given context: 96 dp for the header, 40
	 * dp for the footer and 10 sp for the extra title size.
	 */
	public TextPageLayout(Context context, ReaderConfig settings) {
		this.context = context;
		this.settings = settings;
		this.headerHeight = DensityUtils2.dp2px(context, 96.0f);
		this.footerHeight = DensityUtils2.dp2px(context, 40.0f);
		this.extraLineSpacing = DensityUtils2.sp2px(context, 10.0f);
	}

	/**
	 * 两端对齐：把一行剩余的宽度平均分配到各个字符上
	 */
	public TextPage justifyLines(TextPage page, String content, Paint paint, int width) {
		// Only pages that are neither covers nor ad pages are stretched. Each line must satisfy
		// start + count <= content.length(), and line.items must hold one item per character of
		// the line.
		if (page == null) {
			return null;
		}
		if (page.isCover) {
			return page;
		}
		if (page.hasAd) {
			return page;
		}
		// Each line's startTime is used as its start offset into content, and count is the number
		// of items the layout passes recorded for it.
		for (LayoutInfo line : page.lines) {
			long start = line.startTime;
			// Throws if startTime + count runs past content.length(), so content must be the same
			// string the page was laid out from.
			String line_string = content.substring((int) start, (int) (start + line.count));
			if (TextUtils.isEmpty(line_string)) {
				continue;
			}
			// When the line has an indent, only the characters after it are spread out and the
			// indent keeps its width. A line ending in a newline is the end of a paragraph and is
			// left unstretched in both branches.
			if (ContentUtils2.getLeadingWhitespace(line_string) != null) { //有空格
				if (!ContentUtils2.endsWithNewline(line_string)) {
					String trimmed = ContentUtils2.stripLeadingWhitespace(line_string);
					float spaceWidth = width - (paint.measureText(line_string) - paint.measureText(trimmed)) - paint.measureText(trimmed);
					if (spaceWidth <= 0.0F) {
						continue;
					}
					// With 60 spare pixels over 30 trimmed characters, each character gets 2 extra
					// pixels.
					float charsWidth = spaceWidth / trimmed.length();
					for (int i = 0; i < trimmed.length(); i++) {
						// Maps character i of the trimmed text to its item in the full line by
						// skipping the indent. With a line of 32 characters and 30 trimmed, i = 0
						// maps to item 2.
						int index = line_string.length() + i - trimmed.length();
						ItemInfo lineItem = line.items.get(index);
						if (lineItem != null) {
							Rect itemRect = lineItem.visibleRect;
							// Shifts each character right by i * charsWidth and widens it by
							// charsWidth, so the last character's right edge moves by
							// trimmed.length() * charsWidth, which is the whole spare width.
							lineItem.visibleRect = new Rect((int) (itemRect.left + i * charsWidth), itemRect.top,
									(int) (itemRect.right + (i + 1) * charsWidth), itemRect.bottom);
						}
					}
				}
			} else if (!ContentUtils2.endsWithNewline(line_string)) {
				// Here the spare width is the room left after the trimmed text, divided over the
				// full character count including any trailing whitespace.
				float charsWidth = (width - paint.measureText(line_string.trim())) / line_string.length();
				for (int i = 0; i < line_string.length(); i++) {
					// The expression reduces to i, so character i maps to item i.
					int index = line_string.length() + i - line_string.length();
					ItemInfo lineItem = line.items.get(index);
					if (lineItem != null) {
						Rect itemRect = lineItem.visibleRect;
						lineItem.visibleRect = new Rect((int) (itemRect.left + i * charsWidth), itemRect.top,
								(int) (itemRect.right + (i + 1) * charsWidth), itemRect.bottom);
					}
				}
			}
		}
		return page;
	}

	/**
	 * Positions an ad of adHeight inside the text rect by mode. Mode 0 sits below three lines and
	 * two gaps. Mode 1 is near the middle line. Mode 2 leaves two lines at the bottom. Mode 4 sits
	 * at the top. Any other mode returns null, and callers then leave hasAd unset.
	 */
	public Rect computeAdRect(Rect rect, int lineHeight, int lineSpacing,
                              int adHeight, int totalLines, int pageMode) {
		switch (pageMode) {
		case 0:
			int adStartTop = rect.top + (lineHeight * 3) + (lineSpacing * 2);
			return new Rect(rect.left, adStartTop, rect.right, adStartTop + adHeight);
		case 1:
			// Centers the ad's line span on the middle line. Example: 20 lines and an ad spanning
			// 6 lines give a start line of 10 - 3 = 7, so top = rect.top + 7 * lineHeight + 6 *
			// lineSpacing.
			int adStartLine = (totalLines / 2) - (countLinesWithGap(adHeight, lineHeight, lineSpacing) / 2);
			int adStartTop2 = rect.top + (lineHeight * adStartLine) + ((adStartLine - 1) * lineSpacing);
			return new Rect(rect.left, adStartTop2, rect.right, adStartTop2 + adHeight);
		case 2:
			// Leaves two lines below the ad. A negative start line is clamped to 0, and with 0 the
			// spacing term becomes -lineSpacing.
			int adStartLine2 = (totalLines - 2) - countLinesWithGap(adHeight, lineHeight, lineSpacing);
			int adStartTop3 = rect.top + (lineHeight * (adStartLine2 < 0 ? 0 : adStartLine2)) + (((adStartLine2 < 0 ? 0 : adStartLine2) - 1) * lineSpacing);
			return new Rect(rect.left, adStartTop3, rect.right, adStartTop3 + adHeight);
		case 4:
			int adStartTop4 = rect.top;
			return new Rect(rect.left, adStartTop4, rect.right, adStartTop4 + adHeight);
		default:
			return null;
		}
	}

	/**
	 * Maps the config's blend-ad alignment 1, 2 and 3 to computeAdRect modes 0, 1 and 2. A null
	 * config or any other alignment falls back to ReadingDefaults.nextThree().
	 */
	public final int getPageMode() {
		ReaderConfig settings = this.settings;
		if (settings == null) {
			return ReadingDefaults.nextThree();
		}
		switch (settings.getBlendAdAlign()) {
		case 1:
			return 0;
		case 2:
			return 1;
		case 3:
			return 2;
		default:
			return ReadingDefaults.nextThree();
		}
	}

	/**
	 * Like computeAdRect, but modes 0 to 2 start at x = 0 instead of rect.left. Mode 3 returns a
	 * copy of the whole rect, which is used for standalone ad pages, and mode 4 sits at the rect
	 * top.
	 */
	public Rect computeCenteredAdRect(Rect rect, int fontHeight, int lineSpacing,
                                      int chapterEndAdHight, int totalLines, int settingFlag) {
		switch (settingFlag) {
		case 0:
			int adStartHeight = rect.top + fontHeight;
			return new Rect(0, adStartHeight, rect.right, adStartHeight + chapterEndAdHight);
		case 1:
			// Mode 1 ignores the rect and centers on the full screen. Example: screen height 2000
			// and ad height 300 give 850 to 1150, spanning the screen width.
			int adY = (ReaderScreenUtils.getScreenHeight(this.context) / 2) - (chapterEndAdHight / 2);
			int adYCenter = (ReaderScreenUtils.getScreenHeight(this.context) / 2) + (chapterEndAdHight / 2);
			return new Rect(0, adY, ReaderScreenUtils.getScreenWidth(this.context), adYCenter);
		case 2:
			// Mode 2 reserves two lines at the bottom and clamps a negative offset to 0, the same
			// way computeAdRect mode 2 does.
			int availableLines = totalLines - 2;
			int fitLines = countLinesWithGap(chapterEndAdHight, fontHeight, lineSpacing);
			int adLinesOffset = availableLines - fitLines;
			int adLinesOffset2 = adLinesOffset < 0 ? 0 : adLinesOffset;
			int adTop2 = (rect.top + (fontHeight * adLinesOffset2)) + ((adLinesOffset2 - 1) * lineSpacing);
			return new Rect(0, adTop2, rect.right, adTop2 + chapterEndAdHight);
		case 3:
			return new Rect(rect.left, rect.top, rect.right, rect.bottom);
		case 4:
			int adTop = rect.top;
			return new Rect(rect.left, adTop, rect.right, adTop + chapterEndAdHight);
		default:
			return null;
		}
	}

	/**
	 * Returns one byte per UTF-16 unit as filled by lineBreaker.setLineBreaks. It returns null for
	 * a null context, for empty text, or when any Exception or Error is thrown, which is printed
	 * and swallowed. Callers use the table only when it is non-null and its length matches the
	 * content.
	 */
	public byte[] computeLineBreaks(Context context, String text) {
		byte[] lineBreaks = null;
		if (context != null && !TextUtils.isEmpty(text)) {
			try {
				if (lineBreaker == null) {
					// Built once with the resources' locale at first use and reused for later
					// chapters.
					lineBreaker = new LineBreaker(context.getResources().getConfiguration().locale);
				}
				LineBreaker breaker = lineBreaker;
				lineBreaks = new byte[text.length()];
				breaker.setLineBreaks(text, lineBreaks);
			} catch (Exception x) {
				x.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
		return lineBreaks;
	}

	/**
	 * 返回正文底部的广告位置
	 * 
	 * @param adHeight
	 *            广告区域高度
	 * @param lineCount
	 *            当前页面行数
	 * @param bottomLineCount
	 *            广告之前额外留出的高度
	 * @param page
	 *            页面对象
	 * @param finalFontHeight
	 *            字体高度
	 * @param lineSpacing
	 *            行间距
	 * @return 底部广告区域
	 */
	public Rect computeBottomAdRect(int adHeight, int lineCount, int bottomLineCount, TextPage page, int finalFontHeight, int lineSpacing) {
		// The ad's top is the end of the text, plus the comment-entry height, plus one font
		// height. Example: last line bottom 1500, entry 120, font 50 and spacing 20 give y = 1690,
		// and the rect spans the screen width down to 1690 + adHeight.
		int y;
		// With lineCount 0 the area starts at page.endAreaTop, which the standalone end page sets
		// before calling.
		if (lineCount == 0) {
			if (page != null) {
				y = page.endAreaTop + bottomLineCount + finalFontHeight;
			} else {
				y = 0;
			}
		} else if (page != null) {
			if (page.lines != null) {
				// When lineCount is non-zero, page.lines must be non-empty; otherwise get(size -
				// 1) throws.
				y = page.lines.get(page.lines.size() - 1).bounds.bottom + bottomLineCount + finalFontHeight + lineSpacing;
			} else {
				y = 0;
			}
		} else {
			y = 0;
		}
		return new Rect(0, y, ReaderScreenUtils.getScreenWidth(context), adHeight + y);
	}

	/**
	 * 获得一行的字体绘制高度
	 */
	public int getFontHeight(Paint textPaint) {
		// bottom minus top covers the font's full extents, so lines stacked at this height do not
		// overlap. The value is truncated to int.
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		return (int) (fm.bottom - fm.top);
	}

	/**
	 * 将一段文本分页
	 * 
	 * @param chapter
	 *            当前章节
	 * @param showTitle
	 *            本页是否显示标题
	 * @param title
	 *            标题
	 * @param content
	 *            正文
	 * @param paint
	 *            画笔
	 * @param lineSpacing
	 *            行间距
	 * @param rect
	 *            正文排版矩形区域
	 * @return 段落的分页结果
	 */
	public List<TextPage> layoutChapterPages(TxtChapter chapter, boolean showTitle,
			String title, String content, Paint paint, int lineSpacing,
			Rect rect) {
		// Advert type 2 selects the pass that draws ads as areas inside text pages. Any other
		// value selects the pass with standalone ad pages and a chapter-end area.
		if (settings.getAdvertType() == 2) {
			return layoutChapterPlain(chapter, showTitle, title, content, paint,
					lineSpacing, rect);
		}
		return layoutChapterStyled(chapter, showTitle, title, content, paint,
				lineSpacing, rect);
	}

	/**
	 * 将文本分页，广告按页码规则插入到正文页面中
	 * 
	 * @param chapter
	 *            本页所在的章节
	 * @param showTitle
	 *            是否显示章节标题
	 * @param title
	 *            标题
	 * @param content
	 *            原文
	 * @param paint
	 *            画笔
	 * @param lineSpacing
	 *            行距
	 * @param rect
	 *            文本排版的区域
	 * @return 返回抽象的页面信息列表
	 */
	public List<TextPage> layoutChapterPlain(TxtChapter chapter, boolean showTitle, String title, String content, Paint paint, int lineSpacing, Rect rect) {
		// Returns null, not an empty list, when any required input is missing or the content is
		// empty.
		if (chapter == null || rect == null || TextUtils.isEmpty(content) || paint == null) {
			return null;
		}
		int adStrategy = chapter.adStrategy;
		int adHeight; // 广告高度
		if (chapter.showAd) {
			// The ad height is derived from the rect width and the chapter's ad width and height.
			// With showAd off it stays 0.
			adHeight = ReaderScreenUtils.getScaledHeight(rect.width(), chapter.adWidth, chapter.adHight);
		} else {
			adHeight = 0;
		}
		// Computed once per chapter. When it is null, every wrap breaks exactly at the overflowing
		// character.
		byte[] line_breaks = computeLineBreaks(this.context, content);
		// 行高
		int lineHeight = getFontHeight(paint);
		// 当前页面的纵坐标
		int y = rect.top;
		// 最大可显示的行数
		int lineCount = countLinesInHeight(rect.height(), lineHeight, lineSpacing);
		List<TextPage> page_items = new ArrayList<TextPage>();
		// Cover pages have no lines or text and come before the first text page, so two cover
		// pages precede it when both flags are set. The ad page count later subtracts only one
		// leading cover.
		if (chapter.isQBook && chapter.showBookCover && page_items.size() == 0) { // 添加QBook封面页面
			TextPage pageCoverItem = new TextPage();
			pageCoverItem.isCover = true;
			pageCoverItem.showBookCover = chapter.showBookCover;
			pageCoverItem.pageIndex = 0;
			page_items.add(pageCoverItem);
		}
		if (chapter.showCover) {
			//封面页面
			TextPage pageCoverItem = new TextPage();
			pageCoverItem.isCover = true;
			pageCoverItem.showBookCover = false;
			pageCoverItem.isChapterCover = true;
			pageCoverItem.pageIndex = 0;
			page_items.add(pageCoverItem);
		}
		// The first text page starts at offset 0, and each later page's startOffset is the break
		// position that ended the page before it.
		TextPage page_item = new TextPage();
		page_item.startOffset = 0L;
		page_item.lines = new ArrayList<LayoutInfo>();
		// adStrategy 0 places an ad on the first text page as well as on every later page.
		if (chapter.showAd && adStrategy == 0) {
			// 章节开始处显示广告
			page_item.adRect = computeAdRect(rect, lineHeight, lineSpacing, adHeight, lineCount, getPageMode());
			if (page_item.adRect != null) {
				page_item.hasAd = true;
			}
		}
		page_items.add(page_item);
		// 显示标题
		if (showTitle) {
			// The returned y is where body text begins below the title or chapter image. Without
			// either, body text starts at rect.top.
			y = layoutTitleLines(chapter, page_item, paint, title, rect.width(), lineSpacing, rect, true);
			page_item.title = title;
			page_item.hasTitle = true;
			if (chapter.isQBook && chapter.drawChapterImg) {
				page_item.chapterImageHeight = chapterImageHeight;
				page_item.hasChapterImage = true;
			}
		} else if (chapter.isQBook && chapter.drawChapterImg) {
			y = layoutTitleLines(chapter, page_item, paint, title, rect.width(), lineSpacing, rect, false);
			page_item.hasChapterImage = true;
			page_item.chapterImageHeight = chapterImageHeight;
		}
		// The current line is added to the page before it gets any characters, and its count is
		// fixed only when the line ends.
		LayoutInfo newLine = new LayoutInfo();
		newLine.bounds = new Rect(rect.left, y, rect.right, y + lineHeight);
		newLine.startTime = 0L;
		newLine.items = new ArrayList<ItemInfo>();
		page_item.lines.add(newLine);

		int clen = content.length();
		// 下一个需要插入广告的页码
		int nextAdPage = adStrategy;
		// Pen position relative to rect.left on the current line.
		int x = 0;
		for (int i = 0; i < clen; i++) {
			// Each UTF-16 unit is handled separately, so a surrogate pair is measured and placed
			// as two items.
			String charString = content.substring(i, i + 1);
			if (!TextUtils.equals(charString, "\n")) {
				// 当前字符宽度
				int currentCharWidth = (int) paint.measureText(charString);
				int newX = x + currentCharWidth;
				// The fit test includes the edge. Example: width 1000, x 970 and a 30-pixel
				// character give newX 1000, which still fits.
				if (newX <= rect.width()) {
					// 当前行还能放的进当前这个字符
					ItemInfo lineItem = new ItemInfo();
					lineItem.startTime = i;
					lineItem.visibleRect = new Rect(x + rect.left, y, x + rect.left + currentCharWidth, y + lineHeight);
					newLine.items.add(lineItem);
				} else {
					// 到达行尾了
					int breakPos;
					int xNewLineWidth;
					LayoutInfo xNewLine;
					if (line_breaks != null && line_breaks.length == content.length()) {
						// 前一个字符与当前字符之间不能断行时，需要把前一个字符挪到下一行
						boolean dontBreak = i > 0 && line_breaks[i - 1] == 2;
						// If the next line's y lands inside the page's ad, from its top up to but
						// not including its bottom, y jumps to the ad bottom so text never
						// overlaps it.
						y += lineHeight + lineSpacing;
						if (chapter.showAd) {
							Rect adRect = page_item.adRect;
							if (adRect != null && y >= adRect.top) {
								int adBottom = adRect.bottom;
								if (y < adBottom) {
									y = adBottom;
								}
							}
						}
						xNewLine = new LayoutInfo();
						xNewLine.items = new ArrayList<ItemInfo>();
						// The previous character is moved to x = rect.left on the new line, and
						// the overflowing character is placed right after it. breakPos becomes i -
						// 1 so a page split also carries the moved character onto the next page.
						if (dontBreak) { // 不能断裂!
							List<ItemInfo> lastChars = newLine.items;
							ItemInfo lastLineItem = lastChars.get(lastChars.size() - 1);
							newLine.items.remove(lastLineItem);
							lastLineItem.visibleRect = new Rect(rect.left + 0, y, rect.left + 0 + lastLineItem.visibleRect.width(), y + lineHeight);
							xNewLine.items.add(lastLineItem);
							xNewLine.startTime = lastLineItem.startTime; // 该行的开头是上一行的最后一个字符
							xNewLineWidth = lastLineItem.visibleRect.width() + 0;
							breakPos = i - 1;
						} else {
							xNewLine.startTime = i;
							breakPos = i;
							xNewLineWidth = 0;
						}
						// The count is taken after any move, so it excludes the character that
						// went to the next line.
						newLine.count = newLine.items.size();
					} else {
						newLine.count = newLine.items.size();
						y += lineHeight + lineSpacing; // 到下一行
						xNewLine = new LayoutInfo();
						xNewLine.items = new ArrayList<ItemInfo>();
						xNewLine.startTime = i;
						breakPos = i;
						xNewLineWidth = 0;
					}
					// 页内换下一页
					if (y + lineHeight > rect.bottom) {
						long pageEnd = breakPos;
						long pageStart = page_item.startOffset;
						page_item.length = pageEnd - pageStart;
						page_item.text = content.substring((int) pageStart, (int) (pageStart + page_item.length));
						y = rect.top;
						page_item = new TextPage();
						// Pages are counted without a leading cover. Example: a cover plus three
						// text pages gives 3.
						int totalPages = page_items.isEmpty() ? 0 : (page_items.get(0).isCover ? page_items.size() - 1 : page_items.size());
						// Example with adStrategy 2: the page created when 2 pages exist gets an
						// ad and nextAdPage becomes 2 + 1 + 2 = 5, then the next ad comes at 5 and
						// then at 8, so every third page has one. adStrategy 0 keeps the value at
						// 0, so every new page gets an ad.
						if (chapter.showAd && (nextAdPage == totalPages || nextAdPage == 0)) {
							nextAdPage = adStrategy == 0 ? 0 : adStrategy + 1 + nextAdPage;
							page_item.adRect = computeAdRect(rect, lineHeight, lineSpacing, adHeight, lineCount, getPageMode());
							if (page_item.adRect != null) {
								page_item.hasAd = true;
							}
						}
						page_items.add(page_item);
						page_item.startOffset = pageEnd;
						page_item.lines = new ArrayList<LayoutInfo>();
						// Characters moved from the previous line still carry the old page's y, so
						// they are re-anchored to the new page's top.
						if (xNewLine.items.size() > 0) { // 说明新行包含了前面一行最后一个字符
							for (ItemInfo lineItem : xNewLine.items) {
								Rect itemRect = lineItem.visibleRect;
								itemRect.top = y;
								itemRect.bottom = y + lineHeight;
							}
						}
					}
					// Bounds are computed after any page switch, so they use the final y.
					int lineBottom = y + lineHeight;
					xNewLine.bounds = new Rect(rect.left, y, rect.right, lineBottom);
					page_item.lines.add(xNewLine);
					// 将当前这个字符加入到新的行中
					ItemInfo lineItem = new ItemInfo();
					lineItem.startTime = i;
					lineItem.visibleRect = new Rect(xNewLineWidth + rect.left, y, rect.left + xNewLineWidth + currentCharWidth, lineBottom);
					xNewLine.items.add(lineItem);
					newX = xNewLineWidth + currentCharWidth;
					newLine = xNewLine; // 更新newLine成为下一行
				}
				x = newX;
			} else {
				// The newline is stored as a zero-size item so item positions keep matching
				// character offsets, and it is included in the line's count.
				ItemInfo lineItem = new ItemInfo();
				long pos = i;
				lineItem.startTime = pos;
				lineItem.visibleRect = new Rect(0, 0, 0, 0);
				newLine.items.add(lineItem);
				newLine.count = newLine.items.size();
				// 段落结束，段间距
				y += lineHeight + (lineSpacing * 2) + (lineHeight - getSampleTextHeight(paint));
				if (chapter.showAd) {
					Rect adRect = page_item.adRect;
					if (adRect != null && y >= adRect.top) {
						int adBottom = adRect.bottom;
						if (y < adBottom) {
							y = adBottom;
						}
					}
				}
				newLine = new LayoutInfo();
				newLine.items = new ArrayList<ItemInfo>();
				// The next line begins at the character after the newline.
				newLine.startTime = i + 1;
				newLine.count = 0L;
				if (y + lineHeight > rect.bottom) {
					long pageStart = page_item.startOffset;
					// The page's text stops before the newline, and the next page's startOffset is
					// pos, so the newline character opens the next page's text.
					page_item.length = pos - pageStart;
					page_item.text = content.substring((int) pageStart, (int) (pageStart + page_item.length));
					y = rect.top;
					page_item = new TextPage();
					page_item.adRect = null;
					int totalPages = page_items.isEmpty() ? 0 : (page_items.get(0).isCover ? page_items.size() - 1 : page_items.size());
					if (chapter.showAd && (nextAdPage == totalPages || nextAdPage == 0)) {
						nextAdPage = adStrategy == 0 ? 0 : adStrategy + 1 + nextAdPage;
						page_item.adRect = computeAdRect(rect, lineHeight, lineSpacing, adHeight, lineCount, getPageMode());
						if (page_item.adRect != null) {
							page_item.hasAd = true;
						}
					}
					page_items.add(page_item);
					page_item.startOffset = pos;
					page_item.lines = new ArrayList<LayoutInfo>();
				}
				newLine.bounds = new Rect(rect.left, y, rect.right, y + lineHeight);
				page_item.lines.add(newLine);
				x = 0;
			}
		}
		// The last page takes all remaining text up to the content length.
		long lastStart = page_item.startOffset;
		page_item.length = clen - lastStart;
		page_item.text = content.substring((int) lastStart, (int) (lastStart + page_item.length));

		// 如果是最后一页，需要调整正文底部与广告之间的距离
		if (chapter.showAd && page_item.adRect != null) {
			int contentBottom = 0;
			List<LayoutInfo> attachedLines = page_item.lines;
			if (attachedLines != null && !attachedLines.isEmpty()) {
				attachedLines = page_item.lines;
				LayoutInfo lastLine = attachedLines.get(attachedLines.size() - 1);
				contentBottom = (lastLine != null) ? ((lastLine.bounds != null) ? lastLine.bounds.bottom : 0) : 0;
			}
			if (contentBottom > 0 && page_item.adRect.top > contentBottom) {
				int adHeightCurrent = page_item.adRect.height();
				if ((contentBottom + adHeightCurrent) > rect.bottom) {
					page_item.adRect = null;
				} else {
					page_item.adRect.top = contentBottom;
					page_item.adRect.bottom = contentBottom + adHeightCurrent;
				}
			}
		}
		return page_items;
	}

	/**
	 * 将文本分页，广告以独立页面或滑动模式下的区域插入，章节末尾可附加评论入口和广告
	 * 
	 * @param chapter
	 *            本页所在的章节
	 * @param showTitle
	 *            是否显示标题
	 * @param title
	 *            文本标题
	 * @param content
	 *            文本内容
	 * @param paint
	 *            画笔
	 * @param lineSpacing
	 *            常规行间距
	 * @param rect
	 *            文本区域
	 * @return 本段落分页的情况
	 */
	public final List<TextPage> layoutChapterStyled(TxtChapter chapter, boolean showTitle, String title, String content, Paint paint, int lineSpacing, Rect rect) {
		// Returns null for missing inputs or empty content, the same as the other pass.
		if (chapter == null || rect == null || TextUtils.isEmpty(content) || paint == null) {
			return null;
		}
		int adStrategy = chapter.adStrategy;
		int adHeight; // 广告高度
		int contentSpaceHeight;

		if (chapter.showAd) {
			// Space reserved for the chapter-end ad, used only when the config enables that ad.
			contentSpaceHeight = settings.isChapterEndAd() ? chapter.chapterEndAdHight : 0;
			adHeight = ReaderScreenUtils.getScaledHeight(rect.width(), chapter.adWidth, chapter.adHight);
		} else {
			adHeight = 0;
			contentSpaceHeight = 0;
		}

		byte[] line_breaks = computeLineBreaks(this.context, content);
		// 行高
		int lineHeight = getFontHeight(paint);
		// The glyph height is measured once here for the paragraph spacing below.
		int postPageNumberHeight = getSampleTextHeight(paint);
		// 当前页面的纵坐标
		int y = rect.top;
		// 最大可显示的行数
		int lineCount = countLinesInHeight(rect.height(), lineHeight, lineSpacing);
		// 结果
		List<TextPage> page_items = new ArrayList<TextPage>();

		if (chapter.isQBook && chapter.showBookCover && page_items.size() == 0) { // 添加QBook封面页面
			TextPage pageCoverItem = new TextPage();
			pageCoverItem.isCover = true;
			pageCoverItem.showBookCover = chapter.showBookCover;
			pageCoverItem.pageIndex = 0;
			page_items.add(pageCoverItem);
		}
		if (chapter.showCover) {
			//添加封面页面
			TextPage pageCoverItem = new TextPage();
			pageCoverItem.isCover = true;
			pageCoverItem.showBookCover = false;
			pageCoverItem.isChapterCover = true;
			pageCoverItem.pageIndex = 0;
			page_items.add(pageCoverItem);
		}

		TextPage page_item = new TextPage();
		// 新章节必须从新的页面开始
		page_item.startOffset = 0L;
		page_item.lines = new ArrayList<LayoutInfo>();
		// The first page's ad uses mode 1, centered on the whole screen. hasAd is not set in this
		// pass.
		if (chapter.showAd && adStrategy == 0) {
			// 章节开始处显示广告
			page_item.adRect = computeCenteredAdRect(rect, lineHeight, lineSpacing, adHeight, lineCount, 1);
		}
		page_items.add(page_item);
		// 显示标题
		if (showTitle) {
			y = layoutTitleLines(chapter, page_item, paint, title, rect.width(), lineSpacing, rect, true);
			page_item.hasTitle = true;
			page_item.title = title;
			if (chapter.isQBook && chapter.drawChapterImg) {
				page_item.chapterImageHeight = chapterImageHeight;
				page_item.hasChapterImage = true;
			}
		} else if (chapter.isQBook && chapter.drawChapterImg) {
			y = layoutTitleLines(chapter, page_item, paint, title, rect.width(), lineSpacing, rect, false);
			page_item.hasChapterImage = true;
			page_item.chapterImageHeight = chapterImageHeight;
		}

		LayoutInfo newLine = new LayoutInfo();
		newLine.bounds = new Rect(rect.left, y, rect.right, y + lineHeight);
		newLine.startTime = 0L;
		newLine.items = new ArrayList<ItemInfo>();
		page_item.lines.add(newLine);

		int clen = content.length();
		// 下一个需要插入广告的页码
		int nextAdPage = adStrategy;
		int x = 0;
		for (int i = 0; i < clen; i++) {
			String charString = content.substring(i, i + 1);
			if (!TextUtils.equals(charString, "\n")) {
				// 当前字符宽度
				int currentCharWidth = (int) paint.measureText(charString);
				int newX = x + currentCharWidth;
				// 不换行直接放得进去？
				if (newX <= rect.width()) {
					ItemInfo lineItem = new ItemInfo();
					lineItem.startTime = i;
					lineItem.visibleRect = new Rect(x + rect.left, y, x + rect.left + currentCharWidth, y + lineHeight);
					newLine.items.add(lineItem);
					x = newX;
				} else {
					// 无法将当前字符放入当前行
					int breakPos;
					LayoutInfo xNewLine;
					int xNewLineWidth;
					if (line_breaks != null && line_breaks.length == content.length()) {
						// 前一个字符与当前字符之间不能断行时，需要把前一个字符挪到下一行
						boolean dontBreak = i > 0 && line_breaks[i - 1] == 2;
						y += lineHeight + lineSpacing;
						// Only vertical scroll mode avoids the ad in the flow. If y falls strictly
						// inside the ad, the ad moves so its top sits one gap above the line and
						// spans the screen width. Example: ad 400 to 700, y 450 and spacing 20
						// give an ad of 430 to 730, and y becomes 730.
						if (settings.getPageStyle() == PageStyle.SCROLL_VERTICAL && chapter.showAd) {
							Rect adRect = page_item.adRect;
							if (adRect != null) {
								int adTop = adRect.top;
								if (y >= adTop) {
									int adBottom = adRect.bottom;
									if (y < adBottom) {
										if (y > adTop) {
											// 广告区域下移到当前行的位置
											int adRealHeight = adRect.height();
											Rect movedAd = page_item.adRect;
											movedAd.left = 0;
											movedAd.top = y - lineSpacing;
											movedAd.bottom = movedAd.top + adRealHeight;
											movedAd.right = ReaderScreenUtils.getScreenWidth(this.context);
											y = page_item.adRect.bottom;
										} else {
											y = adBottom;
										}
									}
								}
							}
						}
						xNewLine = new LayoutInfo();
						xNewLine.items = new ArrayList<ItemInfo>();
						if (dontBreak) { // 不能断裂!
							List<ItemInfo> lastChars = newLine.items;
							ItemInfo lastLineItem = lastChars.get(lastChars.size() - 1);
							newLine.items.remove(lastLineItem);
							lastLineItem.visibleRect = new Rect(rect.left + 0, y, rect.left + 0 + lastLineItem.visibleRect.width(), y + lineHeight);
							xNewLine.items.add(lastLineItem);
							xNewLine.startTime = lastLineItem.startTime; // 该行的开头是上一行的最后一个字符
							xNewLineWidth = lastLineItem.visibleRect.width() + 0;
							breakPos = i - 1;
						} else {
							xNewLine.startTime = i;
							breakPos = i;
							xNewLineWidth = 0;
						}
						newLine.count = newLine.items.size();
					} else {
						newLine.count = newLine.items.size();
						// 到下一行
						y += lineHeight + lineSpacing;
						xNewLine = new LayoutInfo();
						xNewLine.items = new ArrayList<ItemInfo>();
						xNewLine.startTime = i;
						breakPos = i;
						xNewLineWidth = 0;
					}
					// 页内换下一页？
					if (y + lineHeight > rect.bottom) {
						PageStyle pageMode = settings.getPageStyle();
						PageStyle scrollMode = PageStyle.SCROLL_VERTICAL;
						// In paging modes, a standalone ad page covering the whole rect is added
						// after the finished page. It shares that page's startOffset, so both map
						// to the same text position.
						if (pageMode != scrollMode) {
							int totalPages = page_items.isEmpty() ? 0 : (page_items.get(0).isCover ? page_items.size() - 1 : page_items.size());
							if (chapter.showAd && (nextAdPage == totalPages || nextAdPage == 0)) {
								nextAdPage = adStrategy == 0 ? 0 : adStrategy + 1 + nextAdPage;
								// 添加独立的广告页面
								TextPage chapterEndAdPageAd = new TextPage();
								Rect adRect = computeCenteredAdRect(rect, lineHeight, lineSpacing, adHeight, lineCount, 3);
								chapterEndAdPageAd.adRect = adRect;
								if (adRect != null) {
									chapterEndAdPageAd.hasAd = true;
									chapterEndAdPageAd.startOffset = page_item.startOffset;
									page_items.add(chapterEndAdPageAd);
								}
							}
						}
						long pageEnd = breakPos;
						long pageStart = page_item.startOffset;
						page_item.length = pageEnd - pageStart;
						page_item.text = content.substring((int) pageStart, (int) (pageStart + page_item.length));
						y = rect.top;
						page_item = new TextPage();
						// In scroll mode the ad instead goes at the top of the new page, using
						// mode 4.
						if (settings.getPageStyle() == scrollMode) {
							int totalPages = page_items.isEmpty() ? 0 : (page_items.get(0).isCover ? page_items.size() - 1 : page_items.size());
							if (chapter.showAd && (nextAdPage == totalPages || nextAdPage == 0)) {
								nextAdPage = adStrategy == 0 ? 0 : adStrategy + 1 + nextAdPage;
								page_item.adRect = computeCenteredAdRect(rect, lineHeight, lineSpacing, adHeight, lineCount, 4);
							}
						}
						page_items.add(page_item);
						page_item.startOffset = pageEnd;
						page_item.lines = new ArrayList<LayoutInfo>();
						newLine = xNewLine; // 更新newLine成为下一行
						if (newLine.items.size() > 0) { // 说明新行包含了前面一行最后一个字符
							for (ItemInfo lineItem : newLine.items) {
								Rect itemRect = lineItem.visibleRect;
								itemRect.top = y;
								itemRect.bottom = y + lineHeight;
							}
						}
					} else {
						// Without a page break the new line is simply appended below the previous
						// one on the same page.
						newLine = xNewLine;
					}
					int lineBottom = y + lineHeight;
					newLine.bounds = new Rect(rect.left, y, rect.right, lineBottom);
					page_item.lines.add(newLine);
					// 将当前这个字符加入到新的行中
					ItemInfo lineItem = new ItemInfo();
					lineItem.startTime = i;
					lineItem.visibleRect = new Rect(xNewLineWidth + rect.left, y, xNewLineWidth + rect.left + currentCharWidth, lineBottom);
					newLine.items.add(lineItem);
					// 更新当前宽度
					x = xNewLineWidth + currentCharWidth;
				}
			} else {
				ItemInfo lineItem = new ItemInfo();
				long pos = i;
				lineItem.startTime = pos;
				lineItem.visibleRect = new Rect(0, 0, 0, 0);
				newLine.items.add(lineItem);
				newLine.count = newLine.items.size();
				// 段落结束，段间距
				int paragraphSpacing = lineSpacing * 2;
				// Same spacing rule as the other pass, using the glyph height measured earlier.
				y += lineHeight + paragraphSpacing + (lineHeight - postPageNumberHeight);
				PageStyle pageMode = settings.getPageStyle();
				PageStyle scrollMode = PageStyle.SCROLL_VERTICAL;
				if (pageMode == scrollMode && chapter.showAd) {
					Rect adRect = page_item.adRect;
					if (adRect != null) {
						int adTop = adRect.top;
						if (y >= adTop) {
							int adBottom = adRect.bottom;
							if (y < adBottom) {
								// The ad is moved so it starts one paragraph gap above where the
								// next line would begin, and y continues below it.
								if (y > adTop) {
									// 广告区域下移到当前段落的位置
									int movedTop = y - paragraphSpacing;
									int adRealHeight = adRect.height();
									Rect movedAd = page_item.adRect;
									movedAd.left = 0;
									movedAd.top = movedTop;
									movedAd.bottom = movedTop + adRealHeight;
									movedAd.right = ReaderScreenUtils.getScreenWidth(this.context);
									y = page_item.adRect.bottom;
								} else {
									y = adBottom;
								}
							}
						}
					}
				}
				newLine = new LayoutInfo();
				newLine.items = new ArrayList<ItemInfo>();
				newLine.startTime = i + 1;
				newLine.count = 0L;
				// The finished page's text stops before the newline, and the next page starts at
				// it.
				if (y + lineHeight > rect.bottom) {
					if (settings.getPageStyle() != scrollMode) {
						int totalPages = page_items.isEmpty() ? 0 : (page_items.get(0).isCover ? page_items.size() - 1 : page_items.size());
						if (chapter.showAd && (nextAdPage == totalPages || nextAdPage == 0)) {
							nextAdPage = adStrategy == 0 ? 0 : adStrategy + 1 + nextAdPage;
							// 添加独立的广告页面
							TextPage chapterEndAdPageAd = new TextPage();
							chapterEndAdPageAd.adRect = computeCenteredAdRect(rect, lineHeight, lineSpacing, adHeight, lineCount, 3);
							if (chapterEndAdPageAd.adRect != null) {
								chapterEndAdPageAd.startOffset = page_item.startOffset;
								chapterEndAdPageAd.hasAd = true;
								page_items.add(chapterEndAdPageAd);
							}
						}
					}
					long pageStart = page_item.startOffset;
					page_item.length = pos - pageStart;
					page_item.text = content.substring((int) pageStart, (int) (pageStart + page_item.length));
					y = rect.top;
					page_item = new TextPage();
					if (settings.getPageStyle() == scrollMode) {
						int totalPages = page_items.isEmpty() ? 0 : (page_items.get(0).isCover ? page_items.size() - 1 : page_items.size());
						if (chapter.showAd && (nextAdPage == totalPages || nextAdPage == 0)) {
							nextAdPage = adStrategy == 0 ? 0 : adStrategy + 1 + nextAdPage;
							page_item.adRect = computeCenteredAdRect(rect, lineHeight, lineSpacing, adHeight, lineCount, 4);
						}
					}
					page_items.add(page_item);
					page_item.startOffset = pos;
					page_item.lines = new ArrayList<LayoutInfo>();
				}
				newLine.bounds = new Rect(rect.left, y, rect.right, y + lineHeight);
				page_item.lines.add(newLine);
				x = 0;
			}
		}
		// 一个段落完成
		long lastStart = page_item.startOffset;
		// The last page takes the remaining text.
		page_item.length = clen - lastStart;
		page_item.text = content.substring((int) lastStart, (int) (lastStart + page_item.length));

		// The chapter-end area is added only in paging modes and only when the config enables the
		// chapter-end ad. The comment entry adds its height only when enabled.
		if (settings.getPageStyle() != PageStyle.SCROLL_VERTICAL && settings.isChapterEndAd()) {
			// 阅读评论入口的高度
			int alnEntryPointHeight;
			if (settings.isEndPageDiscuss()) {
				alnEntryPointHeight = settings.getChapterCommentHeight();
			} else {
				alnEntryPointHeight = 0;
			}
			int contentBottom = 0;
			List<LayoutInfo> attachedLines = page_item.lines;
			if (attachedLines != null && !attachedLines.isEmpty()) {
				attachedLines = page_item.lines;
				LayoutInfo lastLine = attachedLines.get(attachedLines.size() - 1);
				contentBottom = (lastLine != null) ? ((lastLine.bounds != null) ? lastLine.bounds.bottom : 0) : 0;
			}

			// If the space below the last line cannot hold the entry and the ad, a standalone end
			// page is added. Example: rect bottom 1800, content bottom 1500, entry 120 and ad 250
			// give 300 <= 370, so a new page is added.
			if (rect.bottom - contentBottom <= alnEntryPointHeight + contentSpaceHeight) { // 需要添加一页用来显示评论按钮和广告
				TextPage nextPageAdReviewPage = new TextPage();
				nextPageAdReviewPage.isChapterEnd = true;
				// With endAreaTop set this way, computeBottomAdRect places the ad at rect.top +
				// lineHeight + entry + lineHeight.
				nextPageAdReviewPage.endAreaTop = rect.top + lineHeight;
				nextPageAdReviewPage.adRect = computeBottomAdRect(contentSpaceHeight, 0, alnEntryPointHeight, nextPageAdReviewPage, lineHeight, lineSpacing);
				if (nextPageAdReviewPage.adRect != null) {
					nextPageAdReviewPage.startOffset = page_item.startOffset;
					nextPageAdReviewPage.hasAd = true;
					nextPageAdReviewPage.hasEndArea = true;
					nextPageAdReviewPage.isStandaloneEndPage = true;
					page_items.add(nextPageAdReviewPage);
				}
			} else {
				page_item.isChapterEnd = true;
				// Each text page gets a line right after it is created, so the list is non-empty
				// here and the ad is placed below the last line.
				page_item.adRect = computeBottomAdRect(contentSpaceHeight, page_item.lines.size(), alnEntryPointHeight, page_item, lineHeight, lineSpacing);

				contentBottom = 0;
				attachedLines = page_item.lines;
				if (attachedLines != null && !attachedLines.isEmpty()) {
					attachedLines = page_item.lines;
					LayoutInfo lastLine = attachedLines.get(attachedLines.size() - 1);
					contentBottom = (lastLine != null) ? ((lastLine.bounds != null) ? lastLine.bounds.bottom : 0) : 0;
				}
				// computeBottomAdRect returns a rect on every path shown, so hasEndArea depends on
				// the content bottom being positive.
				if (contentBottom > 0 && page_item.adRect != null) {
					page_item.hasEndArea = true;
				}
			}
		}
		return page_items;
	}

	/**
	 * Measures only the first character of the sample string, giving a glyph's ink height without
	 * the line padding included in getFontHeight.
	 */
	public int getSampleTextHeight(Paint textPaint) {
		Rect targetRect = new Rect();
		String text = "测试文字高度";
		textPaint.getTextBounds(text, 0, 1, targetRect);
		return targetRect.height();
	}

	/**
	 * 标题排版
	 * 
	 * @param chapter
	 *            章节
	 * @param page
	 *            对应的页面
	 * @param paint
	 *            画笔
	 * @param title
	 *            标题
	 * @param width
	 *            最大宽度
	 * @param lineSpacing
	 *            行间距
	 * @param rect
	 *            矩形区域
	 * @param draw_title
	 *            是否排版标题文字
	 * @return 正文开始的y坐标
	 */
	public int layoutTitleLines(TxtChapter chapter, TextPage page, Paint paint, String title, int width, int lineSpacing, Rect rect, boolean draw_title) {
		// Reset first so an early return or a title without a chapter image leaves 0 for the
		// caller to copy.
		chapterImageHeight = 0;
		// Returns the top of the text rect when there is no page, paint or title, and callers use
		// that as the body start y.
		if (page == null || paint == null || TextUtils.isEmpty(title)) {
			// A null rect gives 0.
			return rect == null ? 0 : rect.top;
		}
		// 标题字号比正文大
		float finalSize = paint.getTextSize() + extraLineSpacing;
		// A fresh Paint with only the larger size, so the body paint's other settings are not
		// carried over.
		Paint cloned = new Paint(Paint.ANTI_ALIAS_FLAG);
		cloned.setTextSize(finalSize);
		List<ItemInfo> lineItems = new ArrayList<ItemInfo>(title.length());
		int lineHeight = getFontHeight(cloned);

		// Gap between the title and the body, 39 dp in pixels.
		int titleBottomGap = DensityUtils2.dp2px(context, 39.0f);
		// The title starts at headerHeight, but never above rect.top.
		int y = headerHeight;
		int top = rect.top;
		if (y <= top) {
			y = top;
		}
		page.titleTop = y;
		// For non-QBook chapters in vertical scroll mode, y is pulled up by the top-title margins
		// plus the top-title text height.
		if (!chapter.isQBook && this.settings.getPageStyle() == PageStyle.SCROLL_VERTICAL) {
			int spacingDp = TextMeasureUtils.getTextHeight(DensityUtils2.sp2px(context, settings.getTopTitleTextSize()));
			y -= DensityUtils2.dp2px(context, settings.getTopTitleMarginTop() + settings.getTopTitleMarginBottom()) + spacingDp;
		}

		if (draw_title) { //需要画标题?
			if (chapter.isQBook && chapter.drawChapterImg) {
				// The chapter image height is 1.8 times y. Example: y 250 gives 450, and in paging
				// modes the title then starts at 450 + titleTop.
				y = (int) (y * 1.8);
				chapterImageHeight = y;
				if (this.settings.getPageStyle() != PageStyle.SCROLL_VERTICAL) { //不是滑动模式？
					y += page.titleTop;
				}
			}
			page.titleWidth = width;
			int x = 0;
			// Title characters wrap at width without break rules, and titleWrapped ends up
			// reflecting the last character placed.
			for (int i = 0; i < title.length(); i++) {
				ItemInfo item = new ItemInfo();
				item.startTime = i;
				float currentCharWidth = cloned.measureText(title.substring(i, i + 1));
				float newX = x + currentCharWidth;
				if (newX <= width) { //在一行内？
					page.titleWrapped = false;
					item.visibleRect = new Rect(x + rect.left, y, (int) (x + rect.left + currentCharWidth), y + lineHeight);
					item.globalRect = item.visibleRect;
					x = (int) newX;
				} else { // 到了行尾，换行
					page.titleWrapped = true;
					y += lineHeight + lineSpacing;
					item.visibleRect = new Rect(rect.left + 0, y, (int) (rect.left + 0 + currentCharWidth), y + lineHeight);
					item.globalRect = item.visibleRect;
					x = (int) (0 + currentCharWidth);
				}
				lineItems.add(item);
			}
			page.titleChars = lineItems;
		} else {
			// 不显示标题时也需要挂接一个空的列表
			page.titleChars = lineItems;
			// With no title and no chapter image, the body starts one title line below y, with no
			// bottom gap.
			if (!chapter.isQBook || !chapter.drawChapterImg) {
				return y + lineHeight;
			}
			// Here only the image height is scaled, and y itself is not multiplied as it is in the
			// title branch.
			chapterImageHeight = (int) (y * 1.8);
			if (this.settings.getPageStyle() != PageStyle.SCROLL_VERTICAL) { //不是滑动模式？
				y += page.titleTop;
			}
		}
		// The body starts one title line plus the 39 dp gap below the last title line's top.
		return y + lineHeight + titleBottomGap;
	}

	/**
	 * 计算在指定区域内可以容纳多少行
	 * 
	 * @param areaHeight
	 *            指定区域高度
	 * @param textHeight
	 *            每行文字高度
	 * @param textSpacing
	 *            行间距
	 * @return 可以容纳的行数
	 */
	public int countLinesWithGap(int areaHeight, int textHeight, int textSpacing) {
		// Counts a line while the remaining height exceeds one line, removing a line and a gap
		// each step, so a partly covered final line still counts. Example: 260, 50 and 20 step
		// 260, 190 and 120, then stop at 50, giving 3.
		int lines = 0;
		int h = areaHeight;
		while (h > 0 && h > textHeight) {
			h -= textHeight + textSpacing;
			lines += 1;
		}
		return lines;
	}

	/**
	 * 计算给定高度区域内可以放多少行，行间距相等
	 * 
	 * @param totalHeight
	 *            总的高度
	 * @param textHeight
	 *            文本高度
	 * @param textSpacing
	 *            文本行间距
	 * @return 行数
	 */
	public int countLinesInHeight(int totalHeight, int textHeight, int textSpacing) {
		// Counts lines whose full height fits, with no gap needed after the last one. Example:
		// 260, 50 and 20 step 260, 190, 120 and 50, giving 4, one more than countLinesWithGap
		// gives for the same values.
		int lines = 0;
		int h = totalHeight;
		for (h = totalHeight; h >= textHeight; h -= textHeight + textSpacing) {
			lines += 1;
		}
		return lines;
	}

}
