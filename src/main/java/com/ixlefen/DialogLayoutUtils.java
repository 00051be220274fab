/*
 * Sizes and positions dialog windows and child views using dp values, which DensityUtil2 converts
 * to pixels, and registers a custom view with the AuthnHelper auth page. The view helpers share
 * one scheme: -1 in a dp argument means "not given". The pattern of given and missing arguments
 * picks both which margins are set and which parent-alignment rules are added, so each margin is
 * measured from the edge the view is aligned to. Each helper reads the view's current layout
 * params, so the view must already have them. The result is RelativeLayout.LayoutParams, which
 * take effect under a RelativeLayout parent.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.utils.rglistener.CustomInterface;

public class DialogLayoutUtils {
    /**
     * Converts the window width and height from dp, but applies x and y as raw pixels. With
     * alignBottom the gravity becomes BOTTOM and y is ignored; otherwise y is set and the existing
     * gravity is kept.
     */
    public static void setDialogWindowLayout(Activity activity, int widthDp, int heightDp, int x, int y, boolean alignBottom) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil2.dpToPx(activity.getApplicationContext(), widthDp);
        attributes.height = DensityUtil2.dpToPx(activity.getApplicationContext(), heightDp);
        attributes.x = x;
        if (alignBottom) {
            attributes.gravity = Gravity.BOTTOM;
        } else {
            attributes.y = y;
        }

        // The attributes object is changed in place, so setAttributes is needed to push the
        // changes back to the window.
        window.setAttributes(attributes);
    }

    /**
     * Places a wrap-content view using the -1 sentinels. Both leftDp and bottomDp at -1 gives a
     * top margin, aligned top-centre. Only left given gives left and top margins at top-left. Only
     * bottom given gives a bottom margin at bottom-centre. Both given gives left and bottom
     * margins at bottom-left, and topDp is ignored whenever bottomDp is given. Example: leftDp -1,
     * topDp 20, bottomDp -1 gives margins (0, 20dp in px, 0, 0) with ALIGN_PARENT_TOP and
     * CENTER_HORIZONTAL.
     */
    public static void setViewMarginsRelative(Context context, View view, int leftDp, int topDp, int bottomDp) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        // These are converted even when the argument is -1; the branch chosen below simply does
        // not use those values.
        int topMargin = DensityUtil2.dpToPx(context, topDp);
        int leftMargin = DensityUtil2.dpToPx(context, leftDp);
        int bottomMargin = DensityUtil2.dpToPx(context, bottomDp);
        if (leftDp == -1 && bottomDp == -1) {
            marginParams.setMargins(0, topMargin, 0, 0);
        } else if (leftDp == -1 && bottomDp != -1) {
            marginParams.setMargins(0, 0, 0, bottomMargin);
        } else if (leftDp != -1 && bottomDp == -1) {
            marginParams.setMargins(leftMargin, topMargin, 0, 0);
        } else if (leftDp != -1 && bottomDp != -1) {
            marginParams.setMargins(leftMargin, 0, 0, bottomMargin);
        }

        // The rule chain must match the margin chain case by case; if one changes without the
        // other, the margin is measured from the wrong edge.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(marginParams);
        if (leftDp == -1 && bottomDp == -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (leftDp != -1 && bottomDp == -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (leftDp != -1 && bottomDp != -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (leftDp == -1 && bottomDp != -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        view.setLayoutParams(relativeParams);
    }

    /**
     * Uses the same sentinel placement as setViewMarginsRelative, but starts from match-parent
     * width. A heightDp of -1 keeps wrap-content height; any other value fixes the height in dp.
     */
    public static void layoutFullWidthView(Context context, View view, int leftDp, int topDp, int bottomDp, int widthDp, int heightDp) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(layoutParams);
        int topMargin = DensityUtil2.dpToPx(context, topDp);
        int leftMargin = DensityUtil2.dpToPx(context, leftDp);
        int bottomMargin = DensityUtil2.dpToPx(context, bottomDp);
        if (leftDp == -1 && bottomDp == -1) {
            marginParams.setMargins(0, topMargin, 0, 0);
        } else if (leftDp == -1 && bottomDp != -1) {
            marginParams.setMargins(0, 0, 0, bottomMargin);
        } else if (leftDp != -1 && bottomDp == -1) {
            marginParams.setMargins(leftMargin, topMargin, 0, 0);
        } else if (leftDp != -1 && bottomDp != -1) {
            marginParams.setMargins(leftMargin, 0, 0, bottomMargin);
        }

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(marginParams);
        if (heightDp != -1) {
            relativeParams.height = DensityUtil2.dpToPx(context, heightDp);
        }

        // With widthDp -1 the width stays match-parent and both side margins become 47dp. This
        // overwrites any left margin from leftDp: leftDp 10 still ends with a 47dp left margin.
        // Otherwise the width is fixed at widthDp and margins stay as chosen above.
        if (widthDp == -1) {
            relativeParams.leftMargin = DensityUtil2.dpToPx(context, 47.0F);
            relativeParams.rightMargin = DensityUtil2.dpToPx(context, 47.0F);
        } else {
            relativeParams.width = DensityUtil2.dpToPx(context, widthDp);
        }

        if (leftDp == -1 && bottomDp == -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (leftDp != -1 && bottomDp == -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (leftDp != -1 && bottomDp != -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (leftDp == -1 && bottomDp != -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        view.setLayoutParams(relativeParams);
    }

    /**
     * Here the sentinels are topDp and rightDp, and the view is anchored to a side. Both at -1
     * gives a left margin, aligned left and centred vertically. Only right given gives a right
     * margin, aligned right and centred vertically. Only top given gives left and top margins at
     * top-left. Both given gives top and right margins at top-right. leftDp is used only when
     * rightDp is -1.
     */
    public static void layoutViewWithImage(Context context, View view, int leftDp, int topDp, int rightDp, int imageWidthDp, int imageHeightDp, ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(layoutParams);
        int topMargin = DensityUtil2.dpToPx(context, topDp);
        int leftMargin = DensityUtil2.dpToPx(context, leftDp);
        int rightMargin = DensityUtil2.dpToPx(context, rightDp);
        if (topDp == -1 && rightDp == -1) {
            marginParams.setMargins(leftMargin, 0, 0, 0);
        } else if (topDp == -1 && rightDp != -1) {
            marginParams.setMargins(0, 0, rightMargin, 0);
        } else if (topDp != -1 && rightDp == -1) {
            marginParams.setMargins(leftMargin, topMargin, 0, 0);
        } else if (topDp != -1 && rightDp != -1) {
            marginParams.setMargins(0, topMargin, rightMargin, 0);
        }

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(marginParams);
        // The image is sized on its own params, whatever the placement case: each of imageWidthDp
        // and imageHeightDp at -1 means wrap content, and any other value is converted from dp.
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        if (imageHeightDp != -1) {
            imageParams.height = DensityUtil2.dpToPx(context, imageHeightDp);
        } else {
            imageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (imageWidthDp == -1) {
            imageParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            imageParams.width = DensityUtil2.dpToPx(context, imageWidthDp);
        }

        imageView.setLayoutParams(imageParams);
        if (topDp == -1 && rightDp == -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (topDp == -1 && rightDp != -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (topDp != -1 && rightDp == -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (topDp != -1 && rightDp != -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        view.setLayoutParams(relativeParams);
    }

    /**
     * Registers view under viewId with the AuthnHelper for this context, tied to rootViewId. The
     * CustomInterface click callback is empty, so clicks reported through it do nothing here.
     */
    public static void registerAuthView(Context context, String viewId, View view, int rootViewId) {

        AuthRegisterViewConfig config = (new AuthRegisterViewConfig.Builder())
                .setView(view)
                .setRootViewId(rootViewId)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                    }
                })
                .build();

        AuthnHelper.getInstance(context).addAuthRegistViewConfig(viewId, config);
    }

    /**
     * Works like layoutFullWidthView but starts from wrap content and has no 47dp fallback.
     * widthDp and heightDp of -1 leave that dimension wrap content; other values fix it in dp.
     */
    public static void layoutCenteredView(Context context, View view, int leftDp, int topDp, int bottomDp, int widthDp, int heightDp) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(layoutParams);
        int topMargin = DensityUtil2.dpToPx(context, topDp);
        int leftMargin = DensityUtil2.dpToPx(context, leftDp);
        int bottomMargin = DensityUtil2.dpToPx(context, bottomDp);
        if (leftDp == -1 && bottomDp == -1) {
            marginParams.setMargins(0, topMargin, 0, 0);
        } else if (leftDp == -1 && bottomDp != -1) {
            marginParams.setMargins(0, 0, 0, bottomMargin);
        } else if (leftDp != -1 && bottomDp == -1) {
            marginParams.setMargins(leftMargin, topMargin, 0, 0);
        } else if (leftDp != -1 && bottomDp != -1) {
            marginParams.setMargins(leftMargin, 0, 0, bottomMargin);
        }

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(marginParams);
        if (heightDp != -1) {
            relativeParams.height = DensityUtil2.dpToPx(context, heightDp);
        }

        if (widthDp != -1) {
            relativeParams.width = DensityUtil2.dpToPx(context, widthDp);
        }

        if (leftDp == -1 && bottomDp == -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (leftDp != -1 && bottomDp == -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (leftDp != -1 && bottomDp != -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (leftDp == -1 && bottomDp != -1) {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        view.setLayoutParams(relativeParams);
    }
}
