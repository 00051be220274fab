package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlefen.EventBus;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.ModeHolder;
import com.ixlefen.ReadListener;
import com.ixlefen.ReaderSwitches;

/**
 * The txt reader's more-settings page, opened from its settings panel with the book's id. A tap on
 * a row posts a ModeHolder with that row's mode; the open reader changes the setting and has the
 * row redrawn.
 */
public class ReaderNewOptionActivity extends Activity {
    private static final String[] LABELS = {"翻页动画", "音量键翻页", "繁体", "自动购买", "屏幕关闭时间",
            "显示系统状态栏", "显示章评", "全屏点击翻页", "文字动画提示阅读奖励", "VIP章节免费看"};

    private final TextView[] values = new TextView[LABELS.length];
    private String bookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra("bookId");
        ReadListener listener = new ReadListener(this, bookId) {
            @Override
            public void onOptionChanged(int mode) {
                values[mode].setText(valueOf(mode));
            }
        };
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int mode = 0; mode < LABELS.length; mode++) {
            LinearLayout row = new LinearLayout(this);
            row.setPadding(padding, padding, padding, padding);
            TextView label = new TextView(this);
            label.setText(LABELS[mode]);
            row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            values[mode] = new TextView(this);
            values[mode].setText(valueOf(mode));
            row.addView(values[mode]);
            final int rowMode = mode;
            row.setOnClickListener(v -> {
                ModeHolder holder = new ModeHolder(rowMode);
                holder.setCallback(listener);
                EventBus.getStore().post(holder);
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** The stored value of the row's setting, as the row shows it. */
    private String valueOf(int mode) {
        switch (mode) {
            case 0:
                return ReaderSwitches.pageTurnModeNames[ReaderSwitches.getPageStyleIndex()];
            case 1:
                return onOff(ReaderSwitches.isVolumeKeyPageTurn());
            case 2:
                return onOff(ReaderSwitches.isTraditionalChinese());
            case 3:
                return onOff(ReaderSwitches.isAutoBuy(bookId));
            case 4:
                return ReaderSwitches.screenOffNames[ReaderSwitches.getScreenOffTimeIndex()];
            case 5:
                return onOff(ReaderSwitches.isStatusBarVisible());
            case 6:
                return onOff(ReaderSwitches.isChapterCommentShown());
            case 7:
                return onOff(ReaderSwitches.isTapPageTurnEnabled());
            case 8:
                return onOff(ReaderSwitches.isTextAnimRewardEnabled());
            default:
                return onOff(FeatureSwitch.isAdvertBuyChapter(bookId));
        }
    }

    private static String onOff(boolean on) {
        return on ? "开" : "关";
    }
}
