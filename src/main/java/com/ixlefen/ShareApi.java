package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BindPromotionResult;
import com.sollalix.zhuishushenqi.model.ShareContent;
import com.sollalix.zhuishushenqi.model.virtualcoin.UserShituInfoBean;

/**
 * Share and master/apprentice requests of the account screens, sent through GoldCoinApi.
 */
public class ShareApi {
    private static final ShareApi INSTANCE = new ShareApi();

    /** Holds the account it was made for; reset() drops it so the next bind uses the new account. */
    private PromotionBindRequest bindRequest;

    public static ShareApi getInstance() {
        return INSTANCE;
    }

    /** isSF picks the SF share image, which sends only the token. */
    public void getShareContent(String token, String group, String prentice, String params, boolean isSF, final ObserverHolder.Observer2<ShareContent> observer) {
        GoldCoinApi.getInstance().loadShareImage(token, group, prentice, isSF, params, new ResponseCallback<ShareContent>() {
            @Override
            public void onSuccess(ShareContent content) {
                observer.onValue(content);
            }

            @Override
            public void onFailure(ApiError error) {
                observer.onFailure(error);
            }
        });
    }

    /**
     * The request itself adds the stored promoter and the account's token; promoterOrToken is the
     * one of them the caller has at hand.
     */
    public synchronized void bindPromotion(String code, String bindMethod, String promoterOrToken, ObserverHolder.Observer2<BindPromotionResult> observer) {
        if (bindRequest == null) {
            bindRequest = new PromotionBindRequest(AccountManager.getAccount());
        }
        bindRequest.code = code;
        bindRequest.bindMethod = bindMethod;
        bindRequest.bindPromotion(observer);
    }

    public void requestShituInfo(ObserverHolder.Observer2<UserShituInfoBean> observer) {
        new ShituInfoLoader().fetchShituInfo(observer);
    }

    public synchronized void reset() {
        bindRequest = null;
    }
}
