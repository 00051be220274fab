/*
 * Places a chapter's illustration on a reader page. layoutChapterImage checks that the page's
 * chapter wants its image drawn and that the bitmap is not recycled, works out a top offset and a
 * target height, scales the image, and positions it by the chapter's position code. The bitmap is
 * returned, while the matching RelativeLayout.LayoutParams and a left, top, right, bottom bounds
 * array are written to static fields for the caller to read after a non-null return. Only images
 * at least as wide as they are tall, with position code 11, 13, 121, 122 or 123, are placed.
 * Anything else returns null and leaves layoutParams and bounds as the previous call set them.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.peltario.txtreader.lib.settings.PageStyle;

public class ChapterImageHelper {
    /**
     * chapterBitmap and context are set before the size and position checks, so they change even
     * on calls that then return null.
     */
    public static Bitmap chapterBitmap;
    public static Context context;
    public static RelativeLayout.LayoutParams layoutParams;
    /**
     * Left, top, right and bottom, in the same pixel space as the margins in layoutParams.
     */
    public static int[] bounds;

    public static Bitmap layoutChapterImage(TextPage textPage, int textViewWidth, int textViewHeight, final ReaderConfig readerConfig, Context context) {
        if (textPage == null) {
            return null;
        }
        if (textPage.chapter == null) {
            return null;
        }
        if (!textPage.chapter.drawChapterImg) {
            return null;
        }
        if (textPage.chapter.qChapterImg == null || textPage.chapter.qChapterImg.isRecycled()) {
            return null;
        } else {
            chapterBitmap = textPage.chapter.qChapterImg;
            ChapterImageHelper.context = context;
            if (chapterBitmap == null || chapterBitmap.isRecycled()) {
                return null;
            }
        }
        int chapterImageWidth = chapterBitmap.getWidth();
        int chapterImageHeight = chapterBitmap.getHeight();
        int paddingTop = 0;
        int pageHeight = 0;
        // pageHeight is the content height in both page styles, which differ only in paddingTop (0
        // when scrolling vertically). Because drawChapterImg was checked above, one of the two
        // branches always runs.
        if(textPage.chapter.drawChapterImg && readerConfig.getPageStyle() == PageStyle.SCROLL_VERTICAL){
            pageHeight = textPage.contentHeight;
            paddingTop = 0;
        }else if(textPage.chapter.drawChapterImg && readerConfig.getPageStyle() != PageStyle.SCROLL_VERTICAL){
            // Title height is the text height for the title size in px, plus its top and bottom
            // margins converted from dp.
            int  textTitleHeight = DensityUtils2.spToPx(context, readerConfig.getTopTitleTextSize());
            int textTopTitleHeight = TextMeasureUtils.getTextHeight(textTitleHeight) + DensityUtils2.dpToPx(context, readerConfig.getTopTitleMarginTop() + readerConfig.getTopTitleMarginBottom());
            // Extra space beyond the title is halved so the content sits centred in it: extraSpace
            // 300 and a 100 px title give middleHeight 100 and paddingTop 200. When extraSpace
            // does not exceed the title, paddingTop is the title height alone.
            if (textPage.extraSpace > textTopTitleHeight) {
                int middleHeight = (textPage.extraSpace - textTopTitleHeight) / 2;
                paddingTop = middleHeight + textTopTitleHeight;
            } else {
                paddingTop = textTopTitleHeight;
            }
            pageHeight = textPage.contentHeight;
        }
        RelativeLayout.LayoutParams layoutParams = null;
        // Images taller than they are wide skip every branch and return null.
        if(chapterImageWidth >= chapterImageHeight) {
            // Position 11 puts the image's horizontal centre on the line at one tenth of the view
            // width.
            if(textPage.chapter.qImagePosition == 11) {
                int[] bounds = null;
                //左对齐
                if(pageHeight >= chapterImageHeight) {
                    double rHeight = pageHeight * 1.0 / chapterImageHeight;
                    int imageScalHeight = (int) (chapterImageHeight * rHeight);
                    int imageScalWidth = (int) (chapterImageWidth * rHeight);
                    layoutParams = new RelativeLayout.LayoutParams(imageScalWidth, imageScalHeight);
                    int marginLeft = textViewWidth / 10;
                    if (marginLeft > imageScalWidth / 2) {
                        marginLeft -= imageScalWidth / 2;
                    } else {
                        marginLeft = 0;
                    }
                    // Since the scaled height nearly equals pageHeight, the centring term is near
                    // 0 and marginTop is about paddingTop.
                    int marginTop = paddingTop + (pageHeight / 2 - imageScalHeight / 2);
                    layoutParams.setMargins(marginLeft, marginTop, 0, 0);
                    bounds = new int[]{marginLeft, marginTop, marginLeft + imageScalWidth, marginTop + imageScalHeight};
                }else {
                    // A page shorter than the image scales it to pageHeight - 20, so a 900x600
                    // image on a 500 px page becomes 720x480. The layout margin is paddingTop,
                    // while the bounds start 10 px lower.
                    double rHeight = (pageHeight - 20) * 1.0 / chapterImageHeight;
                    int imageScalHeight = pageHeight - 20;
                    int imageScalWidth = (int) (chapterImageWidth * rHeight);
                    layoutParams = new RelativeLayout.LayoutParams(imageScalWidth, imageScalHeight);
                    layoutParams.setMargins(0, paddingTop, 0, 0);
                    bounds = new int[]{0, 10 + paddingTop, imageScalWidth, 10 + paddingTop + imageScalHeight};
                }
                ChapterImageHelper.bounds = bounds;
                ChapterImageHelper.layoutParams = layoutParams;
                return chapterBitmap;
            }else if(textPage.chapter.qImagePosition == 13) {
                int[] bounds = null;
                //右对齐
                if(pageHeight >= chapterImageHeight) {
                    double rHeight = pageHeight * 1.0 / chapterImageHeight;
                    int imageScalHeight = (int) (chapterImageHeight * rHeight);
                    int imageScalWidth = (int) (chapterImageWidth * rHeight);
                    layoutParams = new RelativeLayout.LayoutParams(imageScalWidth, imageScalHeight);
                    int marginLeft =  textViewWidth;
                    if (marginLeft / 10 > imageScalWidth / 2) {
                        marginLeft = textViewWidth * 9 / 10;
                        marginLeft -= imageScalWidth / 2;
                    } else {
                        marginLeft = textViewWidth - imageScalWidth;
                    }
                    int marginTop = paddingTop + (pageHeight / 2 - imageScalHeight / 2);
                    layoutParams.setMargins(marginLeft, marginTop, 0, 0);
                    bounds = new int[]{marginLeft, marginTop, marginLeft + imageScalWidth, marginTop + imageScalHeight};
                }else {
                    double rHeight = (pageHeight - 20) * 1.0 / chapterImageHeight;
                    int imageScalHeight = pageHeight - 20;
                    int imageScalWidth = (int) (chapterImageWidth * rHeight);
                    layoutParams = new RelativeLayout.LayoutParams(imageScalWidth, imageScalHeight);
                    // Flush right in the short-page case; again the bounds sit 10 px below the
                    // layout margin.
                    int marginLeft = textViewWidth - imageScalWidth;
                    int marginTop = paddingTop;
                    layoutParams.setMargins(marginLeft , marginTop, 0, 0);
                    bounds = new int[]{marginLeft, 10 + marginTop, marginLeft + imageScalWidth,  marginTop + 10 + imageScalHeight};
                }
                ChapterImageHelper.bounds = bounds;
                ChapterImageHelper.layoutParams = layoutParams;
                return chapterBitmap;
            }else if(textPage.chapter.qImagePosition == 121) {
                int[] bounds = null;
                //上中对齐
                if(pageHeight >= chapterImageHeight) {
                    double rHeight = pageHeight * 1.0 / chapterImageHeight;
                    int imageScalHeight = (int) (chapterImageHeight * rHeight);
                    int imageScalWidth = (int) (chapterImageWidth * rHeight);
                    layoutParams = new RelativeLayout.LayoutParams(imageScalWidth, imageScalHeight);
                    int marginRight = textViewWidth / 2;
                    int marginLeft =  marginRight - imageScalWidth / 2;
                    int marginTop = paddingTop;
                    layoutParams.setMargins(marginLeft, marginTop, 0, 0);
                    // The right edge is taken from the view centre plus half the scaled width.
                    bounds = new int[]{marginLeft, marginTop, marginRight + imageScalWidth / 2, marginTop + imageScalHeight};
                }else {
                    double rHeight = (pageHeight - 20) * 1.0 / chapterImageHeight;
                    int imageScalHeight = pageHeight - 20;
                    int imageScalWidth = (int) (chapterImageWidth * rHeight);
                    layoutParams = new RelativeLayout.LayoutParams(imageScalWidth, imageScalHeight);
                    int marginLeft = textViewWidth / 2 - imageScalWidth / 2;
                    int marginTop = paddingTop;
                    layoutParams.setMargins(marginLeft , marginTop, 0, 0);
                    bounds = new int[]{marginLeft , marginTop, marginLeft + imageScalWidth, marginTop + imageScalHeight};
                }
                ChapterImageHelper.bounds = bounds;
                ChapterImageHelper.layoutParams = layoutParams;
                return chapterBitmap;
            }else if(textPage.chapter.qImagePosition == 122) {
                int[] bounds = null;
                if(pageHeight >= chapterImageHeight) {
                    double rHeight = pageHeight * 1.0 / chapterImageHeight;
                    int imageScalHeight = (int) (chapterImageHeight * rHeight);
                    int imageScalWidth = (int) (chapterImageWidth * rHeight);
                    layoutParams = new RelativeLayout.LayoutParams(imageScalWidth, imageScalHeight);
                    int marginRight = textViewWidth / 2;
                    int marginLeft =  marginRight - imageScalWidth / 2;
                    int marginTop = paddingTop;
                    layoutParams.setMargins(marginLeft, marginTop, 0, 0);
                    bounds = new int[]{marginLeft, marginTop, marginRight + imageScalWidth / 2, marginTop + imageScalHeight};
                }else {
                    double rHeight = (pageHeight - 20) * 1.0 / chapterImageHeight;
                    int imageScalHeight = pageHeight - 20;
                    int imageScalWidth = (int) (chapterImageWidth * rHeight);
                    layoutParams = new RelativeLayout.LayoutParams(imageScalWidth, imageScalHeight);
                    int marginLeft = textViewWidth / 2 - imageScalWidth / 2;
                    int marginTop = paddingTop;
                    layoutParams.setMargins(marginLeft , marginTop, 0, 0);
                    bounds = new int[]{marginLeft , marginTop, marginLeft + imageScalWidth, marginTop + imageScalHeight};
                }
                ChapterImageHelper.bounds = bounds;
                ChapterImageHelper.layoutParams = layoutParams;
                return chapterBitmap;
            }else if(textPage.chapter.qImagePosition == 123) {
                int[] bounds = null;
                if(pageHeight >= chapterImageHeight) {
                    double rHeight = pageHeight * 1.0 / chapterImageHeight;
                    int imageScalHeight = (int) (chapterImageHeight * rHeight);
                    int imageScalWidth = (int) (chapterImageWidth * rHeight);
                    layoutParams = new RelativeLayout.LayoutParams(imageScalWidth, imageScalHeight);
                    int marginRight = textViewWidth / 2;
                    int marginLeft =  marginRight - imageScalWidth / 2;
                    int marginTop = paddingTop;
                    layoutParams.setMargins(marginLeft, marginTop, 0, 0);
                    bounds = new int[]{marginLeft, marginTop, marginRight + imageScalWidth / 2, marginTop + imageScalHeight};
                }else {
                    double rHeight = (pageHeight - 20) * 1.0 / chapterImageHeight;
                    int imageScalHeight = pageHeight - 20;
                    int imageScalWidth = (int) (chapterImageWidth * rHeight);
                    layoutParams = new RelativeLayout.LayoutParams(imageScalWidth, imageScalHeight);
                    int marginLeft = textViewWidth / 2 - imageScalWidth / 2;
                    int marginTop = paddingTop;
                    layoutParams.setMargins(marginLeft , marginTop, 0, 0);
                    bounds = new int[]{marginLeft , marginTop, marginLeft + imageScalWidth, marginTop + imageScalHeight};
                }
                ChapterImageHelper.bounds = bounds;
                ChapterImageHelper.layoutParams = layoutParams;
                return chapterBitmap;
            }
        }
        // Reached for images taller than they are wide and for any other position code; the static
        // layoutParams and bounds keep their previous values.
        return null;
    }
}
