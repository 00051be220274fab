/*
 * Shows the reader's error and paywall screens inside a given root view, and turns chapter load
 * results into them. handleChapterResult maps a chapter's message code to showErrorState, which
 * stores the code, title and message and clears the reader pages on the main thread. showPage then
 * renders from whatever showErrorState last stored, sending positive codes to the buy page and the
 * rest to the error page. Buy pages ask for the price through ChapterPriceCallback under a static
 * request flag, may schedule a delayed automatic buy click, and can unlock chapters through a
 * reward video. Button taps are forwarded to the ErrorPageActions listener set with
 * setPageListener.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.zhuishushenqi.module.buy.readerbuy.ReaderBuyV2Activity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.BookChapter;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.peltario.txtreader.lib.view.TxtReaderView;
import com.zhuishushenqi.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅读器错误页面处理助手
 */
public class ReaderErrorPage implements View.OnClickListener {

    private static final String TAG = "ErrorPageHelper";

    // 错误状态码常量
    public static final int ERROR_NEED_LOGIN = 1;
    /**
     * Positive codes are the paywall states handled by showBuyPage, and showPage sends any code
     * above zero there. Negative codes are rendered by showErrorPage. The value -4 is handled
     * there and in handleMsgCode as a bare literal without a named constant.
     */
    public static final int ERROR_NEED_BUY = 2;
    public static final int ERROR_NEED_VIP = 3;
    public static final int BOOK_UNDER_REVIEW = 4;
    public static final int BOOK_INVALID = -1;
    public static final int DATE_NEED_UPDATE = -2;
    public static final int BOOK_DELETED = -5;
    public static final int CHAPTER_CPCONTENT_EMPTY = -3;
    public static final int CHAPTER_OVERDUE = -6;
    public static final int CHAPTER_DECRYPT_FAILED = -7;
    public static final int CHAPTER_NOT_LINK = -8;
    public static final int CHAPTER_REQUEST_FAILED = -9;
    public static final int CHAPTER_PAID_FAILED = -10;

    // 单例实例
    public static ReaderErrorPage instance;

    // 核心依赖
    public Activity activity;
    /**
     * Set by attach and may be null. Each use in the shown code checks for null before calling it.
     */
    public TxtReaderView readerView;
    public Resources resources;

    // 数据状态
    public String bookTitle;
    public String chapterName;
    public String errorMessage;
    public int errorCode;
    /**
     * -1 means no chapter has been shown since attach. showPage compares against it to set
     * chapterChanged, and reports add one to give a one-based chapter number.
     */
    public int chapterIndex = -1;
    public String sourceTag;

    // 控制标志
    public static boolean buyRequesting;
    /**
     * True when the latest showPage received a different index than the previous one. Together
     * with autoBuyPending, it decides whether showNeedBuyPage schedules the automatic buy click.
     */
    public boolean chapterChanged = false;
    /**
     * Keeps requestRewardVideo from starting a second ad while one is loading or playing. The
     * reward, reset, completion and failure callbacks clear it.
     */
    public boolean buyingInProgress;
    /**
     * Starts true and is set back to true by attach. autoBuyRunnable clears it when it clicks, so
     * on an unchanged chapter the automatic buy fires only once.
     */
    public boolean autoBuyPending = true;
    /**
     * Keys are the book id joined with the chapter order as text. This class only ever adds keys,
     * which limits retryDecrypt to one automatic retry per key for the life of the instance.
     */
    public Map<String, Integer> pendingUnlocks = new HashMap<>();

    // UI组件引用
    public TextView failBigText;
    public TextView failSmallText;
    public TextView errorTitleText;
    public TextView payTitleText;
    public Button buyButton;
    public Button vipReadButton;
    public Button loginButton;
    public TextView buyText;
    public TextView showTitleText;
    public Button advertBuyButton;
    public TextView chapterTypeText;
    public TextView vipAdvertExplainText;


    public View divider1;
    public View divider2;
    public View imageDivider1;
    public View imageDivider2;

    // 事件监听器
    public ErrorPageActions pageListener;

    // 缓存映射
    public HashMap<String, Integer> trackedChapters = new HashMap<>(4);

    /**
     * 视频解锁回调接口
     */
    public interface VideoUnlockCallback {
        /**
         * The implementation in requestRewardVideo shows remainingCount in advertBuyButton's text
         * after a video unlock.
         */
        void onVideoUnlocked(int remainingCount);
    }

    // ==================== 单例模式 ====================

    public static ReaderErrorPage getInstance() {
        // Creates the instance on the first call, and again after reset() has cleared the field.
        // The constructor needs GlobalConfig's context to be set already.
        if (instance == null) {
            instance = new ReaderErrorPage();
        }
        return instance;
    }

    /**
     * 构造函数，初始化资源
     */
    public ReaderErrorPage() {
        // Resources come from the global context. The activity and reader view arrive later
        // through attach.
        resources = GlobalConfig.getInstance().getContext().getResources();
    }

    // ==================== 静态访问方法 ====================

    public static boolean setAutoBuyPending(ReaderErrorPage page, boolean pending) {
        // These static setters return the value they store, so callers can use them inside
        // expressions.
        page.autoBuyPending = pending;
        return pending;
    }

    public static TxtReaderView getReaderView(ReaderErrorPage page) {
        return page.readerView;
    }

    public static void refreshBuyStateFor(ReaderErrorPage page, int state) {
        page.refreshBuyState(state);
    }

    public static Activity getActivity(ReaderErrorPage page) {
        return page.activity;
    }

    public static ErrorPageActions getPageListener(ReaderErrorPage page) {
        return page.pageListener;
    }

    public static boolean setBuyingInProgress(ReaderErrorPage page, boolean inProgress) {
        page.buyingInProgress = inProgress;
        return inProgress;
    }

    public static Resources getResources(ReaderErrorPage page) {
        return page.resources;
    }

    // ==================== 初始化方法 ====================

    /**
     * 附加到Activity和阅读器View
     *
     * @param activity 活动实例
     * @param readerView 阅读器View
     */
    public void attach(Activity activity, TxtReaderView readerView) {
        // Must run before showPage, because trackChapterExposure, trackErrorShow and
        // requestRewardVideo read the activity. Resetting the index to -1 and autoBuyPending to
        // true makes the next need-buy page count as a changed chapter, so the automatic buy can
        // fire again.
        this.activity = activity;
        this.readerView = readerView;
        this.chapterIndex = -1;
        this.chapterChanged = false;
        this.autoBuyPending = true;
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Clearing instance makes the next getInstance build a fresh object with empty
        // trackedChapters and pendingUnlocks. The static flag is cleared here because it would
        // otherwise carry over into that new instance.
        buyRequesting = false;
        instance = null;
    }

    /**
     * 应用主题
     * 统一处理白天和夜间模式的UI样式
     */
    public void applyTheme() {
        // Night mode uses the fixed style index 6, the dark drawables and the icon styling from
        // applyBuyIconStyle. Day mode reads the current theme index and uses it directly as an
        // index into the ThemeResources arrays, so that index must lie within them.
        if (ReaderSwitches.isNightMode()) {
            // 夜间模式样式
            ButtonStyler.applyTitleColor(payTitleText, 6);
            ButtonStyler.applySmallTitleColor(showTitleText, 6);
            // buyText is used without a null check, so applyTheme relies on
            // initializeBuyPageComponents having run. showBuyPage calls it last for that reason.
            buyText.setTextColor(resources.getColor(ThemeResources.actionbarTextYj));

            // 设置分割线背景
            ButtonStyler.applyLineBackground(divider1, 6);
            ButtonStyler.applyLineBackground(divider2, 6);

            // 设置暗黑模式背景
            setBackgroundSafe(imageDivider1, R.drawable.new_buy_star_bg_dark);
            setBackgroundSafe(imageDivider2, R.drawable.new_buy_star_bg_dark);
            setBackgroundSafe(advertBuyButton, R.drawable.reader_open_vip_bg_dark);

            // 设置暗黑模式颜色
            setTextColorSafe(advertBuyButton, Color.parseColor("#A70A0B"));

            // 设置其他元素颜色
            ButtonStyler.applyChapterTypeColor(chapterTypeText, 6);
            applyDefaultButtonStyle(vipReadButton);
            applyDefaultButtonStyle(loginButton);
            applyDefaultButtonStyle(buyButton);
            applyBuyIconStyle(vipAdvertExplainText);
        } else {
            // 白天模式样式
            int themeIndex = AdStyleRegistry.ThemeMode.currentThemeIndex();
            ButtonStyler.applyTitleColor(payTitleText, themeIndex);
            ButtonStyler.applySmallTitleColor(showTitleText, themeIndex);
            buyText.setTextColor(resources.getColor(ThemeResources.actionbarTexts[themeIndex]));

            // 设置分割线背景
            ButtonStyler.applyLineBackground(divider1, themeIndex);
            ButtonStyler.applyLineBackground(divider2, themeIndex);

            // 设置普通模式背景
            setBackgroundSafe(imageDivider1, R.drawable.new_buy_star_bg);
            setBackgroundSafe(imageDivider2, R.drawable.new_buy_star_bg);
            setBackgroundSafe(advertBuyButton, R.drawable.reader_open_vip_bg);

            // 设置普通模式颜色
            setTextColorSafe(advertBuyButton, Color.parseColor("#A70A0B"));

            // 设置其他元素颜色
            ButtonStyler.applyChapterTypeColor(chapterTypeText, themeIndex);
            applyButtonStyle(vipReadButton, themeIndex);
            applyButtonStyle(loginButton, themeIndex);
            applyButtonStyle(buyButton, themeIndex);
            applyTextStyle(vipAdvertExplainText, themeIndex);
        }
    }

    // ==================== 工具方法 ====================

    /**
     * 安全设置TextView文本
     */
    public void setTextSafe(TextView textView, String text) {
        // Null views are skipped, so callers can pass views that a layout may not contain. The two
        // helpers below follow the same rule.
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 安全设置TextView颜色
     */
    public final void setTextColorSafe(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * 安全设置View背景
     */
    public final void setBackgroundSafe(View view, int resourceId) {
        if (view != null) {
            view.setBackgroundResource(resourceId);
        }
    }

    /**
     * 获取价格文本
     */
    public static String getPriceText(int index, int subIndex) {
        // Reads configured text from ConfigManager with a fixed first argument of 0. Callers treat
        // an empty result as absent and substitute fixed wording.
        return ConfigManager.getInstance().getText(0, index, subIndex);
    }

    // ==================== 错误页面显示 ====================

    /**
     * 显示错误页面
     *
     * @param view 根视图
     * @param bookId 书籍ID
     * @param chapterIndex 章节索引
     * @param chapterName 章节名称
     * @param sourceTag 来源标签
     */
    public void showPage(View view, String bookId, int chapterIndex, String chapterName, String sourceTag) {
        // Compared before setChapterIndex overwrites the old value. After attach the old value is
        // -1, so any real index counts as changed.
        chapterChanged = (chapterIndex != this.chapterIndex);
        setChapterIndex(chapterIndex);
        this.sourceTag = sourceTag;

        // 正值错误码需要显示购买页面，先检查网络状态
        if (errorCode > 0) {
            // Codes 1 to 4 need the network to load prices and ads. Without a connection the code
            // is overwritten with CHAPTER_REQUEST_FAILED, so a later retry tap passes that code to
            // onRetry instead of the paywall code.
            if (NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext())) {
                // 网络可用时显示购买页面
                showBuyPage(view, bookId, chapterIndex, chapterName);
            } else {
                // 网络不可用时显示错误页面
                errorCode = CHAPTER_REQUEST_FAILED;
                showErrorPage(view);
            }
        } else {
            // 显示错误页面
            showErrorPage(view);
        }
    }

    /**
     * 显示错误页面
     *
     * @param view 根视图
     */
    public final void showErrorPage(View view) {
        // The two containers are shown one at a time: this hides the buy container, and
        // showBuyPage does the reverse.
        view.findViewById(R.id.ll_bug_info_page).setVisibility(View.GONE);
        view.findViewById(R.id.ll_error_page).setVisibility(View.VISIBLE);

        failBigText = (TextView) view.findViewById(R.id.fail_big_tv);
        errorTitleText = (TextView) view.findViewById(R.id.new_reader_error_title_tv);
        failSmallText = (TextView) view.findViewById(R.id.fail_sm_tv);

        // The retry label is set again on every call because the -4 case may have changed it to
        // the table-of-contents label on an earlier display.
        TextView retryButton = (TextView) view.findViewById(R.id.fail_try_tv);
        retryButton.setOnClickListener(this);
        retryButton.setText("重新加载");

        // 根据错误码设置不同的错误信息
        switch (errorCode) {
            case CHAPTER_CPCONTENT_EMPTY:
                setErrorTexts("本章节暂无文字", "CPContent为空");
                trackErrorShow(chapterName, "CPContent为空");
                break;

            case CHAPTER_NOT_LINK:
                setErrorTexts("网络未链接", "    请稍后再试");
                trackErrorShow(chapterName, "网络未链接");
                break;

            case BOOK_INVALID:
                setErrorTexts("链接超时，再试试？", "请刷新重试");
                trackErrorShow(chapterName, "链接超时");
                break;

            case DATE_NEED_UPDATE:
                setErrorTexts("此来源尚未更新，请稍后再试", "");
                trackErrorShow(chapterName, "此来源尚未更新");
                break;

            case BOOK_DELETED:
                setErrorTexts("此来源尚未更新，请稍后重试", "");
                trackErrorShow(chapterName, "此来源尚未更新");
                break;

            // When the message contains the reselect-chapter phrase, only the button label
            // changes. The tap still goes to onRetry with this code, and the listener decides what
            // to open.
            case -4:
                setErrorTexts("您阅读的小说章节有变更", errorMessage);
                String errorDetail = TextUtils.isEmpty(errorMessage) ? "您阅读的小说章节有变更" : errorMessage;
				trackErrorShow(chapterName, errorDetail);
                // 如果错误信息包含特定文本，按钮改为打开目录
                if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("请点击下方按钮，重新选择章节")) {
                    retryButton.setText("打开书籍目录");
                }
                break;

            case CHAPTER_REQUEST_FAILED:
                setErrorTexts("网络请求异常", errorMessage);
                errorDetail = TextUtils.isEmpty(errorMessage) ? "网络请求异常" : errorMessage;
                trackErrorShow(chapterName, errorDetail);
                break;

            case CHAPTER_OVERDUE:
                setErrorTexts("请求章节失败", errorMessage);
                errorDetail = TextUtils.isEmpty(errorMessage) ? "请求章节失败" : errorMessage;
                trackErrorShow(chapterName, errorDetail);
                break;

            case CHAPTER_DECRYPT_FAILED:
                setErrorTexts("解密章节失败", "请稍后再试");
                trackErrorShow(chapterName, "解密章节失败");
                break;

            case CHAPTER_PAID_FAILED:
                setErrorTexts("章节购买失败", errorMessage);
                errorDetail = TextUtils.isEmpty(errorMessage) ? "章节购买失败" : errorMessage;
                trackErrorShow(chapterName, errorDetail);
                break;

            // Codes without a case, such as 0, also hide the error container, so neither container
            // is visible afterwards.
            default:
                view.findViewById(R.id.ll_error_page).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置错误文本
     */
    public final void setErrorTexts(String bigText, String smallText) {
        // Uses the three TextViews that showErrorPage looked up. Calling it before that lookup
        // would dereference null fields.
        failBigText.setText(bigText);
        failSmallText.setText(smallText);
        errorTitleText.setText(bookTitle);
    }

    // ==================== 错误页面显示 ====================

    /**
     * 显示错误状态
     *
     * @param currentChapterName 当前章节名称
     * @param errorCode 错误码
     * @param chapterTitle 章节标题
     * @param errorMsg 错误消息（可选）
     */
    public void showErrorState(String currentChapterName, int errorCode, String chapterTitle, String... errorMsg) {
        // Only stores state and schedules a clear. Rendering happens on the next showPage, which
        // reads these fields.
        this.chapterName = currentChapterName;
        this.errorCode = errorCode;
        this.bookTitle = chapterTitle;
        // The varargs make the message optional. With no message it becomes an empty string, which
        // showErrorPage treats as absent.
        this.errorMessage = (errorMsg.length == 0) ? "" : errorMsg[0];

        // 在主线程中清理页面
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (readerView != null) {
                    readerView.clearPages();
                }
            }
        });
    }

    // ==================== 按钮点击处理 ====================

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each click is mapped by view id to one listener method. pageListener is dereferenced
        // without a null check, so it must be set before any page is shown.
        int viewId = v.getId();

        if (viewId == R.id.fail_try_tv) {
            // 重试按钮
            pageListener.onRetry(errorCode);
        } else if (viewId == R.id.btn_login) {
            // 登录按钮
            pageListener.onLoginClick();
        } else if (viewId == R.id.btn_buy) {
            // 购买按钮
            pageListener.onBuyClick();
        } else if (viewId == R.id.btn_vip_read) {
            // VIP阅读按钮
            pageListener.onVipClick();
        } else if (viewId == R.id.tx_buy) {
            // 购买文本点击
			pageListener.onBuyClick();
        } else if (viewId == R.id.btn_advet_buy) {
            // 广告购买按钮
            if (errorCode == ERROR_NEED_BUY || errorCode == ERROR_NEED_VIP) {
                AdManager.trackEvent("f002", "2");
                // The chapter is reported one-based, so index 4 is reported as 5.
                AdEventTracker.reportAdEntranceClick("dl_adr_rewardvideo_ep",
                        ReaderManager.getInstance().getBookIdOrEmpty(), chapterIndex + 1);
                requestRewardVideo();
            } else {
                pageListener.onAdEntry("ad");
            }
        }

        // Reported for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 请求奖励视频
     */
    public final void requestRewardVideo() {
        // 检查网络和状态
        if (!NetworkUtils4.isNetworkAvailable()) {
            ToastUtil.show("网络异常");
            return;
        }
        if (buyingInProgress) {
            return;
        }

        // Set before the ad request. The reward, reset, completion and failure callbacks clear it,
        // but onToastFailed and onLoaded do not.
        buyingInProgress = true;
        // Captured once, so the gift claim below uses the book that was open when the ad was
        // requested.
        String bookId = ReaderManager.getInstance().getBookIdOrEmpty();

        AdManager.getInstance().requestAd(activity, "dl_adr_rewardvideo_ep", bookId, chapterIndex + 1,
                new AdManager.RewardAdListener() {
                    @Override
                    public void onToastFailed() {
                        AdCallbackHelper.warnRewardUnavailable(this);
                    }

                    @Override
                    public void onReceiveReward() {
                        try {
                            // Cleared before the payload is built, so a JSONException or an empty
                            // encryption result below still allows a new request.
                            buyingInProgress = false;
                            // The payload pairs the user id with the current time in milliseconds.
                            // An empty encryption result ends the reward without claiming.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("userId", AccountManager.getUserId());
                            jsonObject.put("ts", System.currentTimeMillis());
                            String encrypt = CryptoUtil.encrypt(jsonObject.toString());
                            if (TextUtils.isEmpty(encrypt)) {
                                return;
                            }

                            // On unlock, the listener is told the source was "video", and the
                            // button text is filled in again with the award count and the
                            // remaining count from the claim.
                            AdManager.claimVideoGift("reader", encrypt, bookId, new VideoUnlockCallback() {
                                @Override
                                public void onVideoUnlocked(int remainingCount) {
                                    pageListener.onAdEntry("video");
                                    if (advertBuyButton != null) {
                                        advertBuyButton.setText(String.format(
                                                resources.getString(R.string.look_videoad_unlock_chapter),
                                                UnlockCounts.awardNum, remainingCount));
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onReset() {
                        buyingInProgress = false;
                    }

                    @Override
                    public void onPlayComplete() {
                        buyingInProgress = false;
                    }

                    @Override
                    public void onLoaded() {
                        AdCallbackHelper.onRewardCleared(this);
                    }

                    @Override
                    public void onFail(int code, String error, String detail) {
                        buyingInProgress = false;
                        // Positive codes show the error with the code in brackets: code 3 with
                        // "timeout" gives "timeout(3)". Zero or negative codes keep the generic
                        // prefix followed by code and error. A non-empty detail is appended after
                        // a dash, giving "timeout(3)-detail".
                        String errorMsg = "抱歉,加载失败了,请重试;" + code + "-" + error;
                        if (code > 0) {
                            errorMsg = error + "(" + code + ")";
                        }
                        if (!TextUtils.isEmpty(detail)) {
                            errorMsg = errorMsg.concat("-").concat(detail);
                        }
                        ToastUtil.showIn(ReaderErrorPage.this.activity, errorMsg);
                    }
                });
    }

    // ==================== 购买页面显示 ====================

    /**
     * 显示购买页面
     *
     * @param view 根视图
     * @param bookId 书籍ID
     * @param chapterIndex 章节索引
     * @param chapterName 章节名称
     */
    public final void showBuyPage(View view, String bookId, int chapterIndex, String chapterName) {
        // 隐藏错误页面，显示购买页面
        view.findViewById(R.id.ll_error_page).setVisibility(View.GONE);
        view.findViewById(R.id.ll_bug_info_page).setVisibility(View.VISIBLE);

        // 初始化UI组件
        initializeBuyPageComponents(view);
        // The title is the chapterTitle argument last passed to showErrorState.
        payTitleText.setText(bookTitle);

        // 根据不同的购买状态显示不同的UI
        switch (this.errorCode) {
            case ERROR_NEED_LOGIN:
                showLoginPage();
                break;
            case ERROR_NEED_BUY:
                showNeedBuyPage(bookId, chapterIndex, chapterName);
                break;
            case ERROR_NEED_VIP:
                showVipPage(bookId, chapterIndex, chapterName);
                break;
            case BOOK_UNDER_REVIEW:
                showReviewPage(bookId, chapterIndex, chapterName);
                break;
            default:
                break;
        }

        // Runs after the case, so it styles the fields that initializeBuyPageComponents has just
        // looked up.
        applyTheme();
    }

    /**
     * 初始化购买页面组件
     */
    private void initializeBuyPageComponents(View view) {
        // Lookups run on every showBuyPage, so these fields always refer to the root view passed
        // most recently.
        buyButton = (Button) view.findViewById(R.id.btn_buy);
        vipReadButton = (Button) view.findViewById(R.id.btn_vip_read);
        advertBuyButton = (Button) view.findViewById(R.id.btn_advet_buy);
        loginButton = (Button) view.findViewById(R.id.btn_login);
        payTitleText = (TextView) view.findViewById(R.id.new_reader_pay_title_tv);
        buyText = (TextView) view.findViewById(R.id.tx_buy);
        showTitleText = (TextView) view.findViewById(R.id.tv_show_title);
        divider1 = view.findViewById(R.id.line_show1);
        divider2 = view.findViewById(R.id.line_show2);
        vipAdvertExplainText = (TextView) view.findViewById(R.id.tv_vip_advert_buy_explain);
        imageDivider1 = view.findViewById(R.id.line_img_show1);
        imageDivider2 = view.findViewById(R.id.line_img_show2);
        chapterTypeText = (TextView) view.findViewById(R.id.tv_chapter_type_explain);
    }

    /**
     * 显示登录页面
     */
    private void showLoginPage() {
        // Only the login button stays visible and clickable. Buy, VIP and buyText are hidden.
        loginButton.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.GONE);
        vipReadButton.setVisibility(View.GONE);
        buyText.setVisibility(View.GONE);
        loginButton.setOnClickListener(this);

        // 隐藏章节类型文本
        TextUtil.setVisibility(chapterTypeText, View.GONE);

        // 设置标题
        if (ReaderManager.getInstance().isVipReader()) {
            TextUtil.setVisibility(chapterTypeText, View.VISIBLE);
            TextUtil.setText(chapterTypeText, "更多精彩章节");
            TextUtil.setText(showTitleText, "登录继续 免！费！看！");
        } else {
            TextUtil.setVisibility(chapterTypeText, View.GONE);
            TextUtil.setText(showTitleText, "登录解锁更多精彩");
        }
    }

    /**
     * 显示需要购买页面
     */
    private void showNeedBuyPage(String bookId, int chapterIndex, String chapterName) {
        // The buy button is the only visible action, and autoBuyRunnable below may click it
        // without the user.
        loginButton.setVisibility(View.GONE);
        buyText.setVisibility(View.GONE);
        buyButton.setVisibility(View.VISIBLE);
        vipReadButton.setVisibility(View.GONE);
        buyButton.setOnClickListener(this);

        // 设置章节类型
        TextUtil.setVisibility(chapterTypeText, View.VISIBLE);
        TextUtil.setText(chapterTypeText, "已进入付费章节 (无广告)");
        TextUtil.setText(showTitleText, "应版权方要求，需付费阅读");

        // 获取价格信息
        fetchBookPrice(bookId, chapterName, chapterIndex);
        // 设置广告入口
        setupAdEntry(bookId);
        // Reports the paywall exposure, at most once per book and chapter.
        trackChapterExposure();

        // 延迟自动购买
        if ((chapterChanged || autoBuyPending) && !ReaderBuyV2Activity.isActive) {
            // The earlier pending click is removed first, so repeated shows leave at most one
            // scheduled click. 250 ms after posting, autoBuyRunnable clicks buyButton, which
            // reaches onBuyClick. Nothing is scheduled while ReaderBuyV2Activity reports itself
            // active.
            MainThreadRunner.removeCallbacks(autoBuyRunnable);
            MainThreadRunner.postDelayed(autoBuyRunnable, 250L);
        }
    }

    /**
     * 显示VIP页面
     */
    private void showVipPage(String bookId, int chapterIndex, String chapterName) {
        loginButton.setVisibility(View.GONE);
        vipReadButton.setVisibility(View.VISIBLE);

        // 追踪VIP曝光
        if (!ChargeTracker.isDebounced()) {
            // The exposure is reported only when ChargeTracker.isDebounced returns false, followed
            // by recordClick.
            Logger2.error(TAG, "曝光一次8");
            ChargeTracker.reportChargeWithBook("ChargeEntranceShow", "阅读器", "书籍阅读器中间", "vip", chapterIndex, bookId, chapterName);
            ChargeTracker.recordClick();
        }

        // Skipped while another price request is open. If the price arrives, ChapterPriceCallback
        // may replace the buyText click handler set just below.
        fetchBookPrice(bookId, chapterName, chapterIndex);
        vipReadButton.setOnClickListener(this);
        buyText.setOnClickListener(this);

        // 设置章节类型
        TextUtil.setVisibility(chapterTypeText, View.VISIBLE);
        TextUtil.setText(chapterTypeText, "已进入VIP章节");
        TextUtil.setText(showTitleText, "作者码字辛苦 希望多多支持");

        // 设置广告入口
        if (AdManager.canWatchVideoForGift() && AdConfigManager.getInstance().isVideoUnlockEnabled()) {
            // The video entry appears only when both the gift check and the unlock switch allow
            // it. Its text is filled with the award count and the count left.
            advertBuyButton.setVisibility(View.VISIBLE);
            AdManager.trackEvent("f0071", bookId);
            advertBuyButton.setOnClickListener(this);
            advertBuyButton.setText(String.format(resources.getString(R.string.look_videoad_unlock_chapter),
                    UnlockCounts.awardNum, UnlockCounts.leftCount));
        } else {
            advertBuyButton.setVisibility(View.GONE);
        }

        trackChapterExposure();
    }

    /**
     * 显示审核页面
     */

    private void showReviewPage(String bookId, int chapterIndex, String chapterName) {
		// The review page reuses the VIP layout. Its ad entry depends on a stored orientation flag
		// instead of the gift checks.
		loginButton.setVisibility(View.GONE);
		vipReadButton.setVisibility(View.VISIBLE);

		// 追踪VIP曝光
		if (!ChargeTracker.isDebounced()) {
			Logger2.error(TAG, "曝光一次0");
			ChargeTracker.reportChargeWithBook("ChargeEntranceShow", "阅读器", "书籍阅读器中间", "vip", chapterIndex, bookId, chapterName);
			ChargeTracker.recordClick();
		}

		vipReadButton.setOnClickListener(this);
		buyText.setVisibility(View.GONE);

		buyText.setText("书币书券购买，免广告 >");
		buyText.setOnClickListener(this);

		// 设置章节类型
		TextUtil.setVisibility(chapterTypeText, View.VISIBLE);
		TextUtil.setText(chapterTypeText, "已进入VIP章节");
		TextUtil.setText(showTitleText, "作者码字辛苦 希望多多支持");

		// 根据方向设置决定是否显示广告入口
		if (SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(),
				"new_reader_orientation", ReaderSettings.getOrientationLock())) {
			advertBuyButton.setVisibility(View.GONE);
			vipAdvertExplainText.setVisibility(View.GONE);
		} else {
			vipAdvertExplainText.setVisibility(View.VISIBLE);
			advertBuyButton.setVisibility(View.VISIBLE);
			advertBuyButton.setOnClickListener(this);
		}

		// No price is fetched for this page. The call only clears the static request flag.
		refreshBuyState(ERROR_NEED_VIP);
		trackChapterExposure();
	}

    /**
     * 设置广告入口
     */
    private void setupAdEntry(String bookId) {
        // The same rule as the ad block in showVipPage, used here for the need-buy page.
        if (AdManager.canWatchVideoForGift() && AdConfigManager.getInstance().isVideoUnlockEnabled()) {
            advertBuyButton.setVisibility(View.VISIBLE);
            AdManager.trackEvent("f0071", bookId);
            advertBuyButton.setOnClickListener(this);
            advertBuyButton.setText(String.format(resources.getString(R.string.look_videoad_unlock_chapter),
                    UnlockCounts.awardNum, UnlockCounts.leftCount));
        } else {
            advertBuyButton.setVisibility(View.GONE);
        }
    }

    /**
     * 自动购买运行器
     */
    public Runnable autoBuyRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before the click, so showing the page again for the same chapter does not
            // schedule another automatic buy. performClick goes through onClick like a user tap,
            // including the click report.
            autoBuyPending = false;
            buyButton.performClick();
        }
    };

    /**
     * 获取书籍价格
     */
    public final void fetchBookPrice(String bookId, String chapterName, int chapterIndex) {
		// The static flag turns calls from any instance into no-ops until the callback or
		// refreshBuyState clears it. As a result, only one price request is open at a time.
		if (buyRequesting) {
			return;
		}
		buyRequesting = true;
		// The callback receives this page and the chapter data, so it can update buyText and
		// report with the same chapter.
		BookApi.getBookPrice(bookId, new ChapterPriceCallback(this, chapterIndex, bookId, chapterName));
	}

    /**
     * 刷新购买状态UI
     */
    public final void refreshBuyState(int state) {
        // ChapterPriceCallback passes 1 once the price has come back, which lets the next price
        // request go out. showReviewPage passes ERROR_NEED_VIP.
        buyRequesting = false;
    }

    /**
     * 判断月度VIP是否未购买
     */
    public boolean isMonthlyNotPurchased() {
        // A missing stored value defaults to "0". The method therefore returns true for any
        // non-VIP user whose state was never saved.
        String monthlyState = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext().getApplicationContext(),
                "user_account_monthly_state", "0");
        return !UserHelper.getInstance().isVip() && TextUtils.equals(monthlyState, "0");
    }

    // ==================== 埋点跟踪 ====================

    /**
     * 跟踪章节曝光
     */
    public final synchronized void trackChapterExposure() {
        // Exceptions are caught and printed, so a failing report does not stop the page from
        // showing.
        try {
            // Only reader activities carry the book info. Other activities skip the report.
            if (!(activity instanceof ReaderNewActivity)) {
                return;
            }

            ReaderIntentBookInfo bookInfo = ((ReaderNewActivity) activity).bookInfo;
            if (bookInfo == null) {
                return;
            }

            // 去重处理
            if (trackedChapters.get(bookInfo.bookId) != null
                    && chapterIndex == trackedChapters.get(bookInfo.bookId)) {
                // Reports once per book and chapter. If book "b1" at chapter 5 is already
                // recorded, another call for chapter 5 returns here, while chapter 6 reports and
                // replaces the stored 5.
                return;
            }

            // Recorded before reporting, so a report that throws is not repeated for the same
            // chapter.
            trackedChapters.put(bookInfo.bookId, chapterIndex);

            // 上报阅读器收费界面曝光
            String userId = AccountManager.getUserId();
            ReaderEventTracker.trackChargeChapterExposure(bookInfo.bookId, bookInfo.bookTitle,
                    chapterIndex + 1, bookInfo.isSerial, bookInfo.isBookIsMonthly(), userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跟踪错误展示
     */
    public final void trackErrorShow(String chapterName, String errorDetail) {
        // There is no de-duplication here, so each showErrorPage call with a known code sends a
        // report.
        if (!(activity instanceof ReaderNewActivity)) {
            return;
        }

        ReaderIntentBookInfo bookInfo = ((ReaderNewActivity) activity).bookInfo;
        if (bookInfo == null) {
            return;
        }

        ReaderEventTracker.trackReaderFail(bookInfo.bookId, bookInfo.bookTitle,
                chapterIndex + 1, chapterName, errorDetail);
    }

    // ==================== 错误处理 ====================

    /**
     * 处理章节消息代码
     */
    public void handleMsgCode(BookChapter bookChapter, ReaderIntentBookInfo bookInfo) {
        // Handles the negative codes. Each branch resets the chapter's message code to 0, so the
        // same chapter is not handled twice.
        int msgCode = bookChapter.getMsgCode();

        // These codes go straight to the error state with the chapter's own message.
        if (msgCode == -4 || msgCode == -1 || msgCode == -5 || msgCode == -2 || msgCode == -8) {
            showErrorState(bookChapter.getErrCode(), bookChapter.getMsgCode(),
                    bookChapter.chapter.name, bookChapter.getMsgError());
            bookChapter.setMsgCode(0);
        } else if (msgCode == -7) {
            // A decryption failure drops the cached file from memory, replaces the file on disk,
            // forgets the chapter key and saves the key map, then retries once through
            // retryDecrypt.
            bookChapter.setMsgCode(0);
            String chapterLink = ReaderManager.getInstance().getChapterLink(bookChapter.chapter.chapterIndex).getLink();
            String originFilePath = AccountManager.getChapterFileName(chapterLink);
            if (ReaderManager.getInstance().getChapterCache().containsKey(originFilePath)) {
                ReaderManager.getInstance().getChapterCache().remove(originFilePath);
            }
            StorageUtils.replaceChapterFile(bookChapter.bookId, bookInfo.tocId, originFilePath);
            // Keys are stored by chapter order, not by index, so the order is read from the
            // chapter link.
            ReaderManager.getInstance().getChapterKeysMap().remove(Integer.valueOf(
                    ReaderManager.getInstance().getChapterLink(bookChapter.chapter.chapterIndex).getOrder()));
            ReaderManager.getInstance().persistChapterKeys();
            retryDecrypt(bookChapter, bookChapter.bookId,
                    ReaderManager.getInstance().getChapterLink(bookChapter.chapter.chapterIndex).getOrder());
        } else if (msgCode == -6) {
            bookChapter.setMsgCode(0);
            if (bookChapter.getMsgError().contains("NO_CHAPTER")) {
                if (ReaderSwitches.isLandscape()) {
					showErrorState(bookChapter.getErrCode(), CHAPTER_OVERDUE, bookChapter.chapter.name, "该书版权到期了，换本书试试吧~");
				}
			} else {
                showErrorState(bookChapter.getErrCode(), CHAPTER_OVERDUE,
                        bookChapter.chapter.name, bookChapter.getMsgError());
            }
        } else if (msgCode == -3) {
            bookChapter.setMsgCode(0);
            // Empty content gets the same cache eviction and file replacement as the decrypt case,
            // but the error is shown without a retry.
            String chapterLink = ReaderManager.getInstance().getChapterLink(bookChapter.chapter.chapterIndex).getLink();
            String originFilePath = AccountManager.getChapterFileName(chapterLink);
            if (ReaderManager.getInstance().getChapterCache().containsKey(originFilePath)) {
                ReaderManager.getInstance().getChapterCache().remove(originFilePath);
            }
            StorageUtils.replaceChapterFile(bookChapter.bookId, bookInfo.tocId, originFilePath);
            showErrorState(bookChapter.getErrCode(), CHAPTER_CPCONTENT_EMPTY, bookChapter.chapter.name);
        } else if (msgCode == CHAPTER_REQUEST_FAILED) {
            bookChapter.setMsgCode(0);
            showErrorState(bookChapter.getErrCode(), CHAPTER_REQUEST_FAILED,
                    bookChapter.chapter.name, bookChapter.getMsgError());
        } else if (msgCode == CHAPTER_PAID_FAILED) {
            bookChapter.setMsgCode(0);
            showErrorState(bookChapter.getErrCode(), CHAPTER_PAID_FAILED,
                    bookChapter.chapter.name, bookChapter.getMsgError());
        }
    }

    /**
     * 处理章节消息
     */
    public void handleChapterMsg(BookChapter bookChapter) {
        // Handles paywall codes 1 to 4, storing each one as the error code with the chapter's name
        // as the title.
        int msgCode = bookChapter.getMsgCode();

        if (msgCode == 2) {
            bookChapter.setMsgCode(0);
            showErrorState(null, 2, bookChapter.chapter.name);
        } else if (msgCode == 3) {
            bookChapter.setMsgCode(0);
            showErrorState(null, 3, bookChapter.chapter.name);
        } else if (msgCode == 1) {
            bookChapter.setMsgCode(0);
            showErrorState(null, 1, bookChapter.chapter.name);
        } else if (msgCode == 4) {
            bookChapter.setMsgCode(0);
            showErrorState(null, 4, bookChapter.chapter.name);
        }
    }

    /**
     * 重试解密
     */
    public void retryDecrypt(final BookChapter bookChapter, String bookId, int chapterOrder) {
        // Book "abc" with order 12 gives the key "abc12".
        String key = bookId + chapterOrder;
        // The first failure for a key posts a retry to the listener on the main thread. A second
        // failure for the same key shows the decrypt error instead, so a chapter cannot loop
        // through retries.
        if (!pendingUnlocks.containsKey(key)) {
            pendingUnlocks.put(key, chapterOrder);
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is checked when the task runs, not when it is posted.
                    if (pageListener != null) {
                        pageListener.onRetry(CHAPTER_DECRYPT_FAILED);
                    }
                }
            });
        } else {
            showErrorState(bookChapter.getErrCode(), CHAPTER_DECRYPT_FAILED, bookChapter.chapter.name);
        }
    }

    /**
     * 处理章节结果
     */
    public void handleChapterResult(BookChapter chapter, ReaderIntentBookInfo bookInfo) {
        // Positive codes are checked first. Because each handled branch resets the code to 0, at
        // most one of the two handlers acts on a given chapter.
        handleChapterMsg(chapter);
        handleMsgCode(chapter, bookInfo);
    }

    // ==================== 辅助方法 ====================

    /**
     * 应用购买图标样式
     */
    public final void applyBuyIconStyle(TextView textView) {
        if (textView != null) {
            // Bounds are set from the drawable's minimum size because setCompoundDrawables does
            // not size the drawable itself.
            Drawable buyIcon = resources.getDrawable(ThemeResources.adMarkIcon);
            buyIcon.setBounds(0, 0, buyIcon.getMinimumWidth(), buyIcon.getMinimumHeight());
            textView.setCompoundDrawables(buyIcon, null, null, null);
            textView.setTextColor(resources.getColor(ThemeResources.actionbarTextYj));
        }
    }

    /**
     * 应用默认按钮样式
     */
    public void applyDefaultButtonStyle(Button button) {
        // Index 6 is the same fixed style index that applyTheme uses for night mode.
        ButtonStyler.applyButtonStyle(button, 6);
    }

    /**
     * 应用按钮样式
     */
    public void applyButtonStyle(Button button, int themeIndex) {
        ButtonStyler.applyButtonStyle(button, themeIndex);
    }

    /**
     * 应用文本样式
     */
    public void applyTextStyle(TextView textView, int themeIndex) {
        // Any exception, such as a null view or a theme index past the arrays, is caught and
        // printed, so styling this view cannot abort showBuyPage.
        try {
            textView.setTextColor(resources.getColor(ThemeResources.actionbarTexts[themeIndex]));
            Drawable drawable = resources.getDrawable(ThemeResources.adMarkIcons[themeIndex]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== Getter和Setter方法 ====================

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Plain setter. showPage reads the old value before calling it.
     */
    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setPageListener(ErrorPageActions listener) {
        this.pageListener = listener;
    }

    /**
     * Same effect as setAutoBuyPending. Setting it to true lets the next need-buy page schedule
     * the automatic click even on an unchanged chapter.
     */
    public void setAutoBuy(boolean pending) {
        this.autoBuyPending = pending;
    }

    // ==================== 接口定义 ====================

    /**
     * 错误页面操作接口
     */
    public interface ErrorPageActions {
        /**
         * Receives the current errorCode from the retry button, or CHAPTER_DECRYPT_FAILED from
         * retryDecrypt.
         */
        void onRetry(int errorCode);
        void onBuyClick();
        void onVipClick();
        /**
         * source is "ad" for ad taps outside the paywall codes, and "video" after a reward unlock.
         */
        void onAdEntry(String source);
        void onLoginClick();
    }
}
