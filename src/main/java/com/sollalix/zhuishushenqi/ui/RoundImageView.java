/*
 * Draws the ImageView's drawable as a circle. onDraw turns the drawable into a bitmap with
 * toBitmap, builds a clamped BitmapShader from it, scales it with a Matrix to the view's shorter
 * side, and paints a filled circle; the shader and its bitmap are cached between draws.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Matrix matrix = new Matrix();
    /**
     * Cached shader and the bitmap it was built from; the shader is rebuilt only when the current
     * bitmap is not equal to mBitmap.
     */
    public BitmapShader bitmapShader;
    public Bitmap mBitmap;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    /**
     * A BitmapDrawable gives its own bitmap and a ColorDrawable is painted into a new bitmap the
     * size of its bounds; any other type gives null, which makes onDraw use normal ImageView
     * drawing.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            // 创建一个与drawable边界宽高相同的bitmap，并用该颜色填充
            Rect rect = drawable.getBounds();
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
            return bitmap;
        } else {
            return null;
        }
    }

    @Override public void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        if (null != bitmap) {
            //画圆圈
            float min = Math.min(getWidth(),getHeight());
            if (bitmapShader == null||!bitmap.equals(mBitmap)) {
                mBitmap = bitmap;
                //参数是原始bitmap，填充模式（同shader的填充模式一样），就是边界不够填充的方式
                bitmapShader = new BitmapShader(mBitmap,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
            if (bitmapShader != null) {
                //用矩阵缩放bitmap去填充，而不是将原始bitmap画到canvas上去
                matrix.setScale(min/bitmap.getWidth(), min/bitmap.getHeight());
                bitmapShader.setLocalMatrix(matrix);
            }

            paint.setShader(bitmapShader);
            paint.setColor(Color.RED);
            canvas.drawCircle(min/2, min/2, min/2, paint);
        } else {
            // Drawables that toBitmap cannot convert are drawn the normal way.
            super.onDraw(canvas);
        }
    }

}
