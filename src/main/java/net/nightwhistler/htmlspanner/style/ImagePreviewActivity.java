/*
 * Full-screen activity that shows one image from a file path passed as the "src" intent extra.
 * onCreate hides the title bar, decodes the image scaled to the screen size, and places it in a
 * zoomable PhotoView. A tap on the photo or on the root view finishes the activity. The finish
 * override then releases the bitmap. onNewIntent only passes the intent on to the analytics push
 * helper.
 */
package net.nightwhistler.htmlspanner.style;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.peltario.epubreader.R;
import com.peltario.epubreader.util.BitmapUtils;
import com.peltario.epubreader.util.ScreenUtils;
import com.ixlefen.OnPhotoTapListener;

import photoview.PhotoView;

public class ImagePreviewActivity extends Activity {

    private PhotoView photoView;

    @Override
    public void finish() {
        // The bitmap is released after the activity is asked to finish, because finish can be
        // reached from both tap listeners.
        super.finish();

        if (photoView != null) {
            Drawable drawable = photoView.getDrawable();
            if (drawable != null) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap == null) {
                    return;
                }
                if (!bitmap.isRecycled()) {
                    // The drawable is detached before recycling so the view never tries to draw a
                    // recycled bitmap.
                    photoView.setImageDrawable(null);
                    bitmap.recycle();
                    // Clearing the field makes a second finish call, for example a photo tap
                    // followed by a root click, skip the release block.
                    photoView = null;

                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_zoom_layout);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        photoView = (PhotoView) findViewById(R.id.iv_cover);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });

        findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                // Click tracking is reported after finish has been requested; the activity still
                // exists at that point.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        String path = getIntent().getStringExtra("src");

        // The bitmap is decoded against the current screen width and height, so a large source is
        // not loaded at full resolution.
        Bitmap bitmap = BitmapUtils.compressByResolution(path,
                ScreenUtils.getScreenWidth(this),
                ScreenUtils.getScreenHeight(this));
        // If decoding yields null, the view stays empty and only a tap to close remains.
        if (bitmap != null) {
            Log.d("preview_debug", "w=========" + bitmap.getWidth() + ", h======="
                    + bitmap.getHeight());
            photoView.setImageBitmap(bitmap);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
