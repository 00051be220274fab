/*
 * Drives a feedback panel that lives inside an existing layout. The constructor looks up the
 * panel's views by id and stores the media info, page type, input limit and page controller. It
 * then creates a DefaultFeedbackTracker and runs bindViews, initState, setupListeners and refresh,
 * in that order. Instance methods forward to the helper with this as receiver. Each static twin
 * instead takes the FeedbackView as an argument and passes null as receiver. Outcomes for the host
 * go out through FeedbackCallback.
 */
package com.zalroro.ad.yzz.feedback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.R;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.network.bean.request.UploadFeedbackReq;
import com.zalroro.ad.yzz.network.model.MediaInfo;
import com.zalroro.ad.yzz.feedback.submit.DefaultFeedbackTracker;
import com.zalroro.ad.yzz.feedback.submit.FeedbackTracker;

public final class FeedbackView {
    public Context context;
    public final TextView submitButton;
    public final TextView otherSuggestionsView;
    public final EditText feedbackEditText;
    public final TextView wechatNumberView;
    public final TextView functionView;
    public final TextView problemView;
    public final View dividerView;
    public final ImageView closeButton;
    public final TextView telephoneView;
    public final TextView wechatServiceView;
    /**
     * Not assigned by the constructor, so it is null until a callback is supplied.
     */
    public FeedbackView.FeedbackCallback callback;
    /**
     * The inverse of the constructor's disableInput flag.
     */
    public boolean editable;
    public final FeedbackTracker tracker;
    public int inputLimit;
    public final View containerView;
    public AdPageController config;
    /**
     * Typed MediaInfo despite the name; getNetworkClient also returns a MediaInfo.
     */
    public final MediaInfo networkClient;
    public final int pageType;


    public FeedbackView(Context context, View rootView, MediaInfo networkClient, int pageType, boolean disableInput, int inputLimit, AdPageController config) {
        this.context = context;
        this.networkClient = networkClient;
        this.pageType = pageType;
        // Stored inverted: passing disableInput as true gives editable false.
        this.editable = !disableInput;
        this.inputLimit = inputLimit;
        this.config = config;
        // A null rootView leaves every view field null instead of throwing, and findViewById also
        // yields null for an id missing from the layout. Code using these fields must allow null.
        // A found view of the wrong type makes the cast throw ClassCastException.
        this.containerView = rootView != null ? rootView.findViewById(R.id.cl_feedback_container) : null;
        this.submitButton = rootView != null ? (TextView) rootView.findViewById(R.id.tv_feedback_submit) : null;
        this.otherSuggestionsView = rootView != null ? (TextView) rootView.findViewById(R.id.tv_feedback_other_suggestions) : null;
        this.wechatNumberView = rootView != null ? (TextView) rootView.findViewById(R.id.tv_feedback_wechat_number) : null;
        this.problemView = rootView != null ? (TextView) rootView.findViewById(R.id.tv_feedback_problem) : null;
        this.functionView = rootView != null ? (TextView) rootView.findViewById(R.id.tv_feedback_function) : null;
        this.telephoneView = rootView != null ? (TextView) rootView.findViewById(R.id.tv_feedback_customer_service_telephone) : null;
        this.wechatServiceView = rootView != null ? (TextView) rootView.findViewById(R.id.tv_feedback_customer_service_wechat) : null;
        this.closeButton = rootView != null ? (ImageView) rootView.findViewById(R.id.iv_close) : null;
        this.dividerView = rootView != null ? rootView.findViewById(R.id.view_line) : null;
        this.feedbackEditText = rootView != null ? (EditText) rootView.findViewById(R.id.edit_feedback) : null;
        // The tracker is built here rather than passed in, so each panel gets its own
        // DefaultFeedbackTracker.
        this.tracker = new DefaultFeedbackTracker();

        // These four steps come only after every field above is set, because each passes this
        // onward. Views are bound and state set before listeners attach, and refresh renders last.
        bindViews();
        initState();
        setupListeners();
        refresh();
    }

    public final void bindViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14196, this, null);
    }


    public final void initState() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14195, this, null);
    }

    public final void setupListeners() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14193, this, null);
    }

    /**
     * Takes the target view and the enabled flag as given.
     */
    public final void setViewEnabled(View view, boolean enabled) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14194, this, view, enabled);
    }

    /**
     * Takes a source view and a destination view; the argument order is fromView, then toView.
     */
    public final void restoreView(View fromView, View toView) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14199, this, fromView, toView);
    }


    public final void initInput() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14200, this, null);
    }


    /**
     * The first argument is the view to show and the second the view to hide.
     */
    public final void swapViews(View visibleView, View hiddenView) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14201, this, visibleView, hiddenView);
    }


    /**
     * Takes its own context argument, which may differ from the stored context field.
     */
    public final void navigateTo(Context context, String url) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14202, this, context, url);
    }


    public final void setCallback(FeedbackView.FeedbackCallback callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14203, this, callback);
    }


    /**
     * The instance form takes two arguments. The static overload below takes the FeedbackView
     * first, so three arguments select the static one.
     */
    public final void setViewVisibility(View view, boolean visible) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14204, this, view, visible);
    }

    /**
     * Returns the helper's Object cast to String; any other type throws ClassCastException here.
     */
    public final String readText(EditText editText) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14205, this, editText);
    }


    /**
     * Passes the character count as a plain int.
     */
    public final void updateCharCount(int count) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14207, this, count);
    }

    public final void refresh() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14208, this, null);
    }


    // 展示提示消息
    public final void showMessage(String message) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14198, this, message);
    }

    /**
     * Returns the helper's boolean for the given view.
     */
    public final boolean isViewShown(View view) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14197, this, view);
    }


    /**
     * Static twins start here. Each uses its own id, separate from any instance method of the same
     * name, with null as receiver and the FeedbackView first.
     */
    public static final MediaInfo getNetworkClient(FeedbackView view) {
        return (MediaInfo) Abeea493da710e86f057a62a687a9b222071bade0.l(-14099, null, view);
    }

    /**
     * The EditText is passed separately from the FeedbackView, so it need not be that view's
     * feedbackEditText.
     */
    public static final String getInputText(FeedbackView view, EditText editText) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14190, null, view, editText);
    }

    public static final void updateCount(FeedbackView view, int count) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14189, null, view, count);
    }

    public static final void openUrl(FeedbackView view, Context context, String url) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14192, null, view, context, url);
    }

    /**
     * The arguments follow the same fromView then toView order as restoreView.
     */
    public static final void transitionView(FeedbackView view, View fromView, View toView) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14191, null, view, fromView, toView);
    }

    public static final void setViewVisibility(FeedbackView view, View targetView, boolean visible) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14186, null, view, targetView, visible);
    }

    public static final void setViewEnabled(FeedbackView view, View targetView, boolean enabled) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14184, null, view, targetView, enabled);
    }

    public static final boolean isViewShown(FeedbackView view, View targetView) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14187, null, view, targetView);
    }

    public static final void showMessage(FeedbackView view, String message) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14185, null, view, message);
    }

    /**
     * Sets whether submitting is enabled, taking the panel and a flag.
     */
    public static final void setSubmitEnabled(FeedbackView view, boolean enabled) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14188, null, view, enabled);
    }

    /**
     * Static accessor for the EditText field; the result is cast from the helper's Object.
     */
    public static final EditText getFeedbackEditText(FeedbackView view) {
        return (EditText) Abeea493da710e86f057a62a687a9b222071bade0.l(-14182, null, view);
    }

    public static final void restoreView(FeedbackView view, View fromView, View toView) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14181, null, view, fromView, toView);
    }

    /**
     * Static accessor for the editable flag, returned as a boolean.
     */
    public static final boolean isEditable(FeedbackView view) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14183, null, view);
    }

    public static final FeedbackView.FeedbackCallback getCallback(FeedbackView view) {
        return (FeedbackView.FeedbackCallback) Abeea493da710e86f057a62a687a9b222071bade0.l(-14178, null, view);
    }

    public static final AdPageController getConfig(FeedbackView view) {
        return (AdPageController) Abeea493da710e86f057a62a687a9b222071bade0.l(-14177, null, view);
    }

    /**
     * The int comes through the helper's int entry, not from reading the field directly.
     */
    public static final int getPageType(FeedbackView view) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14180, null, view);
    }

    public static final TextView getFunctionView(FeedbackView view) {
        return (TextView) Abeea493da710e86f057a62a687a9b222071bade0.l(-14179, null, view);
    }

    public static final TextView getTelephoneView(FeedbackView view) {
        return (TextView) Abeea493da710e86f057a62a687a9b222071bade0.l(-14206, null, view);
    }

    /**
     * Host-facing hooks: onCancel takes no data, onOptionSelected takes an int type, and
     * onFeedbackUploaded takes the UploadFeedbackReq.
     */
    public interface FeedbackCallback {
        void onCancel();

        void onOptionSelected(int type);

        void onFeedbackUploaded(UploadFeedbackReq request);
    }
}
