/*
 * Sends images, links and book cards to WeChat, QQ, QQ zone or Weibo, or copies a link to the
 * clipboard. Images and thumbnails are loaded through ImageLoader, and the share itself runs later
 * in the loader's completion or failure callback, so the public methods return before anything is
 * sent. Some QQ and Weibo paths also post a listener callback after SHARE_TIME_OUT on the shared
 * static mainHandler, whatever the platform reports. Missing text arguments become empty strings
 * first, and a NullPointerException raised while routing is caught and printed.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sollalix.zhuishushenqi.plugin.social.shareparam.ShareImage;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Static helpers that route a share by integer type to the platform AuthRequestFactory holds
 * under "WeixinNew", "QQ" or "SinaWeibo". Each branch calls ShareConfig.prepare() before it
 * shares.
 */
public class ShareHelper {

    /**
     * 分享回调的延迟时长
     */
    private static final int SHARE_TIME_OUT = 5000;

    //检查用户是否安装微信
    public static boolean isWeChatInstalled(Context context) {
        // Asks the WeChat SDK whether the app is installed, creating a new IWXAPI on each call.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "");
        return wxApi.isWXAppInstalled();
    }

    /**
     * Created when the class is initialised, so it posts to the Looper of the thread that first
     * loads ShareHelper. That thread must have a Looper, or the no-argument Handler constructor
     * throws.
     */
    public static Handler mainHandler = new Handler();

    /**
     * 延迟 5 秒后以动作码 0 回调监听器
     *
     * @param listener 分享结果的监听器
     */
    public static void failAfterDelay(final PlatformActionListener listener) {
        // The listener is called without a null check, so callers must pass a non-null one.
        // Nothing cancels the post, so it fires even if the share finished earlier.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(null, 0, null);
            }
        }, SHARE_TIME_OUT);
    }

    /**
     * 延迟 5 秒后以动作码 2 回调监听器
     *
     * @param authorization 回调中传回的平台
     * @param listener      分享结果的监听器，可为空
     * @param hashmap       回调中传回的数据
     */
    public static void reportDelayedResult(final BasePayPlugin authorization, final
    PlatformActionListener listener, final HashMap<String, Object> hashmap) {
        // Scheduled without regard to the platform's real result, so a listener may receive code 2
        // five seconds later, even after its own success or error callback.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(authorization, 2, hashmap);
                }
            }
        }, SHARE_TIME_OUT);
    }

    /**
     * 将一张本地图片或者网络图片通过指定平台进行分享
     *
     * @param activity 分享时使用的 Context
     * @param path     本地图片的路径
     * @param urlPath  网络图片的 url
     * @param type     分享的目标平台
     * @param listener 分享结果的监听器
     */
    public static void shareByType(Context activity, String path, String urlPath, int type, PlatformActionListener listener) {
        // A null Context ends the call before ShareConfig is prepared, and the listener is not
        // notified.
        if (activity == null) {
            return;
        }
        try {
            // A null or empty urlPath becomes "" so the startsWith checks below never see null.
            if (TextUtils.isEmpty(urlPath)) {
                urlPath = "";
            }
            ShareConfig.getInstance().prepare();
            switch (type) {
                // 微信，场景 0
                case 1:
                    // Both WeChat cases pass only the local path, with message kind 2. The scene
                    // number is the only difference between them, and urlPath is not used.
                    WeixinShareParam param_weixin = new WeixinShareParam(2, 0, path, null);
                    AuthRequestFactory.forPlatform("WeixinNew").share(activity, param_weixin, listener);
                    break;
                // 微信，场景 1
                case 2:
                    WeixinShareParam param_wechatfriend = new WeixinShareParam(2, 1, path, null);
                    AuthRequestFactory.forPlatform("WeixinNew").share(activity, param_wechatfriend, listener);
                    break;
                // QQ
                case 3:
                    // The ShareImage always starts from urlPath. The file is attached only when
                    // path names an existing file, and the URL is set again only for http or
                    // https, so a local file and a web URL can both be attached.
                    ImageShareParam paramImage = new ImageShareParam();
                    ShareImage shareImg = new ShareImage(urlPath);
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        shareImg.setFile(new File(path));
                    }
                    if (urlPath.startsWith("http://") || urlPath.startsWith("https://")) {
                        shareImg.setUrl(urlPath);
                    }

                    paramImage.setImage(shareImg);

                    BasePayPlugin manager1 = AuthRequestFactory.forPlatform("QQ");
                    // If no QQ platform is registered, the share is skipped and no callback fires.
                    // Otherwise a delayed code-2 callback follows 5 s later.
                    if (manager1 != null) {
                        manager1.share(activity, paramImage, listener);
                        reportDelayedResult(manager1, listener, null);
                    }
                    break;
                // 微博
                case 0:
                    // The local path is handed over as the image to load, or the network URL when
                    // no such file exists. failAfterDelay still fires a code-0 callback after 5 s,
                    // even when loading fails and onError was already called.
                    String weiboImg = path;
                    if ((TextUtils.isEmpty(path) || !new File(path).exists())
                            && (urlPath.startsWith("http://") || urlPath.startsWith("https://"))) {
                        weiboImg = urlPath;
                    }
                    shareImageToWeibo(activity, weiboImg, listener);
                    failAfterDelay(listener);
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            // Only NullPointerException is swallowed here. Any other runtime exception from a
            // platform reaches the caller.
            e.printStackTrace();
        }
    }

    /**
     * qq或者qqlite是否安装
     */
    public static boolean isQqInstalled(Context context) {
        // A null package list counts as not installed. Names are compared ignoring case, and the
        // loop stops at the first match of either QQ package.
        List<PackageInfo> list = InstalledAppUploader.getInstalledPackages(context.getPackageManager());
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String packageName = list.get(i).packageName;
                if (packageName.equalsIgnoreCase("com.tencent.qqlite")
                        || packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    //检查用户是否安装京东
    public static boolean isJdInstalled(Context context) {
        // The same scan as isQqInstalled, for a single package name.
        List<PackageInfo> list = InstalledAppUploader.getInstalledPackages(context.getPackageManager());
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).packageName.equalsIgnoreCase("com.jingdong.app.mall")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * qq和微信普通分享
     */
    public static void shareWebContent(final Context context, String title, String text, String url, String thumbImg,
                                       int type, final PlatformActionListener listener) {
        // These null checks turn each missing string into "" so later joins and share content
        // never hold null. An empty thumbImg then means no thumbnail for QQ.
        if (context == null) {
            return;
        }
        if (title == null) {
            title = "";
        }
        if (url == null) {
            url = "";
        }
        if (text == null) {
            text = "";
        }
        if (thumbImg == null) {
            thumbImg = "";
        }
        try {
            ShareConfig.getInstance().prepare();
            switch (type) {
                // 复制链接
                case 5:
                    // Copy link reports code 0 to the listener at once, so the listener must be
                    // non-null for this type.
                    AccountManager.copyToClipboard(context, url);
                    listener.onProgress(null, 0, null);
                    break;
                case 4:
                    shareToQq(context, title, text, url, thumbImg, listener);
                    break;
                case 3:
                    // QQ zone share with the optional thumbnail, followed by the same delayed
                    // code-2 callback as shareByType. Type 4 goes through shareToQq instead, which
                    // schedules no delayed callback.
                    ImageShareContent paramqqzone = new ImageShareContent(title, text, url);
                    if (!TextUtils.isEmpty(thumbImg)) {
                        ShareImage shareThumb = new ShareImage(thumbImg);
                        paramqqzone.setImage(shareThumb);
                    }

                    BasePayPlugin manager = AuthRequestFactory.forPlatform("QQ");
                    if (manager != null) {
                        manager.share(context, paramqqzone, listener);
                        reportDelayedResult(manager, listener, null);
                    }
                    break;
                // 微信
                case 1:
                    // When WeChat is not installed, only a toast is shown and the listener is not
                    // called.
                    if (isWeChatInstalled(context)) {
                        // title, text and url are reassigned above, so they are not effectively
                        // final. These final copies let the anonymous listener capture them.
                        final String b_url = url;
                        final String b_title = title;
                        final String b_text = text;
                        ImageLoader.getInstance().loadImage(thumbImg, new BaseImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // Message kind 6 with scene 0. The loaded bitmap is compressed by
                                // BitmapUtils3 with a 2500 limit to form the thumbnail bytes.
                                WeixinShareParam param = new WeixinShareParam(6, 0, b_url, b_title, b_text, BitmapUtils3.compress(loadedImage, 2500L, false));
                                AuthRequestFactory.forPlatform("WeixinNew")
                                        .share(context, param, listener);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, Throwable throwable) {
                                // A failed thumbnail load still shares, with a null thumbnail, so
                                // the share is sent either way.
                                WeixinShareParam param = new WeixinShareParam(6, 0, b_url, b_title, b_text, null);
                                AuthRequestFactory.forPlatform("WeixinNew")
                                        .share(context, param, listener);
                            }
                        });
                    } else {
                        ToastUtil.show(context, "请先安装微信～～");
                    }
                    break;
                // Same as type 1, but with scene 1 in both loader callbacks.
                case 2:
                    if (isWeChatInstalled(context)) {
                        final String b_url = url;
                        final String b_title = title;
                        final String b_text = text;
                        ImageLoader.getInstance().loadImage(thumbImg, new BaseImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                WeixinShareParam param = new WeixinShareParam(6, 1, b_url, b_title, b_text, BitmapUtils3.compress(loadedImage, 2500L, false));
                                AuthRequestFactory.forPlatform("WeixinNew")
                                        .share(context, param, listener);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, Throwable throwable) {
                                WeixinShareParam param = new WeixinShareParam(6, 1, b_url, b_title, b_text, null);
                                AuthRequestFactory.forPlatform("WeixinNew")
                                        .share(context, param, listener);
                            }
                        });
                    } else {
                        ToastUtil.show(context, "请先安装微信～～");
                    }
                    break;
                // 微博
                case 0:
                    // Weibo gets text and url joined with no separator, so text "Read this " and
                    // url "u" give "Read this u". shareTextToWeibo then adds the title in front.
                    shareTextToWeibo(context, title, text + url, listener);
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the QQ zone branches, this calls shareDirectly and schedules no delayed callback. The
     * platform from AuthRequestFactory is used without a null check, and a resulting
     * NullPointerException is caught by the calling share method.
     */
    public static void shareToQq(Context context, String title, String text, String url, String thumbImg, PlatformActionListener listener) {
        ImageShareContent paramqq = new ImageShareContent(title, text, url);
        if (!TextUtils.isEmpty(thumbImg)) {
            ShareImage shareThumb = new ShareImage(thumbImg);
            paramqq.setImage(shareThumb);
        }

        BasePayPlugin manager = AuthRequestFactory.forPlatform("QQ");
        manager.shareDirectly(context, paramqq, listener);
    }

    /**
     * qq和微信兼容微信小程序分享
     */
    public static void shareBookContent(final Context context, final String bookId, String title, String text, String url, String thumbImg,
                                        int type, final PlatformActionListener listener) {
        if (context == null) {
            return;
        }
        // A null or empty bookId ends the call without notice, since the mini program page path
        // below is built from it.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        if (title == null) {
            title = "";
        }
        if (url == null) {
            url = "";
        }
        if (text == null) {
            text = "";
        }
        if (thumbImg == null) {
            thumbImg = "";
        }
        try {
            ShareConfig.getInstance().prepare();
            switch (type) {
                // 复制链接
                case 5:
                    AccountManager.copyToClipboard(context, url);
                    listener.onProgress(null, 0, null);
                    break;
                case 4:
                    shareToQq(context, title, text, url, thumbImg, listener);
                    break;
                case 3:
                    // Unlike in shareWebContent, the QQ zone share here carries no thumbnail.
                    BasePayPlugin qqzoneManager = AuthRequestFactory.forPlatform("QQ");
                    if (qqzoneManager != null) {
                        ImageShareContent paramqqzone = new ImageShareContent(title, text, url);
                        qqzoneManager.share(context, paramqqzone, listener);
                        reportDelayedResult(qqzoneManager, listener, null);
                    }
                    break;
            // 微信
                case 2:
                    // Scene-1 WeChat share as in shareWebContent, but with no installed check and
                    // no toast.
                    final String target_url = url;
                    final String target_title = title;
                    final String target_text = text;
                    ImageLoader.getInstance().loadImage(thumbImg, new BaseImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            WeixinShareParam param = new WeixinShareParam(6, 1, target_url, target_title, target_text, BitmapUtils3.compress(loadedImage, 2500L, false));
                            AuthRequestFactory.forPlatform("WeixinNew").share(context, param, listener);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, Throwable throwable) {
                            WeixinShareParam param = new WeixinShareParam(6, 1, target_url, target_title, target_text, null);
                            AuthRequestFactory.forPlatform("WeixinNew").share(context, param, listener);
                        }
                    });
                    break;
                // 微信小程序
                case 1:
                    final String minPro_url = url;
                    final String minPro_title = title;
                    final String minPro_text = text;
                    ImageLoader.getInstance().loadImage(thumbImg, new BaseImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The thumbnail is scaled with 500 and 400 before compression, and
                            // true is passed as the third compress argument, unlike the other
                            // compress calls.
                            loadedImage = BitmapUtils2.scaleBitmap(loadedImage, 500, 400);
                            // 小程序缩略图限制在 128000 字节以内
                            byte[] bitmapBytes = BitmapUtils3.compress(loadedImage, 128000L, true);
                            // The page path carries the book id as a query value, so bookId "123"
                            // gives "pages/bookDetail/index?id=123". The message is kind 7 with
                            // scene 0.
                            MiniProgramShareParam param = new MiniProgramShareParam(7, 0, minPro_url, minPro_title, minPro_text, "YOUR_MINI_PROGRAM_ID", "pages/bookDetail/index?id=" + bookId, bitmapBytes);
                            AuthRequestFactory.forPlatform("WeixinNew")
                                    .share(context, param, listener);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, Throwable throwable) {
                            // As with link shares, a failed thumbnail load still sends the card,
                            // just without image bytes.
                            MiniProgramShareParam param = new MiniProgramShareParam(7, 0, minPro_url, minPro_title, minPro_text, "YOUR_MINI_PROGRAM_ID", "pages/bookDetail/index?id=" + bookId, null);
                            AuthRequestFactory.forPlatform("WeixinNew").share(context, param, listener);
                        }
                    });
                    break;
                // 微博
                case 0:
                    shareTextToWeibo(context, title, text + url, listener);
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void shareImageToWeibo(final Context context, final String imgUrl, final PlatformActionListener listener) {
        // An empty image path or URL returns without any listener callback.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        ImageLoader.getInstance().loadImage(imgUrl, new BaseImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, Throwable throwable) {
                if (listener != null) {
                    // A load failure is reported through onError with code 2 and the loader's
                    // throwable.
                    listener.onError(null, 2, throwable);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // With a context that is not an Activity, the loaded image is dropped and the
                // listener gets no call from here.
                if (context instanceof Activity) {
                    ImageShareParam paramImage = new ImageShareParam();
                    ShareImage shareImg = new ShareImage();
                    // The bitmap is re-encoded as PNG bytes, so a local file and a web image reach
                    // Weibo in the same form.
                    shareImg.setBytes(BitmapUtils3.toByteArray(loadedImage, Bitmap.CompressFormat.PNG));
                    paramImage.setImage(shareImg);
                    AuthRequestFactory.forPlatform("SinaWeibo")
                            .share(context, paramImage, listener);
                }
            }
        });
    }

    public static void shareTextToWeibo(Context context, String title, String text, PlatformActionListener listener) {
        // The title is wrapped in 《》 and joined with "：", so title "Foo" and text "bar" give
        // "《Foo》：bar". A null title passed in directly gives "《null》".
        text = "《" + title + "》" + "：" + text;
        // Only an Activity context shares. Any other context returns without calling the listener.
        if (context instanceof Activity) {
            WeiboShareParam paramWei = new WeiboShareParam(title, text);
            AuthRequestFactory.forPlatform("SinaWeibo")
                    .share(context, paramWei, listener);
        }
    }
}
