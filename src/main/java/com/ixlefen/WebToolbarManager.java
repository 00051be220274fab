/*
 * Builds and runs the title bar above a web page, in one of two setups chosen by constructor. The
 * three-argument constructor fills an activity's support action bar with an inflated custom view.
 * The five-argument constructor dresses a toolbar found in a given view, picking a sub-layout by
 * the page style read from the web data. Both setups store the views they find in shared public
 * fields, and later calls (action and link flags, option button, top-bar style, back-button
 * events, author info) act only on fields that are non-null. Several styles register this object
 * as the web view's scroll listener, so scrolling fades the bar and swaps titles and icons. Taps
 * become integer codes passed to the ActionListener.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.android.zhuishushenqi.module.baseweb.view.ProgressWebView;
import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.android.zhuishushenqi.module.booklist.activity.MyBookListActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.widget.YJToolBar;
import com.sollalix.zhuishushenqi.model.BackButtonClickEntity;
import com.sollalix.zhuishushenqi.model.CommonEntity;
import com.sollalix.zhuishushenqi.model.baseweb.DaShenDetailEntity;
import com.sollalix.zhuishushenqi.model.baseweb.SetOptionButtonEntity;
import com.sollalix.zhuishushenqi.model.baseweb.TopBarStytleEntity;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;
import com.sollalix.zhuishushenqi.widget.NestedScrollWebView;
import com.zhuishushenqi.R;

import java.net.URLDecoder;

/**
 * Serves as both the web view's scroll callback and a shared click handler, so one instance takes
 * the back-icon and right-icon taps and the scroll events that the constructors register.
 */
public class WebToolbarManager implements NestedScrollWebView.OnScrollChangedListener, View.OnClickListener {

    /**
     * Title and back icon of the action-bar custom view; only the three-argument constructor
     * assigns them, so in the toolbar setup they stay null and the methods that check them do
     * nothing.
     */
    public TextView titleText;
    public ImageView navBackIcon;
    /**
     * Option button text; set only in the generic action-bar layout, and bindOptionButton does
     * nothing while it is null.
     */
    public TextView ruleText;
    /**
     * Bar background that applyTopBarStyle recolours; in style 1 its height is also the scroll
     * distance after which title, avatar and subscribe label appear.
     */
    public RelativeLayout titleContainer;

    /**
     * Set only by the five-argument constructor when both view and web data are given; the scroll
     * handler reads its height and changes its background alpha.
     */
    public YJToolBar toolBar;

    /**
     * Two title views from the sub-toolbar layouts; scrolling switches between them by alpha, and
     * updatePageTitle chooses which one gets the host title.
     */
    public TextView centerTitle;
    public TextView leftTitle;
    /**
     * Depending on style these come from either constructor (the back icon only from the toolbar
     * setup); each stays null in styles whose layout does not provide it.
     */
    public ImageView avatarIcon;
    public TextView subscribeText;
    public ImageView shareIcon;
    public ImageView backIcon;


    /**
     * Link target and title filled by parseLinkEntity; a non-empty linkUrl makes the right icon a
     * help icon and its tap send code 2.
     */
    public String linkUrl;
    public String linkTitle;
    /**
     * Free-form action string; only substring tests for share and refresh are made on it, and
     * share wins wherever both are tested.
     */
    public String actionType;

    /**
     * Supplies the page title and the native-style hook used by updatePageTitle, and receives
     * onPageStart.
     */
    public ToolBarControl host;
    /**
     * Receives every tap as a code: 0 share, 1 refresh or fallback, 2 link, 3 back, 4 subscribe, 5
     * tap on an already subscribed label in style 131137.
     */
    public ActionListener actionListener;
    /**
     * Stored by setKeyListener and replaced or cleared by bindBackButtonEvent; nothing in this
     * class calls it, so it only acts where key events are passed to it.
     */
    public KeyListener keyListener;

    /**
     * Support action bar of the activity given to the three-argument constructor; null in the
     * toolbar setup.
     */
    public ActionBar actionBar;

    /**
     * Author and topic ids stored by bindMasterInfo; userId gates updateSubscribeState and travels
     * with codes 4 and 5, topicId is handed to the more menu.
     */
    public String userId;
    public String topicId;
    /**
     * Kept for the full-screen test in updateIconsByState.
     */
    public ZssqWebData webData;

    /**
     * Read from the web data, 0 when none was given; layout, scroll and title branches compare it
     * to fixed values, and an unmatched value gets none of the style-specific handling.
     */
    public int pageStyle;

    /**
     * Called only by the scroll handler in style 131136, with true once the toolbar is fully
     * opaque.
     */
    public ThemeListener themeListener;

    /**
     * Optional; in style 131138 the scroll handler resets its colour while the bar is translucent
     * and sets it to white once the bar is opaque.
     */
    public ToolbarColorController toolbarColorController;

    /**
     * Callback the scroll handler uses to tell the page whether the bar is in its opaque, reversed
     * look.
     */
    public interface ThemeListener {
        /**
         * @param reverse 工具栏背景完全不透明时为 true
         */
        void onThemeChanged(boolean reverse);
    }

    /**
     * Single sink for toolbar taps; depending on the code, url and shareText carry the action
     * string, the link and its title, or the author id.
     */
    public interface ActionListener {

        void onActionClick(String url, String shareText, int actionType);

    }

    /**
     * Lets a back handler injected by the page take over key presses; returning true means the key
     * was consumed.
     */
    public interface KeyListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    /**
     * Runs the five-argument constructor without a view, which sets host, web data and page style
     * but leaves the toolbar fields null, then styles the activity's action bar. Style 1 gets the
     * author layout with avatar, subscribe label and more menu; any other style gets the generic
     * layout. An exception at any step, such as a missing action bar or a null title, is printed
     * and the remaining steps are skipped.
     */
    public WebToolbarManager(ToolBarControl host, BaseActivity activity, ZssqWebData data) {
        this(null, host, null, data, null);
        try {
            actionBar = activity.getSupportActionBar();
            // Home, up arrow and default title are switched off so that only the custom view set
            // below is drawn.
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            // Style 2 hides the bar, but setup still goes on and inflates the generic layout,
            // since 2 is not 1.
            if (pageStyle == 2) {
                actionBar.hide();
            }
            if (pageStyle == 1) {
                // Author-page layout; the views found here feed the style-1 branch of the scroll
                // handler and bindMasterInfo.
                View v = LayoutInflater.from(activity).inflate(R.layout.common_toolbar_dashen_tuwen, null, false);
                actionBar.setCustomView(v);
                titleText = v.findViewById(R.id.title);
                navBackIcon = v.findViewById(R.id.back);
                avatarIcon = v.findViewById(R.id.iv_avatar);
                shareIcon = v.findViewById(R.id.img_right_icon);
                subscribeText = v.findViewById(R.id.tv_subscribe);
                titleContainer = v.findViewById(R.id.rl_ab_container);

                titleText.setText(data.getTitle());

                // The back view is looked up again by the same id, so this is the same view held
                // in navBackIcon.
                v.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        activity.onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Reads userId at tap time, so it uses the id bindMasterInfo stored after
                // construction; before that the field is null.
                avatarIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        CommunityRouter.openUserHomePage(activity, userId, 99);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Reads topicId at tap time, picking up the value bindMasterInfo stored later.
                shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        BookListLauncher.showMoreMenu(activity, shareIcon, topicId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });


                // Searches the activity, so its content view must already be set; the first child
                // is cast to ProgressWebView, and with no child no scroll listener is registered
                // for style 1.
                RelativeLayout layout = activity.findViewById(R.id.rl_web_container);
                if (layout.getChildCount() > 0) {
                    ProgressWebView progressWebView = (ProgressWebView) layout.getChildAt(0);
                    progressWebView.getWebView().setScrollViewListener(this);
                }
            } else {
                // Generic layout; its two right icons are made visible only by the title checks
                // below.
                View v = LayoutInflater.from(activity).inflate(R.layout.layout_h5_action, null, false);
                actionBar.setCustomView(v);
                titleText = v.findViewById(R.id.title);
                navBackIcon = v.findViewById(R.id.back);
                ruleText = v.findViewById(R.id.activity_rule);
                ImageView rightIcon1 = v.findViewById(R.id.right_icon_1);
                ImageView rightIcon2 = v.findViewById(R.id.right_icon_2);
                titleContainer = v.findViewById(R.id.rl_ab_container);

                titleText.setText(data.getTitle());
                navBackIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        activity.onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Plain substring tests on the page title, so any title containing the literal
                // qualifies; a null title throws into the catch below.
                if (data.getTitle().contains("书单")) {
                    rightIcon1.setVisibility(View.VISIBLE);
                    rightIcon1.setImageResource(R.drawable.booklist_icon_search);
                    rightIcon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            activity.startActivity(SearchMainActivity.createDefaultIntent(activity));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // The add icon needs a logged-in account: logged-in users open their own book
                    // lists with user_page 1, others are sent to the login screen.
                    rightIcon2.setVisibility(View.VISIBLE);
                    rightIcon2.setImageResource(R.drawable.booklist_icon_add);
                    rightIcon2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (AccountManager.isLogin()) {
                                Intent intent = new Intent(activity, MyBookListActivity.class);
                                intent.putExtra("user_page", 1);
                                intent.putExtra("user_id", AccountManager.getUserId());
                                activity.startActivity(intent);
                            } else {
                                activity.startActivity(ZssqLoginActivity.createIntent(activity));
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                // When a title matches both this test and the one above, this block registers the
                // same search action on the first icon again; the second icon keeps its add
                // action.
                if (data.getTitle().contains("榜") || data.getTitle().contains("留存率")) {
                    rightIcon1.setVisibility(View.VISIBLE);
                    rightIcon1.setImageResource(R.drawable.booklist_icon_search);
                    rightIcon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            activity.startActivity(SearchMainActivity.createDefaultIntent(activity));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                // Exact title match only; status bar and title container get the same colour so
                // they read as one strip.
                if ("看视频 赚书券".equals(data.getTitle())) {
                    StatusBarUtil.setStatusBarColor(activity, Color.parseColor("#FDF6D1"));
                    titleContainer.setBackgroundColor(Color.parseColor("#FDF6D1"));
                }
                // Attaches the finish button, which is shown only for pages that came from an ad.
                bindFinishButton(activity, data, v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the host to prepare its title and, for style 131184, runs its native-style hook. The
     * host title is then copied into centerTitle. Style 131138 keeps centerTitle fully visible;
     * style 131136 also writes the title into leftTitle at alpha 0 and leaves centerTitle's alpha
     * unchanged; other styles set centerTitle to alpha 0, leaving the scroll handler to reveal
     * titles. With centerTitle null, as in the action-bar setup, or an empty host title, no title
     * changes.
     */
    public void updatePageTitle() {
        host.prepareTitle();
        if (this.pageStyle == 131184) {
            host.applyNativeStyle();
        }
        if (centerTitle != null && !TextUtils.isEmpty(host.getTitle())) {
            centerTitle.setText(host.getTitle());

            if (this.pageStyle == 131138) {
                this.centerTitle.setText(this.host.getTitle());
                this.centerTitle.setAlpha(1);
            } else if (this.pageStyle == 131136) {
                this.leftTitle.setText(this.host.getTitle());
                this.leftTitle.setAlpha(0);
            } else {
                this.centerTitle.setAlpha(0);
            }
        }

    }

    /**
     * Forwards page start to the host; the toolbar itself is untouched.
     */
    public void onPageStart() {
        host.onPageStart();
    }

    /**
     * A link counts only when linkUrl is non-empty; parseLinkEntity is its only setter in this
     * class.
     */
    public final boolean hasLink() {
        return !TextUtils.isEmpty(linkUrl);
    }

    /**
     * Substring test, so a string such as share,refresh counts as both share and refresh; callers
     * check share first.
     */
    public final boolean isRefreshAction() {
        if (TextUtils.isEmpty(actionType)) {
            return false;
        }
        return actionType.contains("refresh");
    }

    public final boolean isShareAction() {
        if (TextUtils.isEmpty(actionType)) {
            return false;
        }
        return actionType.contains("share");
    }

    /**
     * Parses the text from the first '{' to the first '}' inclusive as a CommonEntity, ignoring
     * any wrapper around it. For cb({"k":1}) the positions are 3 and 9, and substring(3, 10) gives
     * {"k":1}.
     */
    public boolean parseLinkEntity(String jsonStr) {

        try {
            int bPos = jsonStr.indexOf("{");
            int ePos = jsonStr.indexOf("}");

            // A nested object is cut at its first closing brace and fails to parse; missing or
            // misordered braces make substring throw or yield no entity. These cases, like null
            // input, all return false.
            String entityJson = jsonStr.substring(bPos, ePos + 1);
            Gson gson = new Gson();
            CommonEntity entity = gson.fromJson(entityJson, CommonEntity.class);
            // Link fields change only for a link-type entity; otherwise the previous link is kept.
            if (entity != null && entity.isLinkType()) {
                linkUrl = entity.link;
                linkTitle = entity.title;
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same brace extraction as parseLinkEntity, but it only reports whether the entity is of
     * refresh type and changes no state.
     */
    public boolean checkRefreshType(String jsonStr) {
        try {
            int bPos = jsonStr.indexOf("{");
            int ePos = jsonStr.indexOf("}");

            String entityJson = jsonStr.substring(bPos, ePos + 1);
            Gson gson = new Gson();
            CommonEntity entity = gson.fromJson(entityJson, CommonEntity.class);
            if (entity != null && entity.isRefreshType()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the action string and shows the gray variant of the right icon, testing share, then
     * refresh, then link. With no share icon the call returns before storing, so actionType keeps
     * its old value; if nothing matches, the icon stays as it was. Any exception is caught and
     * dropped.
     */
    public void setActionAndIcon(String actionType) {
        try {
            if (shareIcon == null) return;
            this.actionType = actionType;
            if (isShareAction()) {
                shareIcon.setImageResource(R.drawable.h5_share_gray_icon);
            } else if (isRefreshAction()) {
                shareIcon.setImageResource(R.drawable.h5_update_gray_icon);
            } else if (hasLink()) {
                shareIcon.setImageResource(R.drawable.h5_help_gray_icon);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Shows the finish button only when the page came from an ad, yet attaches the click action in
     * every case. A tap on a page from the splash screen starts the home activity before
     * finishing; otherwise it just finishes. Layouts without the button are skipped.
     */
    public final void bindFinishButton(final Activity activity, final ZssqWebData data, View v) {
        if (v == null || data == null) {
            return;
        }
        Button btn = v.findViewById(R.id.btn_finish);
        if (btn != null) {
            boolean show = data.isFromAdvert();
            btn.setVisibility(show ? View.VISIBLE : View.GONE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (data.isFromSplash()) {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (activity != null) {
                        activity.finish();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Shows ruleText with the entity's text whenever the view exists, but attaches a click action
     * only for type link with jump type webview; other combinations keep any listener set earlier.
     */
    public void bindOptionButton(final SetOptionButtonEntity entity, final Activity activity) {
        if (entity == null) {
            return;
        }
        if (activity == null) {
            return;
        }

        if (ruleText != null) {
            ruleText.setVisibility(View.VISIBLE);
            ruleText.setText(entity.getText());
            String type = entity.getType();
            final String jumpType = entity.getJumpType();
            if ("link".equals(type)) {
                if ("webview".equals(jumpType)) {
                    ruleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            try {
                                String title = entity.getTitle();
                                String original = entity.getLink();
                                // With an empty title or link the click only records tracking.
                                if (!TextUtils.isEmpty(title)
                                        && !TextUtils.isEmpty(original)) {
                                    String url;
                                    // The separator depends on whether the decoded link already
                                    // has a query. A link without '?' becomes "<decoded
                                    // link>?t=<millis>&platform=android&version=4&clientId=…".
                                    // Each click produces a new t value.
                                    if (URLDecoder.decode(original).contains("?")) {
                                        url = URLDecoder.decode(original) + "&t="
                                                + System.currentTimeMillis()
                                                + "&platform=android&version=4&clientId="
                                                + AppConfig3.clientId;
                                    } else {
                                        url = URLDecoder.decode(original) + "?t="
                                                + System.currentTimeMillis()
                                                + "&platform=android&version=4&clientId="
                                                + AppConfig3.clientId;
                                    }
                                    // Opens the page for a result with request code 99, so the
                                    // result returns to this activity's onActivityResult.
                                    Intent intent = IntentFactory.createHeartModeWebIntent(activity, title, url);
                                    activity.startActivityForResult(intent, 99);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }
    }

    /**
     * Applies text colour, background, back icon and title position from the entity. Only the
     * action-bar setup has titleContainer and titleText, so in the toolbar setup this does
     * nothing. Color.parseColor throws IllegalArgumentException on a malformed string, and with no
     * catch here the exception reaches the caller.
     */
    public void applyTopBarStyle(TopBarStytleEntity entity) {
        if (entity == null) {
            return;
        }
        if (titleContainer != null && titleText != null) {
            titleText.setTextColor(Color.parseColor(entity.getColor()));
            titleContainer.setBackgroundColor(Color.parseColor(entity.getBackground()));
            // The value white selects ab_back; any other value selects ab_back3, and a null value
            // throws.
            navBackIcon.setImageResource(entity.getBack().equals("white") ? R.drawable.ab_back : R.drawable.ab_back3);
            // Centring replaces the title's layout params with new wrap-content ones, dropping
            // earlier rules; other position values leave the current params, so a title centred
            // once stays centred.
            if ("middle".equals(entity.getTitlePosition())) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                titleText.setLayoutParams(params);
            }
        }
    }

    /**
     * Affects only the action-bar title; in the toolbar setup titleText is null and nothing
     * happens.
     */
    public void setTitleText(String text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    /**
     * Hands back navigation to the page: the back icon and the back key call the script function
     * eventName with eventParams. For onBack and {"a":1} the loaded URL is
     * javascript:onBack({"a":1}). An empty name or empty serialized params means nothing is bound.
     */
    public void bindBackButtonEvent(final ZssqWebActivity activity, final WebView webView, final BackButtonClickEntity entity) {
        if (activity == null || webView == null || entity == null) {
            return;
        }
        final String eventName = entity.getEventName();
        final String eventParams = BackButtonClickEntity.EventParamsBean.toJson(entity.getEventParams());
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(eventParams)) {
            return;
        }
        // In style 131138 the immersive back icon gets the handler and the method returns, so no
        // key listener is installed then; without that icon it falls through to navBackIcon.
        if (pageStyle == 131138) {
            if (backIcon != null) {
                this.backIcon.setOnClickListener((View v) -> bindJsBackAction(webView, eventName, eventParams, entity, activity, v));
                return;
            }
        }
        if (navBackIcon != null) {
            navBackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String url = "javascript:" + eventName + "(" + eventParams + ")";
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    // A once-only handler replaces itself with a plain back press after the first
                    // tap, so the second tap leaves the page.
                    if (entity.isOnce()) {
                        getNavBackIcon(WebToolbarManager.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                activity.onBackPressed();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Installed on every path that passes the early return above, replacing any key listener
        // already set.
        setKeyListener(new KeyListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    String url = "javascript:" + eventName + "(" + eventParams + ")";
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    // Once-only handlers clear themselves after the first back key, so later
                    // presses are no longer consumed here.
                    if (entity.isOnce()) {
                        setKeyListener(null);
                    }
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * Immersive-style version of the navBackIcon handler: runs the script call and, for once-only
     * events, rebinds backIcon to a plain back press.
     */
    @SensorsDataInstrumented
    private void bindJsBackAction(WebView webView, String eventName, String eventParams, final BackButtonClickEntity entity, ZssqWebActivity activity, View v) {
        String url = "javascript:" + eventName + "(" + eventParams + ")";
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        if (entity.isOnce()) {
            this.backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    activity.onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setThemeListener(ThemeListener themeListener) {
        this.themeListener = themeListener;
    }


    /**
     * Shared handler for the sub-toolbar back and right icons registered by the five-argument
     * constructor; views are told apart by id.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.img_right_icon) {
            if (actionListener != null) {
                try {
                    if (isShareAction()) {
                        // For share the action string itself goes in the url argument, and the
                        // listener interprets it.
                        actionListener.onActionClick(actionType, "", 0);
                    } else if (isRefreshAction()) {
                        actionListener.onActionClick("", "", 1);
                    } else if (hasLink()) {
                        actionListener.onActionClick(linkUrl, linkTitle, 2);
                    } else {
                        // With no share, refresh or link set, the tap is reported as refresh.
                        actionListener.onActionClick("", "", 1);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        } else if (v.getId() == R.id.img_back) {
            // Back icon tap; the listener decides how to leave the page.
            actionListener.onActionClick("", "", 3);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Switches the back and right icons between gray for state 0 and normal for any other state.
     * The scroll handler passes the scroll offset, so only offset 0 gives gray. The right icon
     * follows the same share, refresh, link order as the click handler and falls back to the
     * refresh icon. Full-screen pages keep their back icon. Only style 131152, the toolbar style
     * with both icons, calls this here.
     */
    public final void updateIconsByState(int state) {
        if (!WebDataUtils.isFullScreen(this.webData)) {
            backIcon.setImageResource(state == 0 ? R.drawable.h5_back_gray_icon : R.drawable.h5_back_icon);
        }
        if (isShareAction()) {
            shareIcon.setImageResource(state == 0 ? R.drawable.h5_share_gray_icon : R.drawable.h5_share_icon);
        } else if (isRefreshAction()) {
            shareIcon.setImageResource(state == 0 ? R.drawable.h5_update_gray_icon : R.drawable.h5_update_icon);
        } else if (hasLink()) {
            shareIcon.setImageResource(state == 0 ? R.drawable.h5_help_gray_icon : R.drawable.h5_help_icon);
        } else {
            shareIcon.setImageResource(state == 0 ? R.drawable.h5_update_gray_icon : R.drawable.h5_update_icon);
        }
    }

    // 根据滚动距离调整工具栏透明度和图标
    @Override
    public void onScrollChanged(int l, int currentY, int oldl, int oldt) {
        // Each style reacts to the vertical offset currentY and ignores horizontal values.
        // Thresholds use the current toolbar or container height. An exception in a branch is
        // caught and dropped, so that update may be only partly applied.
        try {
            // Style 1 uses the action-bar container: below its height, title, avatar and subscribe
            // label are hidden; past it they all appear at once.
            if (this.pageStyle == 1) {
                if (currentY >= 0 && currentY < this.titleContainer.getHeight()) {
                    this.titleText.setAlpha(0);
                    this.avatarIcon.setAlpha(0);
                    this.subscribeText.setAlpha(0);
                } else {
                    this.titleText.setAlpha(1);
                    this.avatarIcon.setAlpha(1);
                    this.subscribeText.setAlpha(1);
                }
            } else if (this.pageStyle == 131136) {
                // Fades the white background in over the first half of the toolbar height. Alpha
                // is 255 times the offset over the full height, so it peaks near 127 and then
                // jumps to 255. With height 200 and offset 50 the alpha is 63; at offset 100 the
                // bar is opaque.
                if (currentY >= 0 && currentY < this.toolBar.getHeight() / 2) {
                    float s = (float) currentY / (float) this.toolBar.getHeight();
                    this.toolBar.getBackground().mutate().setAlpha((int) (255 * s));
                    this.backIcon.setImageResource(R.drawable.bookdetails_icon_back_24_24_white);
                    this.leftTitle.setAlpha(0);
                    this.centerTitle.setAlpha(1);
                    // Dark status-bar icons stay off over the translucent bar and turn on over the
                    // opaque white bar; the window comes from the back icon's context, cast to
                    // Activity.
                    StatusBarUtil.setLightStatusBar(((Activity) this.backIcon.getContext()).getWindow(), false);
                    this.themeListener.onThemeChanged(false);
                } else if (currentY >= this.toolBar.getHeight() / 2) {
                    this.toolBar.getBackground().mutate().setAlpha(255);
                    this.leftTitle.setAlpha(1);
                    this.centerTitle.setAlpha(0);
                    this.backIcon.setImageResource(R.drawable.bookdetails_icon_back_24_24);
                    StatusBarUtil.setLightStatusBar(((Activity) this.backIcon.getContext()).getWindow(), true);
                    this.themeListener.onThemeChanged(true);
                }
            } else if (this.pageStyle == 131137) {
                // Same fade, but over the full toolbar height, peaking near 254 before the jump to
                // 255; title, avatar and subscribe label stay hidden until the bar is opaque.
                if (currentY >= 0 && currentY < this.toolBar.getHeight()) {
                    float s = (float) currentY / (float) this.toolBar.getHeight();
                    this.toolBar.getBackground().mutate().setAlpha((int) (255 * s));
                    this.backIcon.setImageResource(R.drawable.bookdetails_icon_back_24_24_white);
                    this.centerTitle.setAlpha(0);
                    this.subscribeText.setAlpha(0);
                    this.avatarIcon.setAlpha(0);
                    StatusBarUtil.setLightStatusBar(((Activity) this.backIcon.getContext()).getWindow(), false);
                } else if (currentY >= this.toolBar.getHeight()) {
                    this.toolBar.getBackground().mutate().setAlpha(255);
                    this.centerTitle.setAlpha(1);
                    this.subscribeText.setAlpha(1);
                    this.avatarIcon.setAlpha(1);
                    this.backIcon.setImageResource(R.drawable.bookdetails_icon_back_24_24);
                    StatusBarUtil.setLightStatusBar(((Activity) this.backIcon.getContext()).getWindow(), true);
                }
            } else if (131152 == this.pageStyle) {
                // Half-height fade; the offset also serves as icon state, so icons are gray only
                // at offset 0, and the centre title's alpha follows the same ratio, staying under
                // 0.5.
                if (currentY >= 0 && currentY < this.toolBar.getHeight() / 2) {
                    float s = (float) currentY / (float) this.toolBar.getHeight();
                    this.toolBar.getBackground().mutate().setAlpha((int) (s * 255));
                    this.updateIconsByState(currentY);
                    this.centerTitle.setAlpha(s);
                } else {
                    this.toolBar.getBackground().mutate().setAlpha(255);
                    this.centerTitle.setAlpha(1);
                }
            } else if (this.pageStyle == 131138) {
                // Immersive style: a white title and white back icon over a translucent bar, then
                // a black title, dark back icon and white controller colour once opaque. -1 and
                // -16777216 are opaque white and opaque black as ARGB ints. Negative offsets take
                // the opaque branch.
                if (currentY >= 0 && currentY < this.toolBar.getHeight() / 2) {
                    float s = (float) currentY / (float) this.toolBar.getHeight();
                    this.toolBar.getBackground().mutate().setAlpha((int) (255 * s));
                    if (this.toolbarColorController != null) {
                        this.toolbarColorController.resetColor();
                    }

                    this.leftTitle.setAlpha(0);
                    this.centerTitle.setAlpha(1);
                    this.centerTitle.setTextColor(-1);
                    this.backIcon.setImageResource(R.drawable.bookdetails_icon_back_24_24_white);
                } else {
                    this.toolBar.getBackground().mutate().setAlpha(255);
                    if (this.toolbarColorController != null) {
                        this.toolbarColorController.setColor(-1);
                    }

                    this.leftTitle.setAlpha(1);
                    this.centerTitle.setAlpha(1);
                    this.centerTitle.setTextColor(-16777216);
                    this.backIcon.setImageResource(R.drawable.bookdetails_icon_back_24_24);
                }
            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Static accessors that read fields of the given instance; the back handler uses
     * getNavBackIcon to rebind the icon it was set on.
     */
    public static ImageView getShareIcon(WebToolbarManager webToolbarManager) {
        return webToolbarManager.shareIcon;
    }

    public static String getTopicId(WebToolbarManager webToolbarManager) {
        return webToolbarManager.topicId;
    }

    public static String getUserId(WebToolbarManager webToolbarManager) {
        return webToolbarManager.userId;
    }

    public static ActionListener getActionListener(WebToolbarManager webToolbarManager) {
        return webToolbarManager.actionListener;
    }

    public static int getPageStyle(WebToolbarManager webToolbarManager) {
        return webToolbarManager.pageStyle;
    }

    public static ImageView getNavBackIcon(WebToolbarManager webToolbarManager) {
        return webToolbarManager.navBackIcon;
    }

    /**
     * Acts only when userId is non-null and equals the stored id, so results for another author
     * are ignored. Subscribed: gray label whose tap sends code 5 in style 131137 and shows a fixed
     * hint toast in other styles. Not subscribed: white label whose tap sends code 4 with the
     * stored id. Without a subscribe label nothing changes.
     */
    public void updateSubscribeState(String userId, boolean isSubscribe) {
        if (userId != null && TextUtils.equals(userId, this.userId)) {
            if (subscribeText != null) {
                if (isSubscribe) {
                    subscribeText.setText("已订阅");
                    subscribeText.setBackgroundResource(R.drawable.community_star_circle_bg_title_subscribe_already);
                    subscribeText.setTextColor(0xffbfbfbf);
                    subscribeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (pageStyle == 131137) {
                                if (actionListener != null) {
                                    actionListener.onActionClick(WebToolbarManager.this.userId, "", 5);
                                }
                            } else {
                                ToastUtil.showToast("可以在“个人主页—订阅”中取消订阅哦");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    subscribeText.setText("订阅");
                    subscribeText.setBackgroundResource(R.drawable.community_star_circle_bg_title_subscribe);
                    subscribeText.setTextColor(0xffffffff);
                    subscribeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onActionClick(WebToolbarManager.this.userId, "", 4);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }
    }

    /**
     * Copies avatar, name into both titles, author id and topic id from the entity, each only when
     * its value is non-empty, so empty fields keep earlier values. The entity must not be null.
     */
    public void bindMasterInfo(DaShenDetailEntity entity) {
        if (!TextUtils.isEmpty(entity.getUserIcon())) {
            if (avatarIcon != null) {
                ImageLoader.getInstance().displayImage(avatarIcon, entity.getUserIcon(), 0);
            }
        }
        if (!TextUtils.isEmpty(entity.getUserName())) {
            if (titleText != null) {
                titleText.setText(entity.getUserName());
            }
            if (centerTitle != null) {
                centerTitle.setText(entity.getUserName());
            }
        }

        if (!TextUtils.isEmpty(entity.getUserId())) {
            // userId is stored before updateSubscribeState so that method's id check passes.
            userId = entity.getUserId();
            updateSubscribeState(entity.getUserId(), entity.isSubscribed());
        }

        if (!TextUtils.isEmpty(entity.getTopicId())) {
            topicId = entity.getTopicId();
        }
    }

    /**
     * Keeps host, colour controller, listener and web data and derives pageStyle. When both view
     * and data are given, it dresses the toolbar with id web_tootbar found in v. The bar starts
     * fully transparent; each style inflates its own sub-layout, binds its icons to this click
     * handler and, for scrolling styles, registers this object as scroll listener of the web view
     * in rl_web_container.
     */
    public WebToolbarManager(View v, ToolBarControl host, ActionListener actionListener,
                             ZssqWebData webData, ToolbarColorController controller) {
        this.host = host;
        this.toolbarColorController = controller;
        // A null listener leaves the field unset, so it stays null.
        if (actionListener != null) {
            this.actionListener = actionListener;
        }
        this.webData = webData;
        this.pageStyle = webData != null ? webData.getPageStyle() : 0;
        if (v != null && webData != null) {
            toolBar = (YJToolBar) v.findViewById(R.id.web_tootbar);

            // 调整高度
            ViewGroup.LayoutParams layoutParams = toolBar.getLayoutParams();
            // Full-screen pages get a fixed 50dp bar; others add the status-bar height to 45dp, so
            // a 48px status bar plus 90px (45dp at density 2) gives 138px.
            layoutParams.height = WebDataUtils.isFullScreen(webData) ? DensityUtil2.dp2px(50.0F) :
                    DensityUtil2.getStatusBarHeight(GlobalConfig.getInstance().getContext()) + DensityUtil2.dp2px(45.0F);
            toolBar.setLayoutParams(layoutParams);

            // Mutating gives this toolbar its own drawable state, so the alpha change does not
            // reach other views sharing the same background resource.
            toolBar.getBackground().mutate().setAlpha(0);
            toolBar.hideBackIcon().hideGravityTitle();

            // Style 131184 hides the toolbar; updatePageTitle runs the host's native-style hook
            // for it.
            if (pageStyle == 131184) {
                toolBar.setVisibility(View.GONE);
            } else if (pageStyle == 131136) {
                View subView = View.inflate(v.getContext(), R.layout.common_subtoolbar_view, null);
                backIcon = subView.findViewById(R.id.img_back);
                backIcon.setOnClickListener(this);

                // setBackgroundColor replaces the background drawable, so the zero alpha is
                // applied again right after.
                toolBar.setBackgroundColor(v.getResources().getColor(R.color.white));
                toolBar.getBackground().mutate().setAlpha(0);

                centerTitle = subView.findViewById(R.id.h5_text);
                leftTitle = subView.findViewById(R.id.h5_left_text);
                toolBar.addExtraChildView(subView);

                RelativeLayout layout = v.findViewById(R.id.rl_web_container);
                // With no child in the container no scroll listener is registered, and nothing
                // else in this class changes the bar's alpha; a first child of another type throws
                // ClassCastException out of the constructor.
                if (layout.getChildCount() > 0) {
                    ProgressWebView progressWebView = (ProgressWebView) layout.getChildAt(0);
                    progressWebView.getWebView().setScrollViewListener(this);
                }
            } else if (pageStyle == 131137) {
                // Taller 56dp bar with top padding equal to the status bar so the content sits
                // below it; this changes the same params object applied above.
                ViewGroup.LayoutParams paramsMaster = toolBar.getLayoutParams();
                int statusBarHeightMaster = DensityUtil2.getStatusBarHeight(GlobalConfig.getInstance().getContext());
                paramsMaster.height = DensityUtil2.dp2px(56.0F) + statusBarHeightMaster;
                View subViewMaster = View.inflate(v.getContext(), R.layout.common_subtoolbar_view_dashen_master, null);
                toolBar.setPadding(0, statusBarHeightMaster, 0, 0);
                backIcon = subViewMaster.findViewById(R.id.img_back);
                backIcon.setOnClickListener(this);
                toolBar.setBackgroundColor(v.getResources().getColor(R.color.white));
                toolBar.getBackground().mutate().setAlpha(0);
                centerTitle = subViewMaster.findViewById(R.id.h5_text);
                leftTitle = subViewMaster.findViewById(R.id.h5_left_text);
                subscribeText = subViewMaster.findViewById(R.id.tv_subscribe);
                avatarIcon = subViewMaster.findViewById(R.id.iv_avatar);
                // Only the centre title shows in this style; the scroll handler fades it in along
                // with avatar and subscribe label.
                leftTitle.setVisibility(View.GONE);
                centerTitle.setVisibility(View.VISIBLE);
                toolBar.addExtraChildView(subViewMaster);

                RelativeLayout layoutMaster = v.findViewById(R.id.rl_web_container);
                if (layoutMaster.getChildCount() > 0) {
                    ProgressWebView progressWebViewMaster = (ProgressWebView) layoutMaster.getChildAt(0);
                    progressWebViewMaster.getWebView().setScrollViewListener(this);
                }
            } else if (pageStyle == 131152) {
                View subView = View.inflate(v.getContext(), R.layout.subtoolbar_view, null);
                backIcon = subView.findViewById(R.id.img_back);
                backIcon.setOnClickListener(this);

                shareIcon = subView.findViewById(R.id.img_right_icon);
                // Starts as the gray refresh icon, matching the no-action fallback until
                // setActionAndIcon or scrolling changes it.
                shareIcon.setImageResource(R.drawable.h5_update_gray_icon);
                shareIcon.setOnClickListener(this);

                centerTitle = subView.findViewById(R.id.h5_text);
                toolBar.addExtraChildView(subView);

                RelativeLayout layout = v.findViewById(R.id.rl_web_container);
                if (layout.getChildCount() > 0) {
                    ProgressWebView progressWebView = (ProgressWebView) layout.getChildAt(0);
                    progressWebView.getWebView().setScrollViewListener(this);
                }
            } else if (pageStyle == 131168) {
                // The toolbar wraps its content in both directions and no scroll listener is
                // registered, so scrolling does not change it.
                View subView = View.inflate(v.getContext(), R.layout.heart_mode_subview, null);
                backIcon = subView.findViewById(R.id.img_back);
                backIcon.setOnClickListener(this);
                toolBar.addExtraChildView(subView);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolBar.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                toolBar.setLayoutParams(params);
            } else if (pageStyle == 131138) {
                View subView = View.inflate(v.getContext(), R.layout.web_toolbar_immersion_view, null);
                backIcon = subView.findViewById(R.id.img_back);
                backIcon.setImageResource(R.drawable.bookdetails_icon_back_24_24_white);
                backIcon.setOnClickListener(this);
                // Zero content insets let the immersive sub-layout span the whole toolbar width;
                // the title starts white to stand out on the transparent bar.
                toolBar.setContentInsetsAbsolute(0, 0);
                toolBar.setBackgroundColor(v.getResources().getColor(R.color.white));
                toolBar.getBackground().mutate().setAlpha(0);
                centerTitle = subView.findViewById(R.id.h5_text);
                leftTitle = subView.findViewById(R.id.h5_left_text);
                centerTitle.setTextColor(-1);
                toolBar.addExtraChildView(subView);

                RelativeLayout layout = v.findViewById(R.id.rl_web_container);
                if (layout.getChildCount() > 0) {
                    ProgressWebView progressWebView = (ProgressWebView) layout.getChildAt(0);
                    progressWebView.getWebView().setScrollViewListener(this);
                }
            }
        }
    }
}
