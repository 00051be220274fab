/*
 * Declares a client in which every method with a body, apart from the constructors, hands its
 * receiver (or null for static methods), its arguments and a fixed negative id to one imported
 * dispatcher class. Methods that return objects cast the dispatcher's l result to their declared
 * type, boolean methods return its z result, the one int getter returns its i result, and void
 * methods call v. Most request methods take a Context, a request bean and a ResultCallback whose
 * onSuccess or onFailed receives a url string with either a typed result or a string. The many
 * nested handlers extend NetworkCallback or TypedCallback, keep the caller's callback in a final
 * field, and route their own overrides to the dispatcher the same way. State shared between calls
 * sits in public fields of the client, and the class's static initializer runs init before the
 * class is first used.
 */
package com.zalroro.ad.yzz.network.api;

import android.annotation.SuppressLint;
import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;
import com.ad.bean.DownloadInfo;
import com.ad.bean.FileDownloadInfo;
import com.zalroro.ad.yzz.config.PageOptions;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.network.bean.request.AdCallBackReq;
import com.zalroro.ad.yzz.network.bean.request.BindcpnReq;
import com.zalroro.ad.yzz.network.bean.request.DetailAdReq;
import com.zalroro.ad.yzz.network.bean.request.GetAdDetLinfReq;
import com.zalroro.ad.yzz.network.bean.request.GetConfReq;
import com.zalroro.ad.yzz.network.bean.request.GetPageMsgReq;
import com.zalroro.ad.yzz.network.bean.request.GetXyzConfReq;
import com.zalroro.ad.yzz.network.bean.request.LeaveAdPageReq;
import com.zalroro.ad.yzz.network.bean.request.UpRpNumbersReq;
import com.zalroro.ad.yzz.network.bean.request.UploadFeedbackReq;
import com.zalroro.ad.yzz.network.bean.request.WithdrawalCenterReq;
import com.zalroro.ad.yzz.network.bean.response.RequestWithdrawalReq;
import com.zalroro.ad.yzz.network.callback.NetworkCallback;
import com.zalroro.ad.yzz.network.callback.ParamMap;
import com.zalroro.ad.yzz.network.callback.TypedCallback;
import com.zalroro.ad.yzz.network.callback.ValueProvider;
import com.zalroro.ad.yzz.network.device.BaseDeviceInfo;
import com.zalroro.ad.yzz.network.device.DeviceProfile;
import com.zalroro.ad.yzz.network.model.AdConfig;
import com.zalroro.ad.yzz.network.model.AdDisplayConfig;
import com.zalroro.ad.yzz.network.model.AdExtra;
import com.zalroro.ad.yzz.network.model.AdInfo2;
import com.zalroro.ad.yzz.network.model.AdInfo3;
import com.zalroro.ad.yzz.network.model.AdItemList;
import com.zalroro.ad.yzz.network.model.AdMaterial;
import com.zalroro.ad.yzz.network.model.AdPlacements;
import com.zalroro.ad.yzz.network.model.AdResponse;
import com.zalroro.ad.yzz.network.model.AdResponse2;
import com.zalroro.ad.yzz.network.model.Counter;
import com.zalroro.ad.yzz.network.model.ItemGroup;
import com.zalroro.ad.yzz.network.model.ItemList;
import com.zalroro.ad.yzz.network.model.SlotPair;
import com.zalroro.ad.yzz.network.model.SwitchConfig;
import com.zalroro.ad.yzz.network.model.TimeoutConfig;
import com.zalroro.ad.yzz.network.result.ActionData;

import java.util.Map;

// Method bodies are executed by the protection runtime, selected by the numeric id.
public class AdNetworkClient2 {

    /**
     * Shared by all instances and declared volatile, so a write from one thread is visible to
     * reads on other threads without locking.
     */
    public static volatile String instanceKey;
    /**
     * The lint suppression matters because InstanceHolder keeps an instance in a static final
     * field, so any Context stored here stays reachable for as long as that holder class stays
     * loaded.
     */
    @SuppressLint("StaticFieldLeak")
    public Context context;
    /**
     * pageId, pageName and pageUrl have no initializer and start as null; assigning pageId
     * directly bypasses setPageId, which takes its own path through the dispatcher.
     */
    public String pageId;
    public String pageName;
    public String pageUrl;
    /**
     * Defaults to 0; writing this public field directly skips setRetryCount and getRetryCount,
     * which both go through the dispatcher.
     */
    public int retryCount;
    /**
     * Explicitly 0, the same as Java's default for an int field; setLoadState is the dispatched
     * way to change it.
     */
    public int loadState = 0;
    /**
     * deviceId, sessionToken and appKey are initialized, so they are non-null from construction
     * and can be read before any setter runs without a null check.
     */
    public String deviceId = "";
    public String sessionToken = "";
    public String appKey = "";
    /**
     * The reference is final and fixed at construction to a FileDownloadInfo, though it is typed
     * as DownloadInfo; the object it points to can still change through its own methods.
     */
    public final DownloadInfo pageInfo = new FileDownloadInfo();

    static {
        // Runs once, when the JVM initializes this class, which happens before the first static
        // call, static field access or instance creation; creating InstanceHolder.INSTANCE
        // triggers it first if nothing else has.
        init();
    }

    /**
     * Has an empty body, so a new instance gets only the field initializers above; InstanceHolder
     * creates one when that holder class is first initialized.
     */
    public AdNetworkClient2() {}

    /**
     * Casts the dispatcher's l result to AdNetworkClient2; a null result passes the cast and
     * reaches the caller, while an object of any other type throws ClassCastException here. It is
     * separate from InstanceHolder.getInstance, which dispatches under its own id.
     */
    public static AdNetworkClient2 getInstance() {
        return (AdNetworkClient2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10548, null, null);
    }

    /**
     * Public as well as called from the static block, so an explicit call runs the dispatched init
     * again after class initialization already did.
     */
    public static void init() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10547, null, null);
    }

    /**
     * Passes this and both arguments in order; the dispatcher receives them positionally, so
     * changing the parameter order or count here changes what it sees under the same id. The
     * result is cast to GetPageMsgReq.
     */
    public final GetPageMsgReq buildPageMsgReq(Context context, AdPageController pageController) {
        return (GetPageMsgReq) Abeea493da710e86f057a62a687a9b222071bade0.l(-10510, this, context, pageController);
    }

    /**
     * Same shape as buildPageMsgReq plus a PageOptions argument, but under a different id, so
     * neither variant can be assumed to delegate to the other.
     */
    public final GetPageMsgReq buildPageMsgReqWithOptions(Context context, AdPageController pageController, PageOptions options) {
        return (GetPageMsgReq) Abeea493da710e86f057a62a687a9b222071bade0.l(-10509, this, context, pageController, options);
    }

    /**
     * Takes no arguments, so it passes null in the argument position, as the other parameterless
     * instance methods here do.
     */
    public final String getAdUnitId() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10512, this, null);
    }

    /**
     * The result is cast to String; a null from the dispatcher comes back to the caller as null.
     */
    public final String getAppVersion(Context context) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10511, this, context);
    }

    /**
     * Among the client's methods, only this one takes a time value; the long timestamp is passed
     * after the Context.
     */
    public String buildSignature(Context context, long timestamp) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10506, this, context, timestamp);
    }

    /**
     * Does not assign the public retryCount field in Java; any effect on that field comes from the
     * dispatched call.
     */
    public void setRetryCount(int retryCount) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10505, this, retryCount);
    }

    /**
     * Has no Context parameter, unlike loadPageWithIndex; its callback is typed to AdPlacements,
     * the type PlacementsCallbackHandler and IndexPlacementsCallbackHandler receive in
     * onPlacements.
     */
    public void loadPageByIndex(int index, AdPageController pageController, ResultCallback<AdPlacements> resultCallback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10508, this, index, pageController, resultCallback);
    }

    /**
     * Takes a raw ResultCallback, so the compiler checks nothing about the value delivered to
     * onSuccess; a caller that assumes a type must cast it and can hit ClassCastException at
     * runtime.
     */
    public void loadPageWithIndex(Context context, int index, AdPageController pageController, ResultCallback resultCallback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10507, this, context, index, pageController, resultCallback);
    }

    /**
     * Takes both PageOptions and an already built GetPageMsgReq, such as one returned by
     * buildPageMsgReqWithOptions, and reports an AdInfo3, the type
     * PageMsgCallbackHandler.onPageMsg and PageLoadCallback.onPageLoaded receive.
     */
    public void loadPageWithRequest(Context context, PageOptions options, GetPageMsgReq request, ResultCallback<AdInfo3> resultCallback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10502, this, context, options, request, resultCallback);
    }

    /**
     * Reports an ItemList, the type AdDetailCallbackHandler.onAdDetail and
     * InnerPageLoadCallback.onInnerPageLoaded receive.
     */
    public void loadPageWithOptions(Context context, PageOptions options, ResultCallback<ItemList> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10501, this, context, options, callback);
    }

    /**
     * Reports an ItemGroup, the type both PageItemGroupCallbackHandler and
     * AdItemGroupCallbackHandler receive in onItemGroup; loadAdWithConfig has the same parameter
     * list under a different id.
     */
    public void loadPageMsg(Context context, AdPageController pageController, ResultCallback<ItemGroup> resultCallback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10504, this, context, pageController, resultCallback);
    }

    /**
     * Takes no callback, so its signature gives the caller no success or failure signal.
     */
    public void reportPageEvent(Context context, BaseDeviceInfo deviceInfo) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10503, this, context, deviceInfo);
    }

    /**
     * Same inputs as reportPageEvent plus a callback typed to SwitchConfig, the type
     * AdCpnCallbackHandler.onCpn receives.
     */
    public void reportPageEventWithCallback(Context context, BaseDeviceInfo deviceInfo, ResultCallback<SwitchConfig> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10498, this, context, deviceInfo, callback);
    }

    /**
     * Typed to Object, so onSuccess can be handed any value and the caller must check its type
     * before use; ObjectCallbackHandler and ObjectResultCallbackHandler are the handlers declared
     * on NetworkCallback<Object>.
     */
    public void sendAdCallback(Context context, AdCallBackReq req, ResultCallback<Object> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10497, this, context, req, callback);
    }

    /**
     * Also typed to Object, like sendAdCallback, so the result carries no compile-time type.
     */
    public void bindCoupon(Context context, BindcpnReq request, ResultCallback<Object> resultCallback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10500, this, context, request, resultCallback);
    }

    /**
     * Reports a SlotPair, the type DetailAdCallbackHandler.onDetailAd receives.
     */
    public void requestAdDetail(Context context, DetailAdReq req, ResultCallback<SlotPair> resultCallback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10499, this, context, req, resultCallback);
    }

    /**
     * Reports an AdMaterial, the type AdConfigCallbackHandler.onAdConfig receives, while
     * requestConfig is the method typed to AdConfig.
     */
    public void requestAdDetailInfo(Context context, GetAdDetLinfReq req, ResultCallback<AdMaterial> resultCallback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10526, this, context, req, resultCallback);
    }

    /**
     * Reports an AdConfig, the type ConfCallbackHandler.onConfig receives; that handler also keeps
     * a GetConfReq, the request type taken here.
     */
    public void requestConfig(Context context, GetConfReq req, ResultCallback<AdConfig> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10525, this, context, req, callback);
    }

    /**
     * Final, returns nothing and takes no callback, so its signature gives the caller no result to
     * act on.
     */
    public final void startPageMsgRequest(Context context, GetPageMsgReq req) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10528, this, context, req);
    }

    /**
     * Same parameter list as requestPageMsg and requestPageMsgCached, each under its own id, so
     * the three cannot be treated as interchangeable from their signatures alone.
     */
    public void loadPageMsgWithContext(Context context, GetPageMsgReq request, ResultCallback<AdInfo3> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10527, this, context, request, callback);
    }

    /**
     * Reports an AdExtra, the type XyzConfigCallbackHandler.onXyzConfig receives.
     */
    public void requestXyzConfig(Context context, GetXyzConfReq req, ResultCallback<AdExtra> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10522, this, context, req, callback);
    }

    /**
     * Reports an AdDisplayConfig, the type AdLeaveCallbackHandler.onLeavePage receives.
     */
    public void requestLeaveAdPage(Context context, LeaveAdPageReq req, ResultCallback<AdDisplayConfig> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10521, this, context, req, callback);
    }

    /**
     * Reports an AdResponse2, the type ConfigCallbackHandler.onRewardNumbers receives.
     */
    public void uploadRewardNumbers(Context context, UpRpNumbersReq req, ResultCallback<AdResponse2> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10524, this, context, req, callback);
    }

    /**
     * Reports a Boolean, the type BooleanCallbackHandler.onFeedback receives; as a boxed value it
     * can arrive as null, and unboxing it without a check would throw NullPointerException.
     */
    public void uploadFeedback(Context context, UploadFeedbackReq req, ResultCallback<Boolean> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10523, this, context, req, callback);
    }

    /**
     * Reports an AdInfo2, the type RewardInfoCallbackHandler.onWithdrawalCenter receives.
     */
    public void requestWithdrawalCenter(Context context, WithdrawalCenterReq req, ResultCallback<AdInfo2> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10518, this, context, req, callback);
    }

    /**
     * Takes a request class imported from the response package and reports a DeviceProfile, the
     * type WithdrawRecordCallbackHandler.onWithdrawal receives.
     */
    public void requestWithdrawal(Context context, RequestWithdrawalReq req, ResultCallback<DeviceProfile> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10517, this, context, req, callback);
    }

    /**
     * Final; the AdItem, the int code and the message string are passed to the dispatcher in that
     * order.
     */
    public final void handleErrorCode(AdItem item, int errorCode, String errorMessage) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10520, this, item, errorCode, errorMessage);
    }

    /**
     * handleBeanMessage and handleBeanResult share this parameter list but dispatch under
     * different ids.
     */
    public void handleBeanMessage(AdItem item, String response) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10519, this, item, response);
    }

    /**
     * Non-final counterpart of preparePageOptions, which has the same parameter list under a
     * different id.
     */
    public void preparePageLoad(PageOptions options, AdPageController pageController, boolean refreshConfig) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10514, this, options, pageController, refreshConfig);
    }

    /**
     * Takes an AdItemList, the type fetchAdResponse reports and CallBackReqHandler.onAdResponse
     * receives.
     */
    public void handleAdResponse(AdItemList data) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10513, this, data);
    }

    /**
     * Has no Context or request parameter; it reports a TimeoutConfig, the type
     * TimeoutConfigCallbackHandler.onTimeoutConfig receives.
     */
    public void requestSessionToken(ResultCallback<TimeoutConfig> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10516, this, callback);
    }

    /**
     * Setting pageId through this dispatched call and assigning the public pageId field directly
     * are separate paths.
     */
    public void setPageId(String pageId) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10515, this, pageId);
    }

    /**
     * Final; the map is passed by reference, so the dispatcher works on the caller's own map
     * object rather than a copy made here.
     */
    public final void putRequestParams(String key, Map<String, Object> params) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10606, this, key, params);
    }

    /**
     * Returns the dispatcher's z result directly as a boolean; the raw callback type leaves the
     * delivered result type unchecked.
     */
    public final boolean checkAndLoad(Context context, ResultCallback resultCallback) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-10605, this, context, resultCallback);
    }

    /**
     * Takes the response as Object, so any value, including null, compiles as an argument.
     */
    public final boolean isValidResponse(Object responseObj) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-10608, this, responseObj);
    }

    /**
     * Combines the arguments of isValidResponse and checkAndLoad but dispatches under its own id.
     */
    public final boolean checkResponseAndLoad(Object responseObj, Context context, ResultCallback resultCallback) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-10607, this, responseObj, context, resultCallback);
    }

    /**
     * Reads through the dispatcher rather than returning the public sessionToken field in Java, so
     * the two agree only if the dispatcher ties them.
     */
    public final String getSessionToken() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10602, this, null);
    }

    /**
     * Takes a Context, while setDeviceId takes only the String; the result is cast from the
     * dispatcher's l value.
     */
    public final String getDeviceId(Context context) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10601, this, context);
    }

    /**
     * Dispatched counterpart to assigning the public loadState field directly.
     */
    public void setLoadState(int state) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10604, this, state);
    }

    /**
     * Same parameter list as loadPageByIndex under a different id.
     */
    public void reloadPageByIndex(int index, AdPageController pageController, ResultCallback<AdPlacements> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10603, this, index, pageController, callback);
    }

    public void loadAdWithConfig(Context context, AdPageController pageController, ResultCallback<ItemGroup> resultCallback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10598, this, context, pageController, resultCallback);
    }

    public void requestPageMsg(Context context, GetPageMsgReq request, ResultCallback<AdInfo3> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10597, this, context, request, callback);
    }

    /**
     * Reports an AdItemList, the type handleAdResponse takes.
     */
    public void fetchAdResponse(Context context, ResultCallback<AdItemList> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10600, this, context, callback);
    }

    public void handleBeanResult(AdItem item, String result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10599, this, item, result);
    }

    /**
     * Final, with the same parameter list as preparePageLoad.
     */
    public final void preparePageOptions(PageOptions pageOptions, AdPageController pageController, boolean isRefresh) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10594, this, pageOptions, pageController, isRefresh);
    }

    /**
     * Reports an AdResponse, the type AdResponseCallbackHandler.onAdResponse receives;
     * CallBackReqHandler has a method of the same name that takes AdItemList instead.
     */
    public void requestAdResponse(ResultCallback<AdResponse> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10593, this, callback);
    }

    public void setDeviceId(String deviceId) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10596, this, deviceId);
    }

    /**
     * Final and takes a Context, while resetState takes no arguments.
     */
    public final void clearState(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10595, this, context);
    }

    public void requestPageMsgCached(Context context, GetPageMsgReq request, ResultCallback<AdInfo3> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10622, this, context, request, callback);
    }

    /**
     * Returns the dispatcher's i result as an int, with no cast.
     */
    public final int getRetryCount() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10621, this, null);
    }

    /**
     * An instance method despite its name, so the caller needs an instance to call it.
     */
    public void destroyInstance(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10624, this, context);
    }

    public void updateContext(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10623, this, context);
    }

    public void resetState() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10618, this, null);
    }

    /**
     * The only synchronized method in the class: it holds this instance's monitor for the whole
     * dispatched call, so two syncContext calls on one instance run one after the other, while
     * updateContext, which takes the same kind of argument, takes no lock.
     */
    public final synchronized void syncContext(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10617, this, context);
    }

    /**
     * The callback pair the request methods above report through: onFailed receives a String
     * payload and onSuccess a result of type M. Because generics are erased, M is not checked when
     * the dispatcher invokes onSuccess; a mismatched value surfaces as ClassCastException only
     * where the implementation uses it as M.
     */
    public interface ResultCallback<M> {
        void onFailed(String url, String data);

        void onSuccess(String url, M result);
    }

    /**
     * Static nested class whose INSTANCE is created when the holder class is first initialized;
     * the JVM does that once and under its own lock, so concurrent first access does not create
     * two.
     */
    public static final class InstanceHolder {
        public static final AdNetworkClient2 INSTANCE = new AdNetworkClient2();

        /**
         * Dispatches under its own id rather than returning INSTANCE in Java, so it yields the
         * same object as INSTANCE only if the dispatcher returns that field.
         */
        public static AdNetworkClient2 getInstance() {
            return (AdNetworkClient2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10401, null, null);
        }
    }

    /**
     * Inner, not static, class: each instance holds an implicit reference to the AdNetworkClient2
     * that created it, so it must be created through a client instance and keeps that client
     * reachable while it lives. The other non-static handlers below work the same way.
     */
    public class DetailAdCallbackHandler extends NetworkCallback {
        /**
         * The caller's callback, stored raw, so the type of whatever it is handed is unchecked.
         */
        public final ResultCallback callback;

        /**
         * Passes the Context and Class to NetworkCallback before storing the callback.
         */
        public DetailAdCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            // Each override in this handler dispatches under an id of its own, separate from the
            // matching methods in the other handlers.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10427, this, data);
        }

        public void onDetailAd(String url, SlotPair data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10422, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10421, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10424, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10423, this, null);
        }

        /**
         * Returns the dispatcher's z result as the cancellation flag NetworkCallback asks for.
         */
        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10418, this, null);
        }
    }

    /**
     * Overrides only onObject and onString, so onActionData, onStart and isCancelled keep
     * NetworkCallback's inherited behaviour.
     */
    public class AdCpnCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public AdCpnCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        public void onCpn(String url, SwitchConfig data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10417, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10420, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10419, this, url, data);
        }
    }

    /**
     * Stores no ResultCallback; its constructor takes only the Context and Class.
     */
    public class StringCallbackHandler extends NetworkCallback {
        public StringCallbackHandler(Context context, Class type) {
            super(context, type);
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10382, this, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10381, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10384, this, url, data);
        }

        /**
         * A String-typed method alongside the inherited onString override, each with its own id.
         */
        public void onTextResult(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10383, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10378, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10377, this, null);
        }
    }

    /**
     * Declares the same members as StringCallbackHandler but under different ids, so the two
     * cannot be assumed to behave alike.
     */
    public class StringResultCallbackHandler extends NetworkCallback {
        public StringResultCallbackHandler(Context context, Class type) {
            super(context, type);
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10380, this, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10379, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10374, this, url, data);
        }

        public void onTextResult(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10373, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10376, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10375, this, null);
        }
    }

    /**
     * Keeps the GetConfReq alongside the callback, so the request is still at hand when a response
     * arrives.
     */
    public class ConfCallbackHandler extends NetworkCallback {
        /**
         * Final and set once in the constructor, so it cannot be swapped for another request
         * later.
         */
        public final GetConfReq request;
        public final ResultCallback callback;

        public ConfCallbackHandler(Context context, Class type, GetConfReq request, ResultCallback callback) {
            super(context, type);
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10370, this, data);
        }

        public void onConfig(String url, AdConfig data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10369, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10372, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10371, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10398, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10397, this, null);
        }
    }

    /**
     * Declares the same members as AdItemGroupCallbackHandler but under different ids.
     */
    public class PageItemGroupCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public PageItemGroupCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10400, this, data);
        }

        public void onItemGroup(String url, ItemGroup data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10399, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10394, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10393, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10396, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10395, this, null);
        }
    }

    public class AdItemGroupCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public AdItemGroupCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10390, this, data);
        }

        public void onItemGroup(String url, ItemGroup data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10389, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10392, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10391, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10386, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10385, this, null);
        }
    }

    /**
     * PlacementsCallbackHandler and IndexPlacementsCallbackHandler declare the same members under
     * different ids, so merging them would change which dispatched code runs.
     */
    public class PlacementsCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public PlacementsCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10388, this, data);
        }

        public void onPlacements(String url, AdPlacements data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10387, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10478, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10477, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10480, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10479, this, null);
        }
    }

    public class IndexPlacementsCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public IndexPlacementsCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10474, this, data);
        }

        public void onPlacements(String url, AdPlacements data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10473, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10476, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10475, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10470, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10469, this, null);
        }
    }

    /**
     * Extends NetworkCallback<Object> where most handlers here extend the raw type; it overrides
     * only onObject and onString.
     */
    public class ObjectCallbackHandler extends NetworkCallback<Object> {
        public final ResultCallback callback;

        public ObjectCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10472, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10471, this, url, data);
        }
    }

    /**
     * Its typed method takes an AdItemList, while AdResponseCallbackHandler's method of the same
     * name takes AdResponse.
     */
    public class CallBackReqHandler extends NetworkCallback {
        public final ResultCallback callback;

        public CallBackReqHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10466, this, data);
        }

        public void onAdResponse(String url, AdItemList data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10465, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10468, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10467, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10494, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10493, this, null);
        }
    }

    /**
     * Its typed method receives an ItemList.
     */
    public class AdDetailCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public AdDetailCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10496, this, data);
        }

        public void onAdDetail(String url, ItemList data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10495, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10490, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10489, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10492, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10491, this, null);
        }
    }

    /**
     * Overrides only onObject and onString, leaving onActionData, onStart and isCancelled
     * inherited.
     */
    public class AdResponseCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public AdResponseCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        public void onAdResponse(String url, AdResponse data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10486, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10485, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10488, this, url, data);
        }
    }

    /**
     * Overrides only onObject and onString; its typed method receives a TimeoutConfig.
     */
    public class TimeoutConfigCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public TimeoutConfigCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        public void onTimeoutConfig(String url, TimeoutConfig data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10487, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10482, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10481, this, url, data);
        }
    }

    /**
     * Same shape as ObjectCallbackHandler, also on NetworkCallback<Object>, but under different
     * ids.
     */
    public class ObjectResultCallbackHandler extends NetworkCallback<Object> {
        public final ResultCallback callback;

        public ObjectResultCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10484, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10483, this, url, data);
        }
    }

    /**
     * Inner ValueProvider over a ParamMap stored at construction; it adds String-typed getValue
     * and setValue next to the interface's Object-typed get and set.
     */
    public class ParamValueProvider implements ValueProvider {
        /**
         * Stored as given by the constructor; no copy of the map is made here.
         */
        public final ParamMap params;

        public ParamValueProvider(ParamMap params) {
            this.params = params;
        }

        @Override
        public Object get() {
            // Returns the dispatcher's l result without a cast, matching the Object return type.
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-10446, this, null);
        }

        @Override
        public void set(Object value) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10445, this, value);
        }

        public void setValue(String value) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10448, this, value);
        }

        public String getValue() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10447, this, null);
        }

        @Override
        public void remove() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10442, this, null);
        }
    }

    /**
     * Extends TypedCallback and takes a ValueProvider, such as a ParamValueProvider, which it
     * hands to the super constructor.
     */
    public class AdConfigCallbackHandler extends TypedCallback {
        public final ResultCallback callback;

        public AdConfigCallbackHandler(Context context, Class type, ValueProvider provider, ResultCallback callback) {
            super(context, type, provider);
            this.callback = callback;
        }

        public void onAdConfig(String url, AdMaterial data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10439, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10434, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10433, this, url, data);
        }
    }

    /**
     * Its typed method receives a Counter; none of the client's request methods is typed to report
     * that type.
     */
    public class CounterCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public CounterCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        public void onCounter(String url, Counter data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10436, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10435, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10462, this, url, data);
        }
    }

    /**
     * Holds a second Context, requestContext, separate from the one passed to NetworkCallback, so
     * the two can be different contexts.
     */
    public class PageMsgCallbackHandler extends NetworkCallback {
        public final Context requestContext;
        public final ResultCallback callback;

        public PageMsgCallbackHandler(Context context, Class type, Context requestContext, ResultCallback callback) {
            super(context, type);
            this.requestContext = requestContext;
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10461, this, data);
        }

        public void onPageMsg(String url, AdInfo3 data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10464, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10463, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10458, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10457, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10460, this, null);
        }
    }

    /**
     * Static nested class implementing the raw ResultCallback, so it has no implicit outer
     * reference and keeps the client, the caller's callback, a Context and PageOptions as explicit
     * final fields.
     */
    public static class PageLoadCallback implements ResultCallback {
        public final AdNetworkClient2 client;
        public final ResultCallback callback;
        public final Context context;
        public final PageOptions options;

        public PageLoadCallback(AdNetworkClient2 client, ResultCallback callback, Context context, PageOptions options) {
            this.client = client;
            this.callback = callback;
            this.context = context;
            this.options = options;
        }

        /**
         * Takes an AdInfo3, while the raw onSuccess below receives its value only as Object.
         */
        public void onPageLoaded(String url, AdInfo3 data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10456, this, url, data);
        }

        @Override
        public void onFailed(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10455, this, url, data);
        }

        /**
         * Overrides the raw onSuccess, so data arrives as Object and carries no compile-time type.
         */
        @Override
        public void onSuccess(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10450, this, url, data);
        }

        /**
         * Static as well, so it has no implicit reference to PageLoadCallback; it holds that
         * callback explicitly in outer, together with an AdInfo3 and a page id string.
         */
        public static class InnerPageLoadCallback implements ResultCallback {
            public final PageLoadCallback outer;
            public final AdInfo3 adInfo;
            public final String pageId;

            public InnerPageLoadCallback(PageLoadCallback outer, AdInfo3 adInfo, String pageId) {
                this.outer = outer;
                this.adInfo = adInfo;
                this.pageId = pageId;
            }

            /**
             * Takes an ItemList, the type loadPageWithOptions reports.
             */
            public void onInnerPageLoaded(String url, ItemList data) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-10459, this, url, data);
            }

            @Override
            public void onFailed(String url, String data) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-10454, this, url, data);
            }

            @Override
            public void onSuccess(String url, Object data) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-10453, this, url, data);
            }
        }
    }

    /**
     * Its typed method receives an AdResponse2.
     */
    public class ConfigCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public ConfigCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10449, this, data);
        }

        public void onRewardNumbers(String url, AdResponse2 data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10452, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10451, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10542, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10541, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10544, this, null);
        }
    }

    /**
     * Its typed method receives an AdDisplayConfig.
     */
    public class AdLeaveCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public AdLeaveCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10543, this, data);
        }

        public void onLeavePage(String url, AdDisplayConfig data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10538, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10537, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10540, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10539, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10534, this, null);
        }
    }

    /**
     * Its typed method receives an AdInfo2.
     */
    public class RewardInfoCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public RewardInfoCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10533, this, data);
        }

        public void onWithdrawalCenter(String url, AdInfo2 data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10536, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10535, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10530, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10529, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10532, this, null);
        }
    }

    /**
     * Its typed method receives a DeviceProfile.
     */
    public class WithdrawRecordCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public WithdrawRecordCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10531, this, data);
        }

        public void onWithdrawal(String url, DeviceProfile data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10558, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10557, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10560, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10559, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10554, this, null);
        }
    }

    /**
     * Overrides only onObject and onString; its typed method receives an AdExtra.
     */
    public class XyzConfigCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public XyzConfigCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        public void onXyzConfig(String url, AdExtra data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10553, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10556, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10555, this, url, data);
        }
    }

    /**
     * Its typed method receives a boxed Boolean, which can be null.
     */
    public class BooleanCallbackHandler extends NetworkCallback {
        public final ResultCallback callback;

        public BooleanCallbackHandler(Context context, Class type, ResultCallback callback) {
            super(context, type);
            this.callback = callback;
        }

        @Override
        public void onActionData(ActionData data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10550, this, data);
        }

        public void onFeedback(String url, Boolean data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10549, this, url, data);
        }

        @Override
        public void onObject(String url, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10552, this, url, data);
        }

        @Override
        public void onString(String url, String data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10551, this, url, data);
        }

        @Override
        public void onStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10546, this, null);
        }

        @Override
        public boolean isCancelled() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10545, this, null);
        }
    }
}
