/*
 * Turns a JumpEntity into app navigation. handleJump drops null entities and activities that are
 * no longer alive, then dispatches on the jump type to openWebPage or to handleNativeJump.
 * handleNativeJump switches on the page type and, for most targets, builds an Intent with extras
 * and starts it from the given activity. Login-gated targets first call ensureLoggedIn or
 * ensureRedPacketLogin. Those launch the login screen and return false when no user is signed in,
 * so the jump ends there. Book targets report an exposure through SensorsExposureReporter before
 * opening their screen.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.android.zhuishushenqi.module.booklist.activity.BookListCommentActivity;
import com.android.zhuishushenqi.module.booklist.activity.EditBookListActivity;
import com.android.zhuishushenqi.module.booklist.activity.MyBookListActivity;
import com.android.zhuishushenqi.module.localbook.LocalBookActivity;
import com.android.zhuishushenqi.module.login.LoginConstants;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.module.smallvideo.SmallVideoActivity;
import com.android.zhuishushenqi.module.unreachedbook.UnreachableBookInfoActivity;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.baseweb.JumpEntity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.data.TurntableReaderTask;
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.util.ReaderTaskManager;
import com.sollalix.zhuishushenqi.ui.AdWebViewActivity;
import com.sollalix.zhuishushenqi.ui.SettingsActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomeActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.post.PostDetailActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;
import com.sollalix.zhuishushenqi.ui.user.ModifyUserInfoActivity;
import com.sollalix.zhuishushenqi.ui.user.PayAccountActivity;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.H5BookExposureBean;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

public class JumpRouter {

    /**
     * Opens the detail page for the entity's book id. jumpEntity must be non-null, since its id is
     * read before the activity check.
     */
    public static void openUnreachableBook(Activity activity, JumpEntity jumpEntity) {
        String id = jumpEntity.getId();
        // An empty or null id, or a missing activity, ends the call with nothing started.
        if (TextUtils.isEmpty(id) || activity == null) {
            return;
        }
        // The exposure is reported before the screen is started.
        SensorsExposureReporter.reportBookExposure(id, jumpEntity.getSensors());
        activity.startActivity(UnreachableBookInfoActivity.createIntent(activity, id));
    }

    /**
     * Loads the book's info asynchronously and opens it in the reader on success. The parameters
     * are final because the callback uses them after this method has returned.
     */
    public static void openBookReader(final Activity activity, final String bookId, final H5BookExposureBean sensors, final String[] operate) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // Connectivity is checked with the global application context, not the activity. When
        // offline it shows a toast and stops, so no load request is made.
        if (!NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext())) {
            ToastUtil.showToast(activity, "网络未连接，请检查您的网络后重试");
            return;
        }
        // The callback runs later; this method returns without waiting for it.
        BookApi.loadBookInfo(bookId, new DataCallback<BookInfo>() {
            @Override
            public void onGetDataFail(ApiError apiError) {
                ToastUtil.showToast(activity, "");
            }

            @Override
            public void onGetDataSuccess(BookInfo bookInfo) {
                // A successful call that yields no book is handled like a failure, with the same
                // toast call.
                if (bookInfo == null) {
                    ToastUtil.showToast(activity, "");
                    return;
                }
                // Source page 2 and the entity's operate values are handed to the reader launch.
                ReaderOtherIntentParam readerOtherIntentParam = new ReaderOtherIntentParam.Builder().fromSourcePage(2).build();
                readerOtherIntentParam.setOperate(operate);
                // Exposure is reported only after the book info has loaded, so a failed load
                // reports nothing.
                SensorsExposureReporter.reportBookExposure(bookId, sensors);
                ReaderLauncher.with(activity, readerOtherIntentParam).openBook(bookInfo);
                // The loaded book is stored on the shared ReaderManager after the reader launch
                // call.
                ReaderManager.getInstance().setBookInfo(bookInfo);
            }
        });
    }

    /**
     * Opens the book detail screen for the entity's id. It adds extras for search origin, ranking
     * source, tracking, position and operate values.
     */
    public static void openBookInfo(Activity activity, JumpEntity jumpEntity) {
        String id = jumpEntity.getId();
        String title = jumpEntity.getTitle();
        String[] operate = jumpEntity.getOperate();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        Intent intent = NewBookInfoActivity.createIntent(activity, id);
        // The search flag and book-list flag are copied from page params only when the caller is
        // the web activity.
        if (activity instanceof ZssqWebActivity) {
            ZssqWebActivity webActivity = (ZssqWebActivity) activity;
            intent.putExtra("fromInput", webActivity.pageParams.isFromSearch());
            if ("".equals(webActivity.pageParams.getTitle())) {
                intent.putExtra("isFromBookListH5", true);
            }
        }
        // The entity's source is passed as mFromRank whatever its value.
        intent.putExtra("mFromRank", jumpEntity.getSource());
        // The code string is parsed into a list whose entries 9, 2, 4, 5, 6 and 7 become tracking
        // extras. The parsed list therefore needs at least ten entries, or get throws
        // IndexOutOfBoundsException.
        if (!TextUtils.isEmpty(jumpEntity.getCode())) {
            List<String> result = PageTracker.getInstance().parseCode(jumpEntity.getCode());
            PageTracker.getInstance().putTrackExtras(intent, result.get(9), result.get(2), result.get(4), result.get(5), result.get(6), result.get(7));
        }
        SensorsExposureReporter.reportBookExposure(id, jumpEntity.getSensors());
        // The positionId extra is chosen from the title.
        if ("".equals(title)) {
            intent.putExtra("positionId", "14");
        } else {
            if ("".equals(title)) {
                intent.putExtra("positionId", "18");
            } else if ("".equals(title)) {
                intent.putExtra("positionId", "17");
            } else {
                intent.putExtra("positionId", "16");
            }
        }
        // operate is attached only when it is not empty.
        if (!ArrayUtils.isEmpty(operate)) {
            intent.putExtra("operate", operate);
        }
        activity.startActivity(intent);
    }

    /**
     * Maps a native page type to its screen. Every case returns, and a page type matching no label
     * falls to default and does nothing.
     */
    public static void handleNativeJump(final Activity context, WebView webView, JumpEntity jumpEntity) {
        String pageType = jumpEntity.getPageType();
        String id = jumpEntity.getId();
        H5BookExposureBean sensors = jumpEntity.getSensors();
        // A String switch throws NullPointerException when pageType is null, so a page type is
        // required. The default label sitting mid-switch changes nothing, because each case ends
        // in return.
        switch (pageType) {
            case "category":
                context.startActivity(CategoryHomeActivity.Launcher.createIntent(context, ""));
                return;
            case "bookDetail":
            case "cartoonDetail":
                openBookInfo(context, jumpEntity);
                return;
            default:
                return;
            // Exceptions from saving the task or starting the load are caught and printed rather
            // than propagated. Failures inside the async callback happen later, outside this try.
            case "reader":
                try {
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    // A turntable task, when present, is saved as today's task before the reader
                    // is opened.
                    TurntableReaderTask turntableReaderTask = jumpEntity.getTurntableReaderTask();
                    if (turntableReaderTask != null) {
                        ReaderTaskManager.instance.saveTodayTask(turntableReaderTask);
                    }
                    openBookReader(context, id, sensors, jumpEntity.getOperate());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case "profilePage":
                // When no user is signed in, ensureRedPacketLogin has already launched login and
                // the jump stops.
                if (ensureRedPacketLogin(context)) {
                    Intent intentUser = new Intent(context, PersonalMesActivity.class);
                    // nickname_updated_time comes in milliseconds from the home screen's mine
                    // fragment. Any other caller, a missing fragment or a missing date gives 0,
                    // since new Date(0L).getTime() is 0.
                    if (!(context instanceof HomeActivity)) {
                        intentUser.putExtra("nickname_updated_time", 0L);
                    } else {
                        MineFragment mineFragment = ((HomeActivity) context).getMineFragment();
                        Date date = mineFragment == null ? null : mineFragment.getNicknameUpdateDate();
                        intentUser.putExtra("nickname_updated_time",
                                (date == null ? new Date(0L) : date).getTime());
                    }
                    intentUser.putExtra("user_id", AccountManager.getUserId());
                    context.startActivity(intentUser);
                    return;
                }
                return;
            case "people":
            case "communityPersonalHomepage":
                if (!TextUtils.isEmpty(id)) {
                    context.startActivity(PersonalMesActivity.createIntent(context, id));
                    return;
                }
                return;
            case "baseRecharge":
                // interceptRecharge returning true ends the jump before any login check.
                if (AccountUtils.interceptRecharge(context)) {
                    return;
                }
                if (ensureLoggedIn(context)) {
                    // The recharge launcher is tagged with source web before it launches.
                    RechargeLauncher helper = new RechargeLauncher(context);
                    helper.setSource("web");
                    helper.launch();
                    return;
                }
                return;
            case "account":
                // The account null check guards the token lookup on the next line.
                if (ensureLoggedIn(context) && AccountManager.getAccount() != null) {
                    context.startActivity(PayAccountActivity.createIntent(context, AccountManager.getAccount().getToken()));
                    return;
                }
                return;
            case "coinRechargePage":
                // Opens the pay account screen as the account case does. It also adds the two
                // charge categories from sensors when sensors is present.
                if (ensureRedPacketLogin(context)) {
                    Intent intentAccount =
                            PayAccountActivity.createIntent(context, AccountManager.getAccount().getToken());
                    if (jumpEntity.getSensors() != null) {
                        String category1 = jumpEntity.getSensors().getCharge_category1();
                        String category2 = jumpEntity.getSensors().getCharge_category2();
                        intentAccount.putExtra("key_category1", category1);
                        intentAccount.putExtra("key_category2", category2);
                    }
                    context.startActivity(intentAccount);
                    return;
                }
                return;
            case "bookListPage":
                // showHomeLogin runs first; if it launched the login screen, the book list is not
                // opened.
                if (showHomeLogin(context)) {
                    return;
                }
                if (ensureRedPacketLogin(context)) {
                    Intent intent = new Intent(context, MyBookListActivity.class);
                    intent.putExtra("user_page", 1);
                    intent.putExtra("user_id", AccountManager.getUserId());
                    intent.putExtra("user_name", AccountManager.getUserName());
                    context.startActivity(intent);
                    return;
                }
                return;
            case "bookListEdit":
                if (ensureLoggedIn(context) && AccountManager.getAccount() != null && !TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(context, EditBookListActivity.class);
                    intent.putExtra("book_list_id", id);
                    // book_list_jump_from is fixed at 2 for jumps made here.
                    intent.putExtra("book_list_jump_from", 2);
                    context.startActivity(intent);
                    return;
                }
                return;
            case "bookListComment":
                if (ensureLoggedIn(context) && AccountManager.getAccount() != null && !TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(context, BookListCommentActivity.class);
                    intent.putExtra("book_list_id", id);
                    intent.putExtra("book_list_title", jumpEntity.getTitle());
                    context.startActivity(intent);
                    return;
                }
                return;
            case "shortVideo":
                // Nothing starts when the video screen is already in the activity stack. Otherwise
                // the WebView is released before the video screen is launched.
                if (!LaunchGuard.isActivityInStack(SmallVideoActivity.class.getName())) {
                    AppCleanupHelper.releaseWebView(webView);
                    Intent intent = new Intent(context, SmallVideoActivity.class);
                    TurntableReaderTask turntableReaderTask = jumpEntity.getTurntableReaderTask();
                    if (turntableReaderTask != null) {
                        intent.putExtra("action", turntableReaderTask.getAction());
                        intent.putExtra("version", turntableReaderTask.getTaskVersion());
                        // The task time is multiplied by 60, so a time of 5 is sent as 300.
                        intent.putExtra("time", turntableReaderTask.getTime() * 60);
                    }
                    context.startActivity(intent);
                }
                return;
            case "post":
                if(!TextUtils.isEmpty(jumpEntity.getId())) {
                    context.startActivity(PostDetailActivity.createIntent(context, jumpEntity.getId(), null, null));
                }
                return;
            case "randomRead":
                try {
                    // Starts the random-book task with a loading message. Errors thrown while
                    // starting it are printed and swallowed.
                    new RandomBookTask(context, R.string.loading, false).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case "localBookSpace":
                if (ensureLoggedIn(context)) {
                    // Request code 100 returns the local book result to this activity's
                    // onActivityResult.
                    context.startActivityForResult(LocalBookActivity.createIntent(context, ""), 100);
                }
                return;
            case "search":
                context.startActivity(SearchMainActivity.createIntent(context, jumpEntity.getKeyword()));
                return;
            case "welfare":
                // The home screen switches to the welfare tab in place. From any other activity,
                // HomeActivity is started on tab index 2 with the select flag set.
                if (context instanceof HomeActivity) {
                    ((HomeActivity) context).showWelfareTab();
                } else {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("home_tab_index", 2);
                    intent.putExtra("extra_select_specific_pager", true);
                    context.startActivity(intent);
                }
                return;
            case "monthlyPay":
                if (ensureLoggedIn(context)) {
                    // With sensors, the VIP center opens with the two charge categories; without
                    // sensors, the plain variant is used.
                    if (jumpEntity.getSensors() != null) {
                        new PayClickTracker(context).openVipCenterFromDialog("", jumpEntity.getSensors().getCharge_category1(),
                                jumpEntity.getSensors().getCharge_category2());
                    } else {
                        new PayClickTracker(context).openVipCenter("");
                    }
                }
                return;
            case "cleanBookDetail":
                openUnreachableBook(context, jumpEntity);
                return;
            case "video":
                new ReaderOtherIntentParam.Builder().fromSourcePage(2).build();
                SensorsExposureReporter.reportBookExposure(id, sensors);
                int from;
                // from takes the second position value only when sensors exists and
                // exposure_category2 is not empty. A null sensors or an empty category gives the
                // last value.
                if (sensors == null) {
                    from = ReadPageParams.getLast();
                } else if (!sensors.getExposure_category2().equals("")) {
                    from = ReadPageParams.getSecond();
                } else {
                    from = ReadPageParams.getLast();
                }
                VideoNavigator.openVideo(context, id, from);
                return;
            case "personalinfo":
                // The phone number comes from the entity and the update time is 0. Request code
                // 100 returns the result to this activity.
                Intent intent = new Intent(context, ModifyUserInfoActivity.class);
                intent.putExtra("phoneNumber", jumpEntity.getMobile());
                intent.putExtra("nickname_updated_time", 0L);
                context.startActivityForResult(intent, 100);
                return;
            case "explorePage":
                // Starts HomeActivity on tab index 1 with the select flag set, like the welfare
                // fallback.
                Intent intentExplore = new Intent(context, HomeActivity.class);
                intentExplore.putExtra("home_tab_index", 1);
                intentExplore.putExtra("extra_select_specific_pager", true);
                context.startActivity(intentExplore);
                return;
            case "bookShortage":
                // When the find-book helper screen is already on top, an event is posted on the
                // bus instead of launching another copy.
                if (ZssqFindBookHelperActivity.isTopActivity()) {
                    BusProvider.getInstance().post(new BookShortageEvent());
                } else {
                    context.startActivity(ZssqFindBookHelperActivity.createIntent(context));
                }
                return;
            case "feedbackPage":
                context.startActivity(IntentFactory.createHeartModeWebIntent(context, "", AppConstants.faqUrl));
                return;
            case "login":
                // Acts only when there is no account: it shows a global toast and opens login.
                if (AccountManager.getAccount() == null) {
                    ToastUtil.showGlobalToast("请登录后再发布");
                    context.startActivity(ZssqLoginActivity.createIntent(context));
                }
                return;
            case "personalCenter":
                ReaderPresenter.getInstance().openPersonalCenter(context);
                return;
            case "settingPage":
                // Opens settings with from_user_info set to true.
                Intent settingIntent = new Intent(context, SettingsActivity.class);
                settingIntent.putExtra("from_user_info", true);
                context.startActivity(settingIntent);
                return;
        }
    }

    /**
     * Returns true when it launched login with the HOME source, so the caller should stop; false
     * means no login screen was shown.
     */
    public static boolean showHomeLogin(Activity activity) {
        if (AccountUtils.shouldShowHomeLogin()) {
            Intent intent = ZssqLoginActivity.createIntent(activity);
            intent.putExtra("KEY_SOURCE", LoginConstants.Source.HOME);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Opens the ad web view. The link is URL-decoded and rebuilt with the title only when both are
     * non-empty; otherwise the raw link and title are passed as they are.
     */
    public static void openAdWebPage(final Activity activity, JumpEntity jumpEntity) {
        String title = jumpEntity.getTitle();
        String url = jumpEntity.getLink();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
            url = UrlParamParser.getInstance().buildUrl(URLDecoder.decode(url), title);
        }
        activity.startActivity(AdWebViewActivity.createIntent(activity, title, url));
    }

    /**
     * Opens a web page for the entity. The result comes back with request code 99 to the fragment
     * when one is given, otherwise to the activity.
     */
    public static void openWebPage(Activity activity, Fragment fragment, JumpEntity table) {
        if (table == null) {
            return;
        }

        if (!JsCallbackInvoker.isActivityAlive(activity)) {
            return;
        }

        // Only a non-empty link is decoded; an empty or null link is kept as is, so decode is
        // never called with null.
        final String link = TextUtils.isEmpty(table.getLink()) ? table.getLink() : URLDecoder.decode(table.getLink());

        String title = table.getTitle();

        // A title is required; without one no page opens, even when a link exists.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if ("".equals(title)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("extra_select_specific_pager", true);
            intent.putExtra("home_tab_index", 0);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        // An empty link also ends the jump before any intent is built.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent;
        // master and topicDetail pages use dedicated factories, and topicDetail also passes the
        // topic id. Other pages use the styled intent, with a fixed style value when the title is
        // transparent and the entity's own page style otherwise.
        if ("master".equals(table.getPageType())) {
            intent = IntentFactory.createFixedStyleWebIntent(activity, title, link);
        } else if ("topicDetail".equals(table.getPageType())) {
            intent = IntentFactory.createDestWebIntent(activity, title, link, table.getTopicId());
        } else if (table.isTransparentTitle()) {
            intent = IntentFactory.createStyledWebIntent(activity, title, link, 131136);
        } else {
            intent = IntentFactory.createStyledWebIntent(activity, title, link, table.getPageStyle());
        }
        // Starting from the fragment delivers the result to the fragment rather than to its
        // activity.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 99);
        } else {
            activity.startActivityForResult(intent, 99);
        }
    }

    /**
     * Ignores a null entity or an activity that isActivityAlive rejects, then dispatches on the
     * jump type. A jump type matching none of the checks is ignored.
     */
    public static void handleJump(JumpEntity table, Activity context, Fragment fragment, WebView webView) {
        if (table == null) {
            return;
        }

        if (!JsCallbackInvoker.isActivityAlive(context)) {
            return;
        }

        if ("".equals(table.getJumpType())) {
            openWebPage(context, fragment, table);
        } else if ("native".equals(table.getJumpType())) {
            handleNativeJump(context, webView, table);
        } else if ("".equals(table.getJumpType())) {
            openAdWebPage(context, table);
        }
    }

    /**
     * Returns true when a user is signed in. Otherwise it launches login tagged with the
     * red-packet mine guide source and returns false.
     */
    public static boolean ensureRedPacketLogin(Activity context) {
        if (AccountManager.isLoggedIn()) {
            return true;
        } else {
            Intent intent = ZssqLoginActivity.createIntent(context);
            intent.putExtra("KEY_SOURCE", LoginConstants.Source.RED_PACKET_MINE_LOGIN_GUIDE);
            context.startActivity(intent);
            return false;
        }
    }

    /**
     * Same check as ensureRedPacketLogin, but it launches login without a source extra.
     */
    public static boolean ensureLoggedIn(Activity context) {
        if (AccountManager.isLoggedIn()) {
            return true;
        } else {
            context.startActivity(ZssqLoginActivity.createIntent(context));
            return false;
        }
    }
}
