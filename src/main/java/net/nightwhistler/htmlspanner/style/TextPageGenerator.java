/*
 * Lays out a tree of styled book elements as positioned characters, lines and pages for one
 * chapter, and keeps the chapter's full text in a shared builder. setSpannableStringBuilder starts
 * a layout. pageDivided can reset state first, then applySpanStyle walks the tree through
 * applyStyleConfigure. Each text element goes to locateTextOnScreen, which measures characters,
 * closes lines through dealWithNormalLineBreak or dealWithSymbolBreakLine, aligns each line with
 * textJustified, and opens new pages through needToSwitchPage. Most of the work runs through
 * shared mutable fields: the y cursor, the open line, the running width, height and descent, the
 * carried-over box values and the float region. setBLTextView must be called before layout,
 * because justification reads the view.
 */
package net.nightwhistler.htmlspanner.style;

import app.util.text.helper.HrefUtils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.vimgadgets.linebreak.LineBreaker;
import com.peltario.epubreader.DensityUtil;
import com.peltario.epubreader.epub.Border;
import com.peltario.epubreader.epub.HtmlContent;
import com.peltario.epubreader.epub.StyleConfigure;
import com.peltario.epubreader.epub.StyleRule;
import com.peltario.epubreader.epub.StyleRule.StylePropertyKind;
import com.peltario.epubreader.epub.StyleRuleValue;
import com.peltario.epubreader.epub.element.BookElement;
import com.peltario.epubreader.epub.element.StyleElement;
import com.peltario.epubreader.epub.element.TextElement;
import com.peltario.epubreader.epub.value.AlignValue;
import com.peltario.epubreader.epub.value.DecorationValue;
import com.peltario.epubreader.epub.value.FontStyleValue;
import com.peltario.epubreader.epub.value.FontWeightValue;
import com.peltario.epubreader.epub.value.SizeValue;
import com.peltario.epubreader.image.ImageCallback;
import com.peltario.epubreader.util.StringMeasureUtil;
import com.peltario.epubreader.view.BookView;
import com.peltario.epubreader.view.BookViewManager;
import com.peltario.epubreader.view.TextLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.nightwhistler.htmlspanner.spans.BodyTaghandler;
import net.nightwhistler.htmlspanner.ui.BLAndroidPaintContext;
import net.nightwhistler.htmlspanner.ui.BLElement;
import net.nightwhistler.htmlspanner.ui.BLTextImage;
import net.nightwhistler.htmlspanner.ui.BLTextLine;
import net.nightwhistler.htmlspanner.ui.BLTextPage;
import net.nightwhistler.htmlspanner.ui.BLTextView;
import net.nightwhistler.htmlspanner.ui.BLTextWord;

/**
 * Instances are stateful. Results accumulate in mTextPageList or mScrollPage plus the background
 * and border lists, and most cursor fields are cleared only by initializeResouces, which runs when
 * pageDivided is given true.
 */
public class TextPageGenerator {
    private static final int DEFAULT_MARGINE_BOTTOM = 25;

    /**
     * Holds floated elements placed on the current page. isInteractRectangle tests new characters
     * against it, and needToSwitchPage empties it whenever a page is closed.
     */
    private List<BLElement> mFloatElementList = new ArrayList<>();//浮动元素集合，记录需要围绕插图的区域

    /**
     * Holds block configures with a border, added in the order their subtrees finish, so nested
     * blocks come before their parent. It is exposed through getBorderList.
     */
    private List<StyleConfigure> borderMap = new ArrayList<>();//用于绘制边框

    private Map<String, Pair<Integer, Integer>> floatMap = new HashMap<>();

    /**
     * Holds block configures with a background color or background image, filled in the same
     * post-order as borderMap.
     */
    private List<StyleConfigure> backgroundList = new ArrayList<>();

    private Context mContext;
    private BLTextView mBlTextView;
    private BLTextPage mPreviousPage = new BLTextPage();
    public BLTextPage mCurrentPage = new BLTextPage();
    private BLTextPage mNextPage = new BLTextPage();
    /**
     * This is the page being filled in paged mode. needToSwitchPage appends it to mTextPageList
     * and replaces it, so it never holds lines from two pages.
     */
    private BLTextPage mPage = new BLTextPage();
    /**
     * In scroll mode every line goes to this single page, and mTextPageList gets no pages from the
     * layout itself.
     */
    private BLTextPage mScrollPage = new BLTextPage();
    private BLAndroidPaintContext mBlAndroidPaintContext;
    /**
     * This builder is static, so every generator shares it; a new instance or initializeResouces
     * replaces it. Element and line start/end values are offsets into it.
     */
    public static SpannableStringBuilder mSpannableStringBuilder;
    private List<BLTextPage> mTextPageList = new ArrayList<>();
    private List<BLTextPage> mLastTextPageList = new ArrayList<>();
    /**
     * This flag blocks a nested or repeated applySpanStyle while a layout is in progress; it is
     * cleared when the walk finishes.
     */
    public boolean isPageCalculating = false;

    private int mBaseFontsize;
    private int mBaseLineSpacing;
    /**
     * Width and height of the content area, with both margins removed. Element coordinates are
     * absolute and include the margins, so the lowest usable y is mPageHeight + mVerticalMargin.
     */
    private int mPageWidth;
    private int mPageHeight;
    private int mVerticalMargin;
    private int mHorizenMargin;
    /**
     * These milliseconds accumulate across layouts from a start of -1 and are only logged by
     * pageDivided; initializeResouces does not reset them.
     */
    private int divideTime = -1;
    private int styleParseTime = -1;
    private LineBreaker mLineBreaker;
    /**
     * Break flags for the text element being laid out, one entry per character, recomputed before
     * each locateTextOnScreen call.
     */
    private byte[] mBreakers;
    private StyleElement mainElement;

    //以下参数，是标准字符的各项参数
    public BLTextLine blTextLine = new BLTextLine();//当前行

    /**
     * This is the vertical cursor in absolute screen coordinates. It is threaded through the tree
     * walk and returned by locateTextOnScreen.
     */
    private int y;//每个element的开始坐标
    /**
     * This is non-null while a floated div with a nonzero width is being flowed around. It is
     * dropped once a line's bottom would pass its yEnd.
     */
    private FloatBlock floatBlock;
    /**
     * This is the right limit for lines flowing beside a float. Zero means no float is active, and
     * initializeBLTextLine then uses the full right edge.
     */
    private int floatX;//w为浮动区域的坐标
    public int floatXOffset = 0; //记录浮动插图最大外侧边界距屏幕左侧X轴的距离
    public int floatYOffset = 0; //记录浮动插图最大外侧边界距屏幕顶侧Y轴的距离

    /**
     * newWidth is the absolute x where the next character starts. newHeight is the tallest element
     * on the open line, and newDescent is the descent of the most recently measured font; all
     * three feed the y step when a line is closed.
     */
    public int newWidth = 0;
    public int newHeight = 0;
    public int newDescent = 0;
    /**
     * When true, the next line gets the text indent and the element's top spacing. Paragraph ends
     * set it back to true, and overflow breaks clear it.
     */
    public boolean isFirstLine = false;
    public BLElement lastElement = null;
    public boolean lineBreak = true;//是否出现了换行

    /**
     * These last* box values describe the current text element. A zero means not yet taken, so the
     * first nonzero value wins until locateTextOnScreen or dealWithSymbolBreakLine resets them to
     * zero.
     */
    private int lastMarginTop;
    private int lastMarginLeft;
    private int lastMarginRight;
    private int lastMarginBottom;

    private int lastPaddingTop;
    private int lastPaddingLeft;
    private int lastPaddingRight;
    private int lastPaddingBottom;

    private int lastBorderTop;
    private int lastBorderLeft;
    private int lastBordergRight;
    private int lastBorderBottom;

    private int lastBorderWidth;

    private int lastTextIndent;//每行文本缩进
    /**
     * This is the inter-line spacing of the current text element. It is reset to 0 and then
     * recomputed in each locateTextOnScreen call, and the block code in applyStyleConfigure reads
     * it afterwards.
     */
    private int lineSpacing;

    /**
     * @param width  视图的宽度
     * @param height 视图的高度
     */
    public TextPageGenerator(BookView bookview, BLAndroidPaintContext blAndroidPaintContext, int width, int height) {
        // The margins come from the view. For example, a 1080-wide view with a horizontal margin
        // of 40 gives mPageWidth = 1080 - 80 = 1000.
        this.mContext = bookview.getContext();
        this.mVerticalMargin = bookview.verticalMargin;
        this.mHorizenMargin = bookview.horizontalMargin;
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        int screenHeight = DensityUtil.getScreenHeight(mContext);
        this.mPageHeight = height - mVerticalMargin * 2;
        this.mPageWidth = width - mHorizenMargin * 2;

        // A view that is not measured yet, or is narrower than its two margins, gives a width of
        // zero or less. The screen size is used instead, and its height also loses the status bar.
        if (mPageWidth <= 0) {
            mPageHeight = screenHeight - DensityUtil.getStatusBarHeight(mContext) - mVerticalMargin * 2;
            mPageWidth = screenWidth - mHorizenMargin * 2;
        }
        mBaseFontsize = bookview.textSize;
        mBaseLineSpacing = bookview.getLineSpacing();
        mBlAndroidPaintContext = blAndroidPaintContext;
        // This replaces the static builder, so any text another generator had built is dropped.
        mSpannableStringBuilder = new SpannableStringBuilder();
    }

    /**
     * 对于插入css中的图片位置的调整
     */
    private void alighImageElement(BLTextLine line, AlignValue.AlignType textAlign) {
        // The cast assumes the line's first element is an image; any exception is caught and
        // printed, and the line is left as it was. The free space is endX minus the image's xEnd.
        // For example, endX 1040 and xEnd 840 give 200, so centering (also used when no alignment
        // is set) shifts the image by 100 and right alignment shifts it by 200. Left and justify
        // leave it in place.
        try {
            BLElement element = null;
            int padding = 0;
            element = (BLTextImage) line.getElementList().get(0);
            int eleEndX = element.xEnd;
            padding = line.endX - eleEndX;
            if (textAlign == null || textAlign == AlignValue.AlignType.ALIGN_TYPE_CENTER) {
                element.xStart += padding / 2;
                element.xEnd += padding / 2;
            } else if (textAlign == AlignValue.AlignType.ALIGN_TYPE_JUSTIFY) {
            } else if (textAlign == AlignValue.AlignType.ALIGN_TYPE_LEFT) {

            } else if (textAlign == AlignValue.AlignType.ALIGN_TYPE_RIGHT) {
                element.xStart += padding;
                element.xEnd += padding;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对齐居居中和靠右对齐的文本整行重排
     */
    private void alignCenterText(BLTextLine line, List<BLElement> eleList, AlignValue.AlignType textAlign) {
        // The scan runs backwards past trailing "\n", U+FFFE and U+FFFD elements, so the free
        // space is measured after the last visible element. If every element is one of these, the
        // loop ends on element 0.
        int eleSize = eleList.size();
        BLElement lastElement = null;
        for (int index = eleSize - 1; index >= 0; index--) {
            lastElement = eleList.get(index);
            if (!"\n".equalsIgnoreCase(lastElement.text) && !"\uFFFE".equalsIgnoreCase(lastElement.text) && !"\uFFFD".equalsIgnoreCase(lastElement.text)) {
                break;
            }
        }


        int beginPos = eleList.get(0).xStart;
        int endPos = lastElement.xEnd;
        int padding = line.endX - endPos;
        if (textAlign == AlignValue.AlignType.ALIGN_TYPE_LEFT) {//靠左对齐

        } else if (textAlign == AlignValue.AlignType.ALIGN_TYPE_RIGHT) {//靠右对齐
            for (int i = 0; i < eleSize; ++i) {
                BLElement curElement = eleList.get(i);
                curElement.xStart += padding;
                curElement.xEnd += padding;
            }
        } else if (textAlign == AlignValue.AlignType.ALIGN_TYPE_CENTER) {// 居中
            // First lines already start text-indent further right, so the indent is taken out
            // before halving. For example, 120 of free space and a 40 indent shift each element by
            // (120 - 40) / 2 = 40.
            if (line.isFirstLine) {
                padding -= line.textIndent;
            }
            for (int i = 0; i < eleSize; ++i) {
                BLElement curElement = eleList.get(i);
                curElement.xStart += padding / 2;
                curElement.xEnd += padding / 2;
            }
        } else if (textAlign == AlignValue.AlignType.ALIGN_TYPE_JUSTIFY) {//两端对齐

        }
    }

    /**
     * 对战内容进行分页
     */
    private void applySpanStyle() {
        // Layout starts at the top margin, and applyStyleConfigure moves y down from there.
        y = mVerticalMargin;
//        需要计算封面
        if (BookViewManager.getInstance().getIndex() == 0) {
            mPage.isCoverPage = true;
            mSpannableStringBuilder.append("\n");
            mPage.end = mSpannableStringBuilder.length();
            mTextPageList.add(mPage);
            mPage = new BLTextPage();
            mPage.start = mSpannableStringBuilder.length();
        }
        if (isPageCalculating) {
            return;
        }
        isPageCalculating = true;
        applyStyleConfigure(mainElement);
        // The tree walk leaves the last line open, so it is pushed here to the page in use.
        if (blTextLine != null) {
            if (isScrollAnimationProvider()) {
                mScrollPage.addLine(blTextLine);
            } else {
                mPage.addLine(blTextLine);
            }
        }
        // In paged mode the last page is closed at the end of the builder, because
        // needToSwitchPage adds only the pages that overflowed.
        if (mTextPageList != null && !isScrollAnimationProvider()) {
            mPage.end = mSpannableStringBuilder.length();
            mTextPageList.add(mPage);
        }
        isPageCalculating = false;
    }

    /**
     * @param parent 当前配置文件所在的中的层级需要
     */
    private void applyStyleConfigure(StyleElement parent) {
        // Walks children depth-first in document order. Text children are appended and laid out at
        // once. Style children get their box values resolved, then their vertical spacing before,
        // their own subtree, and their spacing after, so y keeps growing through the recursion.
        if (parent == null) {
            return;
        }

        List<BookElement> childe = parent.getChilidStyleList();
        if (childe == null) {
            return;
        }

        for (int i = 0; i < childe.size(); i++) {
            BookElement element = childe.get(i);

            if (element instanceof TextElement) {
                String text = ((TextElement) element).getText();
                // widgetsStart and widgetsEnd mark this text's range in the builder. Every
                // character element made from it takes an offset in that range.
                int widgetsStart = mSpannableStringBuilder.length();
                mSpannableStringBuilder.append(text);
                int widgetsEnd = mSpannableStringBuilder.length();
                mBreakers = getBreakers(mContext, text);
                y = locateTextOnScreen(widgetsStart, widgetsEnd, text, element, y);
                continue;
            }

            // A non-text element with no child list is skipped entirely, so it adds no margin,
            // padding or entry to the background or border lists.
            if (element.getChilidStyleList() == null) {
                continue;
            }

            StyleElement sElement = (StyleElement) element;

            // This writes resolved pixel values into the element's own StyleConfigure, and into
            // its parent's where those are still zero. Later steps read those fields rather than
            // the raw CSS values.
            updateMarginStyle(parent, sElement);
            // An image's size is worked out ahead of layout and cached in TextLoader under its
            // source name, so the character for it can be measured later.
            if (element.getStyle().getTag().equalsIgnoreCase("img") || element.getStyle().getTag().equalsIgnoreCase("image")) {
                int imgWidth = element.getStyle().width;
                String localImgName = element.getStyle().getSource();
                ImageCallback callback = new ImageCallback(localImgName);
                Pair<Integer, Integer> pair = callback.getImageSize(imgWidth);
                TextLoader.getInstatnce().storeImageSize(localImgName, pair);
            }



            //用于设置边框
            StyleConfigure configure = element.getStyle();
            // Neighbouring style siblings are resolved too, because margin collapsing below
            // compares this block's top and bottom margins with theirs.
            BookElement nextElement = element.getNextElement();
            BookElement lastElement = element.getPreviousElement();
            StyleConfigure nextConfigure = null;
            StyleConfigure lastConfigure = null;

            if (nextElement != null && nextElement instanceof StyleElement) {
                updateMarginStyle(parent, (StyleElement) nextElement);
                nextConfigure = nextElement.getStyle();
            }

            if (lastElement != null && lastElement instanceof StyleElement) {
                updateMarginStyle(parent, (StyleElement) lastElement);
                lastConfigure = lastElement.getStyle();
            }

//            对于body中背景图片的处理
            StyleRule.StylePropertyKind property = StyleRule.StylePropertyKind.BACKGROUND_IMAGE;
            // A background image is turned into a body style, and the bitmap is decoded from its
            // file path so drawing can use it later.
            if (configure.getStringValue(property) != null) {
                BodyTaghandler bodyTag = new BodyTaghandler(sElement);
                BodyTaghandler.BodyStyle bodyStyle = bodyTag.getBodyStyle();
                configure.bodyStyle = bodyStyle;
                if (bodyStyle != null) {
                    String path = bodyStyle.backgroundUrl;
                    if (path != null) {
                        bodyStyle.newBitmap = BitmapFactory.decodeFile(path);
                    }
                }
            }

//            对于背景色和边框自动设置起始坐标值
            StyleRule.StylePropertyKind style = StyleRule.StylePropertyKind.BACKGROUND_COLOR;
            // Decorated blocks record their horizontal extent inside the parent's padding and
            // their start offset in the builder. In paged mode, if even the block's top and bottom
            // margins would push y past the bottom, the page closes at the current text length and
            // y restarts below the top margin.
            if (configure.getColorValue(style) != null || configure.getBorder() != null || configure.getColorValue(property) != null) {
                configure.startX = mHorizenMargin + configure.marginLeft + parent.getStyle().paddingLeft;
                configure.endX = mPageWidth + mHorizenMargin - configure.marginRight - parent.getStyle().paddingRight;
                configure.start = mSpannableStringBuilder.length();
                if (!isScrollAnimationProvider() && needToSwitchPage(y + configure.marginTop + configure.marginBottom, mSpannableStringBuilder.length())) {
                    y = mVerticalMargin + configure.marginTop + configure.marginBottom;
                    if (floatBlock != null) {
                        floatBlock.yStart = y;
                    }
                    blTextLine.vsSpaceBefore = lineSpacing + newDescent;
                }
            }

            StyleRule.StylePropertyKind property1 = StyleRule.StylePropertyKind.FLOAT;
            // Only floated divs get a horizontal offset. For a right float with mPageWidth 1000,
            // width 300, marginRight 20 and paddingRight 10, xOffset = 1000 - 20 - 10 - 300 = 670.
            // A left float uses marginLeft + paddingLeft.
            if (configure.getAlignValue(property1) != null && configure.getTag().equalsIgnoreCase("div")) {//左右边距是相对于当前父元素的
                AlignValue.AlignType value = configure.getAlignValue(property1).getAlignType();
                int left = 0;
                if (value == AlignValue.AlignType.ALIGN_TYPE_LEFT) {
                    left = configure.marginLeft + configure.paddingLeft;
                    configure.xOffset = left;
                } else if (value == AlignValue.AlignType.ALIGN_TYPE_RIGHT) {
                    left = mPageWidth - configure.marginRight - configure.paddingRight - configure.width;
                    configure.xOffset = left;
                }
            }
            // An offset at or past the content width would put text outside the page, so it falls
            // back to 0.
            if (configure.xOffset >= mPageWidth) {
                configure.xOffset = 0;
            }

//            浮动属性
            if (configure.getAlignValue(property1) != null && configure.getTag().equalsIgnoreCase("div") && configure.width != 0) {
                floatBlock = new FloatBlock();
                floatBlock.xStart = mHorizenMargin;
                floatBlock.xEnd = configure.xOffset;
                floatBlock.yStart = y;
                floatBlock.startPage = mTextPageList.size();
            }

//            首先确认与当前Block元素相同的block结构的元素即可；
            if (isBlockTag(configure.getTag())) {
                if (lastConfigure != null) {
                    if (lastElement.getChilidStyleList() != null) {
                        y += Math.max(configure.marginTop, lastConfigure.marginBottom) / 2;
                    }
                } else {
//                    如果当前block为外部div中的第一个文字元素
                    if (isNeedMarginFileter(sElement)) {
                        if (sElement.isFirstElement() && isBlockTag(element.getStyle().getTag())) {
                            y += Math.max(configure.marginTop, parent.getStyle().marginTop);
                        } else {
                            y += configure.marginTop;
                        }
                    } else {
                        y += configure.marginTop;
                    }
                }
            }

            if (configure.getColorValue(style) != null || configure.getBorder() != null || configure.getColorValue(property) != null) {
                // The box top is lifted by the last descent, so a background drawn from here
                // covers the glyph tails of the line above.
                configure.startY = y - newDescent;
            }
            if (isBlockTag(configure.getTag())) {
                y += configure.paddingTop;
                y += configure.borderTopWidth;
            }

            applyStyleConfigure(sElement);
            if (isBlockTag(configure.getTag())) {
                y += configure.paddingBottom;
                y += configure.borderBottomWidth;
            }

            if (configure.getColorValue(style) != null || configure.getBorder() != null) {
                // The bottom edge leaves out the spacing that the last line added after itself.
                configure.endY = y - lineSpacing;
                configure.end = mSpannableStringBuilder.length();

            }

//            同当前Child元素相同的block元素
            if (isBlockTag(configure.getTag()) && configure.getAlignValue(property1) == null) {
                if (nextConfigure != null) {
                    y += Math.max(configure.marginBottom, nextConfigure.marginTop) / 2;
                } else {
                    if (isNeedMarginFileter(sElement) && sElement.isLastElement()
                            && isBlockTag(element.getStyle().getTag())) {
                        y += Math.max(configure.marginBottom, parent.getStyle().marginBottom);
                    } else {
                        y += configure.marginBottom;
                    }
                }
            }

            // Closing a float records where it ends and sets floatX to its right limit. Because
            // endPage was just set to the page count, the check passes and y goes back to the
            // float's start, so the text that follows is laid out beside the float.
            if (configure.getAlignValue(property1) != null && configure.getTag().equalsIgnoreCase("div")) {
                if (floatBlock != null) {
                    floatBlock.yEnd = y - lineSpacing - newDescent;
                    floatBlock.endPage = mTextPageList.size();
                    floatX = floatBlock.xEnd;
                    if (mTextPageList.size() <= floatBlock.endPage) {
                        y = floatBlock.yStart;
                    }
                }
            }

            if (configure.getColorValue(style) != null || configure.getStringValue(property) != null) {
                if (isBlockTag(configure.getTag())) {
                    backgroundList.add(configure);
                }
            }
            if (configure.getBorder() != null) {
                if (isBlockTag(configure.getTag())) {
                    borderMap.add(configure);
                }
            }
        }
    }

    /**
     * 对含有空格的行进行两端对齐，剩余宽度按空格平均分配
     * 行末不是空格时，在最后一个字符后补连字符
     */
    private void dealWithBlankNoEmptyLine(BLTextLine line) {
//        计算两端对齐偏移单位
        List<BLElement> eleList = line.getElementList();
        // Trailing blanks are counted out of blankCount, since they should not get any of the
        // extra width. If the final element itself is a blank, the line counts as ending in a
        // space and gets no hyphen.
        int eleSize = eleList.size();
        int assistPosX = eleSize - 1;
        int offsetEndX = line.endX;
        BLElement lastLineELement = null;

        boolean isLastLineEndBlank = false;
        for (int i = eleSize - 1; i >= 0; i--) {
            BLElement candidate = eleList.get(i);
            if (HrefUtils.isBlank(candidate.text)) {
                if (assistPosX == i) {
                    isLastLineEndBlank = true;
                }
                line.blankCount--;
            } else {
                lastLineELement = candidate;
                break;
            }
        }

        if (lastLineELement != null) {
            int dashOffset = StringMeasureUtil.getStringWidth("-", lastLineELement.fontSize);
            // When the line does not end in a blank, the width of "-" at the last visible
            // element's font size is kept free for the hyphen added below.
            int shouldUsedWidth = isLastLineEndBlank ? offsetEndX : offsetEndX - dashOffset;
            int lastEleEnd = lastLineELement.xEnd;
            int freeOffset = shouldUsedWidth - lastEleEnd;
            if (freeOffset <= 0) {
                return;
            }
            if (line.blankCount == 0) {
                return;
            }
            // The free width is split evenly across the counted blanks. Each blank is shifted by
            // the extra given to it and to every blank before it, with the first remainder + 1
            // blanks taking one more pixel each. Non-blank elements are then chained to the end of
            // the element before them.
            int blankSpace = freeOffset / line.blankCount;
            int remainder = freeOffset % line.blankCount;

            int currentblankCount = 0;
            for (int indexPos = 0; indexPos < eleSize; ++indexPos) {
                BLElement curElement = eleList.get(indexPos);
                // The first element keeps its position, which anchors the line at its start.
                if (indexPos == 0) {
                    continue;
                }
                if (indexPos < assistPosX) {
                    if (HrefUtils.isBlank(curElement.text)) {
                        int offsetDis = 0;
                        if (currentblankCount <= remainder) {
                            offsetDis = blankSpace + 1;
                            offsetDis = offsetDis * (currentblankCount + 1);
                        } else {
                            offsetDis = blankSpace + 1;
                            offsetDis = offsetDis * (remainder + 1);
                            offsetDis += ((currentblankCount - remainder) * blankSpace);
                        }
                        curElement.xStart += offsetDis;
                        curElement.xEnd = curElement.xStart + curElement.width;
                        currentblankCount++;
                    } else {
                        BLElement premieEle = eleList.get(indexPos - 1);
                        curElement.xStart = premieEle.xEnd;
                        curElement.xEnd = curElement.xStart + curElement.width;
                    }
                } else {
                    // The final element is pinned to the right edge. If the line does not end in a
                    // blank, "-" is appended to its text, it is moved left by the dash width as
                    // well, and withPrefix is set.
                    if(!isLastLineEndBlank) {
                        curElement.text = curElement.text+ "-";
                        curElement.xEnd = line.endX;
                        curElement.xStart = curElement.xEnd - curElement.width - dashOffset;
                        curElement.withPrefix = true;
                    }else {
                        curElement.xEnd = line.endX;
                        curElement.xStart = curElement.xEnd - curElement.width;
                    }
                }
            }
        }
    }

    /**
     * 对于 float 属性的处理
     *
     * @param element
     */
    private void dealWithFloatAttribute(BLElement element, StyleConfigure configure, int width, StyleConfigure styleConfigure) {
        // This does anything only when the element's style has a float value. Note that it is the
        // caller's configure passed as both style arguments.
        StyleRule.StylePropertyKind property = StyleRule.StylePropertyKind.FLOAT;
        AlignValue value = configure.getAlignValue(property);
        AlignValue.AlignType textAlig = value instanceof AlignValue ? value.getAlignType() : null;

        if (textAlig != null) {
            if (textAlig == AlignValue.AlignType.ALIGN_TYPE_LEFT) {

            } else if (textAlig == AlignValue.AlignType.ALIGN_TYPE_RIGHT) {
                // A right-floated character is moved so its right edge meets the line end. Left
                // floats keep the x they were given.
                element.xEnd = blTextLine.endX;
                element.xStart = element.xEnd - width;
            }
            // The element keeps the carried-over margins and padding, so isInteractRectangle can
            // widen its box by them later.
            element.marginLeft = lastMarginLeft;
            element.marginRight = lastMarginRight;
            element.marginBottom = lastMarginBottom;
            element.marginTop = lastMarginTop;
            element.paddingLeft = lastPaddingLeft;
            element.paddingTop = lastPaddingTop;
            element.padddingBottom = lastPaddingBottom;
            element.paddingRight = lastPaddingRight;
            mFloatElementList.add(element);
            // After each float is added, the offsets are recomputed. For right floats floatXOffset
            // becomes the outer left edge of the float, and floatYOffset becomes the lowest bottom
            // seen; dealWithNormalLineBreak uses both to shorten lines beside the float.
            for (BLElement item : mFloatElementList) {
                int ax = item.xStart;
                int ay = item.yEnd;

//		    	计算float的x轴偏移量
                if (value instanceof AlignValue) {
                    textAlig = value.getAlignType();
                }
                if (textAlig == AlignValue.AlignType.ALIGN_TYPE_RIGHT) {
                    if (floatXOffset == 0 || floatXOffset < ax) {
                        floatXOffset = ax - item.marginLeft - item.paddingLeft;
                    }
                }

//	    	   计算float的y轴偏移量
                if (floatYOffset == 0 || floatYOffset < ay) {
                    floatYOffset = ay;
                }
            }
            blTextLine.isFloatLine = true;
        }
    }

    /**
     * 换行的方法
     */
    private int dealWithNormalLineBreak(int y, StyleConfigure configure, int end) {
        // Closes a line that overflowed its width. If the next line would reach below the float
        // region, floatX and floatBlock are cleared, and lines after this one get the full width
        // again.
        if (floatBlock != null) {
//        	发现考察超过浮动区域允许的区域，需要重新恢复正文区域
            if (floatX != 0) {
                if (y + lineSpacing + newDescent + newHeight > floatBlock.yEnd) {
                    floatX = 0;
                    floatBlock = null;
                }
            }
        }
        // While y is still above the lowest float bottom and a float offset is set, the line ends
        // at the float's left edge instead of its own endX.
        blTextLine.endX = (y > floatYOffset || floatXOffset == 0) ? blTextLine.endX : floatXOffset;
        blTextLine.vsSpaceBefore = isFirstLine ? lastPaddingTop + lineSpacing : lineSpacing;
        // y moves down by one line box. For example, height 48, descent 10 and spacing 12 advance
        // it by 70, and the line stores the new y as its own.
        y += newDescent + newHeight + lineSpacing;
        blTextLine.vsSpaceAfter = lineSpacing + newDescent;
        blTextLine.width = newWidth;
        blTextLine.decent = newDescent;
        blTextLine.textIndent = lastTextIndent;
        blTextLine.marginLeft = lastMarginLeft;
        blTextLine.marginRight = lastMarginRight;
        blTextLine.paddingLeft = lastPaddingLeft;
        blTextLine.paddingRight = lastPaddingRight;
        blTextLine.textAlignment = configure.getAlignValue(StylePropertyKind.TEXT_ALIGN);
        blTextLine.y = y;
        blTextLine.end = end;
        textJustified(blTextLine);
        if (isScrollAnimationProvider()) {
            mScrollPage.addLine(blTextLine);
        } else {
            mPage.addLine(blTextLine);
        }
        return y;
    }

    /**
     * 换行的方法
     */
    private int dealWithSymbolBreakLine(int y, int end) {
        // Closes a line at a paragraph end. It gives the line the first-line flag, adds top
        // padding before the line and bottom padding after it, and keeps the alignment set while
        // the line was filled. Afterwards the next line counts as a first line.
        if (floatBlock != null) {
//        	发现考察超过浮动区域允许的区域，需要重新恢复正文区域
            if (floatX != 0) {
                if (y + lineSpacing + newDescent + newHeight > floatBlock.yEnd) {
                    floatX = 0;
                    floatBlock = null;
                }
            }
        }
        blTextLine.isFirstLine = isFirstLine;
        blTextLine.vsSpaceBefore = isFirstLine ? lastBorderWidth + lastPaddingTop + lineSpacing : lineSpacing;
        blTextLine.vsSpaceAfter = lineSpacing + lastPaddingBottom + lastBorderWidth + newDescent;
        blTextLine.decent = newDescent;
        blTextLine.textIndent = lastTextIndent;
        blTextLine.marginLeft = lastMarginLeft;
        blTextLine.marginRight = lastMarginRight;
        blTextLine.paddingLeft = lastPaddingLeft;
        blTextLine.paddingRight = lastPaddingRight;
        blTextLine.y = y;
        blTextLine.end = end;
        textJustified(blTextLine);
        if (isScrollAnimationProvider()) {
            mScrollPage.addLine(blTextLine);
        } else {
            mPage.addLine(blTextLine);
        }
        isFirstLine = true;
        if (!blTextLine.isFloatLine) {
            // A newHeight of zero means nothing was measured on this line, so no height step is
            // taken. Float lines take no vertical step at all, so text can continue level with
            // them.
            if (newHeight != 0) {
                y += newDescent + newHeight + lineSpacing;
            }
            y += lastMarginBottom + lastPaddingBottom + lastBorderWidth;
        }

        // The box carry-over is cleared so the next text element takes its own values, since zero
        // means not yet set.
        lastMarginBottom = 0;
        lastMarginTop = 0;
        lastPaddingTop = 0;
        lastPaddingBottom = 0;
        lastMarginRight = 0;
        lastMarginLeft = 0;
        lastPaddingLeft = 0;
        lastPaddingRight = 0;
        lastBordergRight = 0;
        lastBorderLeft = 0;
        lastBorderTop = 0;
        lastBorderBottom = 0;
        lastTextIndent = 0;
        lastBorderWidth = 0;

        newHeight = 0;
        newWidth = 0;
        return y;
    }

    /**
     * 对于换行元素的处理
     *
     * @param element
     * @param y
     */
    private void dealwithBreakElement(BLElement element, int y) {
        // Positions an element carried down from the previous line at the start of the new line.
        // newWidth has just been reset by initializeBLTextLine.
        element.xStart = newWidth;
        element.xEnd = element.xStart + element.width;

        // The element is placed at y when it fits above the page bottom, or in scroll mode where
        // there is no bottom. If its bottom still ends up past the limit, or it never fit, it goes
        // to the top margin plus the descent.
        if (element.height + y <= mPageHeight + mVerticalMargin || isScrollAnimationProvider()) {
            element.yStart = y;
            element.yEnd = y + element.height + lastBorderBottom;
            // An element shorter than the tallest on the line gets the descent added to its
            // bottom, so its box reaches the same bottom as the line.
            if (newHeight != element.height) {
                element.yEnd += newDescent;
            }
            if (element.yEnd > mPageHeight + mVerticalMargin) {
                element.yStart = mVerticalMargin + newDescent;
                element.yEnd = element.yStart + element.height;
                if (newHeight != element.height) {
                    element.yEnd += newDescent;
                }
            }
        } else {
            element.yStart = mVerticalMargin + newDescent;
            element.yEnd = element.yStart + element.height;
            if (newHeight != element.height) {
                element.yEnd += newDescent;
            }
        }
    }

    /**
     * Returns 0 for null; otherwise it asks the element to measure itself with the current paint.
     * A zero height makes locateTextOnScreen skip the character.
     */
    private int geElementHeight(BLElement element, BLAndroidPaintContext uiContext) {
        if (element == null) {
            return 0;
        }
        int height = element.getHeight(uiContext);
        return height;
    }

    /**
     * Returns 0 for null; otherwise the element's measured width under the paint that
     * updateTextPaintWithCssStyle last set.
     */
    private int getElementWidth(BLElement element, BLAndroidPaintContext uiContext) {
        if (element == null) {
            return 0;
        }
        int width = element.getWidth(uiContext);
        return width;
    }

    /**
     * 对于fontSize属性的获取
     */
    private int getFontSizePxValue(StyleRuleValue sr, Context context, int defaultValue) {
        // defaultValue, the base font size, comes back unchanged for null, non-size values,
        // unknown units, non-positive pixel or em sizes, and any exception. An em value multiplies
        // it, so 1.5em on 40 gives 60; a percentage scales it, so 150% gives 60. Pixels, points
        // and centimetres go through dip2px, with points and centimetres scaled by fixed factors
        // first.
        if (sr != null && sr instanceof SizeValue) {
            try {
                SizeValue mSizeStyle = (SizeValue) sr;
                if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_PIXEL) {//用于像素的处理
                    if (mSizeStyle.getSize() > 0) {
                        defaultValue = DensityUtil.dip2px(context, mSizeStyle.getSize());
                    }
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_POINT) {//用于点的处理
                    defaultValue = DensityUtil.dip2px(context,
                            mSizeStyle.getSize() * 1.3333334F);
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_CM) {//用于厘米的处理
                    defaultValue = DensityUtil.dip2px(context,
                            mSizeStyle.getSize() * 37.795277F);
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_EM_100) {//用于em的处理
                    if (mSizeStyle.getSize() > 0) {
                        defaultValue = (int) (defaultValue * mSizeStyle.getSize());
                    }
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_PERCENT) {//以百分比的形式出现
                    defaultValue = (int) (mSizeStyle.getSize() / 100f * defaultValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    /**
     * 手机设置默认语言
     */
    public static String getLanguage(Context context) {
        // This language code is what getBreakers passes when it first creates the LineBreaker.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * 对于行间距属性的获取
     */
    private int getLineSpacingPxValue(StyleRuleValue sr, Context context, int defaultValue) {
        // Returns the extra spacing beyond one line, or 0 when nothing applies. An em value of 1.5
        // on a base of 20 gives (1.5 - 1) * 20 = 10, and 150% also gives 10. Percentages of 100 or
        // less are not reduced, so 80% gives 16. Absolute units are converted through dip2px.
        int lineSpacingPx = 0;
        if (sr != null && sr instanceof SizeValue) {
            try {
                SizeValue mSizeStyle = (SizeValue) sr;
                if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_PIXEL) {//用于像素的处理
                    if (mSizeStyle.getSize() > 0) {
                        lineSpacingPx = DensityUtil.dip2px(context, mSizeStyle.getSize());
                    }
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_POINT) {//用于点的处理
                    lineSpacingPx = DensityUtil.dip2px(context,
                            mSizeStyle.getSize() * 1.3333334F);
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_CM) {//用于厘米的处理
                    lineSpacingPx = DensityUtil.dip2px(context,
                            mSizeStyle.getSize() * 37.795277F);
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_EM_100) {//用于em的处理
                    if (mSizeStyle.getSize() > 0) {
                        lineSpacingPx = (int) ((mSizeStyle.getSize() - 1.0F) * defaultValue);
                    }
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_PERCENT) {//以百分比的形式出现
                    float lineSpacing = mSizeStyle.getSize() / 100.0F;
                    if (lineSpacing > 1) {
                        lineSpacing -= 1.0F;
                    }
                    lineSpacingPx = (int) (lineSpacing * defaultValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lineSpacingPx;
    }

    /**
     * 根据字体的大小计算行间距的大小
     */
    private float getLineSpacingRate(Context context, int textSize) {
        float baseValus = DensityUtil.dip2px(context, 10);
        float rate = (float) textSize / baseValus;
        return rate;
    }

    /**
     * 获取页面总数量
     */
    private int getPageTotalNumber() {
        int pageNumber = 0;
        if (mTextPageList == null) {
            return pageNumber;
        }
        pageNumber = mTextPageList.size();
        return pageNumber;
    }

    /**
     * 根据字体的大小计算相对于基准字号的比例
     */
    private float getTextSizeRate(Context context, int textsize) {
        float defaultVlaue = 20;
        float baseValus = DensityUtil.dip2px(context, defaultVlaue);
        float rate = (float) textsize / baseValus;
        return rate;
    }

    /**
     * 初始化每行的基本数据
     */
    private void initializeBLTextLine(BookElement element, int mHeigWidth, int mWeigWidth) {
        // Sets the open line's horizontal limits and, when newWidth is 0, where the first
        // character starts. With mHorizenMargin 40, mPageWidth 1000, left and right insets of 20
        // and an indent of 60, a first line starts at 120 and ends at 1020. An active float moves
        // the end to floatX.
        StyleConfigure config = element.getStyle();
        int left = config.xOffset;
        //        如果是span标签需要独立进行处理
        if ("span".equalsIgnoreCase(config.getTag())) {
            StyleElement parent = element.getParent();
            parent = parent != null ? parent.getParent() : null;
            if (parent != null && parent.getStyle() != null) {
                mHeigWidth = parent.getStyle().paddingLeft + parent.getStyle().marginLeft + parent.getStyle().borderLeftWidth;
                mWeigWidth = parent.getStyle().paddingRight + parent.getStyle().marginRight + parent.getStyle().borderRightWidth;
            }
        }
        if (left == 0) {
            if (isFirstLine) {
                newWidth = newWidth == 0 ? (mHorizenMargin + mHeigWidth + lastTextIndent) : newWidth;
                blTextLine.startX = mHorizenMargin + mHeigWidth + lastTextIndent;
                blTextLine.endX = floatX == 0 ? (mHorizenMargin + mPageWidth - mWeigWidth) : floatX;
            } else {
                newWidth = newWidth == 0 ? mHorizenMargin + mHeigWidth : newWidth;
                blTextLine.startX = mHorizenMargin + mHeigWidth;
                blTextLine.endX = floatX == 0 ? (mHorizenMargin + mPageWidth - mWeigWidth) : floatX;
            }
        } else {
            // A nonzero xOffset, from a float or inherited through updateWidthStyle, sets the
            // start directly and ignores the insets and indent.
            newWidth = mHorizenMargin + config.xOffset;
            blTextLine.startX = mHorizenMargin + config.xOffset;
            blTextLine.endX = floatX == 0 ? (mHorizenMargin + mPageWidth - mWeigWidth) : floatX;
        }
    }

    /**
     * Clears the pages, the float list, the decoration lists, the open line and the line-box
     * cursor state, and replaces the shared builder so a fresh layout starts from offset 0. The y
     * cursor is set again by applySpanStyle itself.
     */
    private void initializeResouces() {
        if (mFloatElementList != null) {
            mFloatElementList.clear();
        }

        if (mPage != null) {
            mPage.reset();
        }

        if (mScrollPage != null) {
            mScrollPage.reset();
        }

        if (mTextPageList != null) {
            mTextPageList.clear();
        }
        if (borderMap != null) {
            borderMap.clear();
        }
        if (backgroundList != null) {
            backgroundList.clear();
        }
        if (blTextLine != null) {
            blTextLine.clearTextList();
        }
        mSpannableStringBuilder = new SpannableStringBuilder();

        blTextLine = new BLTextLine();
        floatXOffset = 0;
        floatYOffset = 0;
        isFirstLine = true;
        newWidth = 0;
        newHeight = 0;

        lastMarginBottom = 0;
        lastMarginTop = 0;
        lastMarginRight = 0;
        lastMarginLeft = 0;

        lastPaddingBottom = 0;
        lastPaddingTop = 0;
        lastPaddingLeft = 0;
        lastPaddingRight = 0;

        lastTextIndent = 0;
        if (mBlTextView != null) {
            mBlTextView.releaseResouce();
        }
    }

    /**
     * Tests for the CJK unified ideograph range U+4E00 to U+9FA5. locateTextOnScreen measures such
     * characters only once per text element, on the assumption that they all have the same width.
     */
    public static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    private boolean isEmpty(List<BookElement> list) {
        if (list == null || list.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是全部是英文字母
     */
    public static boolean isEnglishLetter(char c) {
        return ('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z');
    }

    /**
     * 对于当前阶梯变量是否和浮动元素相交
     *
     * @return 相交的浮动元素，没有则为null
     */
    private BLElement isInteractRectangle(BLElement currentElement) {
        // Each float's box is widened horizontally by its margin and padding before the test. The
        // first float that intersects, in the order floats were added, is returned.
        Iterator it = mFloatElementList.iterator();
        BLElement value = null;
        while (it.hasNext()) {
            value = (BLElement) it.next();
            int x1 = value.xStart - value.marginLeft - value.paddingLeft;
            int y1 = value.yStart;
            int x2 = value.xEnd + value.marginRight + value.paddingRight;
            int y2 = value.yEnd;
            RectManager.Rectangle rect = new RectManager.Rectangle(x1, y1, x2, y2);
            int x3 = currentElement.xStart;
            int y3 = currentElement.yStart;
            int x4 = currentElement.xEnd;
            int y4 = currentElement.yEnd;
            RectManager.Rectangle bigRect = new RectManager.Rectangle(x3, y3, x4, y4);
            if (RectManager.isRectIntersect(bigRect, rect)) {
                return value;
            }
        }
        return null;
    }

    private boolean isScrollAnimationProvider() {
        // With no view set, layout runs in paged mode.
        return mBlTextView != null && mBlTextView.isScrollAnimationProvider();
    }

    /**
     * 计算文本在当前屏幕上的位置,可以设置开始刷新的坐标及结束
     *
     * @param widgetsStart 文本在全文中的起始位置
     * @param widgetsEnd   文本在全文中的结束位置
     * @param element      当前文本元素
     * @return 排版后的y坐标
     */
    private int locateTextOnScreen(int widgetsStart, int widgetsEnd, String text, BookElement element, int y) {
        // Lays out one text element character by character. It resolves the font, spacing and
        // insets, then measures each character and either places it, carries it or the previous
        // character to a new line, or closes the line at a br or newline. Page breaks are checked
        // per character in paged mode. The returned y is the cursor after the element, and the
        // carry-over box values are reset before returning.
        if (element == null || element.getStyle() == null) {
            return y;
        }
        long start = System.currentTimeMillis();
        StyleConfigure config = element.getStyle();

        int fontSize = getFontSizePxValue(config.getSizeValue(StylePropertyKind.FONT_SIZE), mContext, mBaseFontsize);
        int marginWidgth = config.marginLeft;
        int padding = config.marginRight;
        int paddingW = config.paddingLeft;
        int paddingWP = config.paddingRight;

        int leftBoderWidth = config.borderLeftWidth;
        int rightBorderWidth = config.borderRightWidth;

        // Box values are carried over, not replaced: a value already set by an earlier element in
        // the same line run is kept until a reset.
        lastBorderLeft = lastBorderLeft == 0 ? leftBoderWidth : lastBorderLeft;
        lastBordergRight = lastBordergRight == 0 ? rightBorderWidth : lastBordergRight;

        lastMarginLeft = lastMarginLeft == 0 ? marginWidgth : lastMarginLeft;
        lastMarginRight = lastMarginRight == 0 ? padding : lastMarginRight;

        lastPaddingLeft = lastPaddingLeft == 0 ? paddingW : lastPaddingLeft;
        lastPaddingRight = lastPaddingRight == 0 ? paddingWP : lastPaddingRight;

//      首行缩进
        StylePropertyKind kind = StylePropertyKind.TEXT_INDENT;
        // The indent resolves relative to this element's font size, so 2em at 40 gives 80. Image
        // elements do not set the indent.
        int indentNgth = getMarginPxValue(config.getSizeValue(kind), mContext, fontSize);
        lastTextIndent = (lastTextIndent == 0 && !"img".equalsIgnoreCase(config.getTag())) ? indentNgth : lastTextIndent;

//        记录首行的起始位置
        if (isFirstLine && widgetsEnd - widgetsStart != 1 && !text.equalsIgnoreCase("\n")) {
            blTextLine.start = widgetsStart;
        }

        int startXWigth = lastBorderLeft + lastPaddingLeft + lastMarginLeft;
        int endXWigth = lastBordergRight + lastPaddingRight + lastMarginRight;

        initializeBLTextLine(element, startXWigth, endXWigth);


//      可以理解为span标签处理方式
        if (config.getTag().equalsIgnoreCase("span")) {
            newWidth += startXWigth;
        }
        lineSpacing = 0;//需要在每个标签后面还原为0

        StylePropertyKind floatStyle = StylePropertyKind.FLOAT;
        AlignValue fValue = config.getAlignValue(floatStyle);

        // Only the first line of a block gets the top margin and padding added to y.
        y = isFirstLine ? (y + lastMarginTop + lastPaddingTop + lastBorderWidth) : y;//只用于处理第一行


//        如果当前块内的元素为可以点击的，那么直接获取到当前URL的路径即可
        String hyperLink = config.getHref();
        // The href is used both as the link target and as the footnote text of each character.
        String superShotText = config.getHref();

//      判断当前是否为上标，或者角标
        boolean isSupScription = false;
        boolean isSubScription = false;
        AlignValue value1 = config.getAlignValue(StylePropertyKind.VERTICAL_ALIGN);
        if (value1 != null) {
            AlignValue.AlignType type = value1.getAlignType();
            if (type == AlignValue.AlignType.ALIGN_TYPE_VERTICAL_SUB) {
                isSubScription = true;
            } else if (type == AlignValue.AlignType.ALIGN_TYPE_VERTICAL_SUPER) {
                isSupScription = true;
            }
        }

        int lineHeight = getLineSpacingPxValue(config.getSizeValue(StylePropertyKind.LINE_HEIGHT), mContext, mBaseLineSpacing);
        lineSpacing = lineHeight;
        // The spacing ends up as the base spacing unless the CSS line height resolves to a
        // negative value, which can happen only for an em value between 0 and 1.
        lineSpacing = lineSpacing >= 0 ? mBaseLineSpacing : lineSpacing;


        // The paint must be set before measuring, because getElementWidth and geElementHeight read
        // the current paint.
        updateTextPaintWithCssStyle(config, fontSize);

        int eleWidth = 0;
        // eleHeight starts at -1 and is measured once, on the first character; every later
        // character in this element reuses that height. perWidth does the same for CJK characters.
        int eleHeight = -1;
        int perWidth = -1;
//        开始绘制相关具体细节，需要采取循环的方式进行绘制，或者循环的方式标记每个文字所在的区域

        int minHeight = getMarginPxValue(config.getSizeValue(StylePropertyKind.HEIGHT), mContext, fontSize);

        BLElement element1 = null;
        int length = text.length();
        long start1 = System.currentTimeMillis();
        // index advances only when a character is placed, skipped or ends the element. After an
        // overflow the same character is tried again on the new line.
        for (int index = 0; ; ) {
            char oneCharacter = text.charAt(index);
            boolean isBreak = true;//默认英文能进行换行
            // 断行标记为2时，不允许在前一个字符之后换行
            if (index > 0 && mBreakers[index - 1] == 2) {
                isBreak = false;
            }
            // A br element closes the open line at once and ends after its first character. The y
            // step uses the line's height and the current spacing, and the new line starts at the
            // next offset.
            if (config.getTag().equalsIgnoreCase("br")) {
                lineBreak = true;
                newWidth = 0;
                element1 = new BLTextWord(widgetsStart + index, widgetsStart + index + 1, String.valueOf(oneCharacter), config);
                blTextLine.addText(element1);
                textJustified(blTextLine);
                if (isScrollAnimationProvider()) {
                    mScrollPage.addLine(blTextLine);
                } else {
                    mPage.addLine(blTextLine);
                }

                y += newDescent + newHeight + lineSpacing;
                blTextLine = new BLTextLine();
                blTextLine.isFirstLine = isFirstLine;
                newHeight = 0;
                blTextLine.start = widgetsStart + index + 1;
                break;
            } else if ('\n' == oneCharacter) {
                // A floated element stops at a newline without closing a line, and the float-line
                // handling after the loop closes it instead.
                if (config.getAlignValue(StylePropertyKind.FLOAT) != null) {
                    break;
                }
                lineBreak = true;
                // The newline element spans from the running x to the line end, so right and
                // centered alignment ignore it when they look for the last visible element.
                element1 = new BLTextWord(widgetsStart + index, widgetsStart + index + 1, String.valueOf(oneCharacter), config);
                element1.xStart = newWidth;
                element1.xEnd = blTextLine.endX;
                blTextLine.addText(element1);

                element1.yStart = y;
                element1.descent = newDescent;
                element1.yEnd = y + newHeight;
                y = dealWithSymbolBreakLine(y, widgetsStart + index + 1);
                blTextLine.isEndLine = true;//标记新的一行
                blTextLine = new BLTextLine();
                blTextLine.isFirstLine = isFirstLine;
                blTextLine.start = widgetsStart + index + 1;
                break;
            } else {
                blTextLine.textAlignment = config.getAlignValue(StylePropertyKind.TEXT_ALIGN);
                // The object replacement character U+FFFC stands for an inline image and becomes a
                // BLTextImage; any other character becomes a BLTextWord.
                if ('\uFFFC' == oneCharacter) {
                    element1 = new BLTextImage(widgetsStart + index, widgetsStart + index + 1, String.valueOf(oneCharacter), config);
                } else {
                    element1 = new BLTextWord(widgetsStart + index, widgetsStart + index + 1, String.valueOf(oneCharacter), config);
                }

                element1.style = config;
                element1.linkHref = hyperLink;
                element1.withHyperLink = !TextUtils.isEmpty(hyperLink);
//              判断当前元素是否添加下划线
                DecorationValue dedorationValue = config.getDecorationValue(StylePropertyKind.TEXT_DECORATION);
                if (dedorationValue != null && DecorationValue.DecorationType.DECORATION_TYPE_UNDERLINE == dedorationValue.getType()) {
                    element1.isUnderLine = true;
                }

                //判断是否是脚注
                element1.footNote = superShotText;

//                计算当前字符的字体大小
                element1.fontSize = fontSize;

//              判断当前文字是否为上标或者下标
                element1.isSubScription = isSubScription;
                element1.isSupScription = isSupScription;
                /**计算每个文字在屏幕上的位置**/
                element1.xStart = newWidth;
                element1.yStart = y;
                if (isChinese(oneCharacter)) {
                    // 汉字宽度只测量一次
                    if (perWidth == -1) {
                        perWidth = getElementWidth(element1, mBlAndroidPaintContext);
                    }
                    eleWidth = perWidth;
                } else {
                    eleWidth = getElementWidth(element1, mBlAndroidPaintContext);
                }
                eleHeight = eleHeight == -1 ? geElementHeight(element1, mBlAndroidPaintContext) : eleHeight;

                // A character measured as zero-sized is skipped without being placed. An element
                // made only of images can measure 0 here and is corrected when it is drawn.
                if (eleHeight == 0 || eleWidth == 0) {
//							body内的元素可能全部为图片，那么当前的元素高度为0；待渲染的时候需要在进行修正
                    index++;
                    if (index >= length) {
                        break;
                    }
                    continue;
                }

                //对于换行元素的处理
                if ('\uFFFD' == oneCharacter) {
                    // A U+FFFD break element gets the element's minimum height and a width of -1,
                    // and the running x is pulled back by the indent. It is then stretched across
                    // the whole line below.
                    eleHeight = minHeight == 0 ? 1 : minHeight;
                    eleWidth = -1;

                    newWidth -= lastTextIndent;
//                    修正图片的位置，超过自己规定的大小，需要对于当前进行缩小处理
                } else if (element1 instanceof BLTextImage) {
                    // An image wider than the space left on the line is scaled down with its
                    // height in proportion, and the new size replaces the cached one. For example,
                    // 800x600 with 400 left becomes 400x300.
                    int remainWidth = blTextLine.endX - newWidth;
                    int staticWidth = eleWidth;// 真实图片的宽度
                    if (staticWidth >= remainWidth) {
                        staticWidth = remainWidth;
                        if (staticWidth != 0) {
                            eleHeight = (eleHeight * staticWidth) / eleWidth;
                            TextLoader.getInstatnce().storeImageSize(config.getSource(), new Pair<Integer, Integer>(staticWidth, eleHeight));
                        }
                        eleWidth = staticWidth;
                    }
                }

//                针对于多行文字之间的调整，尤其是图片的换行问题
                newDescent = mBlAndroidPaintContext.getDescentInternal();
                // The line height is the tallest element so far, so one large image makes the
                // whole line taller.
                newHeight = Math.max(newHeight, eleHeight);
                newWidth += eleWidth;
                element1.width = eleWidth;
                element1.height = eleHeight;
                // In paged mode, a character whose bottom falls below the page closes the current
                // page where its line begins: at the line's first element (one carried down from
                // the line before), or else at this character. Layout then continues at the top
                // margin plus the descent.
                if (mBlTextView != null && !mBlTextView.isScrollAnimationProvider() && needToSwitchPage(y + newHeight, blTextLine.isEmpty() ? widgetsStart + index : blTextLine.getElementList().get(0).start)) {
                    y = mVerticalMargin + newDescent;
                    if (floatBlock != null) {
                        floatBlock.yStart = y;
                    }
                    blTextLine.vsSpaceBefore = lineSpacing + newDescent;
                    element1.yStart = y;
                    blTextLine.yEnd = y + newHeight + newDescent;
                }

//                对于插图的换行的位置的调整
                if ('\uFFFD' == oneCharacter) {
                    // The break element covers the full line, including the indent area, and its
                    // height is fixed to the minimum height rather than the line height.
                    element1.xStart = blTextLine.startX - lastTextIndent;
                    element1.xEnd = blTextLine.endX;
                    element1.yEnd = y + minHeight;
                    newHeight = eleHeight;
                }else {
                    element1.xEnd = newWidth;
                    element1.yEnd = y + newHeight;
                }
                // The line's top follows the latest element, while its bottom keeps the lowest
                // element bottom seen.
                blTextLine.yStart = element1.yStart;
                blTextLine.yEnd = Math.max(blTextLine.yEnd, element1.yEnd);

//              判断当前元素是否和浮动元素相交
                BLElement block = null;
                // A character that hits a float is not added, and index does not move, so the same
                // character is measured again on the next pass.
                if ((block = isInteractRectangle(element1)) != null) {
                    if (newWidth < block.xEnd) {
                        if (block.xEnd - newWidth < eleWidth) {
                            newWidth = block.xEnd;
                            newWidth = block.xEnd - eleWidth;
                        }
                    }
                } else {
                    element1.descent = newDescent;
                    //超出行宽时换行
                    if (newWidth > blTextLine.endX) {
                        BLElement skipWordElement = null;
                        // When a break is not allowed before this character, the previous element
                        // is taken off the closed line and carried down, which keeps the pair
                        // together on the next line.
                        if (!isBreak) {
                            if (!blTextLine.isEmpty()) {
                                skipWordElement = blTextLine.getElementList().remove(blTextLine.getElementList().size() - 1);
                            }
                        }
                        // The line just closed ends where the new line starts: at the carried
                        // element's offset, or else at this character's offset in the builder. The
                        // character itself is not yet placed and is retried on the next pass.
                        int which = skipWordElement != null ? skipWordElement.start : widgetsStart + index;
                        y = dealWithNormalLineBreak(y, config, which);
                        isFirstLine = false;
                        blTextLine = new BLTextLine();
                        blTextLine.isFirstLine = isFirstLine;
                        blTextLine.start = which;
                        newWidth = 0;
                        // newWidth is reset to 0 first, so initializeBLTextLine can set the new
                        // line's start as a non-first line.
                        initializeBLTextLine(element, startXWigth, endXWigth);
                        // The carried element is placed on the new line. If it lands on a float,
                        // index is stepped back so the previous character is laid out again;
                        // otherwise it is added and the running x moves past it.
                        if (!isBreak && skipWordElement != null) {
                            dealwithBreakElement(skipWordElement, y);
                            if (isInteractRectangle(skipWordElement) != null) {
                                index--;
                                continue;
                            } else {
                                blTextLine.addText(skipWordElement);
                                newWidth += skipWordElement.width;
                            }
                        } else {
                            newHeight = 0;
                        }

//                        针对于行上是图片的处理
                        if (element1 instanceof BLTextImage) {
                            textJustified(blTextLine);
//                           重设当前BLTextLine
                            int startX = blTextLine.startX;
                            int endX = blTextLine.endX;
                            blTextLine = new BLTextLine();
                            blTextLine.startX = startX;
                            blTextLine.endX = endX;
                            newWidth = startX;
                        }
                    } else {
                        // The character fits: it is added, blanks are counted for justification,
                        // and float handling runs on the placed element.
                        blTextLine.addText(element1);
                        if (HrefUtils.isBlank(element1.text)) {
                            blTextLine.blankCount++;
                        }
                        index++;
                        dealWithFloatAttribute(element1, config, eleWidth, config);
                    }
                }

                if (index >= length) {
                    break;
                }
            }
        }
        long over = System.currentTimeMillis();
        StylePropertyKind floatKind = StylePropertyKind.FLOAT;
        AlignValue value = config.getAlignValue(floatKind);
        // A floated run is closed as one float line that always counts as a first line. Its end
        // is set to the run's end offset, and it is pushed to the page without a height step.
        if (value != null) {
            blTextLine.isFloatLine = true;
            blTextLine.isFirstLine = true;
            blTextLine.y = y;
            blTextLine.end = widgetsEnd;
            blTextLine.vsSpaceBefore = isFirstLine ? lastBorderWidth + lastPaddingTop + lineSpacing : lineSpacing;
            blTextLine.vsSpaceAfter = lineSpacing + lastPaddingBottom + lastBorderWidth + newDescent;
            textJustified(blTextLine);
            if (isScrollAnimationProvider()) {
                mScrollPage.addLine(blTextLine);
            } else {
                mPage.addLine(blTextLine);
            }
            newHeight = 0;
            newWidth = 0;
            blTextLine = new BLTextLine();
            blTextLine.isFirstLine = true;
            // The next line stays a float line only when this float's text had no newline in it.
            if (text.contains("\n")) {
                blTextLine.isFloatLine = false;
            } else {
                blTextLine.isFloatLine = true;
            }
            blTextLine.start = widgetsEnd;
        }

        divideTime += over - start1;
        // The last element placed, or attempted, is kept for callers.
        lastElement = element1;
        long over1 = System.currentTimeMillis();
        styleParseTime += over1 - start;


        if (config.getTag().equalsIgnoreCase("span")) {
            newWidth += endXWigth;
        }
        // Vertical and horizontal carry-over is cleared after every element, so a following
        // element starts with its own values.
        lastMarginTop = 0;
        lastMarginBottom = 0;
        lastPaddingTop = 0;
        lastPaddingBottom = 0;

        lastMarginLeft = 0;
        lastMarginRight = 0;
        lastPaddingLeft = 0;
        lastPaddingRight = 0;
        lastTextIndent = 0;

//        对于在边框的操作还原操作
        lastBorderTop = 0;
        lastBorderBottom = 0;
        lastBordergRight = 0;
        lastBorderLeft = 0;

        return y;
    }

    /**
     * @param lineHeight
     * @param end
     * @return
     */
    private boolean needToSwitchPage(int lineHeight, int end) {
        // lineHeight is the bottom y being tested, not a height. With mPageHeight 1800 and a
        // vertical margin of 60, any bottom past 1860 closes the page at end. The next page starts
        // at the same offset, and the float offsets and float list are reset for it.
        if (lineHeight > mPageHeight + mVerticalMargin) {
            if (floatBlock != null) {
                int lastLineHeight = lineHeight + lineSpacing + newDescent + newHeight;
                // A float region that will also end on this page is dropped, so it does not narrow
                // lines on the new page.
                if (lastLineHeight > floatBlock.yEnd && floatBlock.yEnd != 0) {
                    floatX = 0;
                    floatBlock = null;
                }
            }
            mPage.end = end;
            mTextPageList.add(mPage);
            floatXOffset = 0;//重新初始化浮动插图的偏移量
            floatYOffset = 0;
            mFloatElementList.clear();//清空浮动元素
            mPage = new BLTextPage();
            mPage.start = end;
            return true;
        }
        return false;
    }

    /**
     * 文本的两端对齐
     */
    private void textJustified(BLTextLine bLTextLine) {
        // Lines with fewer than two elements are left as they are. A missing alignment counts as
        // justify.
        if (bLTextLine == null) {
            return;
        }
        List<BLElement> eleList = bLTextLine.getElementList();
        if (eleList == null) {
            return;
        }

        if (eleList.size() < 2) {
            return;
        }
        /**指定对齐方式**/
        AlignValue.AlignType textAlign = AlignValue.AlignType.ALIGN_TYPE_JUSTIFY;
        StyleRuleValue value = bLTextLine.textAlignment;
        if (value instanceof AlignValue) {
            textAlign = ((AlignValue) value).getAlignType();
        }

        // Lines that the view treats as image lines are aligned as a whole image and not spread
        // out.
        if (mBlTextView.isImageElementLine(bLTextLine)) {
            alighImageElement(bLTextLine, textAlign);
            return;
        }

        //非左对齐、非两端对齐，或者含有换行符的行
        if (textAlign != null && textAlign != AlignValue.AlignType.ALIGN_TYPE_LEFT && textAlign != AlignValue.AlignType.ALIGN_TYPE_JUSTIFY
                || bLTextLine.toString().contains("\n") || bLTextLine.toString().contains("\uFFFE") || bLTextLine.toString().contains("\uFFFD")) {
            alignCenterText(bLTextLine, eleList, textAlign);
            return;
        }
        int eleSize = eleList.size();

        int assistPosX = eleSize - 1;//标记空间上最后字符

        int offsetEndX = eleList.get(assistPosX).xEnd;
        int endPaddingX = bLTextLine.endX;
        int remainWidth = endPaddingX - offsetEndX;
        // Lines with counted blanks give all extra width to the blanks.
        if (bLTextLine.blankCount > 0) {//多于空格的特殊处理方式
            dealWithBlankNoEmptyLine(bLTextLine);
            return;
        }

        if (remainWidth <= 0) {//两端对齐换行时必须
            return;
        }

        // Without blanks, the leftover width is spread across the gaps between characters. For
        // remainWidth 10 over 5 elements, blankSpace is 2 and remainder 2, lowered to 1. Element 0
        // widens by 3, element 1 shifts 3, element 2 shifts 6, element 3 shifts 8, and element 4
        // is pinned to the line end, 10 further.
        int blankSpace = assistPosX != 0 ? (remainWidth / assistPosX) : 0;
        int remainder = assistPosX != 0 ? (remainWidth % assistPosX) : 0;
        remainder = remainder > 1 ? remainder - 1 : remainder;

        for (int indexPos = 0; indexPos < eleSize; ++indexPos) {
            BLElement curElement = eleList.get(indexPos);
            if (indexPos == 0) {
                curElement.xEnd += blankSpace + 1;
            } else if (indexPos < assistPosX) {
//              此处可以先计算出每个空格的占用的位置，然后通过每个字符的宽度及其他参数进行平滑的处理
                int offsetDis = blankSpace + 1;
                if (indexPos <= remainder) {
                    curElement.xStart += (offsetDis * indexPos);
                    curElement.xEnd += (offsetDis * (indexPos + 1));
                } else {
                    offsetDis = offsetDis * (remainder + 1);
                    offsetDis += ((indexPos - remainder - 1) * blankSpace);
                    curElement.xStart += offsetDis;
                    curElement.xEnd += (offsetDis + blankSpace);
                }
            } else {
                int newXEnd = bLTextLine.endX;
                int gap = curElement.xEnd - curElement.xStart;
                int newXStart = newXEnd - gap;
                curElement.xStart = newXStart;
                curElement.xEnd = newXEnd;
            }
        }
    }

    /**
     * 对于margin相关值的更新
     */
    private void updateMarginStyle(StyleElement parent, StyleElement element) {
        // Child values resolve percentages against the parent's inner width through
        // getMarginPxValueNew. Parent values still at zero are filled with getMarginPxValue, where
        // a percentage means a share of the whole view.
        StyleConfigure pConfig = parent.getStyle();
        StyleConfigure config = element.getStyle();
        int maxWidth = mPageWidth - pConfig.marginLeft - pConfig.marginRight - pConfig.paddingLeft - pConfig.paddingRight;

        int marginTop = getMarginPxValueNew(config.getSizeValue(StylePropertyKind.MARGIN_TOP), mContext, mBaseFontsize, maxWidth);
        int marginLeft = getMarginPxValueNew(config.getSizeValue(StylePropertyKind.MARGIN_LEFT), mContext, mBaseFontsize, maxWidth);
        int marginRight = getMarginPxValueNew(config.getSizeValue(StylePropertyKind.MARGIN_RIGHT), mContext, mBaseFontsize, maxWidth);
        int marginBottom = getMarginPxValueNew(config.getSizeValue(StylePropertyKind.MARGIN_BOTTOM), mContext, mBaseFontsize, maxWidth);

        int paddingTop = getMarginPxValueNew(config.getSizeValue(StylePropertyKind.PADDING_TOP), mContext, mBaseFontsize, maxWidth);
        int paddingLeft = getMarginPxValueNew(config.getSizeValue(StylePropertyKind.PADDING_LEFT), mContext, mBaseFontsize, maxWidth);
        int paddingRight = getMarginPxValueNew(config.getSizeValue(StylePropertyKind.PADDING_RIGHT), mContext, mBaseFontsize, maxWidth);
        int paddingBottom = getMarginPxValueNew(config.getSizeValue(StylePropertyKind.PADDING_BOTTOM), mContext, mBaseFontsize, maxWidth);

        pConfig.marginTop = pConfig.marginTop == 0 ? getMarginPxValue(pConfig.getSizeValue(StylePropertyKind.MARGIN_TOP), mContext, mBaseFontsize) : pConfig.marginTop;
        pConfig.marginRight = pConfig.marginRight == 0 ? getMarginPxValue(pConfig.getSizeValue(StylePropertyKind.MARGIN_RIGHT), mContext, mBaseFontsize) : pConfig.marginRight;
        pConfig.marginBottom = pConfig.marginBottom == 0 ? getMarginPxValue(pConfig.getSizeValue(StylePropertyKind.MARGIN_BOTTOM), mContext, mBaseFontsize) : pConfig.marginBottom;
        pConfig.marginLeft = pConfig.marginLeft == 0 ? getMarginPxValue(pConfig.getSizeValue(StylePropertyKind.MARGIN_LEFT), mContext, mBaseFontsize) : pConfig.marginLeft;

        pConfig.paddingTop = pConfig.paddingTop == 0 ? getMarginPxValue(pConfig.getSizeValue(StylePropertyKind.PADDING_TOP), mContext, mBaseFontsize) : pConfig.paddingTop;
        pConfig.paddingRight = pConfig.paddingRight == 0 ? getMarginPxValue(pConfig.getSizeValue(StylePropertyKind.PADDING_RIGHT), mContext, mBaseFontsize) : pConfig.paddingRight;
        pConfig.paddingBottom = pConfig.paddingBottom == 0 ? getMarginPxValue(pConfig.getSizeValue(StylePropertyKind.PADDING_BOTTOM), mContext, mBaseFontsize) : pConfig.paddingBottom;
        pConfig.paddingLeft = pConfig.paddingLeft == 0 ? getMarginPxValue(pConfig.getSizeValue(StylePropertyKind.PADDING_LEFT), mContext, mBaseFontsize) : pConfig.paddingLeft;

        int borderTopWidth = 0;
        int borderBottomWidth = 0;
        int borderLeftWidth = 0;
        int borderRightWidth = 0;

        if (config.getBorder() != null) {
            Border border = config.getBorder();
            if (border.bottom != null) {
                borderBottomWidth = getBorderPxValue(border.bottom.width, mContext, mBaseFontsize);
            }
            if (border.left != null) {
                borderLeftWidth = getBorderPxValue(border.left.width, mContext, mBaseFontsize);
            }
            if (border.right != null) {
                borderRightWidth = getBorderPxValue(border.right.width, mContext, mBaseFontsize);
            }
            if (border.top != null) {
                borderTopWidth = getBorderPxValue(border.top.width, mContext, mBaseFontsize);
            }
        }

        config.paddingTop = paddingTop;
        config.paddingBottom = paddingBottom;
        config.marginTop = marginTop;
        config.marginBottom = marginBottom;
        config.borderTopWidth = borderTopWidth;
        config.borderBottomWidth = borderBottomWidth;

        // Horizontal values add up through nesting for non-span elements: two nested divs with a
        // 20 left margin each give the inner one 40. Spans keep only their own horizontal box, and
        // vertical values are never added to the parent's.
        if (!config.getTag().equalsIgnoreCase("span")) {
            config.marginLeft = marginLeft + pConfig.marginLeft;
            config.marginRight = marginRight + pConfig.marginRight;
            config.paddingRight = paddingRight + pConfig.paddingRight;
            config.paddingLeft = paddingLeft + pConfig.paddingLeft;
            config.borderLeftWidth = borderLeftWidth + pConfig.borderLeftWidth;
            config.borderRightWidth = borderRightWidth + pConfig.borderRightWidth;
        } else {
            config.marginLeft = marginLeft;
            config.marginRight = marginRight;
            config.paddingRight = paddingRight;
            config.paddingLeft = paddingLeft;
            config.borderLeftWidth = borderLeftWidth;
            config.borderRightWidth = borderRightWidth;
        }

        // Width and horizontal offset are updated last, from the parent's already resolved values.
        updateWidthStyle(pConfig, config);
    }

    /**
     * 对于指定的margin关于区域值的自动处理
     */
    private void updateMarginStyleSingle(StyleConfigure config) {
        int marginTop = getMarginPxValue(config.getSizeValue(StylePropertyKind.MARGIN_TOP), mContext, mBaseFontsize);
        int marginLeft = getMarginPxValue(config.getSizeValue(StylePropertyKind.MARGIN_LEFT), mContext, mBaseFontsize);
        int marginRight = getMarginPxValue(config.getSizeValue(StylePropertyKind.MARGIN_RIGHT), mContext, mBaseFontsize);
        int marginBottom = getMarginPxValue(config.getSizeValue(StylePropertyKind.MARGIN_BOTTOM), mContext, mBaseFontsize);

        int paddingTop = getMarginPxValue(config.getSizeValue(StylePropertyKind.PADDING_TOP), mContext, mBaseFontsize);
        int paddingLeft = getMarginPxValue(config.getSizeValue(StylePropertyKind.PADDING_LEFT), mContext, mBaseFontsize);
        int paddingRight = getMarginPxValue(config.getSizeValue(StylePropertyKind.PADDING_RIGHT), mContext, mBaseFontsize);
        int paddingBottom = getMarginPxValue(config.getSizeValue(StylePropertyKind.PADDING_BOTTOM), mContext, mBaseFontsize);

        config.paddingTop = paddingTop;
        config.marginTop = marginTop;
        config.paddingBottom = paddingBottom;
        config.marginBottom = marginBottom;

        config.marginLeft = marginLeft;
        config.marginRight = marginRight;
        config.paddingRight = paddingRight;
        config.paddingLeft = paddingLeft;
    }

    /**
     * 更新paint的关键字字段
     */
    private void updateTextPaint(StyleRuleValue fontStyle, int fontSize, StyleRuleValue fontWeiget, StyleRuleValue decoration,
                                 StyleRuleValue backgroundColor) {
        // Italic comes from the font style, and bold from any numeric weight above 400, so 700 is
        // bold and 400 is not. Underline and line-through depend on a single decoration type, so
        // at most one of them is set.
        boolean isItalic = false;
        boolean isBold = false;
        boolean isUnderline = false;
        boolean isStrike = false;

        if (fontStyle != null && fontStyle instanceof FontStyleValue) {
            FontStyleValue styleValue = (FontStyleValue) fontStyle;
            isItalic = styleValue.getFontStyle() == FontStyleValue.FontStyle.FONT_STYLE_ITALIC;
        }

        if (fontWeiget != null && fontWeiget instanceof FontWeightValue) {
            FontWeightValue weightValue = (FontWeightValue) fontWeiget;
            int weight = weightValue.getWeight();
            if (weight > 400) {
                isBold = true;
            }
        }

//      根据文本装饰设置下划线和删除线
        if (decoration != null && decoration instanceof DecorationValue) {
            DecorationValue decorationValue = (DecorationValue) decoration;
            isUnderline = decorationValue.getType() == DecorationValue.DecorationType.DECORATION_TYPE_UNDERLINE;
            isStrike = decorationValue.getType() == DecorationValue.DecorationType.DECORATION_TYPE_LINE_THROUGH;
        }

        mBlAndroidPaintContext.updateTextaint(
                isBold, isItalic,
                fontSize, isUnderline,
                isStrike, null);
    }

    /**
     * 对于宽度及偏移量的样式的更新
     */
    private void updateWidthStyle(StyleConfigure parent, StyleConfigure configure) {
        // A percentage width with a parent width property is taken as a share of the parent's
        // resolved width, so 50% of 600 gives 300. Other widths resolve on their own, and a
        // missing width inherits the parent's. The horizontal offset is always inherited.
        SizeValue pSizeValue = null;
        SizeValue sizeValue = null;

        pSizeValue = parent.getSizeValue(StylePropertyKind.WIDTH);
        sizeValue = configure.getSizeValue(StylePropertyKind.WIDTH);


        int width = sizeValue != null ?
                (sizeValue.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_PERCENT && pSizeValue != null ?
                        (int) (sizeValue.getSize() * getMarginPxValue(pSizeValue, mContext, mBaseFontsize) / 100) :
                        getMarginPxValue(sizeValue, mContext, mBaseFontsize))
                : parent.width;

        configure.width = width;
        configure.xOffset = parent.xOffset;
    }

    /**
     * 对于指定的width相关值的自动处理
     */
    private void updateWidthStyleSingle(StyleConfigure parent, StyleConfigure configure) {
        SizeValue sizeValue = configure.getSizeValue(StylePropertyKind.WIDTH);

        if (parent.width == 0) {
            updateWidthStyle(parent, configure);
        } else {
            if (sizeValue != null && sizeValue.getUnit() != SizeValue.SizeUnit.SIZE_UNIT_PERCENT) {
                configure.width = getMarginPxValue(sizeValue, mContext, mBaseFontsize);
            } else {
                configure.width = parent.width;
                configure.xOffset = parent.xOffset;
            }
        }
    }

    /**
     * These getters return the lists themselves, which layout fills and initializeResouces clears.
     */
    public List<StyleConfigure> getBackgroundList() {
        return backgroundList;
    }

    public List<StyleConfigure> getBorderList() {
        return borderMap;
    }

    /**
     * Unlike margins, pixel and unitless border widths are used as raw pixels, without dip2px.
     * Results larger than twice the content width fall back to 0, but an em value returns straight
     * away without that check.
     */
    public int getBorderPxValue(StyleRuleValue sr, Context context, int defaultValue) {
        int borderWidth = 0;
        if (sr != null && sr instanceof SizeValue) {
            int pxValue;
            try {
                SizeValue mSizeStyle = (SizeValue) sr;
                if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_PIXEL
                        || mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_NONE) {//用于像素的处理
                    pxValue = mSizeStyle.getSize() > 0 ? (int) mSizeStyle.getSize() : 0;
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_POINT) {//用于点的处理
                    pxValue = DensityUtil.dip2px(context,
                            mSizeStyle.getSize() * 1.3333334F);
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_CM) {//用于厘米的处理
                    pxValue = DensityUtil.dip2px(context,
                            mSizeStyle.getSize() * 37.795277F);
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_EM_100) {//用于em的处理
                    if (mSizeStyle.getSize() > 0) {
                        return (int) (mSizeStyle.getSize() * defaultValue);
                    }
                    pxValue = 0;
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_PERCENT) {//以百分比的形式出现
                    // A percentage border width is taken from the current book view's width minus
                    // both horizontal margins.
                    BookView bookView = BookViewManager.getInstance().mBookView;
                    pxValue = (int) (mSizeStyle.getSize() / 100f * (bookView.getWidth() - bookView.horizontalMargin * 2));
                } else {
                    pxValue = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                pxValue = 0;
            }
            if (pxValue <= mPageWidth * 2) {
                borderWidth = pxValue;
            }
        }
        return borderWidth;
    }

    public byte[] getBreakers(Context context, String text) {
        // Returns null for a missing context or empty text. The LineBreaker is created on first
        // use with the device language, and the returned array has one entry per character of
        // text.
        if (context == null || TextUtils.isEmpty(text)) {
            return null;
        }
        if (mLineBreaker == null) {
            mLineBreaker = new LineBreaker(TextPageGenerator.getLanguage(mContext));
        }
        LineBreaker lineBreaker = mLineBreaker;
        byte[] breakers = new byte[text.length()];
        lineBreaker.a(text, breakers);
        return breakers;
    }

    /**
     * 对于Margin属性的获取
     */
    public int getMarginPxValue(StyleRuleValue sr, Context context, int defaultValue) {
        // Pixel and unitless values go through dip2px. An em multiplies defaultValue, a percentage
        // takes a share of the book view's width minus its margins, and a result above twice the
        // content width becomes 0.
        int marginValue = 0;
        if (sr != null && sr instanceof SizeValue) {
            int pxValue;
            try {
                SizeValue mSizeStyle = (SizeValue) sr;
                if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_PIXEL
                        || mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_NONE) {//用于像素的处理
                    pxValue = mSizeStyle.getSize() > 0 ? DensityUtil.dip2px(context, mSizeStyle.getSize()) : 0;
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_POINT) {//用于点的处理
                    pxValue = DensityUtil.dip2px(context,
                            mSizeStyle.getSize() * 1.3333334F);
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_CM) {//用于厘米的处理
                    pxValue = DensityUtil.dip2px(context,
                            mSizeStyle.getSize() * 37.795277F);
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_EM_100) {//用于em的处理
                    if (mSizeStyle.getSize() > 0) {
                        return (int) (mSizeStyle.getSize() * defaultValue);
                    }
                    pxValue = 0;
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_PERCENT) {//以百分比的形式出现
                    BookView bookView = BookViewManager.getInstance().mBookView;
                    pxValue = (int) (mSizeStyle.getSize() / 100f * (bookView.getWidth() - bookView.horizontalMargin * 2));
                } else {
                    pxValue = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                pxValue = 0;
            }
            if (pxValue <= mPageWidth * 2) {
                marginValue = pxValue;
            }
        }
        return marginValue;
    }

    /**
     * 对于Margin属性的获取,支持百分比
     */
    public int getMarginPxValueNew(StyleRuleValue sr, Context context, int defaultValue1, int defaultValue2) {
        // This matches getMarginPxValue except for two cases: a unitless value gives 0, and a
        // percentage is taken of defaultValue2, so 10% of 900 gives 90.
        int marginValue = 0;
        if (sr != null && sr instanceof SizeValue) {
            int pxValue;
            try {
                SizeValue mSizeStyle = (SizeValue) sr;
                if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_PIXEL) {//用于像素的处理
                    if (mSizeStyle.getSize() > 0) {
                        pxValue = DensityUtil.dip2px(context, mSizeStyle.getSize());
                    } else {
                        pxValue = 0;
                    }
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_POINT) {//用于点的处理
                    pxValue = DensityUtil.dip2px(context,
                            mSizeStyle.getSize() * 1.3333334F);
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_CM) {//用于厘米的处理
                    pxValue = DensityUtil.dip2px(context,
                            mSizeStyle.getSize() * 37.795277F);
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_EM_100) {//用于em的处理
                    if (mSizeStyle.getSize() > 0) {
                        return (int) (mSizeStyle.getSize() * defaultValue1);
                    }
                    pxValue = 0;
                } else if (mSizeStyle.getUnit() == SizeValue.SizeUnit.SIZE_UNIT_PERCENT) {//以百分比的形式出现
                    pxValue = (int) (mSizeStyle.getSize() / 100f * defaultValue2);
                } else {
                    pxValue = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                pxValue = 0;
            }
            if (pxValue <= mPageWidth * 2) {
                marginValue = pxValue;
            }
        }
        return marginValue;
    }

    /**
     * 获取当前的全部文本
     */
    public String getModelText() {
        if (mSpannableStringBuilder != null) {
            return mSpannableStringBuilder.toString();
        } else {
            return "";
        }
    }

    public BLTextPage getScrollTextPage() {
        return mScrollPage;
    }

    public BLTextPage getTextPage(int page) {
        // Returns null for an index at or past the page count, or when no page has been built.
        if (mTextPageList != null && mTextPageList.size() > 0 && page < mTextPageList.size()) {
            return mTextPageList.get(page);
        } else {
            return null;
        }
    }

    public List<BLTextPage> getTextPageList() {
        return mTextPageList;
    }

    /**
     * Tags are matched case-sensitively, except img, which matches in any case.
     */
    public boolean isBlockTag(String blockTag) {
        if (blockTag.equals("p") || blockTag.equals("h1") || blockTag.equalsIgnoreCase("img") || blockTag.equals("h2") || blockTag.equals("h3") ||
                blockTag.equals("h4") || blockTag.equals("h5") || blockTag.equals("h6") || blockTag.equals("pre") || blockTag.equals("div")) {
            return true;
        }
        return false;
    }

    /**
     * 外层为div且第一个子元素为文本块标签时，需要过滤margin
     */
    public boolean isNeedMarginFileter(StyleElement parent) {
        // True when this element is a div whose first child has a text-block tag, which means
        // every block tag except div.
        List<BookElement> list = null;
        if (parent == null) {
            return false;
        }
        list = parent.getChilidStyleList();

        if (list == null) {
            return false;
        }
        if (parent.getStyle().getTag().equalsIgnoreCase("div") && isTextBlockTag(list.get(0).getStyle().getTag())) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为文本块标签
     */
    public boolean isTextBlockTag(String blockTag) {
        // Same set as isBlockTag but without div.
        if (blockTag.equals("p") || blockTag.equals("h1") || blockTag.equalsIgnoreCase("img") || blockTag.equals("h2") || blockTag.equals("h3") ||
                blockTag.equals("h4") || blockTag.equals("h5") || blockTag.equals("h6") || blockTag.equals("pre")) {
            return true;
        }
        return false;
    }

    public void pageDivided(boolean rectificationEnable) {
        // Without a reset, the new layout adds pages and decoration entries after those of the
        // previous one.
        if (rectificationEnable) {
            initializeResouces();
        }
        applySpanStyle();
        Log.e("Text", "-------do--while---divide--time----" + divideTime);
        Log.e("Text", "-------locate on screen time----" + styleParseTime);
    }

    public void setBLTextView(BLTextView blTextView) {
        // Must be called before any layout, because textJustified and updatePageSize use the view
        // without a null check.
        mBlTextView = blTextView;
    }

    public void setSpannableStringBuilder(HtmlContent htmlContent, boolean rectificationEnable) {
        // Takes the chapter's root element and lays it out right away.
        mainElement = htmlContent.getMainStyleElement();
        if (mainElement != null && mainElement.getStyle() != null) {
            boolean isBody = "body".equalsIgnoreCase(mainElement.getStyle().getTag());
        }
        pageDivided(rectificationEnable);
    }

    /**
     * 更新基础行间距
     */
    public void updateLineSpacing(int lineSpacing) {
        // The new spacing takes effect on the next layout only.
        mBaseLineSpacing = lineSpacing;
    }

    /**
     * Uses the same size math as the constructor, then passes the full view size on to the paint
     * context and the text view.
     */
    public void updatePageSize(int xSize, int ySize) {
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        int screenHeight = DensityUtil.getScreenHeight(mContext);
        this.mPageHeight = ySize - mVerticalMargin * 2;
        this.mPageWidth = xSize - mHorizenMargin * 2;

        if (mPageWidth <= 0) {
            mPageHeight = screenHeight - DensityUtil.getStatusBarHeight(mContext) - mVerticalMargin * 2;
            mPageWidth = screenWidth - mHorizenMargin * 2;
        }
        mBlAndroidPaintContext.updatePageSize(xSize, ySize);
        mBlTextView.updatePageSize(xSize, ySize);
    }

    /**
     * 根据css样式设置画笔
     */
    public void updateTextPaintWithCssStyle(StyleConfigure configure, int fontSize) {
        // Only font style, weight and decoration reach the paint; the font size comes from the
        // caller's resolved value.
        StyleRuleValue fontStyle = configure.getFontStyleValue(StylePropertyKind.FONT_STYLE);
        StyleRuleValue fontWeight = configure.getFontWeightValue(StylePropertyKind.FONT_WEIGHT);
        StyleRuleValue decoration = configure.getDecorationValue(StylePropertyKind.TEXT_DECORATION);
        StyleRuleValue backgroundColor = null;

        updateTextPaint(fontStyle, fontSize, fontWeight, decoration, backgroundColor);
    }

    /**
     * 更新基础字号
     */
    public void updateTextSize(int textSize) {
        // The new base size takes effect on the next layout, for font sizes and em values.
        mBaseFontsize = textSize;
    }


    public static class BorderRectEntity {
        public int identityNo;
        public StyleConfigure style;
        public int start;
        public int end;
        public int startx, endx, starty, endy;
        public int depth;
    }

    /**
     * Marks a floated div's area. xStart is the left margin and xEnd the div's xOffset; yStart and
     * yEnd bound it vertically, and the page fields hold the page count when it opened and closed.
     */
    public static class FloatBlock {
        public int width;
        public int height;

        public int xStart;
        public int xEnd;
        public int yStart;
        public int yEnd;

        public int startPage;
        public int endPage;
    }
}
