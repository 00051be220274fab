package com.android.zhuishushenqi.module.advert.reader;

import android.text.TextUtils;

import com.ixlefen.AccountManager;
import com.ixlefen.UserHelper;
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;

/**
 * What the reader asks of the ad server: the ad positions it requests a list for, the mode each
 * chapter's banner belongs to, which chapters may carry a chapter-end ad, and who counts as a newly
 * installed user.
 */
public class ReaderAdPositions {

    /** A chapter read in the normal reader; other modes take the make-money ("zq") banner. */
    public static final int MODE_NORMAL = 3;

    private static final String[] POSITIONS = {
            "dl_adr_VipBanner",
            "dl_adr_VipChapter",
            "dl_adr_VipTurnChap",
            "dl_adr_VipTurnChapFoot"
    };

    private static final ReaderAdPositions INSTANCE = new ReaderAdPositions();

    public static ReaderAdPositions getInstance() {
        return INSTANCE;
    }

    /** Which chapters may carry a chapter-end ad. */
    public static ReaderAdPositions getChapterHelper() {
        return INSTANCE;
    }

    /** The positions requested when a book is opened: the banner, the chapter-end and the turn-chapter ads. */
    public String[] getAdPositions() {
        return POSITIONS.clone();
    }

    /** The ad mode of a chapter. Every chapter is read in the normal reader. */
    public int getModeType(int chapterIndex) {
        return MODE_NORMAL;
    }

    /**
     * A chapter-end ad may follow any real chapter. With checkUser, a VIP or paying user gets none,
     * as checkChapterAdShow rules in the reward mode.
     */
    public boolean isChapterAdShow(int chapterIndex, boolean checkUser) {
        if (chapterIndex < 0) {
            return false;
        }
        return !checkUser || (!UserHelper.getInstance().isVipUser() && !AccountManager.isPaidAccount());
    }

    /**
     * A user whose app was first installed at or after the cutoff in the ad config: the new-ad
     * install time when set, else the install time. No config, no cutoff or an unknown install
     * time count as not new.
     */
    public boolean isNewInstallUser(AdSwitchBean.DataBean.ConfigBean config) {
        if (config == null) {
            return false;
        }
        long cutoff = config.new_ad_install_time > 0 ? config.new_ad_install_time : config.installTime;
        if (cutoff <= 0) {
            return false;
        }
        String installed = AccountManager.getFirstInstallTime();
        if (TextUtils.isEmpty(installed)) {
            return false;
        }
        try {
            return Long.parseLong(installed) >= cutoff;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
