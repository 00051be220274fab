/*
 * Draws a reader page's top bar onto a canvas: the chapter or book name on the left, and up to
 * three listener-supplied views drawn on the right. drawTitle places the views from right to left:
 * the menu view against the side margin, then the task view left of the menu, then the button view
 * left of whichever of those was drawn. It then shortens the title to the width they leave. The
 * rectangles are stored in fields and returned, and the task rectangle from the previous call also
 * sets this call's vertical centre, so results depend on the previous call.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.peltario.txtreader.lib.model.Book;

public class ChapterTitleRenderer {

    public Context context;
    public ReaderConfig settings;
    public ReaderPageDrawer layout;

    public Rect bottomViewRect = null;
    public Rect reservedRect = null; // 占位
    public Rect extraRect = null; // [顶部] 占位聚合View
    public int titleHeight = 0;
    public int lineGap = 0;
    public int marginSmall = 0;


    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Rect topRightRect = null; // [顶部] 讨论区、任务区
    public Rect headRect = null; // [顶部] 更多菜单

    public ChapterTitleRenderer(Context context, ReaderPageDrawer layout, ReaderConfig settings) {
        this.context = context;
        this.layout = layout;
        this.settings = settings;
        titleHeight = DensityUtils2.dp2px(context, 48);
        marginSmall = DensityUtils2.dp2px(context, 6);
        lineGap = DensityUtils2.dp2px(context, 1);
    }

    public Rect[] drawTitle(Canvas canvas, Paint paint, String title, ChapterPage chapter, TextPage textPage, TextStyle style, int verticalOffset) {

        // With no canvas or an empty title, nothing is drawn and null is returned instead of the
        // rectangle array.
        if (canvas == null || TextUtils.isEmpty(title)) {
            return null;
        }

        // When the page asks for the book name and the book has one, it replaces the chapter
        // title.
        if (textPage != null && textPage.showBookName && chapter != null) {
            Book book = chapter.book;
            if (book != null && !TextUtils.isEmpty(book.bookName)) {
                title = book.bookName;
            }
        }
        int marginLeft = DensityUtils2.dp2px(context, settings.getSideMargin());
        int titleViewheight = TextMeasureUtils.getTextHeight(DensityUtils2.sp2px(context, settings.getTopTitleTextSize()));

        // This reads the task rectangle left by the previous call, since topRightRect is reset
        // only further down. The first call, or one after no task view, falls back to the title
        // text height.
        int topRightheight = topRightRect == null ? titleViewheight : topRightRect.height();

        boolean needSeparator = topRightRect != null;
        // Example: a 60 px task view from the previous call and a 30 px top margin give 60/2 + 20
        // = 50 as the centre line for the menu view and the title.
        int topRightMarginTop = topRightheight / 2 + getVerticalSpacing(needSeparator);

        // [顶部] 菜单按钮 --------------------------------------------------------------------------
        headRect = null;
        // headRect was cleared just above, so a disabled menu or a missing listener leaves no
        // rectangle from the last page.
        if (settings.isTitleBarMenu() && chapter != null && chapter.listener != null) {
            View coverView = chapter.listener.getCoverView();
            headRect = drawMenuView(canvas, coverView, topRightMarginTop);

        }

        // 讨论区/连赞 [顶部] ---------------------------------------------------------------------------
        topRightRect = null;
        if (settings.isTitleBarTask() && chapter != null && chapter.listener != null) {
            View loadingView = chapter.listener.getLoadingView();
            // The task view is placed left of the menu rectangle just computed. With no menu, it
            // sits against its own right margin.
            topRightRect = drawTaskView(canvas, headRect, loadingView);
        }

        Rect itemViewRect = null;

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float centerY = topRightMarginTop;// 字体垂直居中显示
        // Centres the text box on centerY. With a font top of -40 and a bottom of 10, the box is
        // 50 high, so the baseline is centerY + 25 - 10 = centerY + 15.
        float baseAfter = centerY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        bottomViewRect = null;
        extraRect = null;

        // [顶部] 按钮View ---------------------------------------------------------------------------
        if (settings.isTitleBarButton() && chapter != null && chapter.listener != null) {
            // The button view goes left of the task view if one was drawn, otherwise left of the
            // menu, otherwise against the right margin.
            itemViewRect = drawButtonView(canvas, topRightRect == null ? headRect : topRightRect, chapter.listener.createPageView(textPage));
            extraRect = itemViewRect;
        }

        int removeCount = 0;
        if (extraRect != null) {
            removeCount += extraRect.width();
        }
        if (topRightRect != null) {
            removeCount += topRightRect.width();
        }
        if (headRect != null) {
            removeCount += headRect.width();
        }

        // When any view was drawn, an extra gap of a fifth of the side margin plus 10 dp is kept.
        // Example: width 1080, margin 60, views 300 wide and 10 dp = 30 px give 1080 - 120 - 300 -
        // (12 + 30) = 618.
        int available = layout.getViewWidth() - (marginLeft * 2) - removeCount - (removeCount > 0 ? (marginLeft / 5 + DensityUtils2.dp2px(context, 10)) : 0);
        int measuredWidth = (int) paint.measureText(title);
        String fixTitle = measuredWidth > available ? ellipsize(title, available, paint) : title;
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(fixTitle, marginLeft, baseAfter, paint);
        // The order is button, task, menu. An entry is null when that view was not drawn.
        return new Rect[]{extraRect, topRightRect, headRect};
    }

    /**
     * 绘制对应View
     * */
    public Rect drawButtonView(Canvas canvas, Rect first, View loadingView) {
        if (loadingView == null) {
            return null;
        }
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        // LayoutParams of -2 are WRAP_CONTENT and a zero MeasureSpec is UNSPECIFIED, so the view
        // takes its natural size. It is laid out at the origin and then drawn through a translated
        // canvas.
        loadingView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int loadingViewWidth = loadingView.getMeasuredWidth();
        int loadingViewHeight = loadingView.getMeasuredHeight();
        loadingView.layout(0, 0, loadingViewWidth, loadingViewHeight);
        int viewWidth = layout.getViewWidth();
        // The top spacing shrinks to two thirds when a neighbouring rectangle exists.
        int top = getVerticalSpacing(first != null);
        int endMargin = DensityUtils2.dp2px(context, settings.getSideMargin());
        canvas.save();

        int firstLeft = 0;
        if (first != null) {
            // firstLeft is the distance from the neighbour's left edge to the view edge. Example:
            // width 1080, neighbour left 900, margin 40 and view width 100 give firstLeft 180,
            // left 1080 - 40 - 100 - 180 = 760 and right edge 860.
            firstLeft = viewWidth - first.left;
        }

        int left = (viewWidth - endMargin - loadingViewWidth) - firstLeft;
        canvas.translate(left, top);
        loadingView.draw(canvas);
        int padding = DensityUtils2.dp2px(context, 2);
        canvas.restore();
        // The returned bottom includes 2 dp below the drawn view.
        return new Rect(left, top, (viewWidth - firstLeft) - endMargin, (0 + loadingViewHeight) + top + padding);
    }

    /**
     * 更多菜单按钮
     * */
    public Rect drawMenuView(Canvas canvas, View loadingView, int top) {
        if (loadingView == null) {
            return null;
        }
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        loadingView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredWidth = loadingView.getMeasuredWidth();
        int measuredHeight = loadingView.getMeasuredHeight();
        loadingView.layout(0, 0, measuredWidth, measuredHeight);
        int endMargin = DensityUtils2.dp2px(context, settings.getSideMargin());
        int viewWidth = layout.getViewWidth();
        int top2 = top - (measuredHeight / 2);
        canvas.save();
        int left = (viewWidth - measuredWidth) - endMargin;
        canvas.translate(left, top2);
        loadingView.draw(canvas);
        canvas.restore();
        return new Rect(left, top2, viewWidth - endMargin, (0 + measuredHeight) + top2 + 0);
    }

    public Rect drawTaskView(Canvas canvas, Rect main, View loadingView) {
        if (loadingView == null) {
            return null;
        }
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        loadingView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int loadingViewWidth = loadingView.getMeasuredWidth();
        int loadingViewHeight = loadingView.getMeasuredHeight();
        loadingView.layout(0, 0, loadingViewWidth, loadingViewHeight);
        int viewWidth = layout.getViewWidth();
        // This always uses the reduced two-thirds spacing, plus 1 dp.
        int top = getVerticalSpacing(true) + DensityUtils2.dp2px(context, 1);

        // 右侧间距为边距减8，最小为6
        int endMargin = DensityUtils2.dp2px(context, Math.max(settings.getSideMargin() - 8, 6));

        int mainItemLeft = 0;
        if (main != null) {
            mainItemLeft = viewWidth - main.left;
        }
        int padding = 0;
        canvas.save();
        int left = (viewWidth - loadingViewWidth - endMargin) - mainItemLeft;
        canvas.translate(left, top);
        loadingView.draw(canvas);
        int padding2 = DensityUtils2.dp2px(context, 2);
        canvas.restore();
        Rect rect = new Rect(left, top, (viewWidth - endMargin) - mainItemLeft, (padding + loadingViewHeight) + top + padding2);
        // Moves the real view to where it was drawn, so its position properties match the returned
        // rectangle.
        loadingView.setX(rect.left);
        loadingView.setY(rect.top);
        return rect;
    }

    /**
     * 计算间距
     * */
    public int getVerticalSpacing(boolean needSeparator) {
        int topMargin = DensityUtils2.dp2px(context, settings.getTopTitleMarginTop());
        // With a separator, the spacing is two thirds of the margin, truncated: 30 px gives 20,
        // and 31 px also gives 20.
        return needSeparator ? (int) (((topMargin * 2) / 3f)) : topMargin;
    }

    /**
     * Searches from the longest proper prefix downward for one that fits beside three dots, and
     * returns it with the dots appended. Each step measures a new substring. If even the empty
     * prefix does not fit, which happens when maxWidth is below the width of the dots, the text is
     * returned whole. Empty text, a negative width or a missing paint gives an empty string.
     */
    public String ellipsize(String text, int maxWidth, Paint paint) {
        if (TextUtils.isEmpty(text) || maxWidth < 0 || paint == null) {
            return "";
        }
        int dotWidth = (int) paint.measureText("...");
        String content = "";
        int length = -1;
        for (int i = text.length() - 1; i >= 0; i--) {
            content = text.substring(0, i);
            if (((int) paint.measureText(content)) <= maxWidth - dotWidth) {
                length = i;
                break;
            }
        }
        if (length != -1) {
            content = text.substring(0, length) + "...";
        } else {
            content = text;
        }
        return content;
    }
}
