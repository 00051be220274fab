/*
 * Holds the reader screen's bar and menu widgets handed over by the activity and restyles them.
 * updateStatusView decides which panels and entries are visible for status codes 0 to 3 and leaves
 * every view unchanged for any other code. applyTheme loads the icon drawables, styles all widgets
 * for day or night according to ReaderSwitches.isNightMode, and only then sizes and attaches the
 * compound drawables, so they carry the alpha set moments before. It also calls updateListenIcon
 * and setListenIconByIndex, which may be called on their own. moreIcon is null-checked at every
 * use and listenContainer at its single use, but actionButton is checked only in applyTheme. The
 * other views are used without checks and must be non-null.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.sollalix.zhuishushenqi.config.AuditMode;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.CacheProgressBarView;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.HoverView;
import com.zhuishushenqi.R;

public class ReaderBottomViews {
    public ReaderNewActivity activity;
    public ConstraintLayout rootLayout;

    public RelativeLayout bottomBar;
    public TextView titleView;
    public ImageView backIcon;
    public ImageView moreIcon;
    public TextView chapterView;
    public ImageView shareIcon;
    public ImageView lightIcon;
    public ImageView settingsIcon;
    public TextView downloadView;
    /**
     * applyTheme reaches into its hoverLayout and countView fields, and every handled status in
     * updateStatusView hides it.
     */
    public HoverView hoverView;
    public CacheProgressBarView cacheProgressBar;
    public LinearLayout leftPanel;
    public LinearLayout centerPanel;
    public LinearLayout rightPanel;
    public TextView serviceView;
    public Button actionButton;
    public ImageView overflowIcon;
    public TextView topicView;
    /**
     * The parent searched by id for the two listen images; when it is null, updateListenIcon does
     * nothing.
     */
    public View listenContainer;
    public TextView dayNightText;
    public TextView modeText;
    public TextView brightnessText;
    public TextView settingsText;
    /**
     * Its progress is reset from ReaderSwitches.getBrightness on every applyTheme call.
     */
    public SeekBar progressSeekBar;
    /**
     * Receives the system button or system light images chosen by setListenIconByIndex; the listen
     * images go to the views inside listenContainer instead.
     */
    public ImageView listenIcon;
    public ImageView brightnessIcon;
    public TextView detailView;

    /**
     * Only stores references and touches no view, so visibility and styling stay as the layout
     * defined them until updateStatusView or applyTheme runs.
     */
    public ReaderBottomViews(ReaderNewActivity activity, ConstraintLayout rootView, RelativeLayout bottomBar, TextView titleView, ImageView backIcon, ImageView moreIcon, TextView chapterView,
                             ImageView shareIcon, ImageView lightIcon, ImageView settingsIcon, TextView downloadView, HoverView hoverView,
                             CacheProgressBarView cacheProgressBar, LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel,
                             TextView serviceView, Button actionButton, ImageView overflowIcon, TextView topicView,
                             View listenContainer, TextView dayNightText, TextView modeText,
                             TextView brightnessText, TextView settingsText, SeekBar progressSeekBar, ImageView listenIcon,
                             ImageView brightnessIcon, TextView detailView) {
        this.activity = activity;
        this.rootLayout = rootView;
        this.bottomBar = bottomBar;
        this.titleView = titleView;
        this.backIcon = backIcon;
        this.moreIcon = moreIcon;
        this.chapterView = chapterView;
        this.shareIcon = shareIcon;
        this.lightIcon = lightIcon;
        this.settingsIcon = settingsIcon;
        this.downloadView = downloadView;
        this.hoverView = hoverView;
        this.cacheProgressBar = cacheProgressBar;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.serviceView = serviceView;
        this.actionButton = actionButton;
        this.overflowIcon = overflowIcon;
        this.topicView = topicView;
        this.listenContainer = listenContainer;
        this.dayNightText = dayNightText;
        this.modeText = modeText;
        this.brightnessText = brightnessText;
        this.settingsText = settingsText;
        this.progressSeekBar = progressSeekBar;
        this.listenIcon = listenIcon;
        this.brightnessIcon = brightnessIcon;
        this.detailView = detailView;
    }

    /**
     * Each case sets only the views it lists, and anything it leaves out keeps its state from
     * earlier calls. For example, after status 1 and then status 0, serviceView and detailView
     * stay GONE because case 0 never shows them.
     */
    public void updateStatusView(int type) {
        switch (type) {
            default: {
                return;
            }
            // Same as status 1 but also shows actionButton, which is not null-checked here.
            // moreIcon becomes INVISIBLE rather than GONE, so it still takes its space while
            // pinned to the right.
            case 3: {
                this.rightPanel.setVisibility(View.GONE);
                this.centerPanel.setVisibility(View.VISIBLE);
                this.downloadView.setVisibility(View.GONE);
                this.chapterView.setVisibility(View.GONE);
                this.topicView.setVisibility(View.GONE);
                this.hoverView.setVisibility(View.GONE);
                this.serviceView.setVisibility(View.GONE);
                this.detailView.setVisibility(View.GONE);
                this.actionButton.setVisibility(View.VISIBLE);
                if (this.moreIcon != null) {
                    this.moreIcon.setVisibility(View.INVISIBLE);
                    // addRule changes the existing params in place. setLayoutParams is what makes
                    // the view lay out again with the new rule. No code here removes the rule, so
                    // it persists through later status changes.
                    RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) this.moreIcon.getLayoutParams();
                    ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    this.moreIcon.setLayoutParams(ll);
                }
                this.overflowIcon.setVisibility(View.GONE);
                return;
            }
            // Shows the right panel instead of the center one, removes moreIcon entirely and
            // replaces the title with a fixed placeholder text. downloadView and actionButton keep
            // their earlier state.
            case 2: {
                this.centerPanel.setVisibility(View.GONE);
                this.rightPanel.setVisibility(View.VISIBLE);
                this.hoverView.setVisibility(View.GONE);
                if (this.moreIcon != null) {
                    this.moreIcon.setVisibility(View.GONE);
                }
                this.topicView.setVisibility(View.GONE);
                this.chapterView.setVisibility(View.GONE);
                this.serviceView.setVisibility(View.GONE);
                this.detailView.setVisibility(View.GONE);
                this.titleView.setText("书名被封印");
                this.overflowIcon.setVisibility(View.GONE);
                return;
            }
            // Keeps the center panel visible but hides all five entries named here. moreIcon is
            // pinned right without any change to its visibility.
            case 1: {
                this.rightPanel.setVisibility(View.GONE);
                this.centerPanel.setVisibility(View.VISIBLE);
                this.downloadView.setVisibility(View.GONE);
                this.chapterView.setVisibility(View.GONE);
                this.topicView.setVisibility(View.GONE);
                this.hoverView.setVisibility(View.GONE);
                this.serviceView.setVisibility(View.GONE);
                this.detailView.setVisibility(View.GONE);
                if (this.moreIcon != null) {
                    RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) this.moreIcon.getLayoutParams();
                    ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    this.moreIcon.setLayoutParams(ll);
                }
                this.overflowIcon.setVisibility(View.GONE);
                return;
            }
            // Visibility of downloadView is left to AuditMode rather than set directly. Chapter
            // and topic entries are shown again. serviceView, detailView, overflowIcon, moreIcon
            // and actionButton are not touched.
            case 0: {
                this.rightPanel.setVisibility(View.GONE);
                AuditMode.instance.updateViewVisibility(this.downloadView);
                this.chapterView.setVisibility(View.VISIBLE);
                this.topicView.setVisibility(View.VISIBLE);
                this.hoverView.setVisibility(View.GONE);
                this.centerPanel.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * currentBgId is used as an index into dayModeIcons in day mode, so it must be a valid index
     * there. The index does not reach setListenIconByIndex in day mode, and night mode reads no
     * array with it.
     */
    public void applyTheme(int currentBgId) {
        // All drawables come from the global application context rather than the activity.
        Drawable service = ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), R.drawable.book_service_icon);
        Drawable topic = ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), R.drawable.icon_book_topic);
        Drawable download = ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), R.drawable.ic_reader_ab_download);
        Drawable toc = ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), R.drawable.ic_menu_toc_normal);
        Drawable share = ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), R.drawable.ic_action_overflow);
        Drawable light = ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), R.drawable.night_reader_tab_light_35_35);
        Drawable brightness = ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), R.drawable.ic_reader_ab_brightness);
        Drawable setting = ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), R.drawable.reader_tab_shezhi_35_35);

        Drawable bookDetailDrawable = ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), R.drawable.icon_book_detail);
        if (!ReaderSwitches.isNightMode()) {
            this.titleView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.actionbarTexts[0]));
            backIcon.setImageResource(ThemeResources.backIcons[0]);

            if (this.moreIcon != null) {
                this.moreIcon.setImageResource(ThemeResources.overflowIcons[0]);
            }
            lightIcon.setImageResource(ThemeResources.dayModeIcons[currentBgId]);
            modeText.setText("日间");

            hoverView.hoverLayout.setBackgroundResource(ThemeResources.communityIconAlt);
            hoverView.countView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.communityNumTexts[0]));
            hoverView.countView.setBackgroundResource(ThemeResources.communityNumBgs[0]);
            cacheProgressBar.currentText.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.actionbarTexts[0]));
            cacheProgressBar.progressLayout.setBackgroundColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.actionbarBgs[0]));

            if (actionButton != null) {
                actionButton.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.actionbarTexts[0]));
            }
            onNightModeChanged(false);
            // In day mode the night listen images are still used when currentBgId is 6; any other
            // index gets the day set.
            updateListenIcon(currentBgId == 6);
            progressSeekBar.setProgressDrawable(ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), ThemeResources.progressBarBgs[0]));
            progressSeekBar.setThumb(ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), ThemeResources.buttonIcons[0]));
            progressSeekBar.setProgress(ReaderSwitches.getBrightness());
            String nightTextColor = "#C4C4C4";
            // 255 is fully opaque. Both modes use the same C4C4C4 gray for text. Night mode adds
            // alpha 0x99 to that gray, which equals the drawable alpha of 153 (60%) used below.
            ViewStyleKt.setDrawablesAlpha(255, service, topic, download, toc, share, light, brightness, setting, bookDetailDrawable);
            ViewStyleKt.setTextColors(nightTextColor, serviceView, topicView, downloadView, chapterView, dayNightText, modeText, brightnessText, settingsText, detailView);
            // Day mode always passes index 0 here, whatever currentBgId is.
            setListenIconByIndex(0);
        } else {
            if (actionButton != null) {
                actionButton.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.actionbarTextYj));
            }
            this.titleView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.actionbarTextYj));
            backIcon.setImageResource(ThemeResources.backIconNight);

            if (this.moreIcon != null) {
                this.moreIcon.setImageResource(ThemeResources.listenIconNight);
            }
            lightIcon.setImageResource(ThemeResources.nightModeIcons[0]);
            modeText.setText("夜间");

            hoverView.hoverLayout.setBackgroundResource(ThemeResources.communityIconNight);
            hoverView.countView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.communityNumTextYj));
            hoverView.countView.setBackgroundResource(ThemeResources.communityNumBgYj);

            cacheProgressBar.progressLayout.setBackgroundColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.actionbarBgYj));
            cacheProgressBar.currentText.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.actionbarTextYj));
            // The night-mode branch mirrors the day branch but takes the single night resources
            // instead of array entries.
            onNightModeChanged(true);
            updateListenIcon(true);
            progressSeekBar.setProgressDrawable(ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), ThemeResources.progressBarBgYj));
            progressSeekBar.setThumb(ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), ThemeResources.buttonIconNight));
            progressSeekBar.setProgress(ReaderSwitches.getBrightness());
            String textColor = "#99C4C4C4";
            ViewStyleKt.setDrawablesAlpha(153, service, topic, download, toc, share, light, brightness, setting, bookDetailDrawable);
            ViewStyleKt.setTextColors(textColor, serviceView, topicView, downloadView, chapterView, dayNightText, modeText, brightnessText, settingsText, detailView);
            // The index is passed, but the night branch of setListenIconByIndex ignores it.
            setListenIconByIndex(currentBgId);
        }

        // setCompoundDrawables uses each drawable's existing bounds, so without these calls the
        // five text-view icons would draw at zero size. The four ImageView drawables need no
        // bounds because the ImageView sizes them itself.
        service.setBounds(0, 0, service.getMinimumWidth(), service.getMinimumHeight());
        topic.setBounds(0, 0, topic.getMinimumWidth(), topic.getMinimumHeight());
        download.setBounds(0, 0, download.getMinimumWidth(), download.getMinimumHeight());
        toc.setBounds(0, 0, toc.getMinimumWidth(), toc.getMinimumHeight());
        bookDetailDrawable.setBounds(0, 0, bookDetailDrawable.getMinimumWidth(), bookDetailDrawable.getMinimumHeight());
        serviceView.setCompoundDrawables(null, service, null, null);
        topicView.setCompoundDrawables(null, topic, null, null);
        downloadView.setCompoundDrawables(null, download, null, null);
        chapterView.setCompoundDrawables(null, toc, null, null);
        shareIcon.setImageDrawable(share);
        lightIcon.setImageDrawable(light);
        brightnessIcon.setImageDrawable(brightness);
        settingsIcon.setImageDrawable(setting);
        detailView.setCompoundDrawables(null, bookDetailDrawable, null, null);
    }

    /**
     * True selects the night image pair. Both child ids must exist inside the container, otherwise
     * findViewById returns null and setImageResource throws.
     */
    public final void updateListenIcon(boolean isHappy) {
        if(listenContainer==null){
            return;
        }
        ImageView listenIcon = this.listenContainer.findViewById(R.id.iv_listen);
        ImageView listenIconFree = this.listenContainer.findViewById(R.id.iv_free);

        if (isHappy) {
            listenIcon.setImageResource(R.drawable.icon_book_listen_night);
            listenIconFree.setImageResource(R.drawable.icon_book_listen_free_night);
        } else {
            listenIcon.setImageResource(R.drawable.icon_book_listen);
            listenIconFree.setImageResource(R.drawable.icon_book_listen_free);
        }

    }

    public final void onNightModeChanged(boolean night) {
    }


    /**
     * In day mode the icon comes from systemButtons when auto brightness is on, or from
     * systemLightBgs otherwise, both indexed by currentBgId. For example, day mode with auto
     * brightness off and index 2 shows systemLightBgs[2]. In night mode the index is ignored and
     * one fixed resource is used for each brightness setting.
     */
    public void setListenIconByIndex(int currentBgId) {
        if(!ReaderSwitches.isNightMode()){
            if(ReaderSwitches.isAutoBrightness()){
                listenIcon.setImageResource(ThemeResources.systemButtons[currentBgId]  );
            }else{
                listenIcon.setImageResource(ThemeResources.systemLightBgs[currentBgId]  );
            }
        }else{
            if(ReaderSwitches.isAutoBrightness()){
                listenIcon.setImageResource(ThemeResources.systemButtonNight  );
            }else{
                listenIcon.setImageResource(ThemeResources.systemLightBgNight  );
            }
        }

    }
}
