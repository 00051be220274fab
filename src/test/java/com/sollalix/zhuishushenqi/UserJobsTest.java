package com.sollalix.zhuishushenqi;

import static com.sollalix.zhuishushenqi.ShelfJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.android.zhuishushenqi.module.booklist.activity.MyBookListActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.module.logout.ApplyLogoutConfirmActivity;
import com.android.zhuishushenqi.module.logout.UserSafeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixlefen.AccountManager;
import com.ixlefen.LoginManager;
import com.ixlefen.AccountUtils;
import com.ixlefen.ApiManager;
import com.ixlefen.PrivacySettingsHelper;
import com.ixlefen.ApiError;
import com.ixlefen.InviteRequest;
import com.ixlefen.LoginResultHandler;
import com.ixlefen.SessionInfo;
import com.ixlefen.ResponseCallback;
import com.ixlefen.UserHelper;
import com.sollalix.zhuishushenqi.about.privacy.PrivacyPermissionActivity;
import com.sollalix.zhuishushenqi.community.activity.BigVRecommendActivity;
import com.sollalix.zhuishushenqi.community.CommunityJobsTest;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.host.RobolectricHost;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.ui.SplashActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.newuserwelfare.activity.NewUserChoosePreferenceActivity;
import com.sollalix.zhuishushenqi.ui.user.UserTopicActivityNew;
import com.zhuishushenqi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's side: the "mine" tab's entries and the welfare tab, after a phone sign-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserJobsTest {

    @BeforeClass
    public static void startServer() {
        server.BookServer.start();
    }

    @Test
    public void mineTabShowsTheAccountAndItsProfile() throws Exception {
        signIn("13800000041");
        Activity home = tab(4);
        String header = texts(home.findViewById(R.id.mine_header));
        assertTrue(header, header.contains("ID: " + AccountManager.getUserId()));
        assertTrue(texts(home.findViewById(R.id.mine_scroll)).contains("书券: 0"));
        assertEquals("no invitation runs, so no invite code entry", View.GONE, home.findViewById(R.id.user_enter_code).getVisibility());
        Activity profile = click(home, R.id.img_avatar);
        assertEquals(PersonalMesActivity.class, profile.getClass());
        assertTrue(texts(profile.getWindow().getDecorView()).contains(AccountManager.getUserName()));
    }

    @Test
    public void accountOpensItsVouchersAndChargeRecords() throws Exception {
        signIn("13800000051");
        Activity account = click(tab(4), R.id.user_account_block);
        ViewGroup rows = (ViewGroup) ((ViewGroup) account.findViewById(android.R.id.content)).getChildAt(0);
        Activity vouchers = click(find(rows, "书券: 0"));
        assertTrue(texts(vouchers.getWindow().getDecorView()).contains("可使用|已用完|已过期"));
        Activity records = click(find(rows, "充值记录"));
        assertTrue(texts(records.getWindow().getDecorView()).contains("您还没有充值记录"));
        ArrayList<View> up = new ArrayList<>();
        records.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(up.get(0));
        assertTrue("the title bar's back arrow closes the records", records.isFinishing());
    }

    @Test
    public void messageCenterListsANewFollower() throws Exception {
        signIn("13800000042");
        String code = sms("13800000043");
        JsonObject follower = JsonParser.parseString(post("/user/login", "platform_code=mobile&mobile=13800000043&smsCode="
                + code)).getAsJsonObject();
        post("/user/follow", "token=" + follower.get("token").getAsString() + "&followeeId=" + AccountManager.getUserId());
        Activity messages = click(tab(4), R.id.user_message_block);
        assertEquals("1", ((TextView) messages.findViewById(R.id.tx_view3)).getText().toString());
        assertTrue(texts(go(messages.findViewById(R.id.rl_1)).getWindow().getDecorView()).contains("收到的赞与收藏"));
        Activity follows = go(messages.findViewById(R.id.rl_3));
        String name = follower.getAsJsonObject("user").get("nickname").getAsString();
        assertTrue(texts(follows.getWindow().getDecorView()).contains(name));
        // Clearing the unread messages zeroes the counts.
        messages.findViewById(R.id.iv_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0", ((TextView) messages.findViewById(R.id.tx_view3)).getText().toString());
        // A long press deletes the message; the emptied group shows its empty state.
        follows.findViewById(R.id.rl_mes).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(texts(follows.getWindow().getDecorView()).contains("这里什么内容都没有"));
    }

    @Test
    public void aCommentMessageIsRepliedToFromItsRow() throws Exception {
        signIn("13800000051");
        String post = JsonParser.parseString(post("/post", "token=" + AccountManager.getToken() + "&book=5e0a00000000000000000001"
                + "&title=t&content=c")).getAsJsonObject().getAsJsonObject("post").get("_id").getAsString();
        JsonObject other = JsonParser.parseString(post("/user/login", "platform_code=mobile&mobile=13800000052&smsCode="
                + sms("13800000052"))).getAsJsonObject();
        post("/post/" + post + "/comment", "token=" + other.get("token").getAsString() + "&content=nice");
        Activity comments = go(click(tab(4), R.id.user_message_block).findViewById(R.id.rl_2));
        // The row opens the post that the comment is under.
        assertTrue(texts(click(comments, R.id.rl_mes).getWindow().getDecorView()).contains("|nice|"));
        Activity reply = click(comments, R.id.tx_right_item);
        ((EditText) reply.findViewById(R.id.send_content)).setText("thanks");
        reply.findViewById(R.id.commit).performClick();
        idle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String list = new String(new URL("https://api.example/forum/post/" + post + "/comments").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(list, list.contains("\"content\":\"thanks\""));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aReplyToOnesCommentIsInOnesMessagesAndOpensItsPost() throws Exception {
        String post = JsonParser.parseString(post("/post", "token=" + token("13800004901") + "&book=5e0a00000000000000000001"
                + "&title=t&content=c")).getAsJsonObject().getAsJsonObject("post").get("_id").getAsString();
        signIn("13800004902");
        String mine = JsonParser.parseString(post("/post/" + post + "/comment", "token=" + AccountManager.getToken() + "&content=mine"))
                .getAsJsonObject().getAsJsonObject("comment").get("_id").getAsString();
        ApiManager.getInstance().getApi().postComment(post, token("13800004903"), "areply", mine, "");
        Activity messages = click(tab(4), R.id.user_message_block);
        // The group row: its title as the page names the group, and its latest text.
        assertTrue(texts(messages.getWindow().getDecorView()).contains("|评论|areply|"));
        Activity comments = go(messages.findViewById(R.id.rl_2));
        assertTrue(texts(comments.getWindow().getDecorView()).contains("|areply|"));
        String opened = texts(click(comments, R.id.rl_mes).getWindow().getDecorView());
        assertTrue(opened, opened.contains("|mine|") && opened.contains("|areply|"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void profilesListTheirUsersPosts() throws Exception {
        String user = JsonParser.parseString(post("/post", "token=" + token("13800004904") + "&book=5e0a00000000000000000001"
                + "&title=theirs&content=c")).getAsJsonObject().getAsJsonObject("post").getAsJsonObject("author").get("_id").getAsString();
        signIn("13800004905");
        post("/post", "token=" + AccountManager.getToken() + "&book=5e0a00000000000000000001&title=ours&content=c");
        String own = texts(go(tab(4).findViewById(R.id.img_avatar)).getWindow().getDecorView());
        assertTrue(own, own.contains("|ours|") && !own.contains("theirs"));
        Activity theirs = open(PersonalMesActivity.createIntent(RuntimeEnvironment.getApplication(), user));
        assertTrue(texts(theirs.getWindow().getDecorView()).contains("|theirs|"));
    }

    @Test
    public void myPostsTabsListThePublishedCollectedAndUnpublishedPosts() throws Exception {
        String theirs = JsonParser.parseString(post("/post", "token=" + token("13800004906")
                + "&book=5e0a00000000000000000001&title=collected&content=c")).getAsJsonObject().getAsJsonObject("post").get("_id").getAsString();
        signIn("13800004907");
        post("/post", "token=" + AccountManager.getToken() + "&book=5e0a00000000000000000001&title=published&content=c");
        post("/user/collected-post", "token=" + AccountManager.getToken() + "&post=" + theirs);
        UserTopicActivityNew posts = (UserTopicActivityNew) click(tab(4), R.id.user_topic_container);
        assertTrue(texts(posts.fragments.get(0).getView()).contains("|published|"));
        assertFalse(texts(posts.fragments.get(0).getView()).contains("collected"));
        assertTrue(texts(posts.fragments.get(1).getView()).contains("|collected|"));
        assertFalse(texts(posts.fragments.get(1).getView()).contains("published"));
        assertEquals("未发布任何帖子|", texts(posts.fragments.get(2).getView()));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void bookHelpAndBookListsShowOnTheProfileAndItsAllOpensTheAnswers() throws Exception {
        signIn("13800004908");
        String token = "token=" + AccountManager.getToken();
        String question = JsonParser.parseString(post("/bookAid/question", token + "&title=q&desc=d")).getAsJsonObject().get("id").getAsString();
        post("/bookAid/answer", token + "&question=" + question + "&content=an answer");
        post("/freebooklist/api/book-list", token + "&title=l&desc=d&books=[\"5e0a00000000000000000001\"]");
        Activity profile = go(tab(4).findViewById(R.id.img_avatar));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("|全部 1 个|"));
        Activity help = go(profile.findViewById(R.id.community_find_book_tx));
        tap(CommunityJobsTest.find(help.findViewById(R.id.book_help_indicator), "回答"));
        assertTrue(texts(help.getWindow().getDecorView()).contains("|an answer|"));
    }

    @Test
    public void signingInFromTheMineTabShowsTheAccount() throws Exception {
        UserHelper.getInstance().logout();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        ((ViewGroup) ((ViewGroup) home.get().findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(4).performClick();
        idle();
        Activity login = go(home.get().findViewById(R.id.tx_login));
        home.pause().stop();
        phoneLogin(login, "13800000050", null);
        assertTrue(login.isFinishing());
        home.restart().start().resume();
        idle();
        String header = texts(home.get().findViewById(R.id.mine_header));
        assertTrue(header, header.contains("ID: " + AccountManager.getUserId()));
        // Signing in reports the reward mode task, which is no coin task: the gold is the sign-in day's only.
        ((ViewGroup) ((ViewGroup) home.get().findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(2).performClick();
        idle();
        assertEquals("10", ((TextView) home.get().findViewById(R.id.tv_gold_num)).getText().toString());
    }

    @Test
    public void emptyFollowMessagesRecommendUsersToFollow() throws Exception {
        signIn("13800000061");
        String name = AccountManager.getUserName();
        signIn("13800000062");
        Activity follows = go(click(tab(4), R.id.user_message_block).findViewById(R.id.rl_3));
        Activity recommend = go(follows.findViewById(R.id.jump_text));
        assertEquals(BigVRecommendActivity.class, recommend.getClass());
        View row = null;
        ViewGroup list = recommend.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).startsWith(name + "|")) {
                row = list.getChildAt(i);
            }
        }
        assertTrue(texts(list), row != null);
        row.findViewById(R.id.big_v_attion_text).performClick();
        idle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.big_v_attion_text).getVisibility());
    }

    @Test
    public void newUserChoosesLikedCategoriesAfterSigningIn() throws Exception {
        UserHelper.getInstance().logout();
        Intent intent = ZssqLoginActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("KEY_FROM", "newUser");
        Activity login = Robolectric.buildActivity(ZssqLoginActivity.class, intent).setup().get();
        login.findViewById(R.id.iv_phone).performClick();
        ((CheckBox) login.findViewById(R.id.check_login)).setChecked(true);
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000063");
        ((EditText) login.findViewById(R.id.edit_code)).setText(sms("13800000063"));
        login.findViewById(R.id.btn_phone_login).performClick();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity choose = Robolectric.buildActivity(NewUserChoosePreferenceActivity.class, next).setup().get();
        idle();
        ViewGroup tags = choose.findViewById(R.id.recycler);
        assertFalse(choose.findViewById(R.id.tv_enter).isEnabled());
        find((ViewGroup) tags.getChildAt(1), "武侠").performClick();
        find((ViewGroup) tags.getChildAt(4), "都市").performClick();
        Activity home = click(choose, R.id.tv_enter);
        assertEquals(HomeActivity.class, home.getClass());
        // The choice was sent for the account: the next sign-in's user carries it.
        String code = sms("13800000063");
        JsonObject user = JsonParser.parseString(post("/user/login", "platform_code=mobile&mobile=13800000063&smsCode="
                + code)).getAsJsonObject().getAsJsonObject("user");
        assertEquals("{\"male\":[\"武侠\"],\"female\":[\"都市\"],\"picture\":[],\"press\":[]}", user.get("likeCate").toString());
    }


    @Test
    public void aFailedInviteLookupKeepsTheUserSignedIn() throws Exception {
        signIn("13800007711");
        server.BookServer.setFailing("/springboard");
        try {
            new InviteRequest("").requestInvite();
            idle();
        } finally {
            server.BookServer.setFailing(null);
        }
        assertTrue(AccountManager.isLoggedIn());
    }

    @Test
    public void userStateIsRefreshedWithoutAnAccount() {
        SessionInfo session = SessionInfo.getInstance();
        LoginResultHandler.refreshUserState(null);
        assertNotSame("the session is cleared", session, SessionInfo.getInstance());
    }

    @Test
    public void aWrongSignInCodeAsksForTheRightCode() throws Exception {
        UserHelper.getInstance().logout();
        Activity login = go(tab(4).findViewById(R.id.tx_login));
        phoneLogin(login, "", "1234");
        assertEquals("请输入合法的手机号！", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000056");
        ((EditText) login.findViewById(R.id.edit_code)).setText("000000");
        tap(login.findViewById(R.id.btn_phone_login));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void settingsOpenAccountSafetyAndPrivacyAndSignOut() throws Exception {
        signIn("13800000051");
        Activity home = tab(4);
        ViewGroup rows = rows(go(home.findViewById(R.id.setting_normal)));
        Activity safety = go(find(rows, "账号安全"));
        assertEquals(UserSafeActivity.class, safety.getClass());
        // The title bar shows the page's title, and its back arrow closes the page.
        assertTrue(texts(safety.getWindow().getDecorView()).contains("账号安全"));
        ArrayList<View> up = new ArrayList<>();
        safety.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(up.get(0));
        assertTrue(safety.isFinishing());
        tap(find(rows, "隐私设置"));
        assertEquals(PrivacyPermissionActivity.class.getName(), next().getComponent().getClassName());
        tap(find(rows, "退出登录"));
        assertFalse(AccountManager.isLoggedIn());
        assertTrue(texts(home.findViewById(R.id.mine_header)).contains("点击登录"));
    }

    @Test
    public void signingOutLeavesATouristWhomTheWelfareSignInSendsToTheLogin() throws Exception {
        RobolectricHost.Start.giveDeviceId();
        signIn("13800000057");
        Activity home = tab(4);
        tap(find(rows(go(home.findViewById(R.id.setting_normal))), "退出登录"));
        assertTrue(AccountUtils.isTourist());
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(2).performClick();
        idle();
        tap(find((ViewGroup) home.findViewById(R.id.sign_info_view), "领签到奖励"));
        assertEquals(ZssqLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void signingOutTakesTheLevelBadgeOffTheMineTab() throws Exception {
        signIn("13800006402");
        Activity home = tab(4);
        assertTrue("the badge beside the nickname", home.findViewById(R.id.leval).isShown());
        tap(find(rows(go(home.findViewById(R.id.setting_normal))), "退出登录"));
        assertFalse(home.findViewById(R.id.leval).isShown());
    }

    @Test
    public void cancellingTheAccountClosesItOnTheServerAndSignsOut() throws Exception {
        UserHelper.getInstance().logout();
        phoneLogin(go(tab(4).findViewById(R.id.tx_login)), "13800000052", null);
        String id = AccountManager.getUserId();
        Activity safety = go(find(rows(go(tab(4).findViewById(R.id.setting_normal))), "账号安全"));
        Activity verify = go(go(safety.findViewById(R.id.container)).findViewById(R.id.bt_agree_logout));
        ((EditText) verify.findViewById(R.id.et_phone_number)).setText("13800000052");
        tap(verify.findViewById(R.id.btn_get_code));
        // A wrong code is refused and the account stays.
        ((EditText) verify.findViewById(R.id.edit_code)).setText("000000");
        tap(verify.findViewById(R.id.commit));
        assertEquals("手机验证失败", ShadowToast.getTextOfLatestToast());
        assertTrue(AccountManager.isLoggedIn());
        ((EditText) verify.findViewById(R.id.edit_code)).setText(sms("13800000052"));
        assertEquals(ApplyLogoutConfirmActivity.class, go(verify.findViewById(R.id.commit)).getClass());
        assertFalse(AccountManager.isLoggedIn());
        assertEquals(404, ((HttpURLConnection) new URL("https://api.example/user/info/" + id).openConnection()).getResponseCode());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void editProfileChangesNicknameGenderAndAvatar() throws Exception {
        signIn("13800000053");
        Activity home = tab(4);
        Activity profile = click(home, R.id.img_avatar);
        Activity edit = click(profile, R.id.community_edit);
        ((EditText) edit.findViewById(R.id.modify_nickname)).setText("新昵称");
        edit.findViewById(R.id.modify_female).performClick();
        assertTrue("the save action shows in the title bar", texts(edit.getWindow().getDecorView()).contains("保存"));
        shadowOf(edit).clickMenuItem(0x7f0f0001);
        idle();
        assertEquals("female", AccountManager.getAccount().getUser().getGender());
        // The profile reloads from the server; a loaded machine may answer after the first idle.
        for (int i = 0; i < 10 && !texts(profile.getWindow().getDecorView()).contains("新昵称"); i++) {
            idle();
        }
        assertTrue("the profile under the editor shows it", texts(profile.getWindow().getDecorView()).contains("新昵称"));
        // The avatar: a picked image shorter than the crop window, cropped (200x200), then uploaded and shown.
        edit.findViewById(R.id.modify_avatar).performClick();
        File picked = new File(edit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropping = next();
        Activity crop = open(cropping);
        shadowOf(crop).clickMenuItem(0x7f0f0001);
        shadowOf(edit).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(AccountManager.getAccount().getUser().getFullAvatar()).openStream());
        assertEquals("200x200", uploaded.getWidth() + "x" + uploaded.getHeight());
        assertEquals(200, width(edit.findViewById(R.id.modify_avatar)));
        assertEquals(200, width(click(click(home, R.id.img_avatar), R.id.community_edit).findViewById(R.id.modify_avatar)));
        assertEquals(200, width(((NewCoverView) home.findViewById(R.id.img_avatar)).coverImage));
    }

    /** The width of the picture an image view shows. */
    private static int width(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void bindPhoneFromTheProfileBindsTheNumber() throws Exception {
        signIn("13800000054");
        Activity edit = go(go(tab(4).findViewById(R.id.img_avatar)).findViewById(R.id.community_edit));
        Activity bind = go(edit.findViewById(R.id.modify_phone));
        assertTrue(bind.getIntent().getBooleanExtra("isFromUserInfo", false));
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText("13800000055");
        tap(bind.findViewById(R.id.tv_bind_get_code));
        ((EditText) bind.findViewById(R.id.et_phone_number_code)).setText(sms("13800000055"));
        tap(bind.findViewById(R.id.bt_user_bind_phone));
        assertEquals("绑定手机成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        assertEquals("the editor under it shows the number at once", "手机号 13800000055",
                ((TextView) edit.findViewById(R.id.modify_phone)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void theProfileEditorsBackArrowLeavesIt() throws Exception {
        signIn("13800005424");
        Activity edit = go(go(tab(4).findViewById(R.id.img_avatar)).findViewById(R.id.community_edit));
        ArrayList<View> up = new ArrayList<>();
        edit.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(up.get(0));
        assertTrue(edit.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void profilesReachTheirShelfPrivacyAndFollowsByTouch() throws Exception {
        signIn("13800000064");
        ApiManager.getInstance().getApi().uploadBookshelf(AccountManager.getToken(), "5e0a00000000000000000002");
        String other = AccountManager.getUserId();
        signIn("13800000065");
        ApiManager.getInstance().getApi().uploadBookshelf(AccountManager.getToken(), "5e0a00000000000000000001");
        post("/user/follow", "token=" + AccountManager.getToken() + "&followeeId=" + other);
        Activity mine = go(tab(4).findViewById(R.id.img_avatar));
        assertFalse(mine.findViewById(R.id.tx_head_follow).isShown());
        assertTrue(texts(go(mine.findViewById(R.id.community_book_shelf_tx)).getWindow().getDecorView()).contains("青山剑客"));
        Activity privacy = go(mine.findViewById(R.id.community_privacy));
        tap(privacy.findViewById(R.id.img_book_shelf));
        assertFalse("the shelf is private now", privacy.findViewById(R.id.img_book_shelf).isSelected());
        // Another user's page, from the follows list: no 编辑 or 隐私, but whether one follows them.
        Activity theirs = go(go(mine.findViewById(R.id.ll_follow)).findViewById(R.id.item_container));
        assertFalse(theirs.findViewById(R.id.community_edit).isShown() || theirs.findViewById(R.id.community_privacy).isShown());
        assertTrue(theirs.findViewById(R.id.tx_head_followed).isShown());
        assertTrue(texts(go(theirs.findViewById(R.id.community_book_shelf_tx)).getWindow().getDecorView()).contains("星港来信"));
    }

    @Test
    public void loggedOutMessageEntryAsksToSignIn() {
        UserHelper.getInstance().logout();
        Activity home = tab(4);
        home.findViewById(R.id.user_message_block).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZssqLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void customerServiceOpensTheHelpPage() throws Exception {
        signIn("13800000045");
        Activity home = tab(4);
        Activity help = click(home, R.id.user_feed_back);
        assertTrue(texts(help.getWindow().getDecorView()).contains("专属客服"));
        // The header's service icon, touched, opens it too.
        assertTrue(texts(go(home.findViewById(R.id.iv_service_normal)).getWindow().getDecorView()).contains("专属客服"));
    }

    @Test
    public void mineTabsBookListEntryOpensTheUsersBookLists() throws Exception {
        signIn("13800000073");
        Activity home = tab(4);
        // Scrolled into the window, as a finger does, and touched.
        View entry = home.findViewById(R.id.user_ugc_block);
        entry.getParent().requestChildFocus(entry, entry);
        idle();
        ShelfJobsTest.tap(entry);
        Intent next = next();
        assertEquals(MyBookListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AccountManager.getUserId(), next.getStringExtra("user_id"));
    }

    @Test
    public void welfareTabSignsInTodayOnce() throws Exception {
        signIn("13800000046");
        // The mine tab's task center opens the welfare tab, which signs in for today.
        Activity home = tab(4);
        home.findViewById(R.id.user_task_block).performClick();
        idle();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.home_main_vp)).getCurrentItem());
        AlertDialog reward = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("签到成功 +10金币", shadowOf(reward).getMessage().toString());
        reward.dismiss();
        String page = texts(home.findViewById(R.id.sign_info_view));
        assertTrue(page, page.contains("已连续签到1天"));
        find((ViewGroup) home.findViewById(R.id.sign_info_view), "签到详情").performClick();
        idle();
        assertEquals("今日已签到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("10", ((TextView) home.findViewById(R.id.tv_gold_num)).getText().toString());
        // Coming back the same day signs nothing more.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        Activity again = tab(2);
        assertTrue(texts(again.findViewById(R.id.sign_info_view)).contains("已连续签到1天"));
        assertEquals(last, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("10", ((TextView) again.findViewById(R.id.tv_gold_num)).getText().toString());
    }

    @Test
    public void welfareLinksOpenTheirPages() throws Exception {
        signIn("13800000048");
        Activity home = tab(2);
        int[] links = {R.id.fls_more_task_view, R.id.gold_click_area_view, R.id.tv_withdraw};
        String[] titles = {"每日金币任务", "金币收益", "提现"};
        for (int i = 0; i < links.length; i++) {
            ShelfJobsTest.tap(home.findViewById(links[i]));
            assertTrue(titles[i], texts(open(next()).getWindow().getDecorView()).contains(titles[i]));
        }
    }

    @Test
    public void loggedOutWelfareSignsNothingAndSendsToTheLogin() throws Exception {
        UserHelper.getInstance().logout();
        // Launched signed out, the start signs in as a tourist of this device (its id as a phone has one).
        RobolectricHost.Start.giveDeviceId();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Activity home = open(next());
        assertTrue(AccountUtils.isTourist());
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(2).performClick();
        idle();
        assertTrue(texts(home.findViewById(R.id.sign_info_view)).contains("已连续签到0天|领签到奖励"));
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        tap(find((ViewGroup) home.findViewById(R.id.sign_info_view), "领签到奖励"));
        assertEquals(ZssqLoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("no sign-in dialog", consent, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aTouristSignedInByANewStartShowsOnTheMineTabThatStaysUp() throws Exception {
        UserHelper.getInstance().logout();
        View tourist = tab(4).findViewById(R.id.tv_tourist_login);
        assertFalse("no device id, no tourist", tourist.isShown());
        RobolectricHost.Start.giveDeviceId();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AccountUtils.isTourist());
        assertTrue("游客账号，去登录", tourist.isShown());
    }

    @Test
    public void welfarePushOpensTheWelfareTabLoaded() throws Exception {
        UserHelper.getInstance().logout();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("extra", "{\"type\":\"welfare\",\"title\":\"福利\"}");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, push).setup();
        idle();
        // The welfare tab is shown before its page is made: the page loads all the same.
        Activity welfare = arrive(home, next());
        assertEquals(2, ((ViewPager) welfare.findViewById(R.id.home_main_vp)).getCurrentItem());
        assertEquals(5, ((ViewGroup) welfare.findViewById(R.id.fls_video_task_view)).getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void welfareNotificationOpensTheOneHomesWelfareTabAndEveryTabWorks() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        Intent push = new Intent().putExtra(GTIntentService.EXTRA_MESSAGE, new GTTransmitMessage("task", "message",
                "{\"type\":\"welfare\",\"data\":\"\",\"title\":\"福利\",\"body\":\"领金币\"}".getBytes(StandardCharsets.UTF_8)));
        Robolectric.buildService(GeTuiIntentService.class, push).create().startCommand(0, 1);
        idle();
        NotificationManager notices = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(home.get(), arrive(home, shadowOf(shadowOf(notices).getAllNotifications().get(0).contentIntent).getSavedIntent()));
        assertNull("the link is not opened a second time", next());
        ViewPager tabs = home.get().findViewById(R.id.home_main_vp);
        assertEquals(2, tabs.getCurrentItem());
        ViewGroup bar = (ViewGroup) ((ViewGroup) home.get().findViewById(R.id.home_main_tab)).getChildAt(0);
        for (int i = 4; i >= 0; i--) {
            tap(bar.getChildAt(i));
            assertEquals(i, tabs.getCurrentItem());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aTaskLinkForFemaleOpensTheBookCitysFemaleTab() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        tap(((ViewGroup) ((ViewGroup) home.get().findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(2));
        tap(home.get().findViewById(R.id.fls_more_task_view));
        ZssqWebActivity tasks = (ZssqWebActivity) open(next());
        // The system takes the home screen back while the task page is up: the link makes a new one.
        home.pause().stop().destroy();
        shadowOf(tasks.webView).getWebViewClient().shouldOverrideUrlLoading(tasks.webView, "jsbridge://openBookstore?param="
                + URLEncoder.encode("{\"title\":\"女生\"}", "UTF-8"));
        ViewPager city = arrive(home, next()).findViewById(R.id.vp_book_city);
        assertEquals("女生", city.getAdapter().getPageTitle(city.getCurrentItem()));
    }

    @Test
    public void videoTaskAnswersNoAd() throws Exception {
        signIn("13800000047");
        Activity home = tab(2);
        ViewGroup videos = home.findViewById(R.id.fls_video_task_view);
        assertEquals("five videos a day", 5, videos.getChildCount());
        videos.getChildAt(0).performClick();
        idle();
        assertEquals("暂时没有小视频，请稍后再试~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void privacySwitchesTurnOff() {
        Activity page = Robolectric.buildActivity(PrivacyPermissionActivity.class).setup().get();
        idle();
        ViewGroup list = page.findViewById(R.id.privacy_recycler_view);
        for (int row = 4; row < 6; row++) {
            assertEquals("已开启", state(list, row).getText().toString());
            tap(state(list, row));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_close));
            assertEquals("去设置", state(list, row).getText().toString());
        }
        assertFalse(PrivacySettingsHelper.isPersonalRecommendEnabled());
    }

    private static TextView state(ViewGroup list, int row) {
        return list.getChildAt(row).findViewById(R.id.tv_privacy_permission_state);
    }

    /** Opens the home screen on the given tab. */
    private static Activity tab(int index) {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(index).performClick();
        idle();
        return home;
    }

    /** Clicks a view and opens the activity it starts. */
    private static Activity click(Activity activity, int id) throws Exception {
        return click(activity.findViewById(id));
    }

    private static Activity click(View view) throws Exception {
        view.performClick();
        idle();
        return open(next());
    }

    /** Taps a view through its window and opens the activity the tap starts. */
    private static Activity go(View view) throws Exception {
        tap(view);
        return open(next());
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the intent as the system does: a singleTask screen that is up takes it as a new intent. */
    private static Activity arrive(ActivityController<? extends Activity> up, Intent next) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0);
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK || up.get().isDestroyed()
                || !up.get().getComponentName().equals(next.getComponent())) {
            return open(next);
        }
        up.pause().newIntent(next).resume();
        idle();
        return up.get();
    }

    private static Activity open(Intent next) throws Exception {
        Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        idle();
        return opened;
    }

    /** The rows of the settings screen. */
    private static ViewGroup rows(Activity settings) {
        return (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Signs in on the login screen with the phone number and the code (null: the one the server gives). */
    private static void phoneLogin(Activity login, String phone, String code) throws Exception {
        tap(login.findViewById(R.id.iv_phone));
        tap(login.findViewById(R.id.check_login));
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_code)).setText(code == null ? sms(phone) : code);
        tap(login.findViewById(R.id.btn_phone_login));
    }

    private static void signIn(String phone) throws Exception {
        LoginManager.getInstance().loginWithSmsCode(phone, sms(phone), "", new ResponseCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                UserHelper.getInstance().saveAccount(account);
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
        idle();
        assertTrue(AccountManager.isLoggedIn());
    }

    private static String sms(String phone) throws Exception {
        return JsonParser.parseString(post("/sms/crypto/sendSms/" + phone, "")).getAsJsonObject().get("smsCode").getAsString();
    }

    /** Signs the phone's user in on the server only; returns the token. */
    private static String token(String phone) throws Exception {
        return JsonParser.parseString(post("/user/login", "platform_code=mobile&mobile=" + phone + "&smsCode=" + sms(phone)))
                .getAsJsonObject().get("token").getAsString();
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
