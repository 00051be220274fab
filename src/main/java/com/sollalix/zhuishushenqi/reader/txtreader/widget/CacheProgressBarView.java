/*
 * A banner, hidden at first, that reports chapter-caching progress for one book by listening to
 * local broadcasts. watchDownload records the book and registers the receiver. Each matching
 * broadcast makes the banner visible and rewrites its text from the current count, total count and
 * stop flag. Detaching from the window unregisters the receiver, through the same
 * application-context LocalBroadcastManager used for registering.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

import java.math.BigDecimal;

public class CacheProgressBarView extends FrameLayout {

    public Context context;
    public RelativeLayout progressLayout;
    public TextView currentText;
    public String bookId;
    public String sourceName;
    public String bookName;

    public CacheProgressBarView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CacheProgressBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CacheProgressBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){
        this.context = context;
        View view = View.inflate(context, R.layout.view_progress_layout, null);
        progressLayout = view.findViewById(R.id.reader_download_pro);
        currentText = view.findViewById(R.id.reader_download_pro_current);
        addView(view);
        // INVISIBLE keeps the banner's layout space while hiding it until the first broadcast for
        // the watched book arrives.
        setVisibility(INVISIBLE);
    }

    /**
     * Until this sets a non-empty bookId, every broadcast is ignored. The registration is made on
     * the application context from GlobalConfig, so it is tied to that context rather than to this
     * view's own context.
     */
    public void watchDownload(String bookId, String bookName, String sourceName){
        this.bookId = bookId;
        this.bookName = bookName;
        this.sourceName = sourceName;
        LocalBroadcastManager.getInstance(GlobalConfig.getInstance().getContext()).registerReceiver(downloadReceiver,
                new IntentFilter("com.sollalix.zhuishushenqi.dlReceiver"));
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Broadcasts for other books, or any arriving before a book is watched, fall through
            // without touching the view.
            if ("com.sollalix.zhuishushenqi.dlReceiver".equals(intent.getAction())) {
                String bookid = intent.getStringExtra("bookId");
                if (!TextUtils.isEmpty(bookId) && bookId.equals(bookid)) {
                    try {
                        setVisibility(VISIBLE);
                        // Missing extras read as 0. A broadcast with no counts therefore has
                        // current equal to total and ends in the completed branch.
                        int currentCount = intent.getIntExtra("SerDlCurrentCount", 0);
                        int totalCount = intent.getIntExtra("SerDlChapterCount", 0);
                        int stopDl = intent.getIntExtra("SerDlStopFlag", 0);
                        // Sources named ixlefen, in any letter case, show a percentage. All other
                        // sources show current/total chapters.
                        boolean isNotYW = !("ixlefen".equalsIgnoreCase(sourceName));
                        String result = "";
                        // Flag 0 with chapters left means caching is running. Another flag except
                        // -1, with chapters left, shows a stopped message only for -2; any other
                        // value leaves the text empty. Flag -1, or current reaching total, reports
                        // completion.
                        if (stopDl == 0 && currentCount < totalCount) {
                            if(isNotYW) {
                                result = "正在缓存: " + bookName + " ( " + currentCount + "/" + totalCount + " )...";
                            }else{
                                float floatCount = Float.parseFloat(currentCount+"");
                                float floatTotal = Float.parseFloat(totalCount+"");
                                // Worked example: 3 of 8 chapters gives 3/8*100 = 37.5. Rounding
                                // half-up to two decimals keeps 37.50, and floatValue prints it as
                                // 37.5%.
                                BigDecimal b = new BigDecimal(floatCount/floatTotal * 100).setScale(2, BigDecimal.ROUND_HALF_UP);
                                float curBitmapProgress = b.floatValue();
                                result = "正在缓存: " + bookName + " ( " + curBitmapProgress + "% )...";
                            }

                        } else if (stopDl != -1 && currentCount < totalCount) {
                            if (stopDl == -2) {
                                if(isNotYW) {
                                    result = "已停止: " + bookName + " ( " + currentCount + "/" + totalCount + " )";
                                }else{
                                    float floatCount = Float.parseFloat(currentCount+"");
                                    float floatTotal = Float.parseFloat(totalCount+"");
                                    BigDecimal b = new BigDecimal(floatCount/floatTotal * 100).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    float curBitmapProgress = b.floatValue();
                                    result = "已停止: " + bookName + " ( " + curBitmapProgress + "% )...";
                                }
                            }
                        } else {
                            result = "缓存完成: " + bookName;
                        }
                        currentText.setText(result);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters through the same application-context manager that watchDownload registered
        // with.
        LocalBroadcastManager.getInstance(GlobalConfig.getInstance().getContext()).unregisterReceiver(downloadReceiver);
    }
}
