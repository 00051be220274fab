/*
 * Runs coin-task sharing, bookshelf add and remove, and charge or sign-pay flows that start from
 * entry objects, all through one lazily created shared instance. requestShareContent fetches share
 * content and hands it to the registered ShareCallback. shareWithImage then composes a poster from
 * a background image and watermarks, and routes it by share type to a channel method. Each channel
 * method checks that the activity is still alive and does its work on the UI thread. Share
 * outcomes go to the PointCallback with the entity's group. Both callbacks are plain fields that
 * their setters replace, and they are read only when a result arrives.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.model.ShareAvatarBean;
import com.sollalix.zhuishushenqi.model.ShareContent;
import com.sollalix.zhuishushenqi.model.ShareErweimaBean;
import com.sollalix.zhuishushenqi.model.ShareTextBean;
import com.sollalix.zhuishushenqi.model.SignPayPlan;
import com.sollalix.zhuishushenqi.model.baseweb.CoinSignEntity;
import com.sollalix.zhuishushenqi.model.baseweb.CoinTaskShareEntity;
import com.sollalix.zhuishushenqi.model.baseweb.H5BookShelfEntry;
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;
import com.zhuishushenqi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareManager {
    public static ShareManager instance;
    /**
     * Read when each share-content request completes, so a callback set after the request started
     * still gets the result; null drops it.
     */
    public ShareCallback shareCallback;
    /**
     * Receives the entity group on each platform progress or error event across the share methods
     * here and in ShareResultCallback.
     */
    public PointCallback pointCallback;

    /**
     * Static accessor that lets code holding only a ShareManager reference, such as a task's
     * manager field, reach the callback.
     */
    public static ShareCallback getShareCallback(ShareManager manager) {
        return manager.shareCallback;
    }

    public static PointCallback getPointCallback(ShareManager manager) {
        return manager.pointCallback;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; every later call
     * returns that same object.
     */
    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Adds a book to, or removes it from, the shelf based on the entry's type. The add path
     * fetches book info over the network first, while the remove path acts at once on the id.
     */
    public void handleBookShelfAction(final H5BookShelfEntry shelfEntry, final Activity activity) {
        if (shelfEntry == null) {
            return;
        }
        final String action = shelfEntry.getType();
        final String bookId = shelfEntry.getId();
        // Both the id and the type are required. isEmpty treats null as empty, so an entry without
        // either field ends the call silently.
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(action)) {
            return;
        }
        // Only "add" and "remove" do anything; any other type is ignored.
        if ("add".equals(action)) {
            // Teenager mode is checked before shelf capacity, and both checks come before any
            // network call. Each blocked case shows a toast and adds nothing.
            if (TeenagerModeHelper.isTeenagerModeOn()) {
                ToastUtil.showToast("青少年模式暂不支持加入书架");
            } else if (AccountManager.isShelfFull()) {
                ToastUtil.showToast("最多只能添加300本，请删除多余的小说后再进行添加");
            } else {
                BookApi.getBookInfo(bookId, new DataCallback<BookInfo>() {

                    // A failed lookup is ignored: there is no toast and the shelf is unchanged.
                    @Override
                    public void onGetDataFail(ApiError error) {
                    }

                    @Override
                    public void onGetDataSuccess(BookInfo bookInfo) {
                        // A result without a title counts as unusable, so nothing is added and no
                        // success toast appears.
                        if (bookInfo == null || bookInfo.getTitle() == null) {
                            return;
                        }
                        // The local record is created first, then the add is synced and the
                        // exposure is reported with the entry's sensors data.
                        BookReadRecordHelper.getInstance().create(bookInfo);
                        BookSyncHelper.syncShelfAdd(activity, bookInfo.getId());
                        SensorsExposureReporter.reportOperationExposure(bookInfo.getId(), shelfEntry.getSensors());
                        ToastUtil.showToast("添加成功");
                    }
                });
            }
        } else if ("remove".equals(action)) {
            // The local record is deleted by id, the removal is synced, and pending events for
            // that id are flushed.
            BookReadRecordHelper.getInstance().delete(bookId);
            BookSyncHelper.syncShelfRemove(activity, bookId);
            SensorsExposureReporter.flushPendingEvents(bookId);
        }
    }

    /**
     * Only the day and activity id from the entity go into the plan. The dialog then lets the user
     * choose how to pay.
     */
    public void startSignPay(final Activity activity, CoinSignEntity coinEntity, String from) {
        SignPayPlan plan = new SignPayPlan(coinEntity.getDay(), coinEntity.getActivityId());
        showSignPayDialog(activity, plan);
    }

    /**
     * Returns null when the file is null or absent. The provider authority is the process name
     * plus ".fileprovider", so a process named P uses "P.fileprovider". Read permission on the URI
     * is granted to the package "com.tencent.mm".
     */
    public String getShareFileUri(Context context, File file) {
        String uriString = null;
        if (null != file && file.exists()) {
            Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationInfo().processName + ".fileprovider", file);
            context.grantUriPermission("com.tencent.mm", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uriString = uriForFile.toString();
        }
        return uriString;
    }

    /**
     * Null or empty user and activity ids are sent as empty strings. The group is passed
     * unchanged, and the outcome goes to shareCallback.
     */
    public void requestShareContent(String shareType, final CoinTaskShareEntity entity, boolean isNeedQzone) {
        String group = entity.getGroup();
        String userId = entity.getUserId();
        String acId = entity.getAcId();
        userId = TextUtils.isEmpty(userId) ? "" : userId;
        acId = TextUtils.isEmpty(acId) ? "" : acId;
        ShareApi.getInstance().getShareContent(shareType, group, userId, acId, isNeedQzone, new ObserverHolder.Observer2<ShareContent>() {
            @Override
            public void onValue(ShareContent shareContent) {
                // With no callback registered when the response arrives, the content is dropped.
                if (ShareManager.this.shareCallback != null) {
                    ShareManager.this.shareCallback.onShareSuccess(shareContent);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                // A failed request reaches the same callback through onShareFailed; there is no
                // retry.
                if (ShareManager.this.shareCallback != null) {
                    ShareManager.this.shareCallback.onShareFailed(error);
                }
            }
        });
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void setPointCallback(PointCallback pointCallback) {
        this.pointCallback = pointCallback;
    }

    /**
     * Nothing happens when the content has no doc. Otherwise watermarks become beans, avatar and
     * background images load asynchronously, and the last load to finish composes the poster and
     * routes the share.
     */
    public void shareWithImage(final Activity activity, final ShareContent shareContent, final CoinTaskShareEntity entity, final boolean isNeedQzone) {
        final ShareContent.DocBean doc = shareContent.getDoc();
        if (null != doc) {
            try {
                final String bgImgUrl = doc.getBgImgUrl();
                final List<ShareContent.DocBean.WatermarksBean> watermarks = doc.getWatermarks();
                // The local file name is the URL's last path segment plus ".jpg". For example,
                // "a/b/poster" gives "poster.jpg" under baseDir plus shareDir, and "a/b/" gives
                // "b.jpg" because split drops trailing empty parts.
                String[] split = bgImgUrl.split("/");
                final String sourceDir = AppConstants.baseDir + AppConstants.shareDir + split[split.length - 1] + ".jpg";
                // This absolute URL is both loaded as the background and handed to every share
                // method as the image URL.
                final String imgUrl = ApiService.staticsImageBase + bgImgUrl;
                final List<ShareTextBean> textBeans = new ArrayList<>();
                final List<ShareErweimaBean> erweimaBeans = new ArrayList<>();
                final List<ShareAvatarBean> avatarBeans = new ArrayList<>();
                // The inflated layout is passed to composeImage, which draws the poster with it.
                final View view = View.inflate(activity, R.layout.share_image_view, null);
                // Loads still running, counting the background and each avatar, guarded by
                // avatarBeans. The last one to finish composes the image and then shares it.
                final int[] pendingLoads = {1};
                // Single-element arrays let the anonymous callbacks write shared state, because
                // captured locals must be effectively final.
                final Bitmap[] background = new Bitmap[1];
                final Runnable onLoadFinished = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (avatarBeans) {
                            // Only the call that brings the count to zero continues, so composing
                            // and sharing happen once. With two avatars the count goes 1 to 3, the
                            // first two finishes leave 2 and then 1, and the third finish
                            // continues.
                            if (--pendingLoads[0] > 0) {
                                return;
                            }
                        }
                        // A null background skips composing. A compose error is printed and the
                        // share still goes ahead.
                        if (background[0] != null) {
                            try {
                                BitmapUtils3.composeImage(activity, view, background[0], textBeans, erweimaBeans, avatarBeans, bgImgUrl);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        try {
                            String shareFileUri = sourceDir;
                            // On API level R and above, the share uses a content URI from
                            // getShareFileUri, which is null if the file does not exist. Older
                            // levels pass the plain file path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                shareFileUri = ShareManager.this.getShareFileUri(activity, new File(sourceDir));
                            }
                            final String finalShareFileUri = shareFileUri;
                            // The order of checks decides the route. For example, sharetype "qq"
                            // with isNeedQzone true goes to shareToWechat, and group "income" goes
                            // to the moment share unless an earlier check matched. Unmatched cases
                            // open the channel dialog.
                            if ("wechat".equals(entity.getSharetype()) || isNeedQzone) {
                                shareToWechat(activity, shareContent, entity, finalShareFileUri, imgUrl);
                            } else if ("wechatmoment".equals(entity.getSharetype()) || "income".equals(entity.getGroup())) {
                                shareToWechatMoment(activity, shareContent, entity, finalShareFileUri, imgUrl);
                            } else if ("qq".equals(entity.getSharetype())) {
                                shareToQq(activity, shareContent, entity, finalShareFileUri, imgUrl);
                            } else {
                                shareByDefault(activity, shareContent, entity, finalShareFileUri, imgUrl);
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                };
                // Each watermark is sorted by content type. Types other than TEXT, QRCODE_TEXT and
                // IMAGE are ignored, and a null or empty list leaves only the background load.
                if (null != watermarks && watermarks.size() > 0) {
                    for (final ShareContent.DocBean.WatermarksBean wb : watermarks) {
                        // Text watermarks copy the text plus position, scale, spacing, size, color
                        // and weight.
                        if ("TEXT".equals(wb.getContenttype())) {
                            ShareTextBean textBean = new ShareTextBean();
                            textBean.setContent(wb.getText());
                            textBean.setScaleX((float) (wb.getPosition().getScaleX()));
                            textBean.setScaleY((float) (wb.getPosition().getScaleY()));
                            textBean.setHeight(wb.getPosition().getH());
                            textBean.setWidth(wb.getPosition().getW());
                            textBean.setX(wb.getPosition().getX());
                            textBean.setY(wb.getPosition().getY());
                            textBean.setLineSpacing(wb.getLineSpacing());
                            textBean.setSize(wb.getSize());
                            textBean.setColor(wb.getColor());
                            textBean.setBold(wb.getBold());
                            textBeans.add(textBean);
                        } else if ("QRCODE_TEXT".equals(wb.getContenttype())) {
                            ShareErweimaBean erweimaBean = new ShareErweimaBean();
                            erweimaBean.setErweimaUrl(wb.getText());
                            erweimaBean.setScaleX((float) (wb.getPosition().getScaleX()));
                            erweimaBean.setScaleY((float) (wb.getPosition().getScaleY()));
                            erweimaBean.setHeight(wb.getPosition().getH());
                            erweimaBean.setWidth(wb.getPosition().getW());
                            erweimaBean.setX(wb.getPosition().getX());
                            erweimaBean.setY(wb.getPosition().getY());
                            erweimaBeans.add(erweimaBean);
                        } else if ("IMAGE".equals(wb.getContenttype())) {
                            //是头像信息，需要读取网络头像信息
                            String avatarImg = ApiService.staticsImageBase + wb.getText();
                            // The count is raised before the load starts. The background load is
                            // not started until after this loop and holds the initial 1, so the
                            // count cannot reach zero while any avatar is still unregistered.
                            synchronized (avatarBeans) {
                                pendingLoads[0]++;
                            }
                            ImageLoader.getInstance().loadImage(avatarImg, new ImageLoadListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, Throwable throwable) {
                                    // On failure the default avatar drawable is placed at the
                                    // watermark's position. If building the bean throws, the error
                                    // is printed and the load still counts as finished.
                                    try {
                                        ShareAvatarBean shareAvatarBean = new ShareAvatarBean();
                                        Bitmap defBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.avatar_default);
                                        shareAvatarBean.setAvatarBitmap(defBitmap);
                                        shareAvatarBean.setHeight(wb.getPosition().getH());
                                        shareAvatarBean.setWidth(wb.getPosition().getW());
                                        shareAvatarBean.setX(wb.getPosition().getX());
                                        shareAvatarBean.setY(wb.getPosition().getY());
                                        synchronized (avatarBeans) {
                                            avatarBeans.add(shareAvatarBean);
                                        }
                                    } catch (Throwable throwable1) {
                                        throwable1.printStackTrace();
                                    }
                                    // Runs after the bean is added, so the final caller sees every
                                    // avatar in the list.
                                    onLoadFinished.run();
                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    try {
                                        ShareAvatarBean shareAvatarBean = new ShareAvatarBean();
                                        // A null bitmap is handled like a failure and gets the
                                        // default drawable.
                                        shareAvatarBean.setAvatarBitmap(bitmap == null ? BitmapFactory.decodeResource(activity.getResources(), R.drawable.avatar_default) : bitmap);
                                        shareAvatarBean.setHeight(wb.getPosition().getH());
                                        shareAvatarBean.setWidth(wb.getPosition().getW());
                                        shareAvatarBean.setX(wb.getPosition().getX());
                                        shareAvatarBean.setY(wb.getPosition().getY());
                                        synchronized (avatarBeans) {
                                            avatarBeans.add(shareAvatarBean);
                                        }
                                    } catch (Throwable throwable1) {
                                        throwable1.printStackTrace();
                                    }
                                    onLoadFinished.run();
                                }
                            });
                        }
                    }
                }
                // Composing only happens when the background loads. A failed load composes nothing
                // and shows no message; the share still goes ahead.
                ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, Throwable throwable) {
                        onLoadFinished.run();
                    }

                    @Override
                    public void onLoadingComplete(String s, View loadedView, Bitmap bitmap) {
                        // Stored before the count drops, so whichever load finishes last sees the
                        // background.
                        background[0] = bitmap;
                        onLoadFinished.run();
                    }
                });
            } catch (Exception e) {
                // Errors while preparing, such as a null background URL reaching split, are only
                // printed, and nothing is loaded or shared.
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Does nothing for a null, finishing or destroyed activity. Otherwise it shows the channel
     * dialog on the UI thread through ShareWithImageTask.
     */
    public final void shareByDefault(final Activity activity, final ShareContent shareContent, final CoinTaskShareEntity entity, final String shareFileUri, final String imageUrl) {
        if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new ShareWithImageTask(this, activity, shareContent, entity, shareFileUri, imageUrl));
        }
    }

    //分享到qq
    public final void shareToQq(final Activity activity, final ShareContent shareContent, final CoinTaskShareEntity entity, final String shareFileUri, final String imageUrl) {
        // Unlike the two share methods that follow, this one has no install check and no choice
        // tracking. It shares directly with channel 3.
        if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareHelper.shareByType(activity, shareFileUri, imageUrl, 3, new PlatformActionListener() {
                        @Override
                        public void onError(BasePayPlugin platform, int errorCode, Throwable t) {
                            // Errors report the entity group as failed.
                            if (ShareManager.this.pointCallback != null) {
                                ShareManager.this.pointCallback.onFailed(entity.getGroup());
                            }
                        }

                        @Override
                        public void onProgress(BasePayPlugin platform, int status, HashMap<String, Object> hashMap) {
                            // A progress event is what reports success here; onSuccess2 is left
                            // empty.
                            if (ShareManager.this.pointCallback != null) {
                                ShareManager.this.pointCallback.onSuccess(entity.getGroup());
                            }
                        }

                        @Override
                        public void onSuccess2(BasePayPlugin platform, int errorCode) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Shares a web link (title, description, url, image) rather than a composed image file, using
     * the channel the user picks.
     */
    public void showShareDialog(final Activity activity, final ShareContent shareContent, final CoinTaskShareEntity entity) {
        String tips = shareContent.getTips();
        final ShareContent.DocBean doc = shareContent.getDoc();
        // With no doc no dialog is shown; the tips are read before this check.
        if (null != doc) {
            final String title = doc.getTitle();
            final String desc = doc.getDesc();
            final String img = doc.getImg();
            final String url = doc.getUrl();
            try {
                final String group = entity.getGroup();
                String items = entity.getItems();
                new ShareChannelDialog(activity, tips, group, items, new ShareChannelDialog.ShareCallback() {
                    @Override
                    public void onShareChannel(final int channel) {
                        // Tracking here passes the doc title and url, whereas the image flow
                        // passes tips and the file URI.
                        ShareTracker.trackShareChoose(channel, group, "", title, url);
                        ShareHelper.shareWebContent(activity, title, desc, url, img, channel, new PlatformActionListener() {
                            @Override
                            public void onSuccess2(BasePayPlugin platform, int errorCode) {

                            }

                            @Override
                            public void onError(BasePayPlugin platform, int errorCode, Throwable t) {
                                if (ShareManager.this.pointCallback != null) {
                                    ShareManager.this.pointCallback.onFailed(entity.getGroup());
                                }
                            }

                            @Override
                            public void onProgress(BasePayPlugin platform, int status, HashMap<String, Object> hashMap) {
                                if (ShareManager.this.pointCallback != null) {
                                    ShareManager.this.pointCallback.onSuccess(entity.getGroup());
                                }
                            }
                        });
                    }
                }).createDialog().show();
            } catch (Exception e) {
                // Failures while building or showing the dialog, including a null entity, are
                // printed, and no dialog appears.
                e.printStackTrace();
            }
        }
    }

    //分享到微信
    public void shareToWechat(final Activity activity, ShareContent shareContent, final CoinTaskShareEntity entity, final String shareFileUri, final String imageUrl) {
        // Returns quietly for a null, finishing or destroyed activity. Otherwise the install
        // check, tracking with channel 1 and the share all run on the UI thread.
        if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Without the client app installed, it shows a toast and stops; nothing is
                    // tracked and no point callback fires.
                    if (!WeChatPayHelper.isWxInstalled(activity)) {
                        ToastUtil.showToast(activity, "请安装微信客户端后重试");
                        return;
                    }
                    // Tracking passes empty title fields and the file URI as the shared target.
                    ShareTracker.trackShareChoose(1, entity.getGroup(), "", "", shareFileUri);
                    ShareHelper.shareByType(activity, shareFileUri, imageUrl, 1, new PlatformActionListener() {
                        @Override
                        public void onError(BasePayPlugin platform, int errorCode, Throwable t) {
                            if (ShareManager.this.pointCallback != null) {
                                ShareManager.this.pointCallback.onFailed(entity.getGroup());
                            }
                        }

                        @Override
                        public void onProgress(BasePayPlugin platform, int status, HashMap<String, Object> hashMap) {
                            if (ShareManager.this.pointCallback != null) {
                                ShareManager.this.pointCallback.onSuccess(entity.getGroup());
                            }
                        }

                        @Override
                        public void onSuccess2(BasePayPlugin platform, int errorCode) {

                        }
                    });
                }
            });
        }
    }

    //分享到微信朋友圈
    public final void shareToWechatMoment(final Activity activity, final ShareContent shareContent, final CoinTaskShareEntity entity, final String shareFileUri, final String imageUrl) {
        // Same flow as shareToWechat, but tracking and sharing use channel 2.
        if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!WeChatPayHelper.isWxInstalled(activity)) {
                        ToastUtil.showToast(activity, "请安装微信客户端后重试");
                        return;
                    }
                    ShareTracker.trackShareChoose(2, entity.getGroup(), "", "", shareFileUri);
                    ShareHelper.shareByType(activity, shareFileUri, imageUrl, 2, new PlatformActionListener() {
                        @Override
                        public void onError(BasePayPlugin platform, int errorCode, Throwable t) {
                            if (ShareManager.this.pointCallback != null) {
                                ShareManager.this.pointCallback.onFailed(entity.getGroup());
                            }
                        }

                        @Override
                        public void onProgress(BasePayPlugin platform, int status, HashMap<String, Object> hashMap) {
                            if (ShareManager.this.pointCallback != null) {
                                ShareManager.this.pointCallback.onSuccess(entity.getGroup());
                            }
                        }

                        @Override
                        public void onSuccess2(BasePayPlugin platform, int errorCode) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Starts a payment chosen by product type. Any exception, including a cast failure when the
     * activity is not a ZssqWebActivity, is printed and nothing else happens.
     */
    public void handleCharge(H5ChargeEntry chargeEntry, Activity activity) {
        try {
            ZssqWebActivity webActivity = (ZssqWebActivity) activity;
            String productType = chargeEntry.getProductType();
            // The product name is set before the type is checked, so even an unknown type updates
            // the view.
            webActivity.chargeView.setProductName(chargeEntry.getProductName());
            if ("normal".equals(productType)) { //充值
                // The plan carries only the product id.
                ChargePlan chargePlan = new ChargePlan();
                chargePlan.set_id(chargeEntry.getProductId());
                String payType = chargeEntry.getPayType();
                // Pay types other than "wechat" and "alipay" do nothing. Each known type checks
                // that its client app is installed and otherwise shows a message.
                if ("wechat".equals(payType)) {
                    WeChatPayHelper helper = new WeChatPayHelper(activity);
                    if (WeChatPayHelper.isWxInstalled(activity)) {
                        helper.startPay(chargePlan);
                    } else {
                        ToastUtil.showMessage(activity, "请先安装微信客户端");
                    }
                } else if ("alipay".equals(payType)) {
                    PayAppChecker helper = new PayAppChecker(activity);
                    if (PayAppChecker.isAlipayInstalled()) {
                        helper.pay2(chargePlan);
                    } else {
                        ToastUtil.showMessage(activity, "请先安装支付宝客户端");
                    }
                }
            } else if ("monthly".equals(productType)) {
                String chargeCategory1 = chargeEntry.getChargeCategory1();
                // The book decorator is attached only when the first category is one of the three
                // listed values and ChapterApi currently holds a decorator.
                boolean flag = ("阅读器".equals(chargeCategory1) || "书籍详情页".equals(chargeCategory1) || "活动h5".equals(chargeCategory1)) && (ChapterApi.getInstance().bookInfoDecorator != null);
                if (flag) {
                    chargeEntry.setBookInfoDecorator(ChapterApi.getInstance().bookInfoDecorator);
                }
                PayRouter.create(activity).getPayment(chargeEntry).pay();
            } else if ("gift".equals(productType)) {
                // Gifts go straight to the payment router, and no decorator is attached.
                PayRouter.create(activity).getPayment(chargeEntry).pay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a choice dialog and pays the sign plan through a new SignPayHelper per choice. Choice
     * 1 uses "weixinpay", choice 2 uses "alipay", and any other value does nothing.
     */
    public void showSignPayDialog(final Activity activity, final SignPayPlan plan) {
        new WechatShareDialog(activity, new WechatShareDialog.ShareListener() {
            @Override
            public void onShareSelected(int shareType) {
                SignPayHelper signPayHelper = new SignPayHelper(activity);
                if (1 == shareType) {
                    signPayHelper.pay("weixinpay", plan);
                } else if (2 == shareType) {
                    signPayHelper.pay("alipay", plan);
                }
            }
        }).buildDialog().show();
        // Reported as soon as the dialog is shown, whether or not the user later picks anything.
        ChargeTracker.reportCharge("ChargePageShow", "任务中心", "补签", "书币");
    }

    /**
     * Receives the outcome of requestShareContent, either the fetched content or the API error.
     */
    public interface ShareCallback {
        void onShareSuccess(ShareContent shareContent);

        void onShareFailed(ApiError error);
    }

    /**
     * Receives the entity's group when a platform share reports progress (success) or an error
     * (failure).
     */
    public interface PointCallback {
        void onSuccess(String group);

        void onFailed(String group);
    }
}
