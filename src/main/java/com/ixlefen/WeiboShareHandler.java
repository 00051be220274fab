/*
 * Shares text and images to Weibo through the Weibo SDK's WbShareHandler and reports the outcome
 * to a view binder. share dispatches on the parameter type, and each branch builds a
 * WeiboMultiMessage from createTextObj and createImageObj. sendMessage then runs on the UI thread,
 * where a new WbShareHandler is created, registered and stored. handleActivityResult passes the
 * returned intent to that stored handler with this object as callback. Each of the three callbacks
 * forwards to the view binder with code 2, if one is set.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sollalix.zhuishushenqi.plugin.social.shareparam.ShareImage;

import java.util.HashMap;

public class WeiboShareHandler extends UiHelperBase implements WbShareCallback {
    /**
     * Replaced on every send; handleActivityResult does nothing while it is null, that is, before
     * the first send.
     */
    public WbShareHandler shareHandler;

    /**
     * Static bridge used by the Runnable in sendMessage; it builds and registers a fresh handler
     * on each call.
     */
    public static WbShareHandler access$getShareHandler(WeiboShareHandler weiboShareHandler, Activity activity) {
        return weiboShareHandler.initShareHandler(activity);
    }

    /**
     * A null image gives an empty ImageObject. A local image sets imagePath, otherwise byte data
     * is used when present, and an image with neither leaves both fields unset.
     */
    public static ImageObject createImageObj(ShareImage image) {
        ImageObject imageObject = new ImageObject();
        if (image == null) {
            return imageObject;
        }
        if (image.isLocal()) {
            imageObject.imagePath = image.getFilePath();
        } else if (image.hasBytes()) {
            imageObject.imageData = image.getBytes();
        }
        return imageObject;
    }

    /**
     * detail becomes the title, code the body and name the action URL. A non-empty URL is
     * appended, so code "Read" and name "u" give the text "Read u"; a null parameter gives an
     * empty TextObject.
     */
    public static TextObject createTextObj(ShareParam shareParam) {
        TextObject textObject = new TextObject();
        if (shareParam != null) {
            textObject.title = shareParam.getDetail();
            textObject.text = shareParam.getCode();
            textObject.actionUrl = shareParam.getName();
            if (!TextUtils.isEmpty(textObject.actionUrl)) {
                textObject.text = String.format("%s %s", textObject.text, textObject.actionUrl);
            }
        }
        return textObject;
    }

    public static WeiboShareHandler create() {
        return new WeiboShareHandler();
    }

    /**
     * An exception thrown while sharing is printed and swallowed, so this path never triggers an
     * error callback.
     */
    public final void sendMessage(final Activity activity, final WeiboMultiMessage weiboMultiMessage) {
        runOnUiThread(activity, new Runnable() {
            @Override
            public void run() {
                try {
                    access$getShareHandler(WeiboShareHandler.this, activity).shareMessage(weiboMultiMessage, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A new handler replaces the earlier one, so activity results go to the handler from the
     * latest send.
     */
    public final WbShareHandler initShareHandler(Activity activity) {
        WbShareHandler wbShareHandler = new WbShareHandler(activity);
        this.shareHandler = wbShareHandler;
        wbShareHandler.registerApp();
        return wbShareHandler;
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        WbShareHandler wbShareHandler = this.shareHandler;
        if (wbShareHandler != null) {
            wbShareHandler.doResultIntent(intent, this);
        }
    }

    public void shareImageAndText(Activity activity, ImageShareParam imageShareParam) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        // If building fails partway, the message is still sent with the fields set before the
        // exception.
        try {
            weiboMultiMessage.textObject = createTextObj(imageShareParam);
            weiboMultiMessage.imageObject = createImageObj(imageShareParam.getImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendMessage(activity, weiboMultiMessage);
    }

    public void shareText(Activity activity, WeiboShareParam weiboShareParam) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        try {
            weiboMultiMessage.textObject = createTextObj(weiboShareParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendMessage(activity, weiboMultiMessage);
    }

    /**
     * A parameter of any other type is ignored and no callback follows.
     */
    public void share(Activity activity, ShareParam shareParam) {
        if (shareParam instanceof WeiboShareParam) {
            shareText(activity, (WeiboShareParam) shareParam);
        } else if (shareParam instanceof ImageShareParam) {
            shareImageAndText(activity, (ImageShareParam) shareParam);
        } else if (shareParam instanceof ImageShareContent) {
            shareWebPage(activity, (ImageShareContent) shareParam);
        }
    }

    /**
     * Cancel reports through onSuccess2 with code 2, fail through onError, and success through
     * onProgress with an empty map.
     */
    @Override
    public void onWbShareCancel() {
        if (getViewBinder() != null) {
            getViewBinder().onSuccess2(getDataSource(), 2);
        }
    }

    @Override
    public void onWbShareFail() {
        if (getViewBinder() != null) {
            getViewBinder().onError(getDataSource(), 2, new Throwable("Wb Share FAIL"));
        }
    }

    @Override
    public void onWbShareSuccess() {
        if (getViewBinder() != null) {
            getViewBinder().onProgress(getDataSource(), 2, new HashMap<>(2));
        }
    }

    public void shareWebPage(Activity activity, ImageShareContent imageShareContent) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        // The image is attached before the text here. If either step throws, the catch rebuilds
        // the text object, so the message still carries text.
        try {
            weiboMultiMessage.imageObject = createImageObj(imageShareContent.getImage());
            weiboMultiMessage.textObject = createTextObj(imageShareContent);
        } catch (Exception e) {
            weiboMultiMessage.textObject = createTextObj(imageShareContent);
        }
        sendMessage(activity, weiboMultiMessage);
    }
}
