package com.android.zhuishushenqi.module.baseweb.command;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.android.zhuishushenqi.module.booksshelf.view.BookShelfVipEntranceData;
import com.android.zhuishushenqi.module.community.starcircle.activity.StarVideoActivity;
import com.android.zhuishushenqi.module.homebookcity.widget.TempNetsedScrollWebView;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.module.task.excitation.ThirdWebTask;
import com.android.zhuishushenqi.module.task.fls.video.FlsVideoTaskHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sollalix.zhuishushenqi.advert.rewardnews.RewardScene;
import com.sollalix.zhuishushenqi.advert.rewardnews.RewardStatus;
import com.sollalix.zhuishushenqi.community.activity.ChannelListActivity;
import com.sollalix.zhuishushenqi.model.BackButtonClickEntity;
import com.sollalix.zhuishushenqi.model.CacheBookBean;
import com.sollalix.zhuishushenqi.model.H5RewardTaskEntity;
import com.sollalix.zhuishushenqi.model.baseweb.CoinSignEntity;
import com.sollalix.zhuishushenqi.model.baseweb.CoinTaskShareEntity;
import com.sollalix.zhuishushenqi.model.baseweb.CopyEntity;
import com.sollalix.zhuishushenqi.model.baseweb.DaShenDetailEntity;
import com.sollalix.zhuishushenqi.model.baseweb.GenderBean;
import com.sollalix.zhuishushenqi.model.baseweb.H5AppEventBean;
import com.sollalix.zhuishushenqi.model.baseweb.H5BookShelfEntry;
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;
import com.sollalix.zhuishushenqi.model.baseweb.H5GoldRewardEntity;
import com.sollalix.zhuishushenqi.model.baseweb.H5MsgEntity;
import com.sollalix.zhuishushenqi.model.baseweb.H5VideoEventEntity;
import com.sollalix.zhuishushenqi.model.baseweb.JumpEntity;
import com.sollalix.zhuishushenqi.model.baseweb.LikeCateEntity;
import com.sollalix.zhuishushenqi.model.baseweb.SetOptionButtonEntity;
import com.sollalix.zhuishushenqi.model.baseweb.ShareEntrty;
import com.sollalix.zhuishushenqi.model.baseweb.SyncUserLevelBean;
import com.sollalix.zhuishushenqi.model.baseweb.TaoBaoDetailEntry;
import com.sollalix.zhuishushenqi.model.baseweb.ToastEntity;
import com.sollalix.zhuishushenqi.model.baseweb.TopBarStytleEntity;
import com.sollalix.zhuishushenqi.model.baseweb.TopicCommentEntity;
import com.sollalix.zhuishushenqi.model.baseweb.TopicReportEntity;
import com.sollalix.zhuishushenqi.model.baseweb.TopicVideoEntity;
import com.sollalix.zhuishushenqi.model.baseweb.WebLoadedEntity;
import com.sollalix.zhuishushenqi.model.task.H5SignInBean;
import com.sollalix.zhuishushenqi.reader.txtreader.comment.ReaderEndCommentHelper;
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.util.ReaderTaskManager;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.user.BindPhoneActivity;
import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.sollalix.zhuishushenqi.vip.VipStatus;
import com.sollalix.zhuishushenqi.widget.NestedScrollWebView;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.ActivityCodeSuccessEvent;
import com.ixlefen.AdCacheCleaner;
import com.ixlefen.OptionalSdkInitializer;
import com.ixlefen.AppStats;
import com.ixlefen.BookDownloadManager;
import com.ixlefen.BookListLauncher;
import com.ixlefen.ChargeTracker;
import com.ixlefen.AdSwitchConfig;
import com.ixlefen.CommentInputPopup;
import com.ixlefen.DataTransformHelper;
import com.ixlefen.DensityUtil2;
import com.ixlefen.DeviceInfoHelper;
import com.ixlefen.ContactsJsLoader;
import com.ixlefen.EventBus;
import com.ixlefen.ExposureManager;
import com.ixlefen.FollowUserEvent;
import com.ixlefen.GlobalConfig;
import com.ixlefen.HomeTabEvent;
import com.ixlefen.IntentFactory;
import com.ixlefen.JsBridgeConfig;
import com.ixlefen.JsCallbackBridge;
import com.ixlefen.JsCallbackInvoker;
import com.ixlefen.JumpRouter;
import com.ixlefen.NetworkDiagnosis;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.RechargeLauncher;
import com.ixlefen.RewardAdLoader;
import com.ixlefen.RewardTaskHelper;
import com.ixlefen.WebRewardVideoHelper;
import com.ixlefen.SensorsExposureReporter;
import com.ixlefen.ShareConfig;
import com.ixlefen.WebShareHelper;
import com.ixlefen.ShareManager;
import com.ixlefen.ShareTracker;
import com.ixlefen.SignInCompleteEvent;
import com.ixlefen.SignInOpenEvent;
import com.ixlefen.MainThreadRunner;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToggleHolder;
import com.ixlefen.UserLevelHelper;
import com.ixlefen.WebDataUtils;
import com.ixlefen.WebToolbarHelper;
import com.ixlefen.WebToolbarManager;
import com.ixlefen.WelfareWebFragment;
import com.ixlefen.WindowDimHelper;
import com.ixlefen.WithdrawSuccessEvent;
import com.zhuishushenqi.R;

import java.net.URLDecoder;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Holds no instance state of its own; all behaviour lives in the static dispatcher and the command
 * enum, and the state shared between commands sits in `JsBridgeConfig` statics.
 */
public class WebJsBridgeCommandPool {

   /**
    * Returns true for the prefixes that a tourist may not run: reward video, base recharge,
    * sign-in dialogs and the listed task or news entries. `dispatchCommand` sends a tourist to
    * login instead when this returns true. `url` must not be null, because `startsWith` is called
    * on it directly.
    */
   public static boolean isAdRewardUrl(String url) {
      boolean matched;
      if(!url.startsWith("jsbridge://openVideoAd?") && !url.startsWith("jsbridge://baseRecharge?") && !url.startsWith("jsbridge://openSignInDialog") && !url.startsWith("jsbridge://updateSignInDialog") && !url.startsWith("jsbridge://yuyue-task") && !url.startsWith("jsbridge://yuyue-news") && !url.startsWith("jsbridge://pipiwan-news") && !url.startsWith("jsbridge://kscontent-task") && !url.startsWith("jsbridge://bxm_content-task") && !url.startsWith("jsbridge://bianxianmao-task") && !url.startsWith("jsbridge://wenlv-news") && !url.startsWith("jsbridge://yueke-adv")) {
         matched = false;
      } else {
         matched = true;
      }

      return matched;
   }

   /**
    * Callers hand over every intercepted bridge URL together with the hosting activity, an
    * optional fragment and the `WebView`. `IllegalAccessException` is declared because
    * `netWorkDiagnosisInfo.execute` may throw it and nothing here catches it.
    */
   public static void dispatchCommand(String url, Activity activity, Fragment fragment, WebView webView) throws IllegalAccessException {
      // An empty URL, a null `WebView` or an activity rejected by
      // `JsCallbackInvoker.isValidActivity` makes the call a no-op. Without this guard, the
      // commands below would dereference `webView` and `activity` unchecked.
      if(!TextUtils.isEmpty(url) && webView != null && JsCallbackInvoker.isValidActivity(activity)) {
         // Tourists are sent to login instead of running reward and recharge commands
         if(AccountUtils.isTourist() && isAdRewardUrl(url)) {
            AccountUtils.startLoginActivity(activity);
         } else {
            // `values()` yields the constants in declaration order, so that order decides which
            // command wins when several prefixes match. It also makes `excuteGetCallback` run
            // before any command that reads `JsBridgeConfig.callbackMethod` in the same pass.
            for(WebJsBridgeCommandPool.WebJsCommand command : WebJsBridgeCommandPool.WebJsCommand.values()) {
               if(command.matchCommand(url)) {
                  command.execute(activity, webView, url);
                  command.executeReplenish(activity, fragment, webView, url);
                  if(!command.keepExcuteJscommand(url)) {
                     break;
                  }
               }
            }
         }
      }

   }

   /**
    * Each constant pairs a prefix test (`matchCommand`) with its action (`execute`), and may add
    * `executeReplenish` when the action needs the fragment. Adding a constant means choosing its
    * position carefully, since earlier matches can end the loop before it is reached.
    */
   public static enum WebJsCommand {
      /**
       * Parses the callback out of the URL into the `JsBridgeConfig` statics. These values persist
       * across dispatches, so a later command without its own callback reuses the last one stored
       * here.
       */
      excuteGetCallback {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            boolean hasUrl = !TextUtils.isEmpty(url);
            // The back-event check comes first. A URL containing both `backEvent` and `callback=`
            // only updates the back-callback fields and never reaches the registration below.
            if(hasUrl && url.contains("backEvent")) {
               JsBridgeConfig.backCallbackMethod = JsCallbackInvoker.parseCallbackMethod(url);
               JsBridgeConfig.backCallbackParam = JsCallbackInvoker.parseCallbackParam(url);
            } else if(!TextUtils.isEmpty(url) && url.contains("callback=")) {
               JsBridgeConfig.callbackMethod = JsCallbackInvoker.parseCallbackMethod(url);
               JsBridgeConfig.callbackParam = JsCallbackInvoker.parseCallbackParam(url);
               // Besides overwriting the single shared `callbackMethod`, the callback is also
               // recorded in `JsCallbackBridge` keyed by the URL. `openRewardInformation` later
               // retrieves it by prefix, so its result does not depend on the shared field still
               // holding the same value.
               JsCallbackBridge.INSTANCE.registerCallback(url, JsBridgeConfig.callbackMethod, JsBridgeConfig.callbackParam);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return JsCallbackInvoker.isCallbackUrl(url);
         }
      },
      /**
       * Adjusts toolbar state either on a `ZssqWebActivity` or on the welfare fragment of a
       * `HomeActivity`. Each host owns a different toolbar helper type, so the two branches call
       * differently named methods for the same purpose.
       */
      excuteUpdateUI {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(activity instanceof ZssqWebActivity) {
               ZssqWebActivity webActivity = (ZssqWebActivity)activity;
               WebToolbarManager toolbarManager = webActivity.toolbarManager;
               if(toolbarManager != null) {
                  // Link-type URLs are tried first and refresh-type URLs second, and either one
                  // updates the action icon. At most one of these two calls runs per URL.
                  if(toolbarManager.parseLinkEntity(url)) {
                     webActivity.toolbarManager.setActionAndIcon(url);
                  } else if(webActivity.toolbarManager.checkRefreshType(url)) {
                     webActivity.toolbarManager.setActionAndIcon(url);
                  }

                  // The top-bar colour and option-button checks are independent `if` statements. A
                  // URL is tested against both prefixes after the link/refresh handling above.
                  if(url.startsWith("jsbridge://setTopBarColor?")) {
                     TopBarStytleEntity styleEntity = JsCallbackInvoker.parseEntity(url, TopBarStytleEntity.class);
                     webActivity.toolbarManager.applyTopBarStyle(styleEntity);
                  }

                  if(url.startsWith("jsbridge://setOptionButton?")) {
                     SetOptionButtonEntity buttonEntity = JsCallbackInvoker.parseEntity(url, SetOptionButtonEntity.class);
                     webActivity.toolbarManager.bindOptionButton(buttonEntity, webActivity);
                  }

                  // Sharing only changes the toolbar icon when the page's `webData` is shareable,
                  // and the method then returns without reaching the `HomeActivity` branch.
                  if(url.startsWith("jsbridge://share?") && WebDataUtils.isShareable(webActivity.webData)) {
                     webActivity.toolbarManager.setActionAndIcon(url);
                     return;
                  }
               }
            }

            // Hosts with no welfare fragment, or whose fragment has no toolbar controller yet, are
            // skipped silently. There is no top-bar colour or option-button handling in this
            // branch.
            if(activity instanceof HomeActivity) {
               WelfareWebFragment welfareFragment = ((HomeActivity)activity).getWelfareFragment();
               if(welfareFragment != null) {
                  WebToolbarHelper toolbarManager = welfareFragment.toolbarController;
                  if(toolbarManager != null) {
                     if(toolbarManager.parseLink(url)) {
                        welfareFragment.toolbarController.updateActionIcon(url);
                     } else if(welfareFragment.toolbarController.parseRefresh(url)) {
                        welfareFragment.toolbarController.updateActionIcon(url);
                     }

                     if(url.startsWith("jsbridge://share?") && WebDataUtils.isShareable(welfareFragment.webData)) {
                        welfareFragment.toolbarController.updateActionIcon(url);
                     }
                  }
               }
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return JsCallbackInvoker.isUiUpdateUrl(url);
         }
      },
      /**
       * Answers the page with the logged-in user's info through the stored callback. A guest or
       * tourist is sent to the login screen instead.
       */
      getUserInfo {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            // The `hasMoved` flag is set on either nested-scroll `WebView` type only when a
            // callback method is stored. Any other `WebView` type is left untouched.
            if(!TextUtils.isEmpty(JsBridgeConfig.callbackMethod)) {
               if(webView instanceof NestedScrollWebView) {
                  ((NestedScrollWebView)webView).hasMoved = true;
               } else if(webView instanceof TempNetsedScrollWebView) {
                  ((TempNetsedScrollWebView)webView).hasMoved = true;
               }
            }

            // Both conditions are needed: an account that is logged in but still a tourist takes
            // the login branch as well.
            if(AccountManager.isLoggedIn() && !AccountUtils.isTourist()) {
               String userInfoJson = DataTransformHelper.buildUserInfoJson(activity);
               if(!TextUtils.isEmpty(JsBridgeConfig.callbackMethod) && !TextUtils.isEmpty(userInfoJson)) {
                  // The result is wrapped as a JavaScript call. With `callbackMethod` "onUser" and
                  // JSON `{"id":"1"}`, the loaded URL is `javascript:onUser({"id":"1"})`. The same
                  // script is then passed to `SensorsDataAutoTrackHelper.loadUrl2`.
                  StringBuilder builder = new StringBuilder();
                  builder.append("javascript:");
                  builder.append(JsBridgeConfig.callbackMethod);
                  builder.append("(");
                  builder.append(userInfoJson);
                  builder.append(")");
                  String script = builder.toString();
                  webView.loadUrl(script);
                  SensorsDataAutoTrackHelper.loadUrl2(webView, script);
               }
            } else {
               // Before opening login, any `loginSource` carried in the URL is stored on
               // `ReaderEndCommentHelper`; a missing source is stored as the empty string rather
               // than null.
               H5ChargeEntry chargeEntry = JsCallbackInvoker.parseEntity(url, H5ChargeEntry.class);
               if(chargeEntry != null) {
                  ReaderEndCommentHelper commentHelper = ReaderEndCommentHelper.INSTANCE;
                  String loginSource;
                  if(chargeEntry.getLoginSource() == null) {
                     loginSource = "";
                  } else {
                     loginSource = chargeEntry.getLoginSource();
                  }

                  commentHelper.setLoginSource(loginSource);
               }

               activity.startActivity(ZssqLoginActivity.createIntent(activity));
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://getUserInfo?");
         }
      },
      /**
       * Sends device info to the stored callback. Nothing is sent when the info object is null,
       * when its JSON is empty, or when no callback method is stored.
       */
      getDeciceInfo {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            JSONObject deviceInfo = DeviceInfoHelper.getDeviceInfoJson();
            String deviceInfoJson = deviceInfo != null ? deviceInfo.toString() : null;
            if(!TextUtils.isEmpty(JsBridgeConfig.callbackMethod) && !TextUtils.isEmpty(deviceInfoJson)) {
               StringBuilder builder = new StringBuilder();
               builder.append("javascript:");
               builder.append(JsBridgeConfig.callbackMethod);
               builder.append("(");
               builder.append(deviceInfoJson);
               builder.append(")");
               String script = builder.toString();
               webView.loadUrl(script);
               SensorsDataAutoTrackHelper.loadUrl2(webView, script);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://getDeviceInfo?");
         }
      },
      /**
       * Forwards the event code to `ExposureManager` unless the code is null, "B1" or "B1##B1".
       * For example, code "C3" is reported, while "B1" leaves `shouldReport` false.
       */
      appEvent {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            H5AppEventBean eventBean = JsCallbackInvoker.parseEntity(url, H5AppEventBean.class);
            if(eventBean != null && eventBean.getCode() != null) {
               boolean isB1 = "B1".equals(eventBean.getCode());
               boolean shouldReport = false;
               if(!isB1) {
                  if("B1##B1".equals(eventBean.getCode())) {
                     shouldReport = false;
                  } else {
                     shouldReport = true;
                  }
               }

               if(shouldReport) {
                  ExposureManager.getInstance().reportEvent(eventBean.getCode());
               }
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://setUserBehavior?");
         }
      },
      /**
       * Parsing and the clipboard write are both delegated, and the `WebView` is passed along so
       * `JsCallbackInvoker` can respond to the page itself.
       */
      copy {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            JsCallbackInvoker.copyToClipboard(activity, JsCallbackInvoker.parseEntity(url, CopyEntity.class), webView);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://copyBoard?");
         }
      },
      /**
       * The null check repeats the guard in `dispatchCommand`, so this command has no effect
       * without a `WebView`.
       */
      syncContacts {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(webView != null) {
               ContactsJsLoader.getInstance().sendContactsToWeb(webView);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://syncContacts?");
         }
      },
      /**
       * Closes the hosting activity with result code 200, so a caller using
       * `startActivityForResult` can tell this close apart from a plain back press.
       */
      pop {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            activity.setResult(200);
            activity.finish();
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://pop?");
         }
      },
      /**
       * Reads the detail from the shared `callbackParam`, not from this URL, so it depends on
       * `excuteGetCallback` having stored a parameter beforehand. Any failure while decoding or
       * parsing is printed and swallowed.
       */
      openTaobaoDetail {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            try {
               if(!TextUtils.isEmpty(JsBridgeConfig.callbackParam)) {
                  // The single-argument `URLDecoder.decode` uses the platform default charset to
                  // turn `%xx` escapes back into text before JSON parsing.
                  TaoBaoDetailEntry detailEntry = JsCallbackInvoker.parseEntity(URLDecoder.decode(JsBridgeConfig.callbackParam), TaoBaoDetailEntry.class);
                  if(detailEntry != null) {
                     AccountManager.openWebUrl(activity, detailEntry.getUrl());
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openTaobaoDetail?");
         }
      },
      /**
       * Starts the sign-in payment only with a parsed entity and a logged-in current user, whose
       * token is handed to `ShareManager`.
       */
      openPayForSignin {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            CoinSignEntity signEntity = JsCallbackInvoker.parseEntity(url, CoinSignEntity.class);
            if(signEntity != null && AccountManager.isLoggedIn() && AccountManager.getCurrentUser() != null) {
               ShareManager.getInstance().startSignPay(activity, signEntity, AccountManager.getCurrentUser().getToken());
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openPayForSignin?");
         }
      },
      /**
       * Attaches the sensor JSON parsed from the same URL to the charge entry before handing it
       * on. `ShareConfig` is reset first, so state left from an earlier share cannot leak into
       * this charge.
       */
      recharge {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            H5ChargeEntry chargeEntry = JsCallbackInvoker.parseEntity(url, H5ChargeEntry.class);
            JSONObject sensorJson = JsCallbackInvoker.parseSensorJson(url);
            if(chargeEntry != null) {
               chargeEntry.setSensorJson(sensorJson);
               ShareConfig.getInstance().reset();
               ShareManager.getInstance().handleCharge(chargeEntry, activity);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://recharge?");
         }
      },
      /**
       * The parsed entry is passed on even when it is null; `ShareManager.handleBookShelfAction`
       * receives whatever parsing produced.
       */
      handleBookShelf {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            H5BookShelfEntry shelfEntry = JsCallbackInvoker.parseEntity(url, H5BookShelfEntry.class);
            ShareManager.getInstance().handleBookShelfAction(shelfEntry, activity);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://handleBookShelf?");
         }
      },
      /**
       * Has no parameters; it only broadcasts `ActivityCodeSuccessEvent` through the app's
       * `EventBus` store for any subscribers.
       */
      activityCodeSuccess {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            EventBus.getStore().post(new ActivityCodeSuccessEvent());
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://activityCodeSuccess?");
         }
      },
      /**
       * Asks the shared `AppStats` instance to refresh its task count; nothing is returned to the
       * page.
       */
      refreshTaskCount {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            AppStats.instance.refreshTaskCount();
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://refreshTaskCount?");
         }
      },
      /**
       * Runs only when video ads are enabled in `AdSwitchConfig`. Tourists never reach this
       * command because its prefix is in `isAdRewardUrl`.
       */
      openVideoAd {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(AdSwitchConfig.getInstance().isVideoAdEnabled()) {
               H5VideoEventEntity videoEntity = JsCallbackInvoker.parseEntity(url, H5VideoEventEntity.class);
               // The ad cache is cleared before each play, so `WebRewardVideoHelper` starts from
               // an empty cache on every request.
               AdCacheCleaner.clear();
               WebRewardVideoHelper.playRewardVideo(activity, webView, videoEntity);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openVideoAd?");
         }
      },
      /**
       * Handles two prefixes with one action. The current page URL is recorded for share tracking
       * before the coin-task share starts.
       */
      sharespread {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            String currentUrl;
            // When there is no `WebView`, the empty string is recorded instead of null.
            if(webView != null) {
               currentUrl = webView.getUrl();
            } else {
               currentUrl = "";
            }

            ShareTracker.setCurrentUrl(currentUrl);
            WebShareHelper.shareCoinTask(JsCallbackInvoker.parseEntity(url, CoinTaskShareEntity.class), activity, url, webView);
         }

         @Override
         public boolean matchCommand(String url) {
            boolean matched;
            if(!url.startsWith("jsbridge://sharespread?") && !url.startsWith("jsbridge://shareEarnings?")) {
               matched = false;
            } else {
               matched = true;
            }

            return matched;
         }
      },
      share {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            String currentUrl;
            if(webView != null) {
               currentUrl = webView.getUrl();
            } else {
               currentUrl = "";
            }

            ShareTracker.setCurrentUrl(currentUrl);
            WebShareHelper.shareEntry(JsCallbackInvoker.parseEntity(url, ShareEntrty.class), activity);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://share?");
         }
      },
      /**
       * Updates the stored preferred categories only when the entity parses; a malformed URL
       * changes nothing.
       */
      updateUserPreference {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            LikeCateEntity likeCateEntity = JsCallbackInvoker.parseEntity(url, LikeCateEntity.class);
            if(likeCateEntity != null) {
               JsCallbackInvoker.updateUserPreference(likeCateEntity);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://updateUserPreference?");
         }
      },
      /**
       * Opens recharge with source "web" and ignores any URL parameters. Tourists are intercepted
       * before reaching it because the prefix is listed in `isAdRewardUrl`.
       */
      baseRecharge {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            RechargeLauncher launcher = new RechargeLauncher(activity);
            launcher.setSource("web");
            launcher.start();
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://baseRecharge?");
         }
      },
      /**
       * Always opens `HomeActivity` on tab index 0. The optional jump entity only adds a book-city
       * tab title and a turntable task.
       */
      openBookstore {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            JumpEntity jumpEntity = JsCallbackInvoker.parseEntity(url, JumpEntity.class);
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("extra_select_specific_pager", true);
            intent.putExtra("home_tab_index", 0);
            if(jumpEntity != null) {
               intent.putExtra("book_city_tab_title", jumpEntity.getTitle());
               // A turntable task carried by the URL is saved as today's task before navigating,
               // so the reader can pick it up later.
               if(jumpEntity.getTurntableReaderTask() != null) {
                  ReaderTaskManager.instance.saveTodayTask(jumpEntity.getTurntableReaderTask());
               }
            }

            activity.startActivity(intent);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openBookstore?");
         }
      },
      /**
       * Switches tabs in place when already inside `HomeActivity`. Otherwise it launches
       * `HomeActivity` at tab index 3.
       */
      openBookshelf {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(activity instanceof HomeActivity) {
               ((HomeActivity)activity).switchToBookshelf();
            } else {
               Intent intent = new Intent(activity, HomeActivity.class);
               intent.putExtra("extra_select_specific_pager", true);
               intent.putExtra("home_tab_index", 3);
               activity.startActivity(intent);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openBookshelf?");
         }
      },
      /**
       * The bind-phone screen opens, flagged as coming from the task center, only when
       * `launchLoginIfNeeded` returns false.
       */
      openBindPhone {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(!AccountUtils.launchLoginIfNeeded(activity)) {
               Intent intent = new Intent(activity, BindPhoneActivity.class);
               intent.putExtra("isFromTaskCenter", true);
               activity.startActivity(intent);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openBindPhone?");
         }
      },
      /**
       * Opens a fixed page with a fixed title through the heart-mode web intent; the URL's
       * parameters are not read.
       */
      openFollowMinenoWechat {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            activity.startActivity(IntentFactory.createHeartModeWebIntent(activity, "微信公众号", "https://h5.reader.example/public/jumpToWechat/index.html"));
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openFollowMinenoWechat?");
         }
      },
      /**
       * Opens the channel list with the fixed channel key "review".
       */
      openBookReview {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            activity.startActivity(ChannelListActivity.createIntent(activity, "review"));
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openBookReview?");
         }
      },
      /**
       * Broadcasts `SignInCompleteEvent` so that listeners elsewhere can react to the page
       * finishing sign-in.
       */
      completeSignIn {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            EventBus.getStore().post(new SignInCompleteEvent());
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://completeSignIn?");
         }
      },
      /**
       * Shows the toast only when a non-empty message parses from the URL.
       */
      showToast {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            ToastEntity toastEntity = JsCallbackInvoker.parseEntity(url, ToastEntity.class);
            if(toastEntity != null && !TextUtils.isEmpty(toastEntity.getMsg())) {
               ToastUtil.show(toastEntity.getMsg());
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://showToast?");
         }
      },
      /**
       * The work happens in `executeReplenish` because `JumpRouter` needs the fragment, which
       * `execute` does not receive.
       */
      jump {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
         }

         @Override
         public void executeReplenish(Activity activity, Fragment fragment, WebView webView, String url) {
            JumpEntity jumpEntity = JsCallbackInvoker.parseEntity(url, JumpEntity.class);
            JumpRouter.handleJump(jumpEntity, activity, fragment, webView);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://jump?");
         }
      },
      /**
       * Only reports a charge-entrance exposure; it does not start a purchase. It reads
       * `charge_category1` and `charge_category2` from the intent that launched the activity and
       * reports only when both are present and the first equals the fixed label.
       */
      buyVoicePackage {
         @Override
         public void execute(final Activity activity, WebView webView, final String url) {
            activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  String category1 = activity.getIntent().getStringExtra("charge_category1");
                  String category2 = activity.getIntent().getStringExtra("charge_category2");
                  if(!TextUtils.isEmpty(category1) && !TextUtils.isEmpty(category2) && "我的".equals(category1)) {
                     ChargeTracker.reportCharge("ChargeEntranceShow", category1, category2, "朗读");
                  }

               }
            });
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://buyVoicePackage?");
         }
      },
      /**
       * A null `CacheBookBean` passes a null list to `cacheBooks`. The completion callback reads
       * `JsBridgeConfig.callbackMethod` when caching finishes, not when it starts, so it uses
       * whichever method was stored last by then.
       */
      startBookCache {
         @Override
         public void execute(Activity activity, final WebView webView, String url) {
            CacheBookBean cacheBean = JsCallbackInvoker.parseEntity(url, CacheBookBean.class);
            BookDownloadManager downloadManager = BookDownloadManager.getInstance();
            downloadManager.cacheBooks(activity, cacheBean == null ? null : cacheBean.getBookList(), new BookDownloadManager.CacheCallback() {
               @Override
               public void onComplete() {
                  StringBuilder builder = new StringBuilder();
                  builder.append("javascript:");
                  builder.append(JsBridgeConfig.callbackMethod);
                  builder.append("(");
                  builder.append(BookDownloadManager.getInstance().getStatusJson());
                  builder.append(")");
                  String script = builder.toString();
                  webView.loadUrl(script);
                  SensorsDataAutoTrackHelper.loadUrl2(webView, script);
               }
            });
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://startBookCache?");
         }
      },
      /**
       * Builds and loads the script on every call, using the last stored `callbackMethod` and the
       * current cache status JSON from `BookDownloadManager`.
       */
      uploadBookStatus {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            StringBuilder builder = new StringBuilder();
            builder.append("javascript:");
            builder.append(JsBridgeConfig.callbackMethod);
            builder.append("(");
            builder.append(BookDownloadManager.getInstance().getStatusJson());
            builder.append(")");
            String script = builder.toString();
            webView.loadUrl(script);
            SensorsDataAutoTrackHelper.loadUrl2(webView, script);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://getBooksCacheStatus?");
         }
      },
      /**
       * Passes the shared `callbackParam` rather than this URL to the diagnosis run. This is the
       * only command whose `IllegalAccessException` propagates out of `dispatchCommand`.
       */
      netWorkDiagnosisInfo {
         @Override
         public void execute(Activity activity, WebView webView, String url) throws IllegalAccessException {
            NetworkDiagnosis.getInstance().start(activity, JsBridgeConfig.callbackParam);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://getNetworkDiagnosisInfo?");
         }
      },
      getShuMeiInfo {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            String shumeiJson = JsCallbackInvoker.buildShumeiInfoJson();
            if(!TextUtils.isEmpty(JsBridgeConfig.callbackMethod) && !TextUtils.isEmpty(shumeiJson)) {
               StringBuilder builder = new StringBuilder();
               builder.append("javascript:");
               builder.append(JsBridgeConfig.callbackMethod);
               builder.append("(");
               builder.append(shumeiJson);
               builder.append(")");
               String script = builder.toString();
               webView.loadUrl(script);
               SensorsDataAutoTrackHelper.loadUrl2(webView, script);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://getShumeiInfo");
         }
      },
      /**
       * Hands the whole URL to `SensorsExposureReporter`, which does its own parsing.
       */
      setSensorsUserBehavior {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            SensorsExposureReporter.reportMapJson(url);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://setSensorsUserBehavior");
         }
      },
      /**
       * Opens a comment input popup on `ZssqWebActivity` only. The popup is created once and
       * cached on the activity, so its send listener keeps the `WebView` from the call that
       * created it.
       */
      addDashenTopicComment {
         @Override
         public void execute(Activity activity, final WebView webView, String url) {
            TopicCommentEntity commentEntity = JsCallbackInvoker.parseEntity(url, TopicCommentEntity.class);
            if(commentEntity == null) {
               return;
            }

            if(!(activity instanceof ZssqWebActivity)) {
               return;
            }

            final ZssqWebActivity webActivity = (ZssqWebActivity)activity;
            if(webActivity.commentPopup == null) {
               webActivity.commentPopup = new CommentInputPopup(webActivity);
               webActivity.commentPopup.setSendListener(new CommentInputPopup.CommentSendListener() {
                  @Override
                  public void onSend(CharSequence text) {
                     JsCallbackInvoker.sendDashenComment(text.toString(), webView);
                  }
               });
               webActivity.commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                  @Override
                  public void onDismiss() {
                     WindowDimHelper.setDim(webActivity.getWindow(), false);
                  }
               });
            }

            // A reply target gives a hint of the form "回复@" plus that name, for example "回复@abc";
            // otherwise a fixed default hint is shown.
            if(commentEntity.getReplay() != null) {
               webActivity.commentPopup.setHint("回复@" + commentEntity.getReplay());
            } else {
               webActivity.commentPopup.setHint("随书而起，有感而发");
            }

            // Showing the popup dims the window, and the dismiss listener set at creation removes
            // the dim. Both sides must stay paired, or the window stays dimmed after the popup
            // closes.
            webActivity.commentPopup.showAtView(webActivity.getWindow().getDecorView());
            WindowDimHelper.setDim(webActivity.getWindow(), true);
            webActivity.refreshCommentState();
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://addDashenTopicComment?");
         }
      },
      /**
       * Requires a non-empty topic id. The sensors map from the URL rides along on the intent as
       * `extra_sensors_map`.
       */
      openTopicVideo {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            TopicVideoEntity videoEntity = JsCallbackInvoker.parseEntity(url, TopicVideoEntity.class);
            if(videoEntity == null) {
               return;
            }

            if(!TextUtils.isEmpty(videoEntity.getTopicId())) {
               Intent intent = StarVideoActivity.createIntent(activity, videoEntity.getTopicId());
               intent.putExtra("extra_sensors_map", videoEntity.getSensors());
               activity.startActivity(intent);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openTopicVideo?");
         }
      },
      /**
       * Tags the `WebView` with the load time and the sensors map, but only when that map is
       * present and non-empty.
       */
      onWebViewLoaded {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            WebLoadedEntity loadedEntity = JsCallbackInvoker.parseEntity(url, WebLoadedEntity.class);
            if(loadedEntity != null && loadedEntity.getSensors() != null) {
               if(loadedEntity.getSensors().size() != 0) {
                  LinkedHashMap sensors = loadedEntity.getSensors();
                  webView.setTag(R.id.webview_loaded_time, Long.valueOf(System.currentTimeMillis()));
                  webView.setTag(R.id.webview_loaded_sensors_data, sensors);
                  if(activity instanceof ZssqWebActivity) {
                     ZssqWebActivity webActivity = (ZssqWebActivity)activity;
                     // Reports right away only when the activity's sensors setup is ready.
                     // Otherwise the tags stay on the `WebView` for later use.
                     if(webActivity.isSensorsReady()) {
                        SensorsExposureReporter.onWebViewPaused(webView, webActivity.webData);
                     }
                  }
               }

            }
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://onWebviewLoaded?");
         }
      },
      /**
       * Binds the master's info to the toolbar and broadcasts the follow state.
       * Non-`ZssqWebActivity` hosts, or a host without a toolbar manager, do nothing.
       */
      daShenDetail {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            DaShenDetailEntity detailEntity = JsCallbackInvoker.parseEntity(url, DaShenDetailEntity.class);
            if(detailEntity == null) {
               return;
            }

            if(activity instanceof ZssqWebActivity) {
               WebToolbarManager toolbarManager = ((ZssqWebActivity)activity).toolbarManager;
               if(toolbarManager == null) {
                  return;
               }

               toolbarManager.bindMasterInfo(detailEntity);
               EventBus.getStore().post(new FollowUserEvent(detailEntity.getUserId(), detailEntity.isSubscribed()));
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://daShenDetail?");
         }
      },
      /**
       * Both host checks are separate `if` statements, each parsing its own bean. On either host,
       * the dialog is shown and then `SignInOpenEvent` and `ToggleHolder(true)` are posted; all
       * exceptions are printed and swallowed.
       */
      openTaskSignin {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            try {
               if(activity instanceof ZssqWebActivity) {
                  H5SignInBean signInBean = JsCallbackInvoker.parseEntity(url, H5SignInBean.class);
                  if(signInBean != null) {
                     // This path sets `source` to 1, while `openGoldBallReward` sets it to 2 for
                     // the same dialog type.
                     signInBean.dialogInfo.source = 1;
                  }

                  ((ZssqWebActivity)activity).showSignInDialog(signInBean);
                  EventBus.getStore().post(new SignInOpenEvent());
                  EventBus.getStore().post(new ToggleHolder(true));
               }

               if(activity instanceof HomeActivity) {
                  H5SignInBean signInBean = JsCallbackInvoker.parseEntity(url, H5SignInBean.class);
                  if(signInBean != null) {
                     signInBean.dialogInfo.source = 1;
                  }

                  WelfareWebFragment welfareFragment = ((HomeActivity)activity).getWelfareFragment();
                  if(welfareFragment != null) {
                     welfareFragment.showSignInDialog(signInBean);
                  }

                  EventBus.getStore().post(new SignInOpenEvent());
                  EventBus.getStore().post(new ToggleHolder(true));
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openSignInDialog");
         }
      },
      supportMineNoFree {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(!(activity instanceof ZssqWebActivity) && !(activity instanceof HomeActivity)) {
               return;
            }

            if(AccountManager.isLoggedIn()) {
               StringBuilder builder = new StringBuilder();
               builder.append("market://details?id=");
               builder.append(activity.getPackageName());
               String marketUrl = builder.toString();
               AccountManager.openMarketUrl(activity, marketUrl, "打开应用市场失败");
            } else {
               activity.startActivity(ZssqLoginActivity.createIntent(activity));
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openSupport?");
         }
      },
      /**
       * Updates an open sign-in dialog only when the bean and its `dialogInfo` are present. It
       * sets `source` to 1 like `openTaskSignin`, and exceptions are printed and swallowed.
       */
      updateTaskSignin {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            try {
               if(activity instanceof ZssqWebActivity) {
                  H5SignInBean signInBean = JsCallbackInvoker.parseEntity(url, H5SignInBean.class);
                  if(signInBean != null && signInBean.dialogInfo != null) {
                     signInBean.dialogInfo.source = 1;
                     ((ZssqWebActivity)activity).updateSignInDialog(signInBean);
                  }
               }

               if(activity instanceof HomeActivity) {
                  H5SignInBean signInBean = JsCallbackInvoker.parseEntity(url, H5SignInBean.class);
                  if(signInBean != null && signInBean.dialogInfo != null) {
                     signInBean.dialogInfo.source = 1;
                     WelfareWebFragment welfareFragment = ((HomeActivity)activity).getWelfareFragment();
                     if(welfareFragment != null) {
                        welfareFragment.updateSignInDialog(signInBean);
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://updateSignInDialog");
         }
      },
      /**
       * Shows the sign-in dialog with `source` 2. On `HomeActivity` the call is delayed by 200 ms,
       * and the welfare fragment is looked up again when the delay ends.
       */
      openGoldBallReward {
         @Override
         public void execute(final Activity activity, WebView webView, String url) {
            if(activity instanceof ZssqWebActivity) {
               H5SignInBean signInBean = JsCallbackInvoker.parseEntity(url, H5SignInBean.class);
               if(signInBean != null && signInBean.dialogInfo != null) {
                  signInBean.dialogInfo.source = 2;
                  ((ZssqWebActivity)activity).showSignInDialog(signInBean);
               }
            }

            if(activity instanceof HomeActivity) {
               final H5SignInBean signInBean = JsCallbackInvoker.parseEntity(url, H5SignInBean.class);
               if(signInBean != null && signInBean.dialogInfo != null) {
                  signInBean.dialogInfo.source = 2;
                  MainThreadRunner.runOnMainThreadDelayed(new Runnable() {
                     @Override
                     public void run() {
                        if(activity instanceof HomeActivity) {
                           WelfareWebFragment welfareFragment = ((HomeActivity)activity).getWelfareFragment();
                           if(welfareFragment != null) {
                              welfareFragment.showSignInDialog(signInBean);
                           }

                        }
                     }
                  }, 200L);
               }
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openAdVideoDialog");
         }
      },
      /**
       * Hands the back-button behaviour parsed from the URL to the toolbar manager, which gets the
       * `WebView` so it can act on the page. Any failure is printed and swallowed.
       */
      upDateBackClick {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            try {
               if(activity instanceof ZssqWebActivity) {
                  BackButtonClickEntity clickEntity = JsCallbackInvoker.parseEntity(url, BackButtonClickEntity.class);
                  ZssqWebActivity webActivity = (ZssqWebActivity)activity;
                  WebToolbarManager toolbarManager = webActivity.toolbarManager;
                  if(toolbarManager != null) {
                     toolbarManager.bindBackButtonEvent(webActivity, webView, clickEntity);
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://onBackButtonClick");
         }
      },
      /**
       * Unlike `updateTaskSignin`, the parsed bean is passed on without a null check, and `source`
       * is not changed.
       */
      updateGoldBallReward {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(activity instanceof ZssqWebActivity) {
               H5SignInBean signInBean = JsCallbackInvoker.parseEntity(url, H5SignInBean.class);
               ((ZssqWebActivity)activity).updateSignInDialog(signInBean);
            }

            if(activity instanceof HomeActivity) {
               WelfareWebFragment welfareFragment = ((HomeActivity)activity).getWelfareFragment();
               if(welfareFragment != null) {
                  H5SignInBean signInBean = JsCallbackInvoker.parseEntity(url, H5SignInBean.class);
                  welfareFragment.updateSignInDialog(signInBean);
               }
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://updateAdVideoDialog");
         }
      },
      /**
       * Hands the parsed task, null or not, to `RewardTaskHelper`. Tourists are intercepted first
       * because the prefix is in `isAdRewardUrl`.
       */
      openKsContentTask {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            H5RewardTaskEntity taskEntity = JsCallbackInvoker.parseEntity(url, H5RewardTaskEntity.class);
            RewardTaskHelper.getInstance().openTask(activity, taskEntity);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://kscontent-task");
         }
      },
      /**
       * Needs a non-empty id. Type "dashenComment" opens the comment report screen, and any other
       * type opens the general report screen.
       */
      daShenTopicReport {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            TopicReportEntity reportEntity = JsCallbackInvoker.parseEntity(url, TopicReportEntity.class);
            if(reportEntity == null) {
               return;
            }

            if(TextUtils.isEmpty(reportEntity.getId())) {
               return;
            }

            if("dashenComment".equals(reportEntity.getType())) {
               BookListLauncher.openCommentReport(activity, reportEntity.getId());
            } else {
               BookListLauncher.openReport(activity, reportEntity.getId());
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://report?");
         }
      },
      openBxmContentTask {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://bianxianmao-task");
         }
      },
      /**
       * Only a `ZssqWebActivity` host can start WeChat binding; other hosts ignore the command.
       */
      bindWehat {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(activity instanceof ZssqWebActivity) {
               ((ZssqWebActivity)activity).bindWechat();
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://bindWechat");
         }
      },
      /**
       * A level of 0, which is also the default for an `int` field, is ignored. Any other value is
       * stored in `AppStats` and then the user-level helper refreshes.
       */
      syncUserLevel {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            SyncUserLevelBean levelBean = JsCallbackInvoker.parseEntity(url, SyncUserLevelBean.class);
            if(levelBean != null) {
               int level = levelBean.level;
               if(level != 0) {
                  AppStats.instance.setUserLevel(level);
                  UserLevelHelper.instance.refresh();
               }
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://syncUserLevel");
         }
      },
      /**
       * Attaches the current `WebView` to `RewardTaskHelper` for the task flow. The prefix is in
       * `isAdRewardUrl`, so tourists go to login instead.
       */
      openYueKeAdTask {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            RewardTaskHelper.getInstance().attachWebView(activity, webView);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://yueke-adv");
         }
      },
      hideReaderWebView {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            MainThreadRunner.runOnMainThread(new Runnable() {
               @Override
               public void run() {
               }
            });
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://hideWebView?");
         }
      },
      /**
       * On `ZssqWebActivity`, resets the category choice, saves the gender, and broadcasts it
       * through `HomeTabEvent`. It then closes the activity. The delayed push setup is queued
       * before `finish` and does not use the activity, so it still runs 3 s later.
       */
      getUserLikecate {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            GenderBean genderBean = JsCallbackInvoker.parseEntity(url, GenderBean.class);
            if(genderBean != null && activity instanceof ZssqWebActivity) {
               ZssqWebActivity webActivity = (ZssqWebActivity)activity;
               webActivity.resetUserLikecate();
               webActivity.saveGender(genderBean.getGender());
               EventBus.getStore().post(new HomeTabEvent(genderBean.getGender()));
               MainThreadRunner.runOnMainThreadDelayed(new Runnable() {
                  @Override
                  public void run() {
                     OptionalSdkInitializer.getInstance().initGeTui();
                     OptionalSdkInitializer.getInstance().reportPushInfo();
                  }
               }, 3000L);
               activity.finish();
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://setUserLikecate?");
         }
      },
      /**
       * Only sets `hasMoved` on a nested-scroll `WebView` when a callback method is stored; no
       * login flow starts here.
       */
      loginByWeChatDialog {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(!TextUtils.isEmpty(JsBridgeConfig.callbackMethod)) {
               if(webView instanceof NestedScrollWebView) {
                  ((NestedScrollWebView)webView).hasMoved = true;
               } else if(webView instanceof TempNetsedScrollWebView) {
                  ((TempNetsedScrollWebView)webView).hasMoved = true;
               }
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://loginByWechatAuth?");
         }
      },
      openShanHuAd {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://shanhu-ad");
         }
      },
      /**
       * Sets `hasMoved` when a callback is stored and records the login source, using the empty
       * string when it is missing. It then asks `AccountUtils` to launch login if the user needs
       * it.
       */
      openLogin {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(!TextUtils.isEmpty(JsBridgeConfig.callbackMethod)) {
               if(webView instanceof NestedScrollWebView) {
                  ((NestedScrollWebView)webView).hasMoved = true;
               } else if(webView instanceof TempNetsedScrollWebView) {
                  ((TempNetsedScrollWebView)webView).hasMoved = true;
               }
            }

            H5ChargeEntry chargeEntry = JsCallbackInvoker.parseEntity(url, H5ChargeEntry.class);
            if(chargeEntry != null) {
               ReaderEndCommentHelper commentHelper = ReaderEndCommentHelper.INSTANCE;
               String loginSource;
               if(chargeEntry.getLoginSource() == null) {
                  loginSource = "";
               } else {
                  loginSource = chargeEntry.getLoginSource();
               }

               commentHelper.setLoginSource(loginSource);
            }

            AccountUtils.launchLoginIfNeeded(activity);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://loginInReader?");
         }
      },
      /**
       * Delegates to `AccountManager.copyUserInfo` with the activity; the URL is not read.
       */
      copyUserInfo {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            AccountManager.copyUserInfo(activity);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://copyUserInfo?");
         }
      },
      /**
       * Increments the guide counter in shared preferences, starting from 0 when the key is
       * absent. For example, a stored 2 becomes 3.
       */
      saveTurntableGuide {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            SharedPreferencesUtil.putInt(activity, "__large_turn_table_times_key", SharedPreferencesUtil.getInt(activity, "__large_turn_table_times_key", 0) + 1);
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://saveTurntableGuide");
         }
      },
      /**
       * Returns the raw counter to the page. With counter 3 and method "cb", the loaded script is
       * `javascript:cb(3)`.
       */
      loadTurntableGuide {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            int guideTimes = SharedPreferencesUtil.getInt(activity, "__large_turn_table_times_key", 0);
            if(!TextUtils.isEmpty(JsBridgeConfig.callbackMethod)) {
               StringBuilder builder = new StringBuilder();
               builder.append("javascript:");
               builder.append(JsBridgeConfig.callbackMethod);
               builder.append("(");
               builder.append(guideTimes);
               builder.append(")");
               String script = builder.toString();
               webView.loadUrl(script);
               SensorsDataAutoTrackHelper.loadUrl2(webView, script);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://loadTurntableGuide");
         }
      },
      /**
       * The height comes from the application context held by `GlobalConfig`, not from this
       * activity, and is sent as a bare number.
       */
      getStatusBarHeight {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(!TextUtils.isEmpty(JsBridgeConfig.callbackMethod)) {
               StringBuilder builder = new StringBuilder();
               builder.append("javascript:");
               builder.append(JsBridgeConfig.callbackMethod);
               builder.append("(");
               builder.append(DensityUtil2.getStatusBarHeight(GlobalConfig.getInstance().getContext()));
               builder.append(")");
               String script = builder.toString();
               webView.loadUrl(script);
               SensorsDataAutoTrackHelper.loadUrl2(webView, script);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://getStatusBarHeight");
         }
      },
      /**
       * Only a `ZssqWebActivity` host is affected; the command sets its `purchased` flag to true
       * and reads nothing from the URL.
       */
      delegateBackPress {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(activity instanceof ZssqWebActivity) {
               ((ZssqWebActivity)activity).purchased = true;
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://delegateBackPress");
         }
      },
      /**
       * Plays a reward ad for the parsed scene and ad type. The result goes to the callback taken
       * from `JsCallbackBridge` by prefix, not to the shared `callbackMethod`. If no callback was
       * registered, the reward is not reported to the page.
       */
      openRewardInformation {
         @Override
         public void execute(Activity activity, final WebView webView, String url) {
            RewardScene rewardScene = JsCallbackInvoker.parseEntity(url, RewardScene.class);
            if(rewardScene != null) {
               (new RewardAdLoader(rewardScene.getSceneId(), rewardScene.getAdType())).showRewardAd(activity, new RewardAdLoader.RewardResultListener() {
                  @Override
                  public void onRewardResult(long reward) {
                     // The status is serialized with Gson. For example, a reward of 50 becomes the
                     // JSON form of `RewardStatus(true, 50)` passed to the callback.
                     RewardStatus status = new RewardStatus(true, reward);
                     JsCallbackBridge.JsCallback callback = JsCallbackBridge.INSTANCE.takeCallback("jsbridge://openRewardInformation?");
                     if(callback != null) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("javascript:");
                        builder.append(callback.getMethod());
                        builder.append("(");
                        builder.append(GsonHelper.toJson(status));
                        builder.append(")");
                        String script = builder.toString();
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                     }

                  }
               });
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openRewardInformation?");
         }
      },
      /**
       * Opens a task web page built from the parsed fields. When that task completes,
       * `RewardStatus(true, 0)` is sent to the `callbackMethod` stored at that moment, not the one
       * stored when this command ran.
       */
      openWebThirdPartyWeb {
         @Override
         public void execute(Activity activity, final WebView webView, String url) {
            ThirdWebTask webTask = JsCallbackInvoker.parseEntity(url, ThirdWebTask.class);
            if(webTask != null) {
               activity.startActivity(IntentFactory.createTaskWebIntent(activity, webTask.getAction(), webTask.getTitle(), webTask.getLink(), webTask.getX(), webTask.getY(), webTask.getMsg(), () -> {
                  RewardStatus status = new RewardStatus(true, 0L);
                  StringBuilder builder = new StringBuilder();
                  builder.append("javascript:");
                  builder.append(JsBridgeConfig.callbackMethod);
                  builder.append("(");
                  builder.append(GsonHelper.toJson(status));
                  builder.append(")");
                  String script = builder.toString();
                  webView.loadUrl(script);
                  SensorsDataAutoTrackHelper.loadUrl2(webView, script);
               }));
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openThirdPartyWeb");
         }
      },
      /**
       * Shows the gold reward dialog only for a live `ZssqWebActivity` and a parsed entity;
       * finishing or destroyed activities are skipped.
       */
      openGoldInDialog {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
               if(activity instanceof ZssqWebActivity) {
                  H5GoldRewardEntity rewardEntity = JsCallbackInvoker.parseEntity(url, H5GoldRewardEntity.class);
                  if(rewardEntity != null) {
                     FlsVideoTaskHelper.INSTANCE.showRewardDialog(activity, rewardEntity.getRewardGold(), true);
                  }
               }

            }
         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://openGoldInDialog");
         }
      },
      /**
       * Posts the withdrawal text only when it is non-empty.
       */
      withdrawSuccessText {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            H5MsgEntity msgEntity = JsCallbackInvoker.parseEntity(url, H5MsgEntity.class);
            if(msgEntity != null && !TextUtils.isEmpty(msgEntity.getText())) {
               EventBus.getStore().post(new WithdrawSuccessEvent(msgEntity.getText()));
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://withdrawSuccessText");
         }
      },
      /**
       * Returns VIP entrance data built for the fixed scene argument 2, serialized with Gson, to
       * the stored callback.
       */
      getBookStoreRecharge {
         @Override
         public void execute(Activity activity, WebView webView, String url) {
            if(!TextUtils.isEmpty(JsBridgeConfig.callbackMethod)) {
               BookShelfVipEntranceData entranceData = VipStatus.instance.buildEntranceData(2);
               StringBuilder builder = new StringBuilder();
               builder.append("javascript:");
               builder.append(JsBridgeConfig.callbackMethod);
               builder.append("(");
               builder.append(GsonHelper.toJson(entranceData));
               builder.append(")");
               String script = builder.toString();
               webView.loadUrl(script);
               SensorsDataAutoTrackHelper.loadUrl2(webView, script);
            }

         }

         @Override
         public boolean matchCommand(String url) {
            return url.startsWith("jsbridge://getBookStoreRecharge");
         }
      };

      WebJsCommand() {}

      /**
       * Must be implemented by every constant. It runs only after `matchCommand` has returned true
       * for the same URL.
       */
      public abstract void execute(Activity activity, WebView webView, String url) throws IllegalAccessException;

      /**
       * A no-op by default, and called after `execute` for every matched command; only `jump`
       * overrides it.
       */
      public void executeReplenish(Activity activity, Fragment fragment, WebView webView, String url) {
      }

      // Callback and UI update commands let the following commands run as well
      public boolean keepExcuteJscommand(String url) {
         // Both checks run against the URL itself, so this decision is the same for every command
         // that matches a given URL.
         boolean keep;
         if(!JsCallbackInvoker.isCallbackUrl(url) && !JsCallbackInvoker.isUiUpdateUrl(url)) {
            keep = false;
         } else {
            keep = true;
         }

         return keep;
      }

      /**
       * A prefix test in most constants. Because the first match can end dispatch, a broader
       * prefix declared earlier would hide a more specific one declared later.
       */
      public abstract boolean matchCommand(String url);
   }
}
