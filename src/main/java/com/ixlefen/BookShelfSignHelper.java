/*
 * Tracks two flags, isSign and canWithDraw, on a process-wide singleton and redraws the badge at
 * tab position 2 of the CommonTabLayout when either flag changes. Each setter refreshes only when
 * a non-null argument differs from the stored value and a tab layout has been set. refreshDot
 * reads tabLayout.g() and posts either hideDot or showDot to the layout's message queue, so the
 * badge update runs on the UI thread. setTabLayout must be called before postHideDot,
 * postUpdateDot or updateTurntableTip, because those methods do not check tabLayout for null.
 */
package com.ixlefen;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.widget.MsgView;

/**
 * @Description 书架签到帮助类
 */
public class BookShelfSignHelper {

    /**
     * volatile together with the second null check inside the lock makes this double-checked lazy
     * initialisation create only one instance.
     */
    public static volatile BookShelfSignHelper instance;

    public volatile boolean isSign = true;
    public volatile boolean canWithDraw = false;

    public CommonTabLayout tabLayout;

    public static BookShelfSignHelper getInstance() {
        if (instance == null) {
            synchronized (BookShelfSignHelper.class) {
                if (instance == null) {
                    instance = new BookShelfSignHelper();
                }
            }
        }
        return instance;
    }

    private void hideDot() {
        tabLayout.j(2);
    }

    /**
     * Withdraw text takes priority over sign text, and j(2) is called only when the user can't
     * withdraw and has signed. The MsgView at position 2 has its size reset in every case.
     */
    private void showDot() {
        if (canWithDraw) {
            tabLayout.o(2, "提现");
        } else if (!isSign) {
            tabLayout.o(2, "签到");
        } else {
            tabLayout.j(2);
        }
        MsgView msgView = tabLayout.h(2);
        if (msgView != null) {
            MsgViewStyleKt.resetSize(msgView);
        }

    }

    public final void postHideDot() {
        tabLayout.post(this::hideDot);
    }

    /**
     * Clears only the static reference, so the next getInstance builds a fresh helper with default
     * flags and no tab layout.
     */
    public void release() {
        instance = null;
    }

    public void setTabLayout(CommonTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setSignAndWithDrawState(Boolean isSign, Boolean canWithDraw) {
        Logger4.logDebug("BookShelfSignHelper", "setSignAndWithDrawState isSign=" + isSign + ", canWithDraw=" + canWithDraw);

        boolean needSignDotChanged = false;
        // XOR on the unboxed values is true only when the new value differs; for example, stored
        // true and passed false marks a change, while passing null leaves the flag as it is.
        if (isSign != null && isSign ^ this.isSign) {
            needSignDotChanged = true;
            this.isSign = isSign;
        }

        if (canWithDraw != null && canWithDraw ^ this.canWithDraw) {
            needSignDotChanged = true;
            this.canWithDraw = canWithDraw;
        }

        if (needSignDotChanged && tabLayout != null) {
            refreshDot(tabLayout.g());
        }
    }

    public void setSignState(Boolean isSign) {
        Logger4.logDebug("BookShelfSignHelper", "setSignState isSign=" + isSign + ", canWithDraw=" + canWithDraw);

        boolean needSignDotChanged = false;
        if (isSign != null && isSign ^ this.isSign) {
            needSignDotChanged = true;
            this.isSign = isSign;
        }
        if (needSignDotChanged && tabLayout != null) {
            refreshDot(tabLayout.g());
        }
    }

    public void setWithDrawState(Boolean canWithDraw) {
        Logger4.logDebug("BookShelfSignHelper", "setWithDrawState isSign=" + isSign + ", canWithDraw=" + canWithDraw);

        boolean needSignDotChanged = false;
        if (canWithDraw != null && canWithDraw ^ this.canWithDraw) {
            needSignDotChanged = true;
            this.canWithDraw = canWithDraw;
        }
        if (needSignDotChanged && tabLayout != null) {
            refreshDot(tabLayout.g());
        }
    }

    /**
     * The preference defaults to true, so the badge text is set at position 2 while another tab is
     * current. Once index 2 is current, the flag is stored as false and j(2) is called, and both
     * branches stop firing from then on.
     */
    public void updateTurntableTip(int currentIndex) {
        boolean isNeedToShowRedHotPoint = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "__key_turntable_tip", true);

        if (currentIndex != 2 && isNeedToShowRedHotPoint) {
            tabLayout.o(2, "抽手机");
        }
        if (currentIndex == 2 && isNeedToShowRedHotPoint) {
            SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(),"__key_turntable_tip", false);
            tabLayout.j(2);
        }
    }

    public final void postUpdateDot() {
        Logger4.logDebug("BookShelfSignHelper", "updateFlsDotView");
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                showDot();
            }
        });
    }

    /**
     * Index 2 always takes the hide path, whatever the flags are; any other index recomputes the
     * badge from the flags.
     */
    public void refreshDot(int currentIndex) {
        if (tabLayout == null) {
            return;
        }
        if (currentIndex == 2) {
            postHideDot();
        } else {
            postUpdateDot();
        }
    }

}
