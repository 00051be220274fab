/*
 * Popup menu with three entries: open the book's community channel, go back to HomeActivity, or
 * share the book. show3 inflates the content, sizes and configures the window, and attaches
 * onClick to each entry. It also stores the book and discuss ids that onClick and share read. The
 * share entry opens a WechatShareDialog, and the option chosen there calls share. share takes the
 * title and cover from the local read record or the cached BookSummary and passes them to
 * ShareHelper.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.ChannelListBookCircleActivity;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.zhuishushenqi.R;

import java.util.HashMap;

/**
 * 阅读器页尾菜单
 */
public class ReaderEndPageMenu extends BasePopupWindow implements View.OnClickListener {

    public Context context;
    public String bookId;
    public String discussId;

    public ReaderEndPageMenu(Context context) {
        super(context);
        // The context is used for inflating, intents and toasts. onClick also casts it to
        // ReaderEndPageActivity for the share dialog, so any other context fails with
        // ClassCastException at that entry.
        this.context = context;
    }

    public void show3(String bookId, String discussId) {
        this.bookId = bookId;
        this.discussId = discussId;
        View mContentView = LayoutInflater.from(context).inflate(R.layout.reader_end_page_menu_popupwindow, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it. The
        // ColorDrawable with value zero is fully transparent.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        mContentView.findViewById(R.id.tv_book_discuss).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_back_to_shelf).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_book_share).setOnClickListener(this);
    }

    public void setDiscussId(String discussId) {
        this.discussId = discussId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each entry dismisses the popup before it acts. trackViewOnClick runs after the switch
        // for every click, including ids not listed here.
        switch (v.getId()) {
            case R.id.tv_book_discuss:
                dismiss();
                // Both ids must be set, although only bookId goes into the intent. setDiscussId
                // can supply the discuss id after show3.
                if (discussId != null && bookId != null) {
                    Intent intent = ChannelListBookCircleActivity.createIntent(context, "book", bookId);
                    intent.putExtra("extra_book_community_source_position_id", "33");
                    intent.putExtra("extra_book_community_source_direct_path", "页尾页$_$书籍社区");//直达路径
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_back_to_shelf:
                dismiss();
                // No intent flags are added, so HomeActivity's launch mode decides whether an
                // existing instance is reused.
                Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("extra_back_to_home", true);
                context.startActivity(intent);
                break;
            case R.id.tv_book_share:
                dismiss();
                //收集推书分享
                ShareTracker.trackShareClick("阅读器页尾页推书分享", bookId);
                // Each option chosen in the dialog calls share with its share type.
                new WechatShareDialog((ReaderEndPageActivity) context, new WechatShareDialog.ShareListener() {
                    @Override
                    public void onShareSelected(int shareType) {
                        share(shareType);
                    }
                }).buildDialog().show();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public final void share(final int shareType) {
        String title, cover, content;
        // The local read record for bookId is tried first. Otherwise the cached BookSummary is
        // used only when its id equals bookId, and in any other case title and cover are empty
        // strings. Example: no record, and a cached summary for a different book, shares with an
        // empty title and cover.
        BookReadRecord local = BookReadRecordHelper.getInstance().get(bookId);
        if (local != null) {
            title = local.getTitle();
            cover = local.getFullCover();
        } else {
            BookSummary summary = AdStateHolder.getInstance().getBookInfo();
            if (summary == null || summary.getId() == null || !summary.getId().equals(bookId)) {
                title = "";
                cover = "";
            } else {
                title = summary.getTitle();
                cover = summary.getFullCover();
            }
        }
        content = "这本书写的很好，你怎么看？";
        // String concatenation turns a null bookId into the text null inside the link.
        String surl = "http://m.reader.example/books/" + bookId + "?shareFrom=app";

        ShareTracker.trackShareChooseByIndex(shareType, "阅读器页尾页推书分享", bookId, title, surl);
        ShareHelper.shareWebContent(context, title, content, surl, cover, shareType, new ShareActionListener() {
            @Override
            public void onSuccess2(BasePayPlugin platform, int action) {
            }

            @Override
            public void onError(BasePayPlugin platform, int action, Throwable throwable) {
                // Share type 0 is treated as the Weibo choice, so its failure asks the user to
                // install that client; every other type shows a general failure toast.
                if (shareType == 0) {
                    ToastUtil.showHint(context, "请安装微博客户端后重试");
                } else {
                    ToastUtil.showError(context, "分享失败");
                }
            }

            @Override
            public void onProgress(BasePayPlugin platform, int action, HashMap<String, Object> map) {
              // The share_book task is reported from onProgress, not from onSuccess2, whose body
              // is empty.
              ApiTasks.shareBook("share_book");
            }
        });
    }
}
