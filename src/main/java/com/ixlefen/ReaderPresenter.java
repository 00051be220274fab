package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

/**
 * The user-protocol consent: asked before the app does anything else at its first start, and
 * again when the server has a newer protocol.
 */
public class ReaderPresenter {
    private static final ReaderPresenter INSTANCE = new ReaderPresenter();

    private AlertDialog dialog;
    private Boolean communityEnabled;

    public static ReaderPresenter getInstance() {
        return INSTANCE;
    }

    /**
     * Runs onAccepted at once when the protocol was accepted before; otherwise shows the consent
     * dialog, which runs it on agree. Declining closes the screen, so nothing starts unaccepted.
     */
    public void checkProtocol(Activity activity, Runnable onAccepted) {
        if (FeatureSwitch.isClickProtocol()) {
            onAccepted.run();
            return;
        }
        showDialog(activity, onAccepted);
    }

    /** Shows the consent dialog, once at a time: agreeing runs onAccepted, declining closes the activity. */
    public void showDialog(Activity activity, Runnable onAccepted) {
        if (ActivityUtils.isActivityFinished(activity) || (dialog != null && dialog.isShowing())) {
            return;
        }
        TextView text = new TextView(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics());
        text.setPadding(padding, padding / 2, padding, 0);
        TextColorUtils.setAgreementText(activity, text, Color.parseColor("#EE4745"));
        text.setMovementMethod(LinkMovementMethod.getInstance());
        dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私保护")
                .setView(text)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    dialog = null;
                    onAccepted.run();
                })
                .setNegativeButton("不同意", (d, which) -> {
                    dialog = null;
                    activity.finish();
                })
                .show();
    }

    /** Whether the community screens are offered: not in the teenager mode. Read once, then on reload. */
    public boolean isCommunityEnabled() {
        if (communityEnabled == null) {
            reload();
        }
        return communityEnabled;
    }

    /** Reads the settings this holder keeps again. */
    public void reload() {
        communityEnabled = !TeenagerModeHelper.isTeenagerModeOn();
    }

    /** Lets go of the dialog when its screen goes away. */
    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /** Whether a book city tab of this kind loads more pages. */
    public boolean isLoadMoreAllowed(int kind) {
        return new FreeBookListUrls().isFlagEnabled(kind);
    }

    /** Tells the user a master/apprentice bind went through (type 1: bound from the shelf). */
    public void showBindResult(Activity activity, int type, com.sollalix.zhuishushenqi.model.BindPromotionResult result) {
        if (activity != null && result != null && result.getMessage() != null) {
            ToastUtil.show(result.getMessage());
        }
    }

    /** Opens the home screen on its mine tab (4), the user's personal center. */
    public void openPersonalCenter(Activity activity) {
        Intent intent = HomeActivity.createStartIntent(activity);
        intent.putExtra("home_tab_index", 4);
        intent.putExtra("extra_select_specific_pager", true);
        activity.startActivity(intent);
    }
}
