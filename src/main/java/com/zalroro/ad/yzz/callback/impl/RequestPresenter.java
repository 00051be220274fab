/*
 * Implements the PresenterContract operations on top of an ApiService2 model taken from
 * ServiceLocator, with AdResponse as the value type of the inherited success path. Alongside the
 * model it holds one RequestState of request bookkeeping. The callback classes in this package
 * each keep a presenter reference, and the static getState accessor lets code that holds only such
 * a reference reach the state.
 */
package com.zalroro.ad.yzz.callback.impl;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.adrequest.cache.AdRequestContext;
import com.zalroro.ad.yzz.api.ApiService2;
import com.zalroro.ad.yzz.api.ServiceLocator;
import com.zalroro.ad.yzz.callback.ValueHolder;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.network.bean.request.GetConfReq;
import com.zalroro.ad.yzz.network.bean.request.GetPageMsgReq;
import com.zalroro.ad.yzz.network.bean.request.LeaveAdPageReq;
import com.zalroro.ad.yzz.network.bean.request.UpRpNumbersReq;
import com.zalroro.ad.yzz.network.bean.request.UploadFeedbackReq;
import com.zalroro.ad.detail.view.AdResponse;

// Method bodies are executed by the protection SDK's native layer.
public final class RequestPresenter extends ValueHolder<AdResponse, ApiService2> implements PresenterContract<AdResponse, ApiService2>
{
    /**
     * Created once in the constructor with a limit of 3 and never replaced; count starts at zero,
     * loaded at false and value at null.
     */
    public final RequestState state;
    
    public RequestPresenter() {
        // The ServiceLocator instance becomes the inherited final model, so it stays fixed for the
        // life of this presenter.
        super(ServiceLocator.Companion.getInstance());
        // This is the only place the cap is chosen, since RequestState.limit is final.
        this.state = new RequestState(3);
    }
    
    /**
     * Static, taking the presenter as an argument, so code that holds a presenter reference can
     * reach its state; the dispatcher does the lookup.
     */
    public static final RequestState getState(final RequestPresenter presenter) {
        return (RequestState) Abeea493da710e86f057a62a687a9b222071bade0.l(-14498, null, presenter);
    }
    
    @Override
    public void sendEvent(final Context context, final int eventType, final int active, final AdPageController controller) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14497, this, context, eventType, active, controller);
    }
    
    @Override
    public void getConf(final Context context, final GetConfReq req) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14500, this, context, req);
    }
    
    @Override
    public void getPageMsg(final Context context, final GetPageMsgReq req) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14499, this, context, req);
    }
    
    @Override
    public void leaveAdPage(final Context context, final LeaveAdPageReq req) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14526, this, context, req);
    }
    
    /**
     * retry is the flag that PresenterContract adds over ApiService2.upRpNumbers, and it goes to
     * the dispatcher with the context and request.
     */
    @Override
    public void upRpNumbers(final Context context, final UpRpNumbersReq req, final boolean retry) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14525, this, context, req, retry);
    }
    
    @Override
    public void uploadFeedback(final Context context, final UploadFeedbackReq req) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14528, this, context, req);
    }
    
    @Override
    public void cancelRequest(final AdRequestContext request) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14527, this, request);
    }
    
    /**
     * Target-keyed variant of getPageMsg; the target object goes to the dispatcher ahead of the
     * context and request.
     */
    @Override
    public void getPageMsgFor(final Object target, final Context context, final GetPageMsgReq req) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14522, this, target, context, req);
    }
    
    /**
     * Not part of PresenterContract; it takes both a target and a boolean, like the target and
     * once fields that GenericCallback stores.
     */
    public final void getPageMsgOnce(final Object target, final Context context, final GetPageMsgReq req, final boolean retry) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14521, this, target, context, req, retry);
    }
    
    /**
     * Contract method; cancelForTarget below takes the same arguments but is final and outside the
     * contract, and each is dispatched under its own id.
     */
    @Override
    public void cancelFor(final Object target, final AdRequestContext request) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14524, this, target, request);
    }
    
    @Override
    public void getPageMsgRetry(final Context context, final GetPageMsgReq req) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14523, this, context, req);
    }
    
    public final void cancelForTarget(final Object target, final AdRequestContext request) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14518, this, target, request);
    }
    
    /**
     * Mutable record of request bookkeeping (a fixed limit, a counter, a loaded flag and a stored
     * value) with collection-style operations whose bodies run through the dispatcher.
     */
    public static final class RequestState
    {
        /**
         * Set only by the constructor; RequestPresenter passes 3.
         */
        public final int limit;
        /**
         * The constructor does not set it, so it starts at Java's default of zero.
         */
        public int count;
        public boolean loaded;
        public Object value;
        
        public RequestState(final int limit) {
            this.limit = limit;
            this.loaded = false;
            this.value = null;
        }
        
        public final void replace(final Object v) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14425, this, v);
        }
        
        public final void add(final Object v) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14426, this, v);
        }
        
        public final void clear() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14404, this, null);
        }
        
        public final boolean contains(final Object v) {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-14430, this, v);
        }
        
        public final boolean isEmpty() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-14429, this, null);
        }
        
        public final void reset() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14431, this, null);
        }
        
        public final boolean remove(final Object v) {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-14432, this, v);
        }
        
        /**
         * Sets the value and the loaded flag in one call, the same two fields the constructor
         * starts at null and false.
         */
        public final void store(final Object value, final boolean loaded) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14403, this, value, loaded);
        }
    }
}
