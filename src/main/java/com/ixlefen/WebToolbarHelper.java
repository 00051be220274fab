/*
 * Drives an immersive web-page toolbar. It sizes the toolbar, starts it transparent, adds title
 * and back views, and listens to the web view's scrolling. Scrolling past half the toolbar's
 * height turns it white with a black title, and coming back above that makes it transparent again,
 * with ScrollCallback told each time. Messages parsed by parseLink and the actionType passed to
 * updateActionIcon decide the right-hand icon and the action code onClick reports. Title text
 * comes from the ToolBarControl and is placed according to the page's full-screen type.
 */
package com.ixlefen;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.widget.YJToolBar;
import com.sollalix.zhuishushenqi.model.CommonEntity;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.widget.NestedScrollWebView;
import com.zhuishushenqi.R;

public class WebToolbarHelper implements NestedScrollWebView.OnScrollChangedListener, View.OnClickListener{

    public TextView titleView;
    public TextView leftTitleView;
    public ImageView shareIcon;
    public ImageView backIcon;
    /**
     * Keyword string: hasShare and hasRefresh test it by substring, and share wins when both
     * appear.
     */
    public String actionType;
    public String linkUrl;
    public String linkTitle;
    public YJToolBar toolbar;
    /**
     * Reused by each onScrollChanged call to receive the container's on-screen bounds.
     */
    public Rect visibleRect = new Rect();
    public ScrollCallback scrollCallback;
    public RelativeLayout container;
    public ToolBarControl titleSource;
    public interface ActionListener {
        // actionType: 0 分享, 1 刷新, 2 链接, 3 返回
        void onActionClick(String url, String title, int actionType);
    }

    public ActionListener actionListener;

    /**
     * Empty when no web data was supplied, so the equals call in updateTitle has a non-null
     * receiver.
     */
    public String fullScreenType;

    public ZssqWebData webData;

    /**
     * Collaborators are stored first. A null webView or webData then returns before any views are
     * built, leaving titleView, leftTitleView and backIcon null and registering no scroll
     * listener.
     */
    public WebToolbarHelper(NestedScrollWebView webView, RelativeLayout container, YJToolBar toolbar, ToolBarControl titleSource, @Nullable ActionListener actionListener, @Nullable ZssqWebData webData, ScrollCallback scrollCallback) {
        this.titleSource = titleSource;
        this.toolbar = toolbar;
        this.webData = webData;
        this.container = container;
        this.scrollCallback = scrollCallback;

        if (actionListener != null) {
            this.actionListener = actionListener;
        }
        fullScreenType = webData == null ? "": webData.getFullScreenType();

        if (null == webView || null == webData) {
            return;
        }

        // 全屏情况，避免状态栏包含toolbar
        ViewGroup.LayoutParams params = this.toolbar.getLayoutParams();
        // With a normal title bar the toolbar is a fixed 50dp. Otherwise it is 45dp plus the
        // status bar height, so its content sits below the status bar.
        params.height = WebDataUtils.hasNormalTitleBar(webData) ? DensityUtil2.dp2px(50F) : (DensityUtil2.getStatusBarHeight(GlobalConfig.getInstance().getContext()) + DensityUtil2.dp2px(45F));
        this.toolbar.setLayoutParams(params);

        // Mutating before zeroing alpha keeps the change off any drawable shared with other views.
        this.toolbar.getBackground().mutate().setAlpha(0);

        this.toolbar.hideBackIcon().hideGravityTitle();
        this.toolbar.setContentInsetsAbsolute(0,0);
        View view = View.inflate(webView.getContext(), R.layout.web_toolbar_immersion_view, null);

        backIcon = (ImageView) view.findViewById(R.id.img_back);
        backIcon.setVisibility(View.GONE);
        // Setting the white color installs a new background, so its alpha is zeroed again to keep
        // the toolbar transparent until scrolling.
        toolbar.setBackgroundColor(webView.getResources().getColor(R.color.white));
        toolbar.getBackground().mutate().setAlpha(0);

        titleView = (TextView) view.findViewById(R.id.h5_text);
        leftTitleView = (TextView) view.findViewById(R.id.h5_left_text);
        titleView.setTextColor(Color.WHITE);
        this.toolbar.addExtraChildView(view);

        webView.setScrollViewListener(this);
    }

    public final boolean hasLink() {
        return !TextUtils.isEmpty(linkUrl);
    }

    /**
     * Parses the text from the first '{' to the first '}', so a nested object is cut short; for
     * cb({...}) only {...} is read. A missing brace, a null message, bad JSON or a non-link entity
     * makes it return false. Only a link entity overwrites linkUrl and linkTitle.
     */
    public boolean parseLink(String message){
        boolean parseSuccess = false;
        try {
            String info = message.substring(message.indexOf("{"), message.indexOf("}") + 1);
            CommonEntity entity = new Gson().fromJson(info, CommonEntity.class);
            if (null != entity && entity.isLinkType()) {
                this.linkUrl = entity.link;
                this.linkTitle = entity.title;
                parseSuccess = true;
            }
        } catch(Exception e){
            e.printStackTrace();
        }

        return parseSuccess;
    }

    public final boolean hasRefresh() {
        if (TextUtils.isEmpty(actionType)) {
            return false;
        }
        return actionType.contains("refresh");
    }

    /**
     * Uses the same brace extraction as parseLink, but only reports whether the entity is of
     * refresh type and stores nothing.
     */
    public boolean parseRefresh(String message) {
        boolean parseSuccess = false;
        try {
            String info = message.substring(message.indexOf("{"), message.indexOf("}") + 1);
            CommonEntity entity = new Gson().fromJson(info, CommonEntity.class);
            if (null != entity && entity.isRefreshType()) {
                parseSuccess = true;
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return parseSuccess;
    }

    public final boolean hasShare() {
        if (TextUtils.isEmpty(actionType)) {
            return false;
        }
        return actionType.contains("share");
    }

    /**
     * Returns before recording actionType while shareIcon is null. The icon priority is share,
     * then refresh, then link; with none of these the current image stays.
     */
    public void updateActionIcon(String actionType) {
        try {
            if (null == this.shareIcon) {
                return;
            }
            this.actionType = actionType;
            if (hasShare()) {
                shareIcon.setImageResource(R.drawable.h5_share_gray_icon);
            } else if (hasRefresh()) {
                shareIcon.setImageResource(R.drawable.h5_update_gray_icon);
            } else if (hasLink()) {
                shareIcon.setImageResource(R.drawable.h5_help_gray_icon);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public void resetTitle() {
        this.titleSource.resetTitle();
    }

    /**
     * titleSource refreshes first. With a normal title bar the centered view shows the title fully
     * opaque; full_screen_common writes it to the left view at alpha 0; any other type hides the
     * centered text. An empty title or a missing titleView changes nothing.
     */
    public void updateTitle() {
        this.titleSource.updateTitle();
        if (null == this.titleView || TextUtils.isEmpty(this.titleSource.getTitle())) {
            return;
        }

        this.titleView.setText(this.titleSource.getTitle());
        if (WebDataUtils.hasNormalTitleBar(webData)) {
            this.titleView.setText(this.titleSource.getTitle());
            this.titleView.setAlpha(1f);
        } else if (fullScreenType.equals("full_screen_common")) {
            this.leftTitleView.setText(this.titleSource.getTitle());
            this.leftTitleView.setAlpha(0f);
        } else {
            this.titleView.setAlpha(0f);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Uses the same share, refresh, link priority as the icon and falls back to refresh (1)
        // when none applies. For share, the actionType string itself is passed as the url
        // argument. Exceptions from the listener are swallowed.
        if (id == R.id.img_right_icon) {
            if (actionListener != null) {
                try {
                    if (hasShare()) {
                        actionListener.onActionClick(actionType, "", 0);
                    } else if (hasRefresh()) {
                        actionListener.onActionClick("", "", 1);
                    } else if (hasLink()) {
                        actionListener.onActionClick(linkUrl, linkTitle, 2);
                    }
                    else {
                        actionListener.onActionClick("", "", 1);
                    }
                }catch (Exception e) {
                    e.getStackTrace();
                }
            }
        } else if (id == R.id.img_back) {
            actionListener.onActionClick("", "", 3);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        try {
            container.getGlobalVisibleRect(visibleRect);

            Logger4.logDebug("leo","onScrollChanged:: " + t + " " + oldt + " " + visibleRect.top);

            // Negative offsets, steps under 10 pixels, or a container whose top lies below the
            // screen's top edge leave the toolbar unchanged.
            if (t < 0 || oldt < 0 || Math.abs(oldt - t)  < 10 || visibleRect.top > 0) {
                return;
            }
            // The threshold is half the toolbar height in integer division. With a 150-pixel
            // toolbar it is 75: t = 60 gives a transparent bar and a white title, and t = 80 gives
            // a white bar and a black title.
            if ( t < toolbar.getHeight()/2) {
                // 背景透明
                toolbar.setBackgroundColor(0x0);
                if (null != scrollCallback) {
                    scrollCallback.onToolbarTransparent();
                }
                titleView.setTextColor(Color.WHITE);
            } else if (t >= toolbar.getHeight()/2) {   // 过渡 - 白色
                toolbar.setBackgroundColor(0xffffffff);
                if (null != scrollCallback) {
                    scrollCallback.onToolbarColorChanged(0xffffffff);
                }
                titleView.setTextColor(0xff000000);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
