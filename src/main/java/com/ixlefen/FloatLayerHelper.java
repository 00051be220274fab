/*
 * Shows a FloatLayerView through a FloatLayerAttacher and reports its lifecycle to a
 * FloatLayerListener, keyed by layer id. The constructor builds both objects from the application
 * context. It also registers this helper as the view's body and close listener, so either click
 * first dismisses the layer and then notifies the listener. show() records the id, optionally
 * loads the header image, and takes showing from the attacher's result; dismiss() always resets it
 * to false.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerView;

@SuppressWarnings("unused")
public class FloatLayerHelper implements FloatLayerView.CloseClickListener,FloatLayerView.BodyClickListener,View.OnTouchListener{
	public static final String TAG = FloatLayerHelper.class.getSimpleName();
	public FloatLayerAttacher layerManager;
	public FloatLayerView layerView;

	public FloatLayerListener listener;
	public boolean showing;

	public String layerId;

	public FloatLayerHelper(Context context) {
		initLayerView(context);
		initLayerManager(context);
	}

	public final void initLayerManager(Context context) {
		layerManager = new FloatLayerAttacher(context.getApplicationContext());
	}

	public final void initLayerView(Context context) {
		layerView = new FloatLayerView(context.getApplicationContext());
		layerView.setBodyListener(this);
		layerView.setCloseListener(this);
	}

	public boolean isShowing() {
		return showing;
	}

	public void setListener(FloatLayerListener listener) {
		this.listener = listener;
	}

	public void show(Activity context, String layerId, Bitmap headerBitmap, String iconUrl) {
		this.layerId = layerId;
		if (layerManager != null && layerView != null) {
			// The image is loaded only when a bitmap is given; an iconUrl with a null bitmap loads
			// nothing.
			if (headerBitmap != null) {
				layerView.loadBodyImage(iconUrl, headerBitmap);
			}
			// showing takes the attacher's answer, so onShow below fires only when attaching
			// succeeded.
			showing = layerManager.show(context, layerView);
		}
		if (showing && listener != null) {
			listener.onShow(this.layerId);
		}
	}

	public void dismiss() {
		if (layerManager != null) {
			layerManager.dismiss();
		}
		showing = false;
	}

	@Override
	public void onCloseClick() {
		dismiss();
		if (listener != null) {
			listener.onClose(layerId);
		}
	}

	@Override
	public void onBodyClick() {
		dismiss();
		if (listener != null) {
			listener.onBodyClick(layerId);
		}
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so it passes on to other handlers.
		return false;
	}

	public interface FloatLayerListener {
		void onShow(String layerId);
		void onClose(String layerId);
		void onBodyClick(String layerId);
	}
}
