/*
 * A full-screen dialog that shows one promotional image loaded from imageUrl and lets the user
 * save it to the gallery by tapping it. imageUrl must be assigned before the dialog starts,
 * because onStart passes it to the ImageLoader. The loaded bitmap is kept in a field so that the
 * image's click handler can save it. The close button always dismisses; an image tap saves only
 * when a bitmap has loaded and then dismisses; background taps depend on a feature switch.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.widget.RoundRectImageView;
import com.ixlefen.BitmapUtils3;
import com.ixlefen.ImageLoadListener;
import com.ixlefen.ImageLoader;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.Objects;

public class ChapterEndSpreadDialogFragment extends DialogFragment implements View.OnClickListener {
    public ImageView cancelButton;
    public RoundRectImageView imageView;
    public ConstraintLayout rootLayout;
    public String imageUrl;
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with a full-screen theme style. onResume also stretches the window itself.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chapter_Link_Full_Screen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chapter_end_spread_link_dialog, container, false);

        cancelButton = view.findViewById(R.id.cancel);
        imageView = view.findViewById(R.id.image);
        rootLayout = view.findViewById(R.id.cl_root);

        cancelButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only drops this fragment's reference to the loaded bitmap. The bitmap object itself is
        // not recycled here.
        if(bitmap != null){
            bitmap = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        try {
            // The dialog window exists only once the dialog is shown, so its size is set here
            // rather than in onCreateView. If any step throws, including requireNonNull on a
            // missing window, the exception is printed and the rest of the block, super.onResume
            // included, is skipped.
            WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
            setCancelable(true);
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the dialog requests the same URL again.
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null result is treated like a failure: the default image is shown and bitmap
                // stays unset, so a later tap on the image saves nothing.
                if(loadedImage == null) {
                    imageView.setImageResource(R.drawable.activity_intro_image_default);
                    return;
                }
                if(imageView != null){
                    imageView.setImageBitmap(loadedImage);
                }

                // Only a delivered image is stored, and a stored image is what enables saving on
                // tap.
                bitmap = loadedImage;
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, Throwable failReason) {
                if(imageView != null) {
                    imageView.setImageResource(R.drawable.activity_intro_image_default);
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.image:
                // The save and the confirmation toast happen only when an image has loaded. Either
                // way, the dialog then closes.
                if(bitmap != null){
                    saveBitmap();
                    ToastUtil.show("图片保存成功，请前往相册查看");
                }
                dismiss();
                break;
            case R.id.cl_root:
                // Background taps close the dialog only when FeatureSwitch.isOrientation() is true.
                // Otherwise they are ignored.
                if (FeatureSwitch.isOrientation()) {
                    dismiss();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void saveBitmap() {
        // The name is zs_ followed by the millisecond clock reading, so each save normally gets a
        // distinct file name.
        String timeStamp = "zs_" + System.currentTimeMillis();
        BitmapUtils3.saveImage(getActivity(), bitmap, timeStamp);
    }

    /**
     * This and the remaining overrides call the framework method first, then report the lifecycle
     * change to the analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
