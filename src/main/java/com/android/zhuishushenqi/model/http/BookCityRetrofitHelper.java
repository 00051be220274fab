/*
 * Builds the book-city requests. Each public method collects the current account token and user
 * id, values from SessionInfo, the first-launch time from shared preferences, the version code and
 * privacy flags. It then passes them, along with fixed literals, to a BookCityApis call and wraps
 * the result in transformFull. The only state kept between calls is paramType, which is set at
 * construction and read by two requests. Every method reads the global singletons again, so a
 * login or logout between calls changes what the next request sends.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.BookCityApis;
import com.sollalix.zhuishushenqi.config.AuditMode;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.SearchBookRecommend;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityAllPagesBean;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityNativeInfoModel;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityTabBubbleBean;
import com.sollalix.zhuishushenqi.model.homebookcity.CurrentUserRecommendBook;
import com.sollalix.zhuishushenqi.model.homebookcity.ban.BanBookRequestBean;
import com.sollalix.zhuishushenqi.model.homebookcity.ban.BanBookResponseBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNativePageBean;
import com.ixlefen.AccountManager;
import com.ixlefen.BaseHttpApi;
import com.ixlefen.GlobalConfig;
import com.ixlefen.NewUserWelfareManager;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.PrivacySettingsHelper;
import com.ixlefen.SessionInfo;
import com.ixlefen.UserHelper;

import io.reactivex.Flowable;

public class BookCityRetrofitHelper extends BaseHttpApi<BookCityApis> {

    /**
     * Category value shared by getUserFavoritebookIds and getBookCityNoteMoreBook; it is assigned
     * only in the constructor and never changed here.
     */
    private String paramType;

    public BookCityRetrofitHelper() {
        this.paramType = "main_free";
    }

    @Override
    public String getRequestHost() {
        return BookCityApis.HOST;
    }

    public Flowable<BookCityTabBubbleBean> getBookCityTabBubbles() {
        // PREF_FIRST_LAUNCH_TIME falls back to 0 when the preference was never written, so a fresh
        // install sends 0 as the launch time.
        long l = SharedPreferencesUtil.getLongPreference(GlobalConfig.getInstance().getContext(), "PREF_FIRST_LAUNCH_TIME", 0L);
        String isNewUser = null;
        // isNewUser stays null unless the user is logged in and welfare data is already loaded;
        // only then does it become the string form of isNewUser(), built by concatenating with an
        // empty prefix.
        if (AccountManager.isLoggedIn() && NewUserWelfareManager.welfareData != null) {
            isNewUser = "" + NewUserWelfareManager.welfareData.isNewUser();
        }
        final String userId = UserHelper.getInstance().getUserId();
        final int versionCode = GlobalConfig.getInstance().getVersionCode();
        return this.transformFull(this.mApi.getBookCityTabBubbles(SessionInfo.getInstance().getGroupInfo(), "android", SessionInfo.getInstance().getGender2(), "com.sollalix.zhuishushenqi.newadfree2", isNewUser, l, userId, versionCode));
    }

    /**
     * s is forwarded as the page tag, and b and n are passed through unchanged to the API; token,
     * preferences and privacy flag are gathered fresh on each call.
     */
    public Flowable<BookCityNativePageBean> getNativePageData(final String s, final boolean b, final int n) {
        String userId;
        String token;
        final String tag = s;

        userId = UserHelper.getInstance().getUserId();
        final Account account = AccountManager.getAccount();
        // With no Account, token is null, while userId is still read from UserHelper, so a guest
        // request carries a user id but no token.
        if (account != null) {
            token = account.getToken();
        } else {
            token = null;
        }
        final long l = SharedPreferencesUtil.getLongPreference(GlobalConfig.getInstance().getContext(), "PREF_FIRST_LAUNCH_TIME", 0L);
        // The open_app_city preference falls back to an empty default when it was never stored.
        final String string2 = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "open_app_city", "");
        final boolean personalRecommendEnabled = PrivacySettingsHelper.isPersonalRecommendEnabled();
        final int versionCode = GlobalConfig.getInstance().getVersionCode();
        return this.transformFull(this.mApi.getNativePageData(tag, "android", SessionInfo.getInstance().getGender2(), SessionInfo.getInstance().getLikeCate2(), SessionInfo.getInstance().getGroupInfo(), SessionInfo.getInstance().getRecommendBooks(), "com.sollalix.zhuishushenqi.newadfree2", token, b, n, userId, string2, l, versionCode, personalRecommendEnabled));
    }

    /**
     * Both id and token stay null when there is no account; an account without a User object gives
     * a token but a null id.
     */
    public Flowable<CurrentUserRecommendBook> getUserFavoritebookIds() {
        String id = null;
        final Account account = AccountManager.getAccount();
        String token;
        if (account != null) {
            token = account.getToken();
            if (account.getUser() != null) {
                id = account.getUser().getId();
            }
        } else {
            token = null;
        }
        return this.transformFull(this.mApi.getUserFavoritebookIds(id, token, this.paramType, "com.sollalix.zhuishushenqi.newadfree2"));
    }

    /**
     * Builds the ban request body: book and reason are always set, the token only when an account
     * exists, and the user id only when that account also has a User.
     */
    public Flowable<BanBookResponseBean> postBanBook(final String bookId, final String banReason) {
        String id = null;
        final BanBookRequestBean escapeBean = new BanBookRequestBean();
        escapeBean.setBook(bookId);
        escapeBean.setBanReason(banReason);
        Account account = AccountManager.getAccount();
        if (account != null) {
            escapeBean.setToken(account.getToken());
            if (account.getUser() != null) {
                id = account.getUser().getId();
                escapeBean.setUserId(id);
            }
        }
        // id is the same value placed on the body as userId, so for guests or accounts without a
        // User both are null together.
        return this.transformFull(this.mApi.postBanBook(id, escapeBean));
    }

    /**
     * s, s2 and s3 lead the API argument list, and s4 is placed after the token; all four are
     * forwarded without checks.
     */
    public Flowable<BookCityNativeInfoModel> getBookCityNoteMoreBook(final String s, final String s2, final String s3, final String s4) {
        String userId;
        String token = null;
        final Account account = AccountManager.getAccount();
        if (account != null) {
            token = account.getToken();

        }
        // Unlike getUserFavoritebookIds, the user id comes from UserHelper rather than the
        // account, so it is sent even when AccountManager has no account.
        userId = UserHelper.getInstance().getUserId();
        final boolean personalRecommendEnabled = PrivacySettingsHelper.isPersonalRecommendEnabled();
        final int versionCode = GlobalConfig.getInstance().getVersionCode();
        return this.transformFull(this.mApi.getBookCityNoteMoreBook(s, s2, s3, SessionInfo.getInstance().getLikeCate2(), SessionInfo.getInstance().getGroupInfo(), SessionInfo.getInstance().getRecommendBooks(), this.paramType, "com.sollalix.zhuishushenqi.newadfree2", token, s4, userId, versionCode, personalRecommendEnabled));
    }

    public Flowable<SearchBookRecommend> getSearchBookRecommend() {
        String userId = UserHelper.getInstance().getUserId();
        final Account account = AccountManager.getAccount();
        String token = null;
        if (account != null) {
            token = account.getToken();
        }
        return this.transformFull(this.mApi.getSearchBookRecommend(userId, token, "com.sollalix.zhuishushenqi.newadfree2"));
    }

    /**
     * Uses the same new-user, launch-time and session values as getBookCityTabBubbles, and adds
     * the personal-recommendation flag, a constant true and the audit-mode short-video flag.
     */
    public Flowable<BookCityAllPagesBean> getBookCityAllPages() {
        long l = SharedPreferencesUtil.getLongPreference(GlobalConfig.getInstance().getContext(), "PREF_FIRST_LAUNCH_TIME", 0L);
        String isNewUser = null;
        if (AccountManager.isLoggedIn() && NewUserWelfareManager.welfareData != null) {
            isNewUser = "" + NewUserWelfareManager.welfareData.isNewUser();
        }
        final String userId = UserHelper.getInstance().getUserId();
        final boolean personalRecommendEnabled = PrivacySettingsHelper.isPersonalRecommendEnabled();
        final int versionCode = GlobalConfig.getInstance().getVersionCode();
        // Read at call time, so a change to audit mode affects only requests made afterwards.
        final boolean hiddenYoungApproach = AuditMode.instance.isShortVideoHidden();
        return this.transformFull(this.mApi.getBookCityAllPages(SessionInfo.getInstance().getGroupInfo(), "android", SessionInfo.getInstance().getGender2(), "com.sollalix.zhuishushenqi.newadfree2", isNewUser, l, userId, versionCode, personalRecommendEnabled, true, hiddenYoungApproach));
    }
}
