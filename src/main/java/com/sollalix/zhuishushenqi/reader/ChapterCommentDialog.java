/*
 * Bottom-sheet dialog that lists comments for one chapter and lets the logged-in user post a new
 * one. The caller fills bookId, chapterId, chapterName, commentCount and replyListener before the
 * view is built, because onCreateView, the send path and item clicks read them. Loading goes
 * through loadCommentsPage with the current sortType, reached from the first view build, from
 * pull-to-refresh after a one-second delay and from the two sort tabs; the end of the list calls
 * reloadComments. The isLoading flag stops each of these triggers from starting another load.
 * Sending runs through CommentApi callbacks, which post their UI changes through runOnUiThread.
 */
package com.sollalix.zhuishushenqi.reader;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.model.ChapterCommentParams;
import com.sollalix.zhuishushenqi.model.SendChapterCommentParams;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;
import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.widget.SendView2;
import com.ixlefen.AccountManager;
import com.ixlefen.AccountUtils;
import com.ixlefen.BitmapUtils3;
import com.ixlefen.ChapterCommentListAdapter;
import com.ixlefen.CommentApi;
import com.ixlefen.CommentCallback;
import com.ixlefen.ContentTypeUtils;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;

/**
 * Acts as its own item-click listener so a tap on a comment row can be passed on as a reply
 * target.
 */
public class ChapterCommentDialog extends DialogFragment implements AdapterView.OnItemClickListener {
    public Activity activity;
    public ChapterCommentListAdapter adapter;
    public String bookId;
    public TextView chapterTitleView;
    public String chapterName;
    /**
     * Rows backing onItemClick; list position i maps to comments.get(i - 1).
     */
    public ArrayList<ChapterCommentBean.ChapterInfo.CommentBean> comments = new ArrayList<ChapterCommentBean.ChapterInfo.CommentBean>();
    /**
     * Supplied by the caller, shown in the header and increased by one after each successful send.
     */
    public int commentCount;
    public TextView commentCountView;
    public LinearLayout emptyView;
    /**
     * Set to null whenever either sort tab is selected.
     */
    public ChapterCommentParams params;
    public String chapterId;
    public LinearLayout errorView;
    public View footerView;
    public TextView hotestTab;
    /**
     * Checked by every load trigger here; while true, pull refreshes, tab reloads and end-of-list
     * loads are skipped.
     */
    public boolean isLoading;
    public ListView listView;
    public ProgressBar loadingBar;
    public boolean nightMode;
    public TextView newestTab;
    public PullToRefreshListView pullToRefreshList;
    public ReplyListener replyListener;
    public View rootView;
    /**
     * 1 while the newest tab is selected, 2 for the hotest tab; passed to loadCommentsPage on
     * every refresh.
     */
    public int sortType;
    /**
     * Chosen in onCreate from the night_mode preference; it styles the dialog and also themes the
     * inflater given to the adapter, so rows match.
     */
    public int themeStyle;
    /**
     * Fires when the list is scrolled to its last item and calls reloadComments unless a load is
     * running.
     */
    public PullToRefreshBase.OnLastItemVisibleListener refreshListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            if (!ChapterCommentDialog.this.isLoading) {
                ChapterCommentDialog.this.reloadComments();
            }
        }
    };

    public ChapterCommentDialog() {
    }

    public final void loadCommentsPage(int type) {

    }

    public final void reloadComments() {

    }

    @Override
    public void onAttach(Activity activity2) {
        // Kept for toasts, keyboard handling and send callbacks; the success path checks it for
        // null before touching the UI.
        this.activity = activity2;
        super.onAttach(activity2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.nightMode = SharedPreferencesUtil.getBoolean2(getActivity(), "night_mode", false);
        if (this.nightMode) {
            this.themeStyle = R.style.New_Bottom_Dialog_YJ;
        } else {
            this.themeStyle = R.style.New_Bottom_Dialog_SS;
        }
        // Style 1 is DialogFragment.STYLE_NO_TITLE; it is set here, before the dialog is created.
        setStyle(1, this.themeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception while building the view is printed and null is returned, leaving the
        // dialog without content.
        try {
            this.rootView = inflater.inflate(R.layout.dialog_chapter_comment, container, false);
            // Feature 1 is Window.FEATURE_NO_TITLE.
            getDialog().requestWindowFeature(1);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog is full width (-1 is MATCH_PARENT), two thirds of the screen height and
            // uses gravity 80 (Gravity.BOTTOM), so it sits along the bottom edge. On a screen 1920
            // pixels high the height is 3840 / 3 = 1280; integer division drops any remainder.
            attributes.width = -1;
            attributes.height = (BitmapUtils3.getScreenSize(getActivity())[1] * 2) / 3;
            attributes.gravity = 80;
            attributes.windowAnimations = R.style.ChapterCommentDialogAnimation;
            window.setAttributes(attributes);
            // A ColorDrawable built with no color is fully transparent and replaces the default
            // dialog background.
            window.setBackgroundDrawable(new ColorDrawable());
            this.commentCountView = (TextView) this.rootView.findViewById(R.id.chapter_comment_count);
            this.pullToRefreshList = (PullToRefreshListView) this.rootView.findViewById(R.id.chapter_comment_list);
            this.pullToRefreshList.setOnLastItemVisibleListener(this.refreshListener);
            this.pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    // The load waits 1000 ms on a Handler tied to the thread running onRefresh. It
                    // is skipped if another load has started in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!ChapterCommentDialog.this.isLoading) {
                                ChapterCommentDialog.this.loadCommentsPage(ChapterCommentDialog.this.sortType);
                            }
                        }
                    }, 1000);
                }
            });
            this.loadingBar = (ProgressBar) this.rootView.findViewById(R.id.pb_loading);
            this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.chapter_comment_empty_view);
            this.errorView = (LinearLayout) this.rootView.findViewById(R.id.chapter_comment_error_view);
            this.listView = this.pullToRefreshList.getRefreshableView();
            // The footer is added before setAdapter because older ListView versions refuse footers
            // added afterwards; it stays GONE until shown.
            this.footerView = getActivity().getLayoutInflater().inflate(R.layout.loading_item2, null);
            this.listView.addFooterView(this.footerView);
            this.footerView.setVisibility(View.GONE);
            // The adapter gets an inflater wrapped in themeStyle so its rows follow the day or
            // night style.
            this.adapter = new ChapterCommentListAdapter(getActivity(), LayoutInflater.from(new ContextThemeWrapper(getActivity(), this.themeStyle)), this.bookId);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(this);
            this.chapterTitleView = (TextView) this.rootView.findViewById(R.id.chapter_title);
            this.newestTab = (TextView) this.rootView.findViewById(R.id.newest);
            this.hotestTab = (TextView) this.rootView.findViewById(R.id.hotest);
            // Selecting the newest tab here sets sortType to 1 before the initial load below.
            selectNewestTab();
            this.newestTab.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    ChapterCommentDialog.this.selectNewestTab();
                    if (ChapterCommentDialog.this.pullToRefreshList != null) {
                        // setRefreshing shows the pull header and fires the refresh listener,
                        // which reloads with the sortType just chosen.
                        ChapterCommentDialog.this.pullToRefreshList.setRefreshing();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            this.hotestTab.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Same as the newest tab, but switches sortType to 2.
                    ChapterCommentDialog.this.selectHotestTab();
                    if (ChapterCommentDialog.this.pullToRefreshList != null) {
                        ChapterCommentDialog.this.pullToRefreshList.setRefreshing();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // true empties the input box each time the view is built.
            setupInput(true);
            // ContentTypeUtils.formatCount shapes the number before the label is appended.
            this.commentCountView.setText(ContentTypeUtils.formatCount(this.commentCount) + " 条讨论");
            this.chapterTitleView.setText(this.chapterName);
            // First load with the default sort, unless one is already running.
            if (!this.isLoading) {
                loadCommentsPage(this.sortType);
            }
            return this.rootView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 is the pull-to-refresh header, so list indices are shifted by one.
        if (!(this.replyListener == null || this.comments == null || i - 1 >= this.comments.size())) {
            // A reply also needs a listener and a list. It is offered only when
            // AccountManager.canReplyTo accepts the author's user id and the comment has an id.
            // Click tracking below runs whatever happens.
            ChapterCommentBean.ChapterInfo.CommentBean commentBean = this.comments.get(i - 1);
            if (commentBean != null) {
                String userid = commentBean.getUserid();
                String id = commentBean.getId();
                if (AccountManager.canReplyTo(userid) && id != null) {
                    this.replyListener.onReply(id);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }

    /**
     * Counts String.length of the raw text before trimming, so surrounding spaces count: 100
     * characters pass, and 101 fail with a toast.
     */
    public final boolean checkContentLength() {
        if (((TextView) this.rootView.findViewById(R.id.send_content2)).getText().toString().length() <= 100) {
            return true;
        }
        ToastUtil.show(this.activity, "回复字数在100字以内");
        return false;
    }

    /**
     * Does nothing when there is no account or when AccountUtils.shouldBlockAction says to stop.
     * When AccountManager.isCommentAllowed is false, it shows the restriction dialog instead of
     * sending.
     */
    public final void sendComment(Account account, String content) {
        if (account != null && !AccountUtils.shouldBlockAction(this.activity)) {
            if (!AccountManager.isCommentAllowed()) {
                DialogUtil.showCommentRestrictionDialog(this.activity);
                return;
            }
            SendChapterCommentParams params2 = new SendChapterCommentParams();
            params2.setBlogtype(1);
            params2.setBookid(this.bookId);
            params2.setUserid(account.getUser().getId());
            // The request ties the comment to this dialog's bookId and chapterId and to the
            // account's user id.
            params2.setChapterid(this.chapterId);
            params2.setContent(content);
            // Both callbacks first hide the progress spinner, then post toasts and view updates
            // through runOnUiThread.
            CommentApi.sendChapterComment(new CommentCallback() {
                @Override
                public void onSuccess(Object t) {
                    try {
                        ChapterCommentDialog.this.showSendProgress(false);
                        // The response is cast to SendChapterCommentRespone; a failed cast or any
                        // other exception is printed and swallowed.
                        if (((SendChapterCommentRespone) t).isSucess()) {
                            if (ChapterCommentDialog.this.activity != null) {
                                ChapterCommentDialog.this.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(ChapterCommentDialog.this.getActivity(), "发送成功");
                                        // The local count grows by one without refetching. The
                                        // input is then cleared and the list refreshed so the new
                                        // comment can show up.
                                        ChapterCommentDialog.this.commentCount++;
                                        ChapterCommentDialog.this.commentCountView.setText(ChapterCommentDialog.this.commentCount + " 条讨论");
                                        ChapterCommentDialog.this.clearInput();
                                        ChapterCommentDialog.this.pullToRefreshList.setRefreshing();
                                    }
                                });
                                return;
                            }
                            return;
                        }
                        ChapterCommentDialog.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(ChapterCommentDialog.this.getActivity(), "发送失败");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Object msg) {
                    ChapterCommentDialog.this.showSendProgress(false);
                    if (ChapterCommentDialog.this.activity != null) {
                        ChapterCommentDialog.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(ChapterCommentDialog.this.getActivity(), "发送失败");
                            }
                        });
                    }
                }
            }, params2);
        }
    }

    public final EditText getContentInput() {
        return ((SendView2) this.rootView.findViewById(R.id.bottom_container2)).getEditText();
    }

    /**
     * Both branches post to the UI thread; if getActivity() is null the exception is caught and
     * printed. The dismiss step runs only when the HUD reports it is showing.
     */
    public final void showSendProgress(boolean show) {
        try {
            if (show) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SVProgressHUD.showWithStatus(ChapterCommentDialog.this.getActivity(), "正在发送...");
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SVProgressHUD.isShowing(ChapterCommentDialog.this.getActivity())) {
                            SVProgressHUD.dismiss(ChapterCommentDialog.this.getActivity());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the text box and hides the soft keyboard.
     */
    public final void clearInput() {
        getContentInput().setText("");
        AccountManager.hideSoftInput(this.activity, getContentInput());
    }

    /**
     * Each call replaces the send button's click listener and resets the hint; the argument only
     * decides whether existing text is wiped.
     */
    public void setupInput(boolean shouldClearContent) {
        final TextView sendContent = (TextView) this.rootView.findViewById(R.id.send_content2);
        AccountManager.hideSoftInput(this.activity, sendContent);
        if (shouldClearContent) {
            sendContent.setText("");
        }
        sendContent.setHint("添加章评...");
        this.rootView.findViewById(R.id.commit2).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without a logged-in account, the tap does nothing but the tracking call.
                Account loginAccount = AccountManager.getLoginAccount(ChapterCommentDialog.this.getActivity());
                if (loginAccount != null && ChapterCommentDialog.this.checkContentLength()) {
                    // The trimmed text is what gets sent, so input made only of spaces counts as
                    // empty.
                    String content = sendContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(ChapterCommentDialog.this.activity, "发送内容不能为空");
                    } else {
                        ChapterCommentDialog.this.showSendProgress(true);
                        ChapterCommentDialog.this.sendComment(loginAccount, content);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Highlights the hotest tab at 14sp and greys the newest tab at 12sp. Only the unselected tab
     * stays clickable, so tapping the current one does nothing.
     */
    public final void selectHotestTab() {
        this.hotestTab.setTextColor(Color.parseColor("#F49194"));
        this.hotestTab.setTextSize(14.0f);
        this.hotestTab.setClickable(false);
        this.newestTab.setTextColor(Color.parseColor("#BDBDBD"));
        this.newestTab.setTextSize(12.0f);
        this.newestTab.setClickable(true);
        // The next loadCommentsPage call sees sortType 2 and no stored params.
        this.sortType = 2;
        if (this.params != null) {
            this.params = null;
        }
    }

    public final void selectNewestTab() {
        this.newestTab.setTextColor(Color.parseColor("#F49194"));
        this.newestTab.setTextSize(14.0f);
        this.newestTab.setClickable(false);
        this.hotestTab.setTextColor(Color.parseColor("#BDBDBD"));
        this.hotestTab.setTextSize(12.0f);
        this.hotestTab.setClickable(true);
        // Mirror of selectHotestTab, with sortType 1.
        this.sortType = 1;
        if (this.params != null) {
            this.params = null;
        }
    }

    /**
     * Receives the id of the tapped comment from onItemClick.
     */
    public interface ReplyListener {
        void onReply(String str);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each tracking override calls the superclass first and then reports the lifecycle event
        // to FragmentTrackHelper.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View p, Bundle savedInstanceState) {
        super.onViewCreated(p, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, p, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
