/*
 * Renders one reader page onto a Canvas in layers: drawPage fills the background first, then draws
 * the enlarged chapter title, an optional chapter image for chapters flagged isQBook, and each
 * body character, underlining visible items and painting highlight boxes behind exposed ones. The
 * text of the highlighted characters is gathered and handed to the callback. The scaled background
 * bitmap is cached in a field: updateBackground rebuilds it, drawBackground fills it lazily and
 * resizeBackground rescales it. Callers should refresh it when the view size or the configured
 * drawable changes.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.settings.Theme;

import java.util.Iterator;
import java.util.List;

public class BackgroundDrawer {
    /**
     * Background scaled to the page size; null means drawBackground rebuilds it from the settings
     * drawable on its next call.
     */
    public Bitmap background;
    /**
     * Receives the concatenated highlighted text after each drawPage call on a page that has body
     * lines.
     */
    public PageDecoration callback;
    public Context context;
    /**
     * Ten dp in pixels, added to the body text size to get the title text size.
     */
    public int margin;
    /**
     * Anti-aliased paint used only for highlight rectangles; drawPage resets its color from
     * textColor every time.
     */
    public Paint paint = new Paint(1);
    public ReaderConfig settings;
    public String textColor = "#9e9d89";

    public BackgroundDrawer(Context context, ReaderConfig readerConfig) {
        this.context = context;
        this.settings = readerConfig;
        this.margin = DensityUtils2.dp2px(context, 10.0f);
    }

    /**
     * Drops the cached bitmap and, when a background drawable is configured, rescales it to i by
     * i2. The drawable must be a BitmapDrawable or the cast throws. With no drawable the cache
     * stays null and drawBackground falls back to the plain color.
     */
    public void updateBackground(int i, int i2) {
        this.background = null;
        Drawable backgroundDrawable = this.settings.getBackgroundDrawable();
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, i, i2);
            this.background = BitmapUtils2.scaleBitmap(((BitmapDrawable) backgroundDrawable).getBitmap(), i, i2);
        }
    }

    public void drawBackground(Canvas canvas, int i, int i2, Paint paint) {
        // The night theme always wins: the page is filled black and any background image is
        // ignored.
        if (this.settings.getTheme() == Theme.NIGHT_LIGHT) {
            canvas.drawColor(Color.parseColor("#000000"));
            return;
        }
        Drawable backgroundDrawable = this.settings.getBackgroundDrawable();
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, i, i2);
            long currentTimeMillis = System.currentTimeMillis();
            // Builds the cache on first use, so later frames only copy the stored bitmap.
            if (this.background == null) {
                Bitmap bitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
                this.background = BitmapUtils2.scaleBitmap(bitmap, i, i2);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.isRecycled();
                }
            }
            canvas.drawBitmap(this.background, (Rect) null, new RectF(0.0f, 0.0f, i, i2), paint);
            // Logs the elapsed milliseconds of the background step.
            Log.d("ReaderLog", "画背景用时=========================" + (System.currentTimeMillis() - currentTimeMillis));
            return;
        }
        canvas.drawColor(this.settings.getBackgroundColor());
    }

    /**
     * Returns without drawing anything when the page or paint is null. The builder collects
     * exposed characters from both the title and the body for the callback.
     */
    public void drawPage(Canvas canvas, TextPage textPage, String str, Paint paint, int i, int i2) {
        if (textPage == null || paint == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        drawBackground(canvas, i, i2, paint);
        // Set before the title is drawn because drawChapterText also uses this paint for its
        // highlight boxes.
        this.paint.setColor(Color.parseColor(this.textColor));
        if (!TextUtils.isEmpty(str) && textPage.titleChars != null) {
            sb.append(drawChapterText(canvas, textPage, str, paint));
        }
        TxtChapter txtChapter = textPage.chapter;
        if (txtChapter != null && txtChapter.isQBook && textPage.hasChapterImage) {
            drawQBookImage(canvas, textPage, paint);
        }
        // FontMetrics.top is negative, so drawing at rect.top minus it puts the glyph's top on the
        // item's top edge.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        List<LayoutInfo> list = textPage.lines;
        if (list != null && !list.isEmpty()) {
            Iterator<LayoutInfo> it = textPage.lines.iterator();
            while (it.hasNext()) {
                for (ItemInfo itemInfo : it.next().items) {
                    Rect rect = itemInfo.visibleRect;
                    if (itemInfo.isVisible) {
                        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
                    }
                    long j = itemInfo.startTime;
                    // startTime is an absolute character offset, while text holds only this page's
                    // slice, which begins at startOffset. For startOffset 100 and startTime 105
                    // the character is text[5]. The check keeps the end index inside the slice.
                    if (j >= 0 && j + 1 <= textPage.text.length() + textPage.startOffset) {
                        String substring = textPage.text.substring((int) (itemInfo.startTime - textPage.startOffset), (int) ((itemInfo.startTime - textPage.startOffset) + 1));
                        // Carriage returns are drawn but never highlighted or collected.
                        if (itemInfo.hasExposed && !substring.equals("\r")) {
                            sb.append(substring);
                            Rect rect2 = itemInfo.globalRect;
                            // globalRect takes precedence for the highlight box; the visible rect
                            // is the fallback.
                            if (rect2 == null) {
                                rect2 = rect;
                            }
                            canvas.drawRect(new Rect(rect2.left, rect2.top, rect2.right, rect2.bottom), this.paint);
                        }
                        canvas.drawText(substring, rect.left, rect.top - fontMetrics.top, paint);
                    }
                }
            }
            // Fires only when the page has body lines, so a page with only a title reports
            // nothing.
            PageDecoration pageDecoration = this.callback;
            if (pageDecoration != null) {
                pageDecoration.onResult(sb.toString());
            }
        }
    }

    /**
     * Returns the exposed title characters, or null when there is no page, no title items or no
     * title string. Unlike body characters, title startTime indexes str directly, with no page
     * offset.
     */
    public String drawChapterText(Canvas canvas, TextPage textPage, String str, Paint paint) {
        int i;
        int i2;
        List<ItemInfo> list2;
        if (textPage != null && (list2 = textPage.titleChars) != null && !list2.isEmpty() && !TextUtils.isEmpty(str)) {
            Paint paint2 = new Paint(paint);
            // The title size is the body size plus margin; with a 40px body and a 30px margin the
            // title is 70px.
            paint2.setTextSize(paint.getTextSize() + this.margin);
            // Color order: ordinary chapters use the configured title color, else the text color.
            // isQBook chapters in the day theme use the chapter's own title color, then the
            // configured one, then black. Any other theme gets a fixed gray.
            if (!TextUtils.isEmpty(this.settings.getTitleColor()) && !textPage.chapter.isQBook) {
                paint2.setColor(Color.parseColor(this.settings.getTitleColor()));
            } else if (!textPage.chapter.isQBook) {
                paint2.setColor(Color.parseColor(this.settings.getTextColor()));
            } else if (this.settings.getTheme() == Theme.DAY_LIGHT) {
                if (!TextUtils.isEmpty(textPage.chapter.qTitleColor)) {
                    paint2.setColor(Color.parseColor(textPage.chapter.qTitleColor));
                } else if (!TextUtils.isEmpty(this.settings.getTitleColor())) {
                    paint2.setColor(Color.parseColor(this.settings.getTitleColor()));
                } else {
                    paint2.setColor(Color.parseColor("#000000"));
                }
            } else {
                paint2.setColor(Color.parseColor("#666666"));
            }
            Paint.FontMetrics fontMetrics = paint2.getFontMetrics();
            StringBuilder sb = new StringBuilder();
            TxtChapter txtChapter = textPage.chapter;
            // Only isQBook chapters that draw both the name and the image get an alignment offset;
            // all others start at offset 0.
            if (txtChapter.isQBook && txtChapter.drawChapterName && txtChapter.drawChapterImg) {
                int i4 = 0;
                for (ItemInfo itemInfo : textPage.titleChars) {
                    Rect rect = itemInfo.visibleRect;
                    i4 += rect.right - rect.left;
                }
                // Remembers the first glyph's left edge as the x to use after a wrap.
                i = textPage.titleChars.get(0).visibleRect.left;
                int i5 = textPage.chapter.qImagePosition;
                // Position 13 right-aligns and 121, 122 and 123 center within titleWidth, each
                // clamped at 0. With titleWidth 600 and glyphs totaling 200, right alignment gives
                // 400 and centering gives 200.
                if (i5 == 13) {
                    int i6 = textPage.titleWidth - i4;
                    if (i6 < 0) {
                        i6 = 0;
                    }
                    i2 = i6;
                } else if (i5 != 121 && i5 != 122 && i5 != 123) {
                    i2 = 0;
                } else {
                    int i7 = textPage.titleWidth / 2;
                    int i8 = i7 - i4 / 2;
                    i2 = i8 >= 0 ? i8 : 0;
                }
            } else {
                i = 0;
                i2 = 0;
            }
            for (ItemInfo itemInfo2 : textPage.titleChars) {
                int i9 = itemInfo2.visibleRect.left;
                if (itemInfo2.hasExposed) {
                    long j = itemInfo2.startTime;
                    String substring = str.substring((int) j, ((int) j) + 1);
                    if (!ContentUtils2.isIndentOnly(substring)) {
                        sb.append(substring);
                        Rect rect2 = itemInfo2.globalRect;
                        if (rect2 == null) {
                            rect2 = itemInfo2.visibleRect;
                        }
                        canvas.drawRect(new Rect(rect2.left, rect2.top, rect2.right, rect2.bottom), this.paint);
                    }
                }
                long j2 = itemInfo2.startTime;
                if (j2 >= 0 && j2 + 1 <= str.length()) {
                    // A glyph at or past titleWidth starts a wrapped line: it moves to the first
                    // glyph's x, and the alignment offset is dropped for it and every glyph after
                    // it.
                    if (i9 >= textPage.titleWidth) {
                        i9 = i;
                        i2 = 0;
                    }
                    long j3 = itemInfo2.startTime;
                    // Draws the single character at startTime from str, shifted right by the
                    // alignment offset.
                    canvas.drawText(str, (int) j3, ((int) j3) + 1, (float) i2 + i9, itemInfo2.visibleRect.top - fontMetrics.top, paint2);
                    Rect rect3 = itemInfo2.visibleRect;
                    int i10 = rect3.right;
                    int i11 = rect3.left;
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Lays out the chapter image at screen size through ChapterImageHelper and draws it into the
     * static bounds array (left, top, right, bottom) that the helper exposes. An OutOfMemoryError
     * while drawing is caught and the image is skipped.
     */
    public void drawQBookImage(Canvas canvas, TextPage textPage, Paint paint) {
        if (paint == null && textPage == null && canvas == null) {
            return;
        }
        Bitmap layoutChapterImage = ChapterImageHelper.layoutChapterImage(textPage, ReaderScreenUtils.getScreenWidth(this.context), ReaderScreenUtils.getScreenHeight(this.context), this.settings, this.context);
        if (layoutChapterImage != null && !layoutChapterImage.isRecycled()) {
            int[] iArr = ChapterImageHelper.bounds;
            if (iArr != null) {
                try {
                    canvas.drawBitmap(layoutChapterImage, (Rect) null, new Rect(iArr[0], iArr[1], iArr[2], iArr[3]), paint);
                } catch (OutOfMemoryError unused) {
                }
            }
        }
    }

    public void setCallback(PageDecoration pageDecoration) {
        this.callback = pageDecoration;
    }

    /**
     * Rescales the existing cached bitmap instead of rebuilding it from the drawable; does nothing
     * when no cache exists.
     */
    public void resizeBackground(int i, int i2) {
        Bitmap bitmap = this.background;
        if (bitmap != null) {
            this.background = BitmapUtils2.scaleBitmap(bitmap, i, i2);
        }
    }
}
