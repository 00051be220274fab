package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;

/**
 * Simulated paper turn, in its plainest form: the cover turn with the lifted page's back drawn as
 * a band that darkens towards the fold.
 */
public class SimulationAnimation extends CoverAnimation {
    public SimulationAnimation(BaseReaderView reader) {
        super(reader);
    }

    @Override
    public void drawShadow(Canvas canvas, int x) {
        int fold = Math.max(1, reader.getViewWidth() / 12);
        shadowPaint.setShader(new LinearGradient(x - fold, 0, x, 0, 0x00000000, 0x55000000, Shader.TileMode.CLAMP));
        canvas.drawRect(x - fold, 0, x, reader.getViewHeight(), shadowPaint);
        super.drawShadow(canvas, x);
    }
}
