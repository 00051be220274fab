/*
 * Loads and shows a CSJ splash ad in a container and reports its lifecycle to a SplashAdCallback
 * and to AdStatHelper. The constructor gets the ad manager through TouTiaoAdAgent and requests a
 * splash with this object as listener. Load and render failures go to onTimeout or reportError,
 * while a rendered ad is shown and given a click, show and close listener. Finishing after a close
 * is gated by canJump, which the close callback and onResume must both touch before
 * onShowAdFinished fires.
 */
package com.ixlefen;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoAdAgent;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TouTiaoSplashAd implements  TTAdNative.CSJSplashAdListener
           ,AdDataSource
{
    /**
     * Sent with every stat report; reportError adds error details to it through AdAnalytics.
     */
    public Map<String,Object>  extras;

    public ViewGroup mContainer;

    public String codeId;
    public String placeId;

    /**
     * Handshake between ad close and activity resume: whichever of tryFinish or onResume runs
     * first only sets it, and the other then raises onShowAdFinished.
     */
    public boolean canJump = false;


    public interface  SplashAdCallback
    {
        void onAdError(int errCode, String errMsg);
        void onAdClick();
        void onAdLoaded();
        void onShowAdFinished();
        void onShowSuccess();
    }

    public SplashAdCallback callback;

    public TouTiaoSplashAd(final Activity activity,
                           final String codeId,
                           final  String placeId,
                           final ViewGroup cainer,
                           final  View skipContainer,
                           final int timeout, Map<String, Object> extras,final SplashAdCallback splashAdCallback)
    {
        Log.i("TouTiaoSplashAdvert","穿山甲加载超时时间="+timeout+"");

        callback = splashAdCallback;

        this.codeId = codeId;
        this.placeId = placeId;

        mContainer = cainer;

        this.extras = extras;

        // The skip container is hidden before loading starts.
        skipContainer.setVisibility(View.GONE);
        AdStatHelper.reportEvent(this,5,this.extras);


       // The manager is fetched for codeId while the slot below uses placeId; a null manager ends
       // the load with no callback at all.
       TouTiaoAdAgent.Companion.getInstance().getTTInstance(activity.getApplication(), this.codeId, new Function1<TTAdManager, Unit>() {
           @Override
           public Unit invoke(TTAdManager adManager) {

               if(adManager == null)
                   return null;

               TTAdNative mTTAdNative = adManager.createAdNative(activity.getApplicationContext());

               try {

                   // Requests a 1080x1920 image; exceptions from building the slot or starting the
                   // load are only printed.
                   AdSlot slot = new AdSlot.Builder()
                           .setCodeId(placeId)
                           .setSupportDeepLink(true)
                           .setImageAcceptedSize(1080, 1920)
                           .build();
                   Log.i("TouTiaoSplashAdvert","");
                   // Results come back through this instance's CSJSplashAdListener methods, with
                   // the timeout passed to the constructor.
                   mTTAdNative.loadSplashAd(slot, TouTiaoSplashAd.this, timeout);

               } catch (Exception e) {
                   e.printStackTrace();
               }
               return null;
           }
       });


    }


    @Override
    public String getPlaceId() {
        return placeId;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getAdSourceType() {
        return 0;
    }

    @Override
    public String getBookId() {
        return "-1";
    }

    @Override
    public int adTypeForCptOrCpm() {
        return -1;
    }

    @Override
    public String getParam1_1() {
        return "-1";
    }

    @Override
    public String getParam1_2() {
        return "-1";
    }

    @Override
    public String getAdDesc() {
        return "";
    }

    @Override
    public String getCorporationName() {
        return "";
    }

    @Override
    public String getAdPackage() {
        return "";
    }


    public final String describeError(CSJAdError error){
        // Example: code 4000 with message "x" gives "4000:x"; a null error gives an empty string.
        return error != null ? error.getCode() + ":" + error.getMsg() : "";
    }

    // Finishes on the second call only; the first call just allows the jump
    public final void tryFinish(){
        if(canJump){
            if(callback!=null) {
                callback.onShowAdFinished();
            }
        } else{
            canJump = true;
        }
    }

    public final void reportError(int errCode,String errMsg){

        Log.i("TouTiaoSplashAdvert","onError errCode="+errCode+", errMsg="+errMsg);

        // Shares event 8 with onTimeout, which reports it without error details; only this path
        // reaches onAdError.
        AdStatHelper.reportEvent(this,8,AdAnalytics.putErrorInfo(extras,errCode+"",errMsg));
        if(callback!=null) {
            callback.onAdError(errCode, errMsg);
        }
    }

    public final void onTimeout(){

        Log.i("TouTiaoSplashAdvert","onTimeout");

        AdStatHelper.reportEvent(this,8,extras);
        if(callback!=null) {
            // A timeout ends the splash through onShowAdFinished rather than onAdError.
            callback.onShowAdFinished();
        }
    }

    public void onResume(){
        Log.i("TouTiaoSplashAdvert","-resumeJumpresumeJump-mCanJump:"+canJump);
        if(canJump){
            // Reached only when canJump is already true, so tryFinish raises onShowAdFinished at
            // once.
            tryFinish();
        }
        // If the ad has not closed yet, this arms the flag so the later close callback finishes.
        canJump = true;
    }

    public void setCanJump(boolean canJump) {
        this.canJump = canJump;
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {

        Log.i("TouTiaoSplashAdvert","onSplashLoadFail "+describeError(csjAdError));

        // A null error still reaches onAdError, with code -1.
        if (csjAdError == null) {
            reportError(-1, "CSJ Splash Ad Fail");
            return;
        }

        int errCode = csjAdError.getCode();

        // Code 23 goes to onTimeout; every other code goes to reportError.
        if (23==errCode) {
            onTimeout();
            return;
        }else{
            reportError(errCode, csjAdError.getMsg());
            return;
        }

    }

    @Override
    public void onSplashLoadSuccess() {
        // Nothing happens on load success; the ad is shown only from onSplashRenderSuccess.
        Log.i("TouTiaoSplashAdvert","onSplashLoadSuccess");


    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {

        Log.i("TouTiaoSplashAdvert","onSplashRenderFail "+describeError(csjAdError));
        if (csjAdError==null) {
            reportError(-1, "CSJ Splash Ad Render Fail");
            return;
        }

        int errCode = csjAdError.getCode();
        // Same routing as a load failure: 23 to onTimeout, other codes to reportError.
        if(23!=errCode) {
            reportError(errCode, csjAdError.getMsg());
        }else{
            onTimeout();
        }

    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        Log.i("TouTiaoSplashAdvert","onSplashRenderSuccess");

        AdStatHelper.reportEvent(this, 6,extras);

        // A null ad is treated as finished, after the render stat has already been reported.
        if (csjSplashAd == null) {
            if(callback!=null) {
                callback.onShowAdFinished();
            }
            return;
        }

        if(callback!=null) {
            callback.onAdLoaded();
        }

        // The container is cleared so the splash view is its only child.
        mContainer.removeAllViews();
        csjSplashAd.showSplashView(mContainer);


        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.i("TouTiaoSplashAdvert","onSplashAdClick");

                AdStatHelper.reportEvent(TouTiaoSplashAd.this,2,extras);

                if(callback!=null) {
                    callback.onAdClick();
                }

            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                Log.i("TouTiaoSplashAdvert",""+i);
                // Closing does not finish directly; tryFinish finishes only if onResume or an
                // earlier call has already set canJump.
                tryFinish();
            }

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.i("TouTiaoSplashAdvert","onSplashAdShow");

                AdStatHelper.reportEvent(TouTiaoSplashAd.this,1,extras);


                if(callback!=null) {
                    callback.onShowSuccess();
                }
            }
        });

    }
}
