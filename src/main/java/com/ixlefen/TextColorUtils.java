/*
 * Static helpers for login and agreement screens: they fill a caller's TextView with tappable
 * agreement links, drive a verification-code countdown button, show or hide a login progress
 * overlay, and show a dialog that either clears the session or opens LogoutCancelActivity. The
 * class keeps no state of its own; every method works only on the views, context and activity
 * passed in. showCancelLogoutDialog relies on toggleLoginProgress, hiding the overlay before its
 * dialog appears. Each link opens an in-app web page built by IntentFactory and reports the tap to
 * the analytics helper.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.logout.LogoutCancelActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;
import com.zhuishushenqi.R;

public class TextColorUtils {
    /**
     * Delegates with showToast set to false, so the result is just the box's checked state.
     */
    public static boolean isChecked(CheckBox cbAgreeTeenagerAgreement) {
        return isBoxChecked(cbAgreeTeenagerAgreement, false);
    }

    /**
     * Returns the box's checked state and nothing else; a null box throws NullPointerException at
     * the first call.
     */
    public static boolean isBoxChecked(CheckBox cbAgreeTeenagerAgreement, boolean showToast) {
        boolean checked = cbAgreeTeenagerAgreement.isChecked();
        if (!checked) {
            return false;
        }
        return true;
    }

    /**
     * Replaces the TextView's content with a fixed prefix, then appends four link spans with fixed
     * separators between them. Because setText runs first, calling this again rebuilds the text
     * rather than adding to it. Each span opens its own web page, with a title and address fixed
     * in its click handler, and is drawn in textColor.
     */
    public static void setAgreementText(final Context ctx, final TextView tv, final int textColor) {
        try {
            // A transparent highlight keeps a pressed link from flashing a colored background box.
            tv.setHighlightColor(ctx.getResources().getColor(android.R.color.transparent));
            tv.setText("\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u8ffd\u4e66\u795e\u5668");
            final SpannableString spannableString = new SpannableString("\u300a\u7528\u6237\u534f\u8bae\u300b");
            // The span covers the whole string, from 0 to its length. With EXCLUSIVE_EXCLUSIVE,
            // separator text appended right after it does not join the link.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    ctx.startActivity(
                            IntentFactory.createHeartModeWebIntent(ctx, "\u7528\u6237\u534f\u8bae",
                                    "https://h5.bookapp.example/agreement/public-user-aggrement.html?cn=\u8ffd\u4e66\u795e\u5668\u514d\u8d39\u7248"));
                    // The click is reported only after the activity start has been requested, so
                    // if startActivity throws, no tracking call is made.
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the default link styling (link color and underline) first.
                    // Setting the color afterwards keeps the underline but replaces the color.
                    super.updateDrawState(ds);
                    ds.setColor(textColor);
                }
            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(spannableString);
            tv.append("\u3001");
            final SpannableString spannableString1 = new SpannableString("\u300a\u9690\u79c1\u4fdd\u62a4\u300b");
            spannableString1.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    ctx.startActivity(
                            IntentFactory.createHeartModeWebIntent(ctx, "\u9690\u79c1\u4fdd\u62a4",
                                    "https://h5.bookapp.example/agreement/public-user-privacy.html?cn=\u8ffd\u4e66\u795e\u5668\u514d\u8d39\u7248"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textColor);
                }
            }, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(spannableString1);
            tv.append("\u3001");
            final SpannableString spannableString2 = new SpannableString("\u300a\u4fb5\u6743\u7533\u8bc9\u300b");
            spannableString2.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    ctx.startActivity(
                            IntentFactory.createHeartModeWebIntent(ctx, "\u4fb5\u6743\u7533\u8bc9",
                                    "https://h5.bookapp.example/agreement/public-guidelinesForTortClaims.html?cn=\u8ffd\u4e66\u795e\u5668\u514d\u8d39\u7248"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textColor);
                }
            }, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(spannableString2);
            tv.append("\u548c");
            final SpannableString spannableString3 = new SpannableString("\u300a\u672a\u6210\u5e74\u4eba\u4e2a\u4eba\u4fe1\u606f\u4fdd\u62a4\u89c4\u5219\u300b");
            spannableString3.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    ctx.startActivity(
                            IntentFactory.createHeartModeWebIntent(ctx, "\u672a\u6210\u5e74\u4eba\u4e2a\u4eba\u4fe1\u606f\u4fdd\u62a4\u89c4\u5219",
                                    "https://h5.bookapp.example/agreement/public-teenAgers-aggrement.html?cn=\u8ffd\u4e66\u795e\u5668\u514d\u8d39\u7248"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textColor);
                }
            }, 0, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(spannableString3);
            // Without LinkMovementMethod the TextView never routes touches to the ClickableSpans,
            // and tapping a link would do nothing.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same construction as setAgreementText, with a different fixed prefix and an explicit base
     * text color for the non-link text. The links still take textColor.
     */
    public static void setLoginAgreementText(final Context ctx, final TextView tv, final int textColor) {
        try {
            // parseColor reads #AARRGGBB: FF makes it fully opaque and 66 in each channel gives a
            // mid gray.
            tv.setTextColor(Color.parseColor("#FF666666"));
            tv.setHighlightColor(ctx.getResources().getColor(android.R.color.transparent));
            tv.setText("\u767b\u5f55\u524d\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u8ffd\u4e66\u795e\u5668");
            final SpannableString spannableString = new SpannableString("\u300a\u7528\u6237\u534f\u8bae\u300b");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    ctx.startActivity(
                            IntentFactory.createHeartModeWebIntent(ctx, "\u7528\u6237\u534f\u8bae",
                                    "https://h5.bookapp.example/agreement/public-user-aggrement.html?cn=\u8ffd\u4e66\u795e\u5668\u514d\u8d39\u7248"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textColor);
                }
            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(spannableString);
            tv.append("\u3001");
            final SpannableString spannableString1 = new SpannableString("\u300a\u9690\u79c1\u4fdd\u62a4\u300b");
            spannableString1.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    ctx.startActivity(
                            IntentFactory.createHeartModeWebIntent(ctx, "\u9690\u79c1\u4fdd\u62a4",
                                    "https://h5.bookapp.example/agreement/public-user-privacy.html?cn=\u8ffd\u4e66\u795e\u5668\u514d\u8d39\u7248"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textColor);
                }
            }, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(spannableString1);
            tv.append("\u3001");
            final SpannableString spannableString2 = new SpannableString("\u300a\u4fb5\u6743\u7533\u8bc9\u300b");
            spannableString2.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    ctx.startActivity(
                            IntentFactory.createHeartModeWebIntent(ctx, "\u4fb5\u6743\u7533\u8bc9",
                                    "https://h5.bookapp.example/agreement/public-guidelinesForTortClaims.html?cn=\u8ffd\u4e66\u795e\u5668\u514d\u8d39\u7248"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textColor);
                }
            }, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(spannableString2);
            tv.append("\u548c");
            final SpannableString spannableString3 = new SpannableString("\u300a\u672a\u6210\u5e74\u4eba\u4e2a\u4eba\u4fe1\u606f\u4fdd\u62a4\u89c4\u5219\u300b");
            spannableString3.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    ctx.startActivity(
                            IntentFactory.createHeartModeWebIntent(ctx, "\u672a\u6210\u5e74\u4eba\u4e2a\u4eba\u4fe1\u606f\u4fdd\u62a4\u89c4\u5219",
                                    "https://h5.bookapp.example/agreement/public-teenAgers-aggrement.html?cn=\u8ffd\u4e66\u795e\u5668\u514d\u8d39\u7248"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textColor);
                }
            }, 0, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(spannableString3);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the two methods above, this never calls setText, so the three links are appended
     * after whatever the TextView already holds; calling it twice shows each link twice. Links are
     * drawn without underline, in a color taken from resources.
     */
    public static void setPrivacyPolicyText(final Context ctx, final TextView tv) {
        try {
            tv.setHighlightColor(ctx.getResources().getColor(android.R.color.transparent));
            final SpannableString spannableString = new SpannableString("\u300a\u7528\u6237\u534f\u8bae\u300b");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    ctx.startActivity(
                            IntentFactory.createHeartModeWebIntent(ctx, "\u7528\u6237\u534f\u8bae",
                                    "https://h5.bookapp.example/agreement/public-user-aggrement.html?cn=\u8ffd\u4e66\u795e\u5668\u514d\u8d39\u7248"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    // This color is looked up on every draw pass, outside the try block, so a
                    // missing color resource would throw while drawing and would not be caught by
                    // the handler below.
                    ds.setColor(ctx.getResources().getColor(R.color.text_teenager_color));
                }
            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(spannableString);
            final SpannableString spannableString1 = new SpannableString("\u300a\u672a\u6210\u5e74\u4eba\u4e2a\u4eba\u4fe1\u606f\u4fdd\u62a4\u89c4\u5219\u300b");
            spannableString1.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    ctx.startActivity(
                            IntentFactory.createHeartModeWebIntent(ctx, "\u672a\u6210\u5e74\u4eba\u4e2a\u4eba\u4fe1\u606f\u4fdd\u62a4\u89c4\u5219",
                                    "https://h5.bookapp.example/agreement/public-teenAgers-aggrement.html?cn=\u8ffd\u4e66\u795e\u5668\u514d\u8d39\u7248"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ctx.getResources().getColor(R.color.text_teenager_color));
                }
            }, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(spannableString1);
            // Two newlines put a blank line between the second link and the third.
            tv.append("\n");
            tv.append("\n");
            final SpannableString spannableString2 = new SpannableString("\u300a\u9690\u79c1\u653f\u7b56\u300b");
            spannableString2.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    ctx.startActivity(
                            IntentFactory.createHeartModeWebIntent(ctx, "\u9690\u79c1\u653f\u7b56",
                                    "https://h5.bookapp.example/agreement/public-user-privacy.html?cn=\u8ffd\u4e66\u795e\u5668\u514d\u8d39\u7248"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ctx.getResources().getColor(R.color.text_teenager_color));
                }
            }, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(spannableString2);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the login icon only when the flag is on. There is no else branch, so otherwise the
     * ImageView keeps whatever image and visibility it already had.
     */
    public static void showXiaomiLoginIcon(ImageView btnXiaomiLogin) {
        if (ConfigFlags.isXiaomiLoginAvailable()) {
            btnXiaomiLogin.setImageResource(R.drawable.ix_xiaomi_login);
        }
    }

    /**
     * A positive count shows it as seconds and locks the button, for example 5 becomes "5 s". Zero
     * or a negative count restores the fixed label and unlocks it. A null view returns at once, so
     * a timer that outlives the screen can keep calling this.
     */
    public static void setCountdownText(TextView btnGetCode, int count) {
        if (btnGetCode == null) {
            return;
        }
        try {
            if (count > 0) {
                btnGetCode.setText(count + " s");
                // Both flags are changed together, so the button neither reacts to taps nor looks
                // active while counting down.
                btnGetCode.setClickable(false);
                btnGetCode.setEnabled(false);
            } else {
                btnGetCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                btnGetCode.setClickable(true);
                btnGetCode.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First hides any login progress overlay, then shows a two-button dialog from a custom layout.
     * Cancel closes it and clears the stored user session through LoginState. Confirm closes it
     * and starts LogoutCancelActivity, passing token under the "off_token" extra.
     */
    public static void showCancelLogoutDialog(final Activity activity, final String token) {
        toggleLoginProgress(false, activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialogNoBg).create();
        // With a null root, the layout's own root layout parameters are not applied. The view is
        // attached later by setContentView.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_cancel_logout, null, false);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                LoginState.clearUserSession(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("off_token", token);
                intent.setClass(activity, LogoutCancelActivity.class);
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // show must run before setContentView: AlertDialog installs its default content when it is
        // first created during show, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(dialogView);
    }

    /**
     * Posts the overlay change to the UI thread, so any thread may call this. It does nothing for
     * a null activity or one that is finishing or destroyed, since the overlay is attached to that
     * activity.
     */
    public static void toggleLoginProgress(final boolean v, final Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (v) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SVProgressHUD.showWithStatus(activity, "\u767b\u5f55\u4e2d...");
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Dismissing only when showing makes a hide request harmless when no overlay
                    // is up, as in showCancelLogoutDialog.
                    if (SVProgressHUD.isShowing(activity)) {
                        SVProgressHUD.dismiss(activity);
                    }
                }
            });
        }
    }

    /**
     * Makes the view visible only when the channel equals one fixed string; it never hides it.
     * Putting the constant first means a null channel gives false instead of throwing.
     */
    public static void showIfXiaomi(View ll, Context context) {
        if ("Xiaomi".equals(AppChannelManager.getChannel()) && ll != null) {
            ll.setVisibility(View.VISIBLE);
        }
    }
}
