/*
 * Exposes native operations to JavaScript running in a WebView. The page can call the methods
 * marked @JavascriptInterface, which reach into account state, read history, analytics, sharing,
 * the clipboard, image saving, navigation-bar colors and intent launching for the host activity.
 * Most methods use the activity and webView passed to a constructor. Share results flow back
 * through shareCallback to runShareCallbackJs, which runs a page callback on the UI thread. toJump
 * keeps its last decoded URL and intent in fields, and upLoadH5Appevent collects parsed exposures
 * in bookExposures.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;
import com.android.zhuishushenqi.model.event.OpenNoticeSettingEvent;
import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.android.zhuishushenqi.module.homebookcity.widget.TempNetsedScrollWebView;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.LikeCate;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.model.baseweb.SaveImageEntity;
import com.sollalix.zhuishushenqi.ui.AdWebViewActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.zhuishushenqi.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Provides JavaScript-to-native bridge capabilities for web pages rendered inside
 * WebView containers of the application. This bridge enables web pages to
 * construct native intents, access device information, manipulate app state,
 * display native UI elements, and perform various native operations initiated
 * from JavaScript code.
 */
public class WebViewJsBridge {
   
   /**
    * Appended from ExposureManager's executor by upLoadH5Appevent, with non-null parsed exposures
    * only; nothing in this class reads or clears it.
    */
   public List<BookExposureBean> bookExposures = new ArrayList<>();
   /**
    * Passed unchanged to ExposureManager.parseExposure for each id; this class never sets it to
    * anything but true.
    */
   public boolean shouldRecordExposure = true;
   public Activity activity;
   public WebView webView;
   /**
    * Set by toJump to the URL-decoded link of the last web target opened; intent below holds the
    * matching launch intent.
    */
   public String decodedUrl;
   /**
    * Set only by the three-argument constructor; while it is null,
    * setNavBgColorByTransition(String) does nothing.
    */
   public NavBarStyler navBarStyler;
   public Intent intent;
   /**
    * Turns each share outcome into the string "fail" or "success" and passes it to
    * runShareCallbackJs; that method posts to the UI thread itself, so these callbacks can arrive
    * on any thread.
    */
   public PlatformActionListener shareCallback = new PlatformActionListener() {
      
      @Override
      public void onSuccess2(BasePayPlugin token, int status) {
         // 分享失败
         runShareCallbackJs("fail");
      }
      
      @Override
      public void onError(BasePayPlugin token, int errcode, Throwable err) {
         // 分享失败
         runShareCallbackJs("fail");
      }
      
      @Override
      public void onProgress(BasePayPlugin platform, int progress, HashMap<String, Object> data) {
         // 分享成功
         runShareCallbackJs("success");
      }
   };
   
   /**
    * Constructs a new WebView JavaScript bridge instance with the specified
    * activity context and associated WebView component.
    * @param activity The activity context providing access to system services and UI
    * @param webView The WebView component that will load and display web content
    */
   public WebViewJsBridge(Activity activity, WebView webView) {
      this.activity = activity;
      this.webView = webView;
   }
   
   /**
    * Constructs a new WebView JavaScript bridge with additional navigation bar control.
    * This variant includes a navigation bar styler for managing the app's navigation
    * component appearance and transitions from JavaScript commands.
    * @param activity The activity context providing access to system services and UI
    * @param webView The WebView component that will load and display web content
    * @param navBarStyler The navigation bar styler for controlling navigation appearance
    */
   public WebViewJsBridge(Activity activity, WebView webView, NavBarStyler navBarStyler) {
      // navBarStyler is the only extra state; bridges built with the two-argument constructor
      // ignore single-argument transition color calls.
      this.activity = activity;
      this.webView = webView;
      this.navBarStyler = navBarStyler;
   }
   
   /**
    * Puts text on the clipboard as a plain-text clip labelled "simple text"; it does nothing
    * without an activity, and a clipboard failure is only printed.
    */
   @TargetApi(11)
   public final void copyToClipboard(String text) {
       
       try {
          if (activity != null) {
             ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
             ClipData clipData = ClipData.newPlainText("simple text", text);
             clipboardManager.setPrimaryClip(clipData);
          }
       } catch (Exception e) {
          e.printStackTrace();
       }
   }
   
   /**
    * Returns the literal "[]" when avoidance is off; otherwise the recorded avoid entries are
    * serialized by NumberFormatUtil.toJsonArray.
    */
   @JavascriptInterface
   public String getAvoidanceArray() {
      boolean enabled = BookHistoryRecorder.isAvoidEnabled();
      if (!enabled) {
         return "[]";
      } else {
         String jsonArray = NumberFormatUtil.toJsonArray(BookHistoryRecorder.getAvoidRecords());
         return jsonArray;
      }
   }
   
   @JavascriptInterface
   public String getBase64DeviceCode() {
      return AccountManager.getDeviceCode().trim();
   }
   
   @JavascriptInterface
   public String getBookRecord() {
      // Only the most recent history entry is returned, as JSON; an empty string, not null, means
      // there is none.
      ReadHistoryInfo lastedBook = ReadHistoryInfoHelper.getInstance().queryLastedBook();
      return lastedBook != null ? GsonHelper.toJson(lastedBook) : "";
   }
   
   @JavascriptInterface
   public String getDeviceInfo() {
      // Unlike most getters here, it returns null rather than "" when no device info exists.
      JSONObject info = SensorsAnalysisManager.getDeviceInfoJson();
      if (info == null) {
         return null;
      } else {
         return info.toString();
      }
   }
   
   @JavascriptInterface
   public String getHistoryShortPlays() {
      // Both a null and an empty video history give the page an empty string.
      List videoHistory = ReadHistoryInfoHelper.getInstance().queryVideos();
      return videoHistory != null && !videoHistory.isEmpty() ? GsonHelper.toJsonString(videoHistory) : "";
   }
   
   @JavascriptInterface
   public int getTodayReadTime() {
      return ReadTimeTracker.instance.getTodayReadTime();
   }
   
   @JavascriptInterface
   public String getUserLikeGender() {
      String userGender = UserGenderResolver.getUserGender();
      // The literal text "null" counts as a missing value and maps to "", as a real null does.
      return userGender != null && !userGender.equals("null") ? userGender : "";
   }
   
   @JavascriptInterface
   public String getUserPreference() {
      // A logged-in user's preference overwrites the cached new-user attribute, so the later
      // assignment wins when both exist; an exception keeps whatever was set before it, down to
      // "".
      String likeCateString = "";
      
      try {
         NewUserAttribute likeCate = (NewUserAttribute) DiskCacheUtil.readFromFile("new_user_attribute");
         if (likeCate != null) {
            likeCateString = (new Gson()).toJson(likeCate.getLikeCate());
         }
         
         if (AccountManager.isLoggedIn() && AccountManager.getAccount() != null && AccountManager.getAccount().getUser() != null) {
            LikeCate likeCate1 = AccountManager.getAccount().getUser().getLikeCate();
            likeCateString = (new Gson()).toJson(likeCate1);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      
      return likeCateString;
   }
   
   @JavascriptInterface
   public String getUserToken(){
      return AccountManager.getToken();
   }
   
   /**
    * Wraps the result in single quotes inside a javascript: URL that calls ZssqJsApiOnShared, then
    * loads it on the UI thread; the result is inserted unescaped, and callers here pass only
    * "fail" or "success".
    */
   public final void runShareCallbackJs(final String result) {
       activity.runOnUiThread(new Runnable() {
         public void run() {
            WebView view = WebViewJsBridge.this.webView;
            String url = "javascript:ZssqJsApiOnShared('" + result + "')";
            view.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(view, url);
         }
      });
   }
   
   @JavascriptInterface
   public void insertNoInterestBookToAvoidArray(String bookId) {
      // The avoid record is stored with a fixed code of 4 and the current time in milliseconds.
      BookHistoryRecorder.addAvoidRecord(bookId, 4, System.currentTimeMillis());
   }
   
   @JavascriptInterface
   public boolean isAppInstalled(String packageName) {
      return ActivityUtils.isAppInstalled(GlobalConfig.getInstance().getContext(), packageName);
   }
   
   /**
    * Returns the same value as isSystemNotificationEnabled, but also logs each call under the
    * ZssqJsApi tag.
    */
   @JavascriptInterface
   public boolean isNotificationEnabled() {
      Logger2.error("ZssqJsApi", "isNotificationEnabled");
      return AccountManager.isNotificationEnabled(GlobalConfig.getInstance().getContext());
   }
   
   @JavascriptInterface
   public boolean isShowRedPackageInviteDialog() {
      return false;
   }
   
   @JavascriptInterface
   public boolean isSystemNotificationEnabled() {
      return AccountManager.isNotificationEnabled(GlobalConfig.getInstance().getContext());
   }
   
   @JavascriptInterface
   public boolean isWinMoneyOpen(){
      return FeatureSwitch.isRewardMode();
   }
   
   @JavascriptInterface
   public void jumpNotificationSetting(String source) {
      // When notifications are already on, it returns early: the source is not stored, settings
      // are not opened and no event is posted.
      if (AccountManager.isNotificationEnabled(GlobalConfig.getInstance().getContext())) {
         return;
      }
      
      Logger2.error("ZssqJsApi", "jumpNotificationSetting:" + source);
      // The source goes into the static JsBridgeConfig.notificationSource before settings open,
      // and an OpenNoticeSettingEvent tagged "task" is posted afterwards.
      JsBridgeConfig.notificationSource = source;
      AccountManager.openNotificationSettings(this.activity);
      EventBus.getStore().post(new OpenNoticeSettingEvent("task"));
   }
   
   @JavascriptInterface
   public void jumpTab(String tab) {
      // Only a HomeActivity host switches book-city tabs; in other hosts the call is ignored.
      if (this.activity instanceof HomeActivity) {
         ((HomeActivity) this.activity).getBookCityFragment().switchTab(tab);
      }
   }
   
   @JavascriptInterface
   public void jumpToDesktop() {
      try {
         // A MAIN action with the HOME category starts the launcher and sends this app to the
         // background; the flags are added as a raw int.
         Intent intent = new Intent();
         intent.addCategory("android.intent.category.HOME");
         intent.setAction("android.intent.action.MAIN");
         intent.addFlags(270532608);
         this.activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   @JavascriptInterface
   public void jumpToReader() {
      try {
         // It only finishes the hosting activity and starts nothing new.
         this.activity.finish();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   @JavascriptInterface
   public void jumptoWeiXin(String content) {
      try {
         // The content is copied before the install check, so the clipboard is set even when the
         // target app is missing and only a toast follows.
         copyToClipboard(content);
         boolean isWxInstalled = WeChatPayHelper.isWxInstalled(this.activity);
         if (!isWxInstalled) {
            ToastUtil.showToast(this.activity, R.string.alarm_no_install_weixin);
         } else {
            // The no-argument Handler binds to the current thread's Looper and throws if the
            // thread has none; the catch below swallows that. The app launch follows 2000 ms
            // later.
            Handler handler = new Handler();
            Runnable handlerCallback = new Runnable() {
               public void run() {
                  Intent intent = WebViewJsBridge.this.activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                  WebViewJsBridge.this.activity.startActivity(intent);
               }
            };
            handler.postDelayed(handlerCallback, 2000L);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   @JavascriptInterface
   public void openApp(String packageName) {
      ActivityUtils.openApp(GlobalConfig.getInstance().getContext(), packageName);
   }
   
   
   @JavascriptInterface
   public void openMiniApp(String miniAppId) {
      AccountManager.openMiniProgram(miniAppId);
   }
   
   @JavascriptInterface
   public void openMiniApp(String miniAppId, String path) {
      AccountManager.openMiniProgramPath(miniAppId, path);
   }

   @JavascriptInterface
   public void openMonthlyPayment() {
      // A user who is not logged in gets the login screen instead, and this call does not open the
      // VIP center afterwards.
      if (AccountManager.isLoggedIn()) {
         (new PayClickTracker(activity))
                 .openVipCenter("");
      } else {
         this.activity.startActivity(ZssqLoginActivity.createIntent(this.activity));
      }
   }
   
   @JavascriptInterface
   public void openSystemNotification() {
      AccountManager.openNotificationSettings(this.activity);
   }
   
   @JavascriptInterface
   public void openSystemWeb(String url) {
      try {
         // Any URL goes to an ACTION_VIEW intent; if no app can handle it, startActivity throws,
         // and that is printed and ignored.
         Uri uri = Uri.parse(url);
         Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
         this.activity.startActivity(viewIntent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   @JavascriptInterface
   public void openThirdApp(String appUrl) {
      AccountManager.openThirdApp(this.activity, appUrl);
   }
   
   @JavascriptInterface
   public void openWinMoney() {
      try {
         // Turns on the flag that isWinMoneyOpen reads through FeatureSwitch.isRewardMode.
         FeatureSwitch.setRewardMode(this.activity, true);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   @JavascriptInterface
   public void releaseSlide(boolean disallowIntercept) {
      // True stops parent views from intercepting the WebView's touches, so the page can keep
      // horizontal gestures; false hands interception back.
      if (this.webView != null) {
         Logger2.error("Robin", "requestDisallowInterceptTouchEvent " + disallowIntercept);
         this.webView.requestDisallowInterceptTouchEvent(disallowIntercept);
      }
   }
   
   @JavascriptInterface
   public void saveImage(String items) {
      // Without storage write permission, the request prompt is shown and nothing is saved; the
      // page has to call again once permission is granted.
      String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
      if (!PermissionHelper.hasPermission(activity, permission)) {
         PermissionHelper.requestPermission(activity, "存储权限", "用于保存图片", "【去开启】-【应用信息页】-【权限】-【存储权限开关】", permission, "2");
         return;
      }
      
      if (TextUtils.isEmpty(items)) {
         ToastUtil.showText("图片内容为空");
         return;
      }
      
      // items is JSON for SaveImageEntity, whose imageValue holds base64 image data or an image
      // URL depending on isBase64.
      SaveImageEntity entity = GsonHelper.fromJson(items, SaveImageEntity.class);
      if (entity == null || TextUtils.isEmpty(entity.getImageValue())) {
         return;
      }
      
      // The base64 path decodes and saves on the calling thread, with files named "zs_" plus the
      // current milliseconds; any decode or save exception skips the success toast and the
      // optional app jump.
      if (entity.isBase64()) {
         //Base64图片
         try {
            byte[] bytes = Base64.decode(entity.getImageValue(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            String timeStamp = "zs_" + System.currentTimeMillis();
            BitmapUtils3.saveToGallery(activity, bitmap, timeStamp);
            ToastUtil.showText("图片保存成功");
            if (entity.isJumpToWeChat()) {
               ActivityUtils.openApp(activity, "com.tencent.mm");
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         //url图片
         ImageLoader.getInstance().loadImage(entity.getImageValue(), new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            
            }
            
            @Override
            public void onLoadingFailed(String imageUri, View view, Throwable failReason) {
            
            }
            
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
               String timeStamp = "zs_" + System.currentTimeMillis();
               BitmapUtils3.saveToGallery(WebViewJsBridge.this.activity, loadedImage, timeStamp);
               WebViewJsBridge.this.activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     ToastUtil.showText("图片保存成功");
                     if (entity.isJumpToWeChat()) {
                        ActivityUtils.openApp(WebViewJsBridge.this.activity, "com.tencent.mm");
                     }
                  }
               });
            }
         });
      }
   }
   
   /**
    * webView顶部导航栏颜色封装
    * @param navBGColor 颜色字符串，解析失败时使用默认颜色
    */
   @JavascriptInterface
   public void setNavBgColor(String navBGColor){
      // An unparsable color falls back to the fixed ARGB value below; only a
      // TempNetsedScrollWebView receives the color, and other WebViews ignore it.
      int color;
      
      try {
         color = Color.parseColor(navBGColor);
      } catch (Exception ignore) {
         color = 0xFFEE4745;
      }
      
      if (webView != null){
         if (webView instanceof TempNetsedScrollWebView) {
            ((TempNetsedScrollWebView) webView).setNavBgColor(color);
         }
      }
   }

   @JavascriptInterface
   public void setNavBgColorByTransition(String navBGColor) {
      if (navBarStyler != null) {
         Logger4.logDebug("alexKim setNavBgColorByTransition", "" + navBGColor);
         // Unlike the other two color setters, this one falls back to white, and it applies one
         // color to both the title bar and the status bar.
         int navBGColorInt;
         try {
            navBGColorInt = Color.parseColor(navBGColor);
         } catch (Exception ignore) {
            navBGColorInt = Color.WHITE;
         }
         navBarStyler.setTitleBarColor(navBGColorInt);
         navBarStyler.setStatusBarColor(navBGColorInt);
      }
   }
   
   /**
    * The second argument passes straight to the view's transition; the fallback color and
    * view-type check match setNavBgColor, and navBarStyler is not used.
    */
   @JavascriptInterface
   public void setNavBgColorByTransition(String navBGColor,int second) {
      int color;
      
      try {
         color = Color.parseColor(navBGColor);
      } catch (Exception ignore) {
         color = 0xFFEE4745;
      }
      
      if (webView != null){
         if (webView instanceof TempNetsedScrollWebView) {
            ((TempNetsedScrollWebView) webView).setNavBgColorByTransition(color,second);
         }
      }
   }
   
   @JavascriptInterface
   public void setWebTitle(String title) {
      // Only a ZssqWebActivity host shows the title; in other hosts the call is ignored.
      if (this.activity instanceof ZssqWebActivity) {
         ((ZssqWebActivity) this.activity).setTitleText(title);
      }
   }
   
   @JavascriptInterface
   public void shareAll(String title, String description, String imageUrl) {
      // The three-argument share overloads fill in a fixed app name and delegate to their
      // four-argument forms.
      this.shareAll("追书神器", title, description, imageUrl);
   }
   
   @JavascriptInterface
   public void shareAll(final String appName, final String title, final String description, final String imageUrl) {
       // Shows a share-type picker and passes the chosen type to ShareHelper, while the
       // single-platform methods below pass the fixed codes 4, 0 and 2; all of them report back
       // through shareCallback.
       WechatShareDialog menuDialog = new WechatShareDialog(activity, new WechatShareDialog.ShareListener() {
           @Override
           public void onShareSelected(int shareType) {
              ShareHelper.shareWebContent(WebViewJsBridge.this.activity, appName, title, description, imageUrl, shareType, WebViewJsBridge.this.shareCallback);
           }
       });
      menuDialog.buildDialog().show();
   }
   
   @JavascriptInterface
   public void shareQZone(String title, String description, String imageUrl) {
      this.shareQZone("追书神器", title, description, imageUrl);
   }
   
   @JavascriptInterface
   public void shareQZone(String appName, String title, String description, String imageUrl) {
       ShareHelper.shareWebContent(activity, appName, title, description, imageUrl, 4, shareCallback);
   }
   
   @JavascriptInterface
   public void shareWeibo(String title, String description, String imageUrl) {
      this.shareWeibo("追书神器", title, description, imageUrl);
   }
   
   @JavascriptInterface
   public void shareWeibo(String appName, String title, String description, String imageUrl) {
       ShareHelper.shareWebContent(activity, appName, title, description, imageUrl, 0, shareCallback);
   }
   
   @JavascriptInterface
   public void shareWeixin(String title, String description, String imageUrl) {
      this.shareWeixin("追书神器", title, description, imageUrl);
   }
   
   @JavascriptInterface
   public void shareWeixin(String appName, String title, String description, String imageUrl) {
       ShareHelper.shareWebContent(activity, appName, title, description, imageUrl, 2, shareCallback);
   }
   
   @JavascriptInterface
   public void showOpenNoticeDialog() {
   }
   
   @JavascriptInterface
   public boolean showAlipayReductionTip() {
      return false;
   }
   
   @JavascriptInterface
   public void toJump(String type, String target, String url, String video, String content) {
      // Targets not listed do nothing, and type and content are never read.
      switch (target) {
         // c-activities, c-channel, c-local and c-adv behave the same: URL-decode the link, open
         // AdWebViewActivity with the video value, and keep the decoded URL and intent in fields.
         case "c-activities":
            this.decodedUrl = URLDecoder.decode(url);
            this.intent = AdWebViewActivity.createIntent(this.activity, video, this.decodedUrl);
            this.activity.startActivity(this.intent);
            break;
         case "c-channel":
            this.decodedUrl = URLDecoder.decode(url);
            this.intent = AdWebViewActivity.createIntent(this.activity, video, this.decodedUrl);
            this.activity.startActivity(this.intent);
            break;
         case "c-local":
            this.decodedUrl = URLDecoder.decode(url);
            this.intent = AdWebViewActivity.createIntent(this.activity, video, this.decodedUrl);
            this.activity.startActivity(this.intent);
            break;
         case "c-bookdetail":
            // Here url is passed as-is, without decoding, to the book info screen.
            this.activity.startActivity(NewBookInfoActivity.createIntent(this.activity, url));
            break;
         case "c-adv":
            this.decodedUrl = URLDecoder.decode(url);
            this.intent = AdWebViewActivity.createIntent(this.activity, video, this.decodedUrl);
            this.activity.startActivity(this.intent);
            break;
         case "c-charge":
            // Charging needs a logged-in account; otherwise the login screen opens and the charge
            // screen does not follow.
            if (AccountManager.isLoggedIn()) {
               (new ChargeLauncher(this.activity)).open();
            } else {
               this.activity.startActivity(ZssqLoginActivity.createIntent(this.activity));
            }
            break;
      }
   }
   
   /**
    * This method and the two upload methods after it pass the page's raw string unparsed to
    * SensorsExposureReporter, each to a different report.
    */
   @JavascriptInterface
   public void upLoadBookExposure(String bookExposure) {
      SensorsExposureReporter.reportBookShow(bookExposure);
   }
   
   @JavascriptInterface
   public void upLoadH5Appevent(final String bookId) {
       // Parsing runs on ExposureManager's executor, and the argument holds ids joined by "___",
       // so "a___b" yields two ids; any exception stops the remaining ids and is only printed.
       ExposureManager.getExecutor().execute(new Runnable() {
         public void run() {
            try {
               String[] exposureIds = bookId.split("___");
               
               for (int i = 0; i < exposureIds.length; ++i) {
                  // Only ZssqWebActivity and HomeActivity hosts record exposures; in any other
                  // host each id is skipped.
                  if (WebViewJsBridge.this.activity instanceof ZssqWebActivity || WebViewJsBridge.this.activity instanceof HomeActivity) {
                     final BookExposureBean bookExposure = ExposureManager.getInstance().parseExposure(exposureIds[i], WebViewJsBridge.this.shouldRecordExposure);
                     if (bookExposure != null) {
                         WebViewJsBridge.this.bookExposures.add(bookExposure);
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            
         }
      });
   }
   
   @JavascriptInterface
   public void upLoadKeyItemExpousure(String bookExposure) {
      SensorsExposureReporter.reportMapEvent(bookExposure);
   }
   
   @JavascriptInterface
   public void upLoadResourceExposure(String bookExposure) {
      SensorsExposureReporter.reportOperationShow(bookExposure);
   }
}
