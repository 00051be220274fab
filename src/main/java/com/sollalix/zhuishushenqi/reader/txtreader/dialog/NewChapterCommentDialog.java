/*
 * Shows a chapter's comments in a bottom dialog two thirds of the screen tall, with newest and
 * hottest tabs, a send box and handling for deletes. getLayoutId pulls the chapter, book and model
 * from the arguments, and onCreate picks the night or day style. initViews then wires the list,
 * tabs and send box from those fields, so both must run before it. loadComments fetches a page for
 * the current sortType and also asks for the comment switch, which can put the send box into
 * maintenance. Sending or deleting a comment sets the list refreshing and, two seconds later,
 * posts ChapterCommentChangedEvent on the bus.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.model.ChapterCommentSwitch;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseDialogFragment;
import com.sollalix.zhuishushenqi.reader.txtreader.comment.CommentKeyboardDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ChapterModel;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.SendView;
import com.sollalix.zhuishushenqi.ui.refreshlist.SimplePullLoadMoreRecycleView;
import com.ixlefen.AccountManager;
import com.ixlefen.BusProvider;
import com.ixlefen.ChapterCommentAdapter;
import com.ixlefen.ChapterCommentChangedEvent;
import com.ixlefen.ChapterCommentNavigator;
import com.ixlefen.CommentApi;
import com.ixlefen.CommentCallback;
import com.ixlefen.DeleteCommentEvent;
import com.ixlefen.Initializable;
import com.ixlefen.PageLayoutUtil;
import com.ixlefen.ReaderManager;
import com.ixlefen.ReaderSwitches;
import com.ixlefen.ScreenUtils;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.post.SensorsPostEvent;

import java.util.ArrayList;

public class NewChapterCommentDialog extends BaseDialogFragment implements View.OnClickListener {
    /** Takes the text of a comment the user sends. */
    public interface CommentListener {
        void onSubmit(String text);
    }

    /**
     * Dialog theme chosen by applyDialogStyle in onCreate; initViews also passes it to the list as
     * its loading style, so it must be set before initViews runs.
     */
    public int styleRes;
    public String bookId;
    public int chapterIndex;
    public String chapterTitle;
    public ReaderIntentBookInfo bookInfo;
    public ChapterModel chapterModel;
    public TextView commentCountView;
    public SimplePullLoadMoreRecycleView commentList;
    public ChapterCommentAdapter commentAdapter;
    /**
     * Backing rows, handed to the adapter when initViews builds it.
     */
    public ArrayList<ChapterCommentBean.ChapterInfo.CommentBean> comments = new ArrayList<ChapterCommentBean.ChapterInfo.CommentBean>();
    public TextView chapterTitleView;
    public TextView newestTab;
    public TextView hotestTab;
    public SendView sendView;
    // 1 = newest first, 2 = hottest first
    public int sortType = 1;
    /**
     * Wall-clock millis of the latest onStart; onStop subtracts it to get the stay time.
     */
    public long startTime = 0;

    public static NewChapterCommentDialog newInstance() {
        NewChapterCommentDialog newInstance = new NewChapterCommentDialog();
        return newInstance;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.ChapterCommentDialogAnimation;
    }

    /**
     * Bus handler for a delete request. Failure only toasts and reports. Success flags the chapter
     * model the same way a successful send does, sets the list refreshing, and posts the changed
     * event after the delay. The analytics calls run only when bookInfo is set, but the UI steps
     * run either way.
     */
    @Subscribe
    public void clickDelateComment(DeleteCommentEvent deleteCommentEvent) {
        CommentApi.deleteComment(deleteCommentEvent.commentId, new CommentCallback() {
            @Override
            public void onFailure(Object o) {
                ToastUtil.showToast(NewChapterCommentDialog.this.getActivity(), "删除章评失败");
                if (NewChapterCommentDialog.this.bookInfo != null) {
                    ChapterCommentNavigator.trackCommentAction(bookId, NewChapterCommentDialog.this.bookInfo.getBookTitle(),
                            NewChapterCommentDialog.this.chapterIndex, !NewChapterCommentDialog.this.bookInfo.isAllowFree(),
                            !NewChapterCommentDialog.this.bookInfo.isSerial, false, "", "删除", "章评列表");
                }
            }

            @Override
            public void onSuccess(Object o) {
                chapterModel.setDiscuss(true);
                ToastUtil.showToast(NewChapterCommentDialog.this.getActivity(), "章评删除成功");
                commentList.setRefreshing();
                refreshAfterDelay();
                if (NewChapterCommentDialog.this.bookInfo != null) {
                    ChapterCommentNavigator.trackCommentAction(bookId, NewChapterCommentDialog.this.bookInfo.getBookTitle(),
                            NewChapterCommentDialog.this.chapterIndex, !NewChapterCommentDialog.this.bookInfo.isAllowFree(),
                            !NewChapterCommentDialog.this.bookInfo.isSerial, true, "", "删除", "章评列表");
                }
            }
        });
    }

    /**
     * Besides naming the layout, this fills the chapter and book fields from the arguments.
     * initViews reads bookId and chapterTitle, so this must have run before it. With no arguments
     * the fields keep their defaults: null references and index 0.
     */
    @Override
    public int getLayoutId() {
        Bundle b = getArguments();
        if (b != null) {
            chapterTitle = b.getString("txt_chapter_title");
            chapterIndex = b.getInt("txt_chapter_index");
            bookId = b.getString("txt_chapter_bookId");
            chapterModel = (ChapterModel) b.getSerializable("txt_chapter_bottom_model");
            bookInfo = (ReaderIntentBookInfo) b.getSerializable("ReaderIntentBookInfo");
        }
        return R.layout.new_dialog_chapter_comment;
    }

    @Override
    public int[] getWindowSize() {
        // A width of -1 is match-parent. The height is two thirds of the screen with integer
        // truncation, so a 1920 px screen gives 1280.
        int height = ScreenUtils.getScreenSize(getActivity())[1];
        return new int[]{-1, height * 2 / 3};
    }

    @Override
    public void initViews(View v) {
        commentCountView = (TextView) v.findViewById(R.id.chapter_comment_count);

        commentList = (SimplePullLoadMoreRecycleView) v.findViewById(
                R.id.chapter_comment_list);
        // The list's callback runs loadComments, which reads sortType and the list's paging state
        // at the moment it is called.
        commentList.setSimpleCallBack(new Initializable() {

            @Override
            public void init() {
                loadComments();
            }

        });
        commentAdapter = new ChapterCommentAdapter(getActivity(), comments, bookId);
        commentList.setLinearLayout(commentAdapter);
        chapterTitleView = (TextView) v.findViewById(R.id.chapter_title);
        chapterTitleView.setText(chapterTitle);

        newestTab = (TextView) v.findViewById(R.id.newest);
        newestTab.setOnClickListener(this);
        hotestTab = (TextView) v.findViewById(R.id.hotest);
        hotestTab.setOnClickListener(this);

        sendView = (SendView) v.findViewById(R.id.chapter_edit_view);
        sendView.setCommentRun(new Runnable() {

            @Override
            public void run() {
                if (NewChapterCommentDialog.this.bookInfo != null) {
                    ChapterCommentNavigator.trackClick(bookId, NewChapterCommentDialog.this.bookInfo.getBookTitle(),
                            NewChapterCommentDialog.this.chapterIndex,
                            !NewChapterCommentDialog.this.bookInfo.isAllowFree(),
                            !NewChapterCommentDialog.this.bookInfo.isSerial, "阅读器", "发表本章入口");
                }
                // The keyboard dialog hands the typed text to sendComment. The cast assumes the
                // host activity is ReaderNewActivity and throws ClassCastException for any other
                // host.
                CommentKeyboardDialog.Companion.show(NewChapterCommentDialog.this.getActivity(),
                        ((ReaderNewActivity) NewChapterCommentDialog.this.getActivity())
                                .getSupportFragmentManager(),
                        content -> {
                            sendComment(content);
                            return null;
                        });
            }

        });
        // sortType is already 1 here, so this first load uses newest order whether it reads
        // sortType before or after selectSort(true) sets the tab look.
        commentList.setLoadingStyle(styleRes).startLoading();
        selectSort(true);
        if (this.bookInfo != null) {
            ChapterCommentNavigator.trackPageExposure(bookId, this.bookInfo.getBookTitle(),
                    this.chapterIndex, !this.bookInfo.isAllowFree(),
                    !this.bookInfo.isSerial, "章评列表");
        }
    }

    /**
     * Posts content for the current chapter. Without a login token it returns without any message.
     * On a reply it sends analytics first, then shows a toast with the server message or a
     * default. Only an accepted comment clears the box and refreshes the list. Exceptions thrown
     * by the call itself are printed and dropped, with no toast.
     */
    public void sendComment(String content) {
        if (AccountManager.getToken() == null) {
            return;
        }
        try {
            CommentApi.sendComment(AccountManager.getToken(), content, chapterIndex, bookId,
                    new CommentCallback() {
                        @Override
                        public void onFailure(Object o) {
                            if (NewChapterCommentDialog.this.bookInfo != null) {
                                // This report uses a one-based chapter number, chapterIndex + 1,
                                // so index 0 is sent as 1. trackCommentAction gets the raw index
                                // instead.
                                SensorsPostEvent.reportCommentWithBook("章评", "", bookId,
                                        NewChapterCommentDialog.this.bookInfo.getBookTitle(), NewChapterCommentDialog.this.chapterIndex + 1,
                                        NewChapterCommentDialog.this.bookInfo.bookIsMonthly,
                                        !NewChapterCommentDialog.this.bookInfo.isSerial(), NewChapterCommentDialog.this.bookInfo.isAllowFree(),
                                        false, "", "网络错误");
                                ChapterCommentNavigator.trackCommentAction(bookId, NewChapterCommentDialog.this.bookInfo.getBookTitle(),
                                        NewChapterCommentDialog.this.chapterIndex, !NewChapterCommentDialog.this.bookInfo.isAllowFree(),
                                        !NewChapterCommentDialog.this.bookInfo.isSerial, false, "", "发表", "章评列表");
                            }
                        }

                        @Override
                        public void onSuccess(Object body) {
                            SendChapterCommentRespone respone = (SendChapterCommentRespone) body;
                            // A null body counts as a failure and is reported under the same
                            // network-error label as onFailure.
                            if (respone == null) {
                                ToastUtil.show("发布失败");
                                SensorsPostEvent.reportCommentEvent("章评", bookId, false, "", "网络错误");
                                if (NewChapterCommentDialog.this.bookInfo != null) {
                                    ChapterCommentNavigator.trackCommentAction(bookId, NewChapterCommentDialog.this.bookInfo.getBookTitle(),
                                            NewChapterCommentDialog.this.chapterIndex,
                                            !NewChapterCommentDialog.this.bookInfo.isAllowFree(),
                                            !NewChapterCommentDialog.this.bookInfo.isSerial,
                                            false, "网络错误", "发表", "章评列表");
                                }
                                return;
                            }
                            if (bookInfo != null) {
                                SensorsPostEvent.reportCommentWithBook("章评", "", bookId,
                                        NewChapterCommentDialog.this.bookInfo.getBookTitle(), NewChapterCommentDialog.this.chapterIndex + 1,
                                        NewChapterCommentDialog.this.bookInfo.bookIsMonthly,
                                        !NewChapterCommentDialog.this.bookInfo.isSerial(), NewChapterCommentDialog.this.bookInfo.isAllowFree(),
                                        respone.isSucess(), respone.getCode_msg(), String.valueOf(respone.getCode()));
                                ChapterCommentNavigator.trackCommentAction(bookId, NewChapterCommentDialog.this.bookInfo.getBookTitle(),
                                        NewChapterCommentDialog.this.chapterIndex, !NewChapterCommentDialog.this.bookInfo.isAllowFree(),
                                        !NewChapterCommentDialog.this.bookInfo.isSerial, respone.isSucess(),
                                        respone.isSucess() ? "" : respone.getCode_msg(), "发表", "章评列表");
                            }
                            // Rejected: show the server's message, or a default when it is empty,
                            // and leave the typed text and the list untouched.
                            if (!respone.isSucess()) {
                                if (!TextUtils.isEmpty(respone.getCode_msg())) {
                                    ToastUtil.show(respone.getCode_msg());
                                } else {
                                    ToastUtil.show("发布失败");
                                }
                                return;
                            } else {
                                if (!TextUtils.isEmpty(respone.getCode_msg())) {
                                    ToastUtil.show(respone.getCode_msg());
                                } else {
                                    ToastUtil.show("发布成功");
                                }
                            }
                            // Accepted only: mark the chapter model, empty the input, show the
                            // refresh spinner, and notify other listeners after the delay.
                            chapterModel.setDiscuss(true);
                            sendView.clearContent();
                            commentList.setRefreshing();
                            refreshAfterDelay();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showCommentMaintenance() {
        sendView.disableClick();
        sendView.setEtHint("章评功能维护中…");
    }

    public void loadComments() {
        // The hint is reset first so that a switch reply disabling comments overrides it.
        sendView.setEtHint("快来发表对本章的看法");
        // Asks for the list's current page: 1 on the first load and on every refresh (a tab, a send,
        // a delete), whose rows replace the list; the next one on a drag to the end, appended.
        ReaderManager.getInstance().fetchChapterComments(sortType, commentList.getDataCount(), chapterIndex, new CommentCallback<ChapterCommentBean.ChapterInfo>() {
            @Override
            public void onFailure(Object o) {
                commentList.showLoadFailed();
            }

            @Override
            public void onSuccess(ChapterCommentBean.ChapterInfo chapterInfo) {
                // A null chapterInfo throws NullPointerException here; the catch turns that, like
                // any other exception, into the failed state.
                try {
                    commentCountView.setText(chapterInfo.getBlogcount() + "条评论");
                    // No rows: hide the load-more footer and show the empty view. The count text
                    // above is still set from blogcount.
                    if (chapterInfo.getList() == null || chapterInfo.getList().size() <= 0) {
                        commentList.setHasFooter(false);
                        commentList.showEmpty();
                    } else {
                        // The page total comes from the server's blog count. "More" stays on only
                        // while the page shown is before the last page.
                        int total = PageLayoutUtil.getLineCount(chapterInfo.getBlogcount());
                        commentList.addData(chapterInfo.getList(), total);
                        commentList.setHasMore(commentList.getDataCount() < total);
                    }
                } catch (Exception e) {
                    commentList.showLoadFailed();
                }
            }
        });
        // Commenting is treated as down unless the switch reply is present, successful and has a
        // non-zero info. A non-zero info keeps the hint set above and leaves the send box as it
        // is.
        CommentApi.fetchCommentSwitch(new CommentCallback<ChapterCommentSwitch>() {
            @Override
            public void onFailure(Object o) {
                showCommentMaintenance();
            }

            @Override
            public void onSuccess(ChapterCommentSwitch chapterCommentSwitch) {
                if (chapterCommentSwitch == null) {
                    showCommentMaintenance();
                    return;
                }
                if (!chapterCommentSwitch.isSucess()) {
                    showCommentMaintenance();
                    return;
                }
                if (chapterCommentSwitch.getInfo() == 0) {
                    showCommentMaintenance();
                }
            }
        });
    }

    public void refreshAfterDelay() {
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                BusProvider.getInstance().post(new ChapterCommentChangedEvent());
            }
        }, 2000);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // selectSort makes the active tab unclickable, so only a switch to the other tab gets
        // here. sortType is set before setRefreshing, so the reload uses the new order.
        switch (v.getId()) {
            case R.id.newest: {
                selectSort(true);
                commentList.setRefreshing();
                if (bookInfo != null) {
                    ChapterCommentNavigator.trackClick(bookId, bookInfo.getBookTitle(),
                            chapterIndex, !bookInfo.isAllowFree(), !bookInfo.isSerial,
                            "阅读器", "最新");
                }
                break;
            }
            case R.id.hotest: {
                selectSort(false);
                commentList.setRefreshing();
                if (bookInfo != null) {
                    ChapterCommentNavigator.trackClick(bookId, bookInfo.getBookTitle(),
                            chapterIndex, !bookInfo.isAllowFree(), !bookInfo.isSerial,
                            "阅读器", "最热");
                }
                break;
            }
        }
        // Click tracking runs for every click, after the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDialogStyle();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start, so each visible span is measured separately.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        long s = System.currentTimeMillis();
        // Whole seconds, truncated: a start at 10,000 ms and a stop at 73,500 ms gives 63.
        long time = (s - startTime) / 1000;
        if (bookInfo != null) {
            ChapterCommentNavigator.trackStayTime(bookId, bookInfo.getBookTitle(),
                    chapterIndex, !bookInfo.isAllowFree(), !bookInfo.isSerial, time,
                    "章评列表");
        }
    }

    /**
     * Highlights the chosen tab (accent color, 14 sp, not clickable) and dims the other (grey, 12
     * sp, clickable), then sets sortType to 1 or 2. It does not reload anything; callers start the
     * refresh.
     */
    public void selectSort(boolean isNewest) {
        if (isNewest) {
            newestTab.setTextColor(Color.parseColor("#F49194"));
            newestTab.setTextSize(14);
            newestTab.setClickable(false);
            hotestTab.setTextColor(Color.parseColor("#BDBDBD"));
            hotestTab.setTextSize(12);
            hotestTab.setClickable(true);
            sortType = 1;
        } else {
            hotestTab.setTextColor(Color.parseColor("#F49194"));
            hotestTab.setTextSize(14);
            hotestTab.setClickable(false);
            newestTab.setTextColor(Color.parseColor("#BDBDBD"));
            newestTab.setTextSize(12);
            newestTab.setClickable(true);
            sortType = 2;
        }
    }

    /**
     * Night mode selects one bottom-dialog style and day mode another. setStyle takes effect only
     * before the dialog is created, which is why onCreate calls this.
     */
    public void applyDialogStyle() {
        if (ReaderSwitches.isNightMode()) {
            styleRes = R.style.New_Bottom_Dialog_YJ;
        } else {
            styleRes = R.style.New_Bottom_Dialog_SS;
        }
        setStyle(STYLE_NO_TITLE, styleRes);
    }

}
