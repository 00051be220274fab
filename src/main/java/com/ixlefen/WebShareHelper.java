/*
 * Static helpers that carry out shares started from a WebView page. shareCoinTask shows progress
 * and asks ShareManager for share content. On success it passes the content to shareDocument,
 * which starts a URL or image share and reports the outcome to the WebView through a JavaScript
 * callback. shareEntry shares straight to a given platform or lets the user pick one in a dialog.
 * Platform shares end in shareViaPlatform, which records the channel and, for "dashen" shares,
 * also posts the share to the topic API.
 */
package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.zhuishushenqi.httpcore.api.community.TopicApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.ShareContent;
import com.sollalix.zhuishushenqi.model.baseweb.CoinTaskShareEntity;
import com.sollalix.zhuishushenqi.model.baseweb.ShareEntrty;
import com.sollalix.zhuishushenqi.model.starcircle.TopicResult;
import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;

import java.util.HashMap;

/**
 *
 * 分享业务类
 */
public class WebShareHelper {

    /**
     * 分享文档
     */
    public static void shareContent(ShareContent shareContent,boolean isSF, final Activity activity, final WebView webView, CoinTaskShareEntity shareEntity) {
        shareDocument(shareContent,isSF, activity,webView, shareEntity);
    }

    public static void toggleProgress(boolean show,Activity activity) {
        showProgress(show,activity);
    }

    /**
     * 分享到不同应用
     */
    public static void shareToPlatform(final Activity context, final int platform, final String title, final String content, final String icon, final String shareUrl, final String trackKey, final String from, final String share_position, final String share_id) {
        shareViaPlatform(context, platform,  title, content,  icon,  shareUrl,  trackKey,  from,  share_position,  share_id);
    }
    /**
     * Posts a share record only when from is exactly "dashen" and share_id is non-empty. An ok
     * result then sends a TopicShareEvent carrying that id on the event bus.
     */
    public static void postDashenShare(String from, String share_id){
        // 是否大神分享文
        boolean isDashenShare = "dashen".equals(from);

        if (!isDashenShare) {
            return;
        }

        if (TextUtils.isEmpty(share_id)) {
            return;
        }
        String userId = AccountManager.getUserId();
        TopicApis api = TopicRequestClient.getInstance().getApi();
        // The subscriber has no view, so this request is not bound to any screen's lifecycle.
        api.postTopicShare(userId, share_id, null)
                .compose(RxTransformers.ioMain())
                .subscribe(new NormalSubscriber<TopicResult>() {
                    @Override
                    public void onSuccess(TopicResult topicResult) {
                        if(!topicResult.isOk()){
                            return;
                        }
                        EventBus.getStore().post(new TopicShareEvent(share_id));
                    }
                });
    }
    /**
     * A null entry or an activity that is no longer alive stops here, before any dialog or share
     * starts.
     */
    public static void shareEntry(final ShareEntrty share, final Activity activity) {
        if (share == null) {
            return;
        }

        if (!JsCallbackInvoker.isActivityAlive(activity)) {
            return;
        }

        final String title = share.getTitle();
        final String content = share.getContent();
        final String icon = share.getIcon();
        final String link = share.getLink();
        final String trackKey = share.getTrackKey();
        final String from = share.getFrom();

        final int platform = share.getSharePlatform();
        final String share_position = share.getShare_position();
        final String share_id = share.getShare_id();

        // A platform of -1 opens the channel dialog instead. The picked channel goes through
        // shareToPlatform, which reaches the same shareViaPlatform call.
        if (platform != -1) {
            shareViaPlatform(activity, platform,  title, content,  icon,  link,  trackKey,  from,  share_position,  share_id);
        } else {
            new WechatShareDialog(activity, new WechatShareDialog.ShareListener() {
                @Override
                public void onShareSelected(int channel) {
                    shareToPlatform(activity, channel,  title, content,  icon,  link,  trackKey,  from,  share_position,  share_id);
                }
            }).buildDialog().show();

        }
    }

    /**
     * Only doc types "URL" and "IMAGE" start a share. Any other type still hides the progress and
     * sets the callback.
     */
    public static void shareDocument(final ShareContent shareContent, boolean isSF, final Activity activity, final WebView webView, CoinTaskShareEntity shareEntity) {
        if ("URL".equals(shareContent.getDocType())) {
            ShareManager.getInstance().showShareDialog(activity, shareContent,shareEntity);
        } else if ("IMAGE".equals(shareContent.getDocType())) {
            ShareManager.getInstance().shareWithImage(activity, shareContent,shareEntity, isSF);
        }
        // Hides the progress that shareCoinTask showed while the content was requested.
        showProgress(false,activity);
        // Set after the share has started. The WebView then receives "fail" or "success", each
        // with a matching toast.
        ShareManager.getInstance().setPointCallback(new ShareManager.PointCallback() {
            @Override
            public void onFailed(String errorMessage) {
                JsCallbackInvoker.invokeShareCallback("fail", webView);
                ToastUtil.show(activity, "取消分享");
            }

            @Override
            public void onSuccess(String message) {
                JsCallbackInvoker.invokeShareCallback("success", webView);
                ToastUtil.show(activity, "分享成功");
            }
        });
    }


    /**
     * Both branches post to the activity's UI thread, so this can be called from callback threads.
     */
    public static void showProgress(boolean visible, final Activity activity) {

        if(visible){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SVProgressHUD.q(activity,"正在生成专属二维码...");
                }
            });
        }else{
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(SVProgressHUD.m(activity)){
                        SVProgressHUD.d(activity);
                    }
                }
            });
        }
    }




    /**
     * Returns silently when the entry is null, the activity is not alive, or no account exists.
     * Otherwise the account token and an SF flag go to the content request; for example, a
     * shareType of "SF_WX" gives true and "WX" gives false.
     */
    public static void shareCoinTask(CoinTaskShareEntity shareEntity, final Activity activity, final String shareType, final WebView webView) {
        if (shareEntity == null) {
            return;
        }
        if (!JsCallbackInvoker.isActivityAlive(activity)) {
            return;
        }
        if(AccountManager.getAccount()==null){
            return;
        }
        showProgress(true,activity);
        ShareManager.getInstance().requestShareContent(AccountManager.getAccount().getToken(),shareEntity,shareType.contains("SF"));
        // The callback is installed after the request is issued. An ok ShareContent continues to
        // shareContent with the same SF flag. A null or not-ok content, or a failure, hides the
        // progress and shows a toast.
        ShareManager.getInstance().setShareCallback(new ShareManager.ShareCallback() {
            @Override
            public void onShareSuccess(ShareContent shareContent) {
                if(shareContent!=null&&shareContent.isOk()){
                    shareContent(shareContent, shareType.contains("SF"),activity,webView, shareEntity);
                }else{
                    toggleProgress(false,activity);
                    ToastUtil.show(activity,"分享失败");
                }
            }

            @Override
            public void onShareFailed(ApiError apiError) {
                toggleProgress(false,activity);
                ToastUtil.show(activity,apiError.getMessage());
            }
        });
    }

    /**
     * 分享到各个平台
     */
    public static void shareViaPlatform(final Activity activity, final int channel, final String title, final String desc, final String shareIcon, final String url , String tag, String from, String pageType, String id) {
        // The dashen share record and the channel tracking both happen before the platform share
        // is started.
        postDashenShare(from,id);

        ShareTracker.trackShareChoose(channel, pageType, id, title, url);
        ShareHelper.shareWebContent(activity, title, desc, url, shareIcon, channel, new TaskCallback() {
            @Override
            public void onError(BasePayPlugin channelResp, int type, Throwable error) {
                // Channel 0 gets a longer toast asking the user to install that platform's client.
                // Every other channel gets a generic failure toast.
                if (channel == 0) {
                    ToastUtil.showLong(activity, "请安装微博客户端后重试");
                } else
                    ToastUtil.show(activity, "分享失败");
            }

            @Override
            public void onSuccess2(BasePayPlugin result, int platform) {
                ToastUtil.show(activity, "分享取消");
            }

            @Override
            public void onProgress(BasePayPlugin callInfo, int callbackType, HashMap<String, Object> object) {
            }
        });
    }

}
