/*
 * Shows a floating promotional layer on a page once its cover image has loaded. loadAndShow checks
 * the activity, the login state and the competing float view, then asks FloatLayerManager for the
 * page's bean. It loads that bean's cover through GifLoader, and both load outcomes end in
 * bindAndShow, which either binds click handlers and shows the layer or hides it. Paths that give
 * up after the activity check report it to FloatCacheManager through cancelLoad. The static
 * pendingExposure flag lets one exposure event through each time it is set true.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.zhuishushenqi.module.booksshelf.advert.FloatAdView;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerView;
import com.sollalix.zhuishushenqi.ui.floatlayer.RedirectTypeHandler;

public class FloatLayerViewLoader {
    public static boolean pendingExposure;

    public static void loadAndShow(final FloatLayerView layerView, ImageView floatAdView, FloatAdView adRechargeView,
                                   final Activity activity, final String pageType) {
        // A finishing or destroyed activity only triggers cancelLoad; the views are left as they
        // are.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            cancelLoad(activity);
        } else {
            if (layerView == null) {
                cancelLoad(activity);
                return;
            }
            boolean logIn = AccountManager.isLoggedIn();
            // The layer appears only for a logged-in user while floatAdView is absent or not
            // visible; otherwise it is hidden without calling cancelLoad.
            if (logIn && (floatAdView == null || floatAdView.getVisibility() != View.VISIBLE)) {
                FloatLayerManager layerManager = FloatLayerManager.getInstance();
                final FloatLayerBean.ActivityBean bean = layerManager.findActivityBeanForPage(activity, pageType);
                if (bean == null) {
                    TextUtil.sVisible(layerView, View.GONE);
                    cancelLoad(activity);
                } else {
                    // adRechargeView is hidden before the cover load starts, so it stays hidden
                    // even if the load later fails.
                    TextUtil.sVisible(adRechargeView, View.GONE);
                    final String coverUrl = NavigationHelper.toAbsoluteUrl(bean.getCover());
                    GifLoader.getInstance().loadImage(coverUrl, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted(String uri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String uri, View view, Throwable failReason) {
                            // A failed load passes a null bean and bitmap, which sends bindAndShow
                            // down its hide-and-cancel branch.
                            FloatLayerViewLoader.showLayer(layerView, activity, null, null, coverUrl);
                        }

                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                            FloatLayerViewLoader.showLayer(layerView, activity, bean, loadedImage, coverUrl);
                        }
                    });
                }
            } else {
                TextUtil.sVisible(layerView, View.GONE);
            }
        }
    }

    public static void cancelLoad(Context context) {
        FloatCacheManager.getInstance().onFloatLayerUnavailable(context);
    }

    public static void showLayer(FloatLayerView layerView, Activity activity,
                                 FloatLayerBean.ActivityBean bean, Bitmap bitmap, String coverUrl) {
        bindAndShow(layerView, activity, bean, bitmap, coverUrl);
    }

    public static void bindAndShow(final FloatLayerView layerView, final Activity activity,
                                   final FloatLayerBean.ActivityBean bean, Bitmap loadedImage, String coverUrl) {
        if (layerView == null) {
            cancelLoad(activity);
        } else if (bean == null || loadedImage == null) {
            TextUtil.sVisible(layerView, View.GONE);
            cancelLoad(activity);
        } else {
            try {
                // The layer stays hidden while its image and listeners are bound, and it is made
                // visible only after both handlers are set.
                layerView.setVisibility(View.GONE);
                layerView.loadBodyImage(coverUrl, loadedImage);
                layerView.setCloseListener(new FloatLayerView.CloseClickListener() {
                    @Override
                    public void onCloseClick() {
                        layerView.setVisibility(View.GONE);
                        // Closing records today's value from DateUtils2 under a key suffixed with
                        // the bean id, so each bean keeps its own last-shown day.
                        FloatLayerPrefs.getInstance().putString("LAST_FLOATLAYER_SHOW_TIME" + bean.get_id(),
                                String.valueOf(DateUtils2.getTodayInt()));
                        FloatLayerManager.getInstance().clearCurrentBean();
                    }
                });
                layerView.setBodyListener(new FloatLayerView.BodyClickListener() {
                    @Override
                    public void onBodyClick() {
                        FloatLayerStats.trackClick(bean);
                        RedirectTypeHandler.handleRedirect(activity, bean);
                    }
                });
                layerView.setVisibility(View.VISIBLE);

                FloatLayerViewLoader.applyBottomMargin(layerView);
                // Clearing the flag before tracking limits the exposure event to one each time the
                // flag is raised, however often the layer is rebound.
                if (FloatLayerViewLoader.pendingExposure) {
                    FloatLayerViewLoader.pendingExposure = false;
                    FloatLayerStats.trackExposure(activity.hashCode(), bean);
                }

            } catch (Exception e) {
                // A failure while binding is only printed, and if it comes before the layer is
                // made visible, the layer stays hidden.
                e.printStackTrace();
            }
        }
    }

    public static void applyBottomMargin(View view) {
        // Only a visible view adjusts its parent's bottom margin. The parent's layout params must
        // be MarginLayoutParams, and a failed cast is caught and printed.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            try {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent == null) {
                    return;
                }
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
                // The margin is VipManager's default height when recommendation is enabled, and
                // otherwise 35dp converted to pixels.
                lp.bottomMargin = VipManager.getInstance().isRecommendEnabled() ?
                        VipManager.getInstance().getDefaultHeight() : DensityUtil2.dp2px(35.0F);
                parent.setLayoutParams(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
