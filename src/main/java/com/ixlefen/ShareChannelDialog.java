/*
 * Builds a share dialog in which each channel button dismisses the dialog and passes a fixed
 * integer code to the ShareCallback, while the cancel text only dismisses it. createDialog
 * inflates the layout, fills or hides the description, then uses shareType to pick which buttons
 * are visible. One type reads a '#'-separated flag string from app config, another reads the
 * comma-separated shareChannels, and the rest hide fixed sets of buttons. The view fields are
 * assigned inside createDialog, and the visibility helpers depend on them, so they only work after
 * createDialog has looked the views up.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class ShareChannelDialog {
    public LinearLayout wechatMomentButton;
    public LinearLayout wechatButton;
    public LinearLayout qqButton;
    public LinearLayout codeButton;
    public LinearLayout faceButton;
    public TextView cancelView;
    public Activity activity;
    public TextView descView;
    public String description;
    public String shareType;
    /**
     * Comma-separated channel names read by applyChannelsOnly; only the exact tokens wechatmoment,
     * wechat and qq have an effect.
     */
    public String shareChannels;
    /**
     * May be null; each click handler checks it before calling onShareChannel.
     */
    public ShareCallback callback;

    public ShareChannelDialog(Activity activity, String description, String shareType, String shareChannels, ShareCallback callback) {
        this.activity = activity;
        this.description = description;
        this.shareType = shareType;
        this.shareChannels = shareChannels;
        this.callback = callback;
    }

    public Dialog createDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_shitu, null, false);
        descView = (TextView) view.findViewById(R.id.desc);
        // A null description and an empty one both hide the text view instead of showing it blank.
        if (!TextUtils.isEmpty(description)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(description);
        } else {
            descView.setVisibility(View.GONE);
        }
        wechatMomentButton = (LinearLayout) view.findViewById(R.id.share_wechat_moment);
        wechatButton = (LinearLayout) view.findViewById(R.id.share_wechat);
        qqButton = (LinearLayout) view.findViewById(R.id.share_QQ);
        codeButton = (LinearLayout) view.findViewById(R.id.share_code);
        faceButton = (LinearLayout) view.findViewById(R.id.share_face);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        // Read for every type but used only for the first branch; an empty value leaves all
        // buttons as the layout set them.
        String shareTypes = AppConfigUtil.getConfig(activity, "shitu_sharetype");
        if ("shitu".equals(shareType)) {
            if (!TextUtils.isEmpty(shareTypes)) {
                applyShareTypeConfig(shareTypes);
            }
        } else if ("dlShareNovel".equals(shareType)) {
            applyChannelsOnly();
        } else if ("awaken".equals(shareType)) {
            // Hides three buttons, leaving wechatButton and qqButton as the layout set them.
            faceButton.setVisibility(View.GONE);
            codeButton.setVisibility(View.GONE);
            wechatMomentButton.setVisibility(View.GONE);
        } else if ("blessingBag".equals(shareType)) {
            // Hides only the code and face buttons; the three channel buttons keep the layout's
            // visibility.
            faceButton.setVisibility(View.GONE);
            codeButton.setVisibility(View.GONE);
        } else {
            // Any other type, including a null shareType, ends up like the previous branch.
            codeButton.setVisibility(View.GONE);
            faceButton.setVisibility(View.GONE);
        }
        // The dialog is built before the listeners are attached so each handler can capture it as
        // a final local and dismiss it.
        final AlertDialogWrapper dialog = new AlertDialogWrapper.DialogBuilder(activity).setView(view).withDefaultStyle().build();
        wechatMomentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismiss first, then report code 2; the other channel buttons repeat this pattern
                // with codes 1, 3, 6 and 7, and each click is passed to the analytics tracker
                // last.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (getCallback(ShareChannelDialog.this) != null) {
                    getCallback(ShareChannelDialog.this).onShareChannel(2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (getCallback(ShareChannelDialog.this) != null) {
                    getCallback(ShareChannelDialog.this).onShareChannel(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (getCallback(ShareChannelDialog.this) != null) {
                    getCallback(ShareChannelDialog.this).onShareChannel(3);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (getCallback(ShareChannelDialog.this) != null) {
                    getCallback(ShareChannelDialog.this).onShareChannel(6);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        faceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (getCallback(ShareChannelDialog.this) != null) {
                    getCallback(ShareChannelDialog.this).onShareChannel(7);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel dismisses without calling the callback, so the caller gets no notice of
                // it.
                if (dialog != null) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return dialog;
    }

    public final void applyChannelsOnly() {
        // Any exception is caught and printed, and the visibility already set before it was thrown
        // is kept.
        try {
            // The code and face buttons are hidden even when no channels are given.
            faceButton.setVisibility(View.GONE);
            codeButton.setVisibility(View.GONE);
            // Null or empty shareChannels returns here, leaving the three channel buttons as the
            // layout set them.
            if (TextUtils.isEmpty(shareChannels)) {
                return;
            }
            wechatButton.setVisibility(View.GONE);
            qqButton.setVisibility(View.GONE);
            wechatMomentButton.setVisibility(View.GONE);
            // Tokens are compared exactly, e.g. 'wechat,qq' shows wechatButton and qqButton and
            // keeps wechatMomentButton hidden, while ' qq' with a leading space matches nothing.
            String[] array = shareChannels.split(",");
            String channel;
            for (int i = 0; i < array.length; ++i) {
                channel = array[i];
                showChannel(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyShareTypeConfig(String shareTypes) {
        try {
            // Positions 0 to 4 control wechatMomentButton, wechatButton, qqButton, codeButton and
            // faceButton in that order, and only '1' shows a button; e.g. '1#0#1#0#0' shows the
            // first and third and hides the rest.
            String[] types = shareTypes.split("#");
            // With fewer than five fields nothing changes, and fields after the fifth are ignored.
            if (types.length >= 5) {
                if (types[0].equals("1")) {
                    wechatMomentButton.setVisibility(View.VISIBLE);
                } else {
                    wechatMomentButton.setVisibility(View.GONE);
                }
                if (types[1].equals("1")) {
                    wechatButton.setVisibility(View.VISIBLE);
                } else {
                    wechatButton.setVisibility(View.GONE);
                }
                if (types[2].equals("1")) {
                    qqButton.setVisibility(View.VISIBLE);
                } else {
                    qqButton.setVisibility(View.GONE);
                }
                if (types[3].equals("1")) {
                    codeButton.setVisibility(View.VISIBLE);
                } else {
                    codeButton.setVisibility(View.GONE);
                }
                if (types[4].equals("1")) {
                    faceButton.setVisibility(View.VISIBLE);
                } else {
                    faceButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Independent checks rather than else-if; unknown names change nothing, and repeated names
     * just set VISIBLE again.
     */
    public final void showChannel(String channel) {
        if ("wechatmoment".equals(channel)) {
            wechatMomentButton.setVisibility(View.VISIBLE);
        }
        if ("wechat".equals(channel)) {
            wechatButton.setVisibility(View.VISIBLE);
        }
        if ("qq".equals(channel)) {
            qqButton.setVisibility(View.VISIBLE);
        }
    }

    public interface ShareCallback{
        void onShareChannel(int type);
    }

    /**
     * Static accessor used by the anonymous click handlers; passing a null dialog throws
     * NullPointerException.
     */
    public static ShareCallback getCallback(ShareChannelDialog dialog) {
        return dialog.callback;
    }


}
