/*
 * Page animation with no motion: startScroll and computeScroll do nothing. Each draw call paints
 * either the current page bitmap or the next one at the origin, depending on whether the animation
 * reports finished. While the animation is unfinished, both draw paths pass the reader to
 * ReaderViewUtils.updateVisibility.
 */
package com.ixlefen;

import android.graphics.Canvas;
import android.widget.Scroller;

import com.peltario.txtreader.lib.animation.BaseAnimation;
import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

public class HorizontalPageAnimation extends BaseAnimation {
    public HorizontalPageAnimation(BaseReaderView baseReaderView) {
        super(baseReaderView);
    }

    @Override // com.peltario.txtreader.lib.animation.BaseAnimation
    public void computeScroll(Scroller scroller) {
    }

    @Override // com.peltario.txtreader.lib.animation.BaseAnimation
    public void drawAnimation(Canvas canvas) {
        if (isFinished()) {
            canvas.drawBitmap(this.reader.getCurrentBitmap(), 0.0f, 0.0f, null);
        } else {
            canvas.drawBitmap(this.reader.getNextBitmap(), 0.0f, 0.0f, null);
            ReaderViewUtils.updateVisibility(this.reader);
        }
    }

    @Override // com.peltario.txtreader.lib.animation.BaseAnimation
    public void drawStatic(Canvas canvas) {
        if (isFinished()) {
            canvas.drawBitmap(this.reader.getCurrentBitmap(), 0.0f, 0.0f, null);
            return;
        }
        canvas.drawBitmap(this.reader.getNextBitmap(), 0.0f, 0.0f, null);
        ((HorizontalReaderView) this.reader).setBookMark();
        ReaderViewUtils.updateVisibility(this.reader);
    }

    @Override // com.peltario.txtreader.lib.animation.BaseAnimation
    public void startScroll(int i, int i2) {
    }
}
