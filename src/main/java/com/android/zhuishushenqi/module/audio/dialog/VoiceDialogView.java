/*
 * A bottom-dialog view that lists selectable speaker voices in a RecyclerView, lets the user pick
 * each voice's online or offline mode, and shows a voice-pack expiry line. VoiceDialogView
 * inflates the layout and owns one VoiceAdapter, and every setter forwards listeners, the current
 * voice and the data into that adapter. The adapter binds each voice row through bindModeItem,
 * sends selections to VoiceItemClickListener, and adds a footer row when the expiry container is
 * visible. Call updateExpireView before setData, because setData reads the container's visibility
 * to decide on the footer.
 */
package com.android.zhuishushenqi.module.audio.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.audio.model.VoiceConfig;
import com.android.zhuishushenqi.module.audio.view.VoiceListenView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.ixlefen.AudioPlayer;
import com.ixlefen.ImageLoader;
import com.ixlefen.ListenUiUtils;
import com.ixlefen.ReadEventReporter;
import com.ixlefen.SpeedManager;
import com.ixlefen.StatisticsTracker;
import com.zhuishushenqi.R;

import java.util.Calendar;
import java.util.List;

/**
 * All child views and the adapter are created in initView from both constructors, so the public
 * fields are non-null after construction unless the inflated layout lacks an id.
 */
public class VoiceDialogView extends LinearLayout {

    public RecyclerView recyclerView;
    public ProgressBar loadingBar;
    public TextView rechargeButton;
    public TextView expiredText;
    public ImageView closeButton;
    public View vipExpireContainer;
    /**
     * Created once in initView and never replaced; the null checks in the setters only guard
     * against this field being cleared from outside.
     */
    public VoiceAdapter adapter;
    /**
     * True from the moment scrolling leaves SCROLL_STATE_IDLE until it settles again.
     */
    public boolean scrolling;

    /**
     * Notified by VoiceAdapter.release, after any listen view has been stopped.
     */
    public interface VoicePlayListener {

        void onPlayStopped();
    }

    /**
     * Receives the chosen voice and the mode string the row asks for: "online" or "offline" from
     * the mode buttons, or the voice's own mode from bindVoiceItem.
     */
    public interface VoiceItemClickListener {

        void onVoiceSelected(VoiceConfig config, String mode);
    }

    public VoiceDialogView(Context context) {
        super(context);
        initView(context);
    }

    public VoiceDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Copies the first visible and the last completely visible row positions into the adapter; a
     * row that is only partly visible at the bottom is not counted in the last position.
     */
    public final void updateVisibleRange() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (adapter != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            adapter.firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            adapter.lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        }
    }

    /**
     * Row views read by bindVoiceItem, which null-checks some of them before use.
     */
    public static class VoiceItemHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView selectedIcon;
        public TextView kindText;
        public ImageView playIcon;
        public TextView remarkText;
        public VoiceListenView listenView;
        public View lineView;

        protected VoiceItemHolder() {
            super(null);
        }
    }

    /**
     * Row with an avatar, a title and two mode buttons; onCreateViewHolder builds this holder for
     * every voice row.
     */
    public static class ModeItemHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView titleText;
        public VoiceModeButton offlineButton;
        public VoiceModeButton onlineButton;
        public View lineView;

        public ModeItemHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_voice_avatar);
            titleText = view.findViewById(R.id.tv_title);
            onlineButton = view.findViewById(R.id.btn_online_mode);
            offlineButton = view.findViewById(R.id.btn_offline_mode);
            lineView = view.findViewById(R.id.line_view);
            // The labels read "offline voice" and "online voice"; only their selected state and
            // click handlers change per bind.
            offlineButton.setModeText("离线音色");
            onlineButton.setModeText("在线音色");
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
        }
    }

    /**
     * Maps voices to rows, with position n taken by the footer when showFooter is true and the
     * list holds n voices.
     */
    public static class VoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The two values returned by getItemViewType; any type other than ITEM_VOICE is inflated
         * as the footer.
         */
        private static final int ITEM_VOICE = 0x01;
        private static final int ITEM_FOOTER = 0x02;

        public LayoutInflater inflater;
        public String bookId;
        public List<VoiceConfig> voices;
        public VoiceConfig currentVoice;
        /**
         * Written by updateVisibleRange on attach and whenever scrolling settles.
         */
        public int firstVisiblePosition = 0;
        public int lastVisiblePosition = 0;

        public VoiceListenView listenView;
        public int playingPosition = -1;

        public VoicePlayListener playListener;
        public VoiceItemClickListener itemClickListener;

        /**
         * Set only by setData, from the expiry container's visibility at that moment.
         */
        public boolean showFooter = false;

        /**
         * Reads the book id once; if the player throws, the id stays an empty string, so the
         * statistics calls still get a non-null value.
         */
        public VoiceAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            try {
                bookId = AudioPlayer.getInstance().getBookId();
            } catch (Exception e) {
                bookId = "";
            }
        }

        /**
         * Online mode counts only for a voice that is not offline-only, has a tone key, and whose
         * key the player's current chapter supports; a missing chapter or any exception yields
         * false, and the row then shows the offline button alone.
         */
        public final boolean isOnlineAvailable(VoiceConfig voice) {
            if (voice.isOfflineVoice()) {
                return false;
            }
            try {
                String voiceToneKey = voice.getVoiceToneKey();
                if (TextUtils.isEmpty(voiceToneKey)) {
                    return false;
                }
                AudioPlayer audioPlayer = AudioPlayer.getInstance();
                ChapterLink currentChapter = audioPlayer.getCurrentChapterLink();
                return currentChapter != null && currentChapter.hasVoiceToneKey(voiceToneKey);
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * With 3 voices and the footer on, positions 0 to 2 are voice rows and position 3 is the
         * footer.
         */
        @Override
        public int getItemViewType(int position) {
            if (showFooter && position == getVoiceCount()) {
                return ITEM_FOOTER;
            }
            return ITEM_VOICE;
        }

        /**
         * The footer adds exactly one row; a null voice list gives a count of 0, or 1 with the
         * footer.
         */
        @Override
        public int getItemCount() {
            return getVoiceCount() + (showFooter ? 1 : 0);
        }

        public final int getVoiceCount() {
            return voices != null ? voices.size() : 0;
        }

        /**
         * Returns null outside the list, which is how the bind methods skip the footer position or
         * a stale index.
         */
        public VoiceConfig getVoice(int position) {
            if (position < 0 || voices == null || position >= voices.size()) {
                return null;
            }
            return voices.get(position);
        }

        /**
         * Two configs match only when both are non-null and their key and mode agree, so the same
         * speaker in a different mode is a different voice.
         */
        public final boolean isSameVoice(VoiceConfig a, VoiceConfig b) {
            return a != null && b != null
                    && TextUtils.equals(a.getKey(), b.getKey())
                    && TextUtils.equals(a.getMode(), b.getMode());
        }

        /**
         * Binds one voice row: play marker when it is the current voice, name, optional remark,
         * avatar, kind badge, and a click that selects the voice in its own mode.
         */
        public final void bindVoiceItem(VoiceItemHolder holder, int position) {
            VoiceConfig voice = getVoice(position);
            if (voice == null) {
                return;
            }

            // The play icon marks the row that matches currentVoice.
            ListenUiUtils.setVisibility(isSameVoice(currentVoice, voice) ? View.VISIBLE : View.GONE, holder.playIcon);

            if (holder.nameText != null) {
                holder.nameText.setText(voice.getName());
            }

            String remark = voice.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                if (holder.remarkText != null) {
                    ListenUiUtils.setVisibility(View.VISIBLE, holder.remarkText);
                    holder.remarkText.setText(remark);
                }
            } else {
                // With no remark, the name and kind labels are centred vertically in their
                // RelativeLayout parent; a failure here is only logged, so the rest of the row
                // still binds.
                ListenUiUtils.setVisibility(View.GONE, holder.remarkText);
                try {
                    ViewGroup.LayoutParams nameLayoutParams = holder.nameText.getLayoutParams();
                    if (nameLayoutParams instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) nameLayoutParams).addRule(RelativeLayout.CENTER_VERTICAL);
                        holder.nameText.setLayoutParams(nameLayoutParams);
                    }
                    ViewGroup.LayoutParams kindLayoutParams = holder.kindText.getLayoutParams();
                    if (kindLayoutParams instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) kindLayoutParams).addRule(RelativeLayout.CENTER_VERTICAL);
                        holder.kindText.setLayoutParams(kindLayoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The avatar is loaded into the selectedIcon view.
            ImageLoader.load(voice.getAvatar(), holder.selectedIcon);


            if (holder.kindText != null) {
                holder.kindText.setVisibility(GONE);
                if (holder.kindText.getVisibility() == View.VISIBLE) {
                    holder.kindText.setText(voice.getKindName());

                    if (voice.isFreeKind()) {
                        holder.kindText.setTextColor(0xFF4B4C5D);
                        holder.kindText.setBackgroundResource(R.drawable.bg_voice_kind_default);
                        holder.kindText.setVisibility(GONE);
                    } else {
                        holder.kindText.setTextColor(0xFF32281B);
                        holder.kindText.setBackgroundResource(R.drawable.bg_voice_kind_high);
                    }
                }
            }


            // The listen view is shown only when the voice has a sample file.
            if (ListenUiUtils.isNotEmpty(voice.getFile())) {
                ListenUiUtils.setVisibility(View.VISIBLE, holder.listenView);
            } else {
                ListenUiUtils.setVisibility(View.GONE, holder.listenView);
            }

            // 点击item切换音色
            ListenUiUtils.setOnClickListener(new OnClickListener() {
                // Reports the click to the analytics helper after the selection has been passed
                // on.
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onVoiceSelected(voice, voice.getMode());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }, holder.itemView);

            // 隐掉之前的试听
            ListenUiUtils.setVisibility(View.GONE, holder.lineView);
            // These run after the earlier visibility choices and hide the line, listen view and
            // remark again, so the row ends with all three gone.
            ListenUiUtils.setVisibility(View.GONE, holder.listenView);
            ListenUiUtils.setVisibility(View.GONE, holder.remarkText);
        }

        /**
         * Sets each voice row's title, avatar and divider, then chooses between one offline button
         * or both buttons and which one is selected and clickable, logging a show event for each
         * button made visible.
         */
        public final void bindModeItem(final ModeItemHolder holder, int position) {
            final VoiceConfig voice = getVoice(position);
            if (voice == null) {
                return;
            }
            // The divider appears only under the row at position 2.
            holder.lineView.setVisibility(2 == position ? VISIBLE : GONE);

            holder.titleText.setText(voice.getName());
            ImageLoader.load(voice.getAvatar(), holder.avatar);
            // The offline button is always shown; only the online button depends on
            // isOnlineAvailable.
            holder.offlineButton.setVisibility(VISIBLE);
            final String voiceKey = voice.getKey();
            boolean isCurrent = isSameVoice(currentVoice, voice);
            final String readPage = "音色选择弹窗";
            final String readBlock = "在线音色按钮";
            final String offlineReadBlock = "离线音色按钮";
            final String selectPage = "播放器选择发音人";
            // Both buttons are shown here, so a show event is logged for each.
            if (isOnlineAvailable(voice)) {
                StatisticsTracker.trackPageShowLevels(null, readPage, readBlock, voiceKey, bookId);
                StatisticsTracker.trackPageShowLevels(null, readPage, offlineReadBlock, voiceKey, bookId);
                holder.onlineButton.setVisibility(VISIBLE);
                if (isCurrent) {
                    // For the current voice, the globally stored voice mode decides which button
                    // is already selected; "online" selects the online button, anything else
                    // selects the offline one.
                    boolean isOnline = TextUtils.equals(SpeedManager.getInstance().getVoiceMode(), "online");
                    if (isOnline) {
                        holder.onlineButton.setModeSelected(true);
                        // The selected button gets no handler, so tapping the active mode does
                        // nothing, while the other button switches the same voice to its mode.
                        holder.onlineButton.setOnClickListener(null);
                        holder.offlineButton.setModeSelected(false);
                        holder.offlineButton.setOnClickListener(new OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                ReadEventReporter.reportReaderSettingType(selectPage, offlineReadBlock);
                                if (itemClickListener != null) {
                                    itemClickListener.onVoiceSelected(voice, "offline");
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        holder.offlineButton.setModeSelected(true);
                        holder.offlineButton.setOnClickListener(null);
                        holder.onlineButton.setModeSelected(false);
                        holder.onlineButton.setOnClickListener(new OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                ReadEventReporter.reportReaderSettingType(selectPage, readBlock);
                                if (itemClickListener != null) {
                                    itemClickListener.onVoiceSelected(voice, "online");
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } else {
                    // For any other voice neither button is selected, and each one selects this
                    // voice in its own mode.
                    holder.onlineButton.setModeSelected(false);
                    holder.offlineButton.setModeSelected(false);
                    holder.onlineButton.setOnClickListener(new OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            ReadEventReporter.reportReaderSettingType(selectPage, readBlock);
                            if (itemClickListener != null) {
                                itemClickListener.onVoiceSelected(voice, "online");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    holder.offlineButton.setOnClickListener(new OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            ReadEventReporter.reportReaderSettingType(selectPage, offlineReadBlock);
                            if (itemClickListener != null) {
                                itemClickListener.onVoiceSelected(voice, "offline");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

            } else {
                // 离线音色
                holder.onlineButton.setVisibility(GONE);
                // Only the offline button is visible, so only its show event is logged.
                StatisticsTracker.trackPageShowLevels(null, readPage, offlineReadBlock, voiceKey, bookId);
                // If this voice is not current, tapping offline switches to it; if it is current,
                // the button just shows as selected with no handler.
                if (!isCurrent) {
                    holder.offlineButton.setModeSelected(false);
                    holder.offlineButton.setOnClickListener(new OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            ReadEventReporter.reportReaderSettingType(selectPage, offlineReadBlock);
                            if (itemClickListener != null) {
                                itemClickListener.onVoiceSelected(voice, "offline");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    // 无法切换，不需要设置 点击事件
                    holder.offlineButton.setModeSelected(true);
                    holder.offlineButton.setOnClickListener(null);
                }
            }
        }

        /**
         * Voice rows use the mode-item layout and get a ModeItemHolder; every other view type gets
         * the footer layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (ITEM_VOICE == viewType) {
                View itemView = inflater.inflate(R.layout.layout_voice_recycler_item_v2, parent, false);
                ModeItemHolder holder = new ModeItemHolder(itemView);
                return holder;
            } else {
                View itemView = inflater.inflate(R.layout.layout_voice_recycler_footer, parent, false);
                FooterHolder footerHolder = new FooterHolder(itemView);
                return footerHolder;
            }
        }

        /**
         * Footer holders match neither branch and are left as inflated.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VoiceItemHolder) {
                bindVoiceItem((VoiceItemHolder) holder, position);
            } else if (holder instanceof ModeItemHolder) {
                bindModeItem((ModeItemHolder) holder, position);
            }
        }

        /**
         * Stops and drops any listen view, then calls playListener, so the listener still hears
         * the stop when it is still set.
         */
        public final void release() {
            if (listenView != null) {
                listenView.stop();
            }
            listenView = null;

            if (playListener != null) {
                playListener.onPlayStopped();
            }
        }
    }

    /**
     * Keeps the adapter's visible range current after a scroll settles and after layout changes.
     */
    public final void addScrollListener(final Context context) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle, dragging or settling, counts as scrolling.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (!scrolling) {
                    updateVisibleRange();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 两个都为0的时候
                if (dx == 0 && dy == 0) {
                    // RecyclerView reports a zero scroll after a layout pass, such as a data
                    // change, so the range is refreshed then without any real scroll.
                    updateVisibleRange();
                }
            }
        });
    }

    /**
     * Visibility is changed only when it differs from the current value.
     */
    public void setLoadingVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (loadingBar != null && loadingBar.getVisibility() != visibility) {
            loadingBar.setVisibility(visibility);
        }
    }

    /**
     * Records the visible range as soon as the view is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateVisibleRange();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Playback is stopped before the listeners are cleared so that release can still call
        // playListener.onPlayStopped.
        stopPlayback();
        clearAdapterListeners();
    }

    /**
     * Drops both adapter listeners so a detached dialog no longer calls back into its host.
     */
    public final void clearAdapterListeners() {
        if (adapter != null) {
            adapter.playListener = null;
            adapter.itemClickListener = null;
        }
    }

    /**
     * Delegates to VoiceAdapter.release, which stops a listen view and notifies the play listener.
     */
    public void stopPlayback() {
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * expireTime is in seconds; the container is shown only when the current chapter is not
     * VIP-only and the expiry has not passed, otherwise it is hidden and the recharge button is
     * left as it was.
     */
    public void updateExpireView(int expireTime) {
        if (vipExpireContainer == null) {
            return;
        }
        // The long multiplier keeps the conversion from overflowing int; 90 seconds becomes 90000
        // ms.
        long expireTimeMs = expireTime * 1000L;
        boolean isChapterVip = AudioPlayer.getInstance().isChapterVip();
        // An expiry exactly at the current millisecond still counts as valid.
        boolean vipValid = !isChapterVip && expireTimeMs >= System.currentTimeMillis();
        if (vipValid) {
            vipExpireContainer.setVisibility(View.VISIBLE);
            if (expiredText != null) {
                expiredText.setVisibility(View.VISIBLE);
                String s = formatExpireTime(expireTimeMs);
                expiredText.setText(s);
            }

            // While a valid expiry is shown, the recharge button is hidden.
            if (rechargeButton != null && rechargeButton.getVisibility() != GONE) {
                rechargeButton.setVisibility(GONE);
            }
        } else {
            vipExpireContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a string with the expiry label, then year, month and day, each followed by its unit
     * character, using the device's default calendar and time zone; on an error only the label is
     * returned.
     */
    public final String formatExpireTime(long expireTimeMs) {
        StringBuilder sb = new StringBuilder();
        sb.append("语音包到期时间：");
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(expireTimeMs);
            sb.append(calendar.get(Calendar.YEAR));
            sb.append("年");
            // Calendar months start at 0, so the month field 0 prints as 1.
            sb.append(calendar.get(Calendar.MONTH) + 1);
            sb.append("月");
            sb.append(calendar.get(Calendar.DAY_OF_MONTH));
            sb.append("日");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Inflates the dialog layout into this view, finds its children, and sets up a vertical list
     * with a new adapter; the scroll listener is added last, after the adapter is attached.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_voice_dialog, this);

        closeButton = root.findViewById(R.id.dialog_close);
        vipExpireContainer = root.findViewById(R.id.voice_vip_expire_container);
        expiredText = root.findViewById(R.id.tv_voice_expired);
        rechargeButton = root.findViewById(R.id.btn_voice_recharge);
        loadingBar = root.findViewById(R.id.pb_loading);
        recyclerView = root.findViewById(R.id.dialog_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter reads the book id from the player here, once per dialog view.
        adapter = new VoiceAdapter(context);
        recyclerView.setAdapter(adapter);

        View subTitle = root.findViewById(R.id.dialog_sub_title);
        if (subTitle != null) {
            subTitle.setVisibility(GONE);
        }

        // The scroll listener calls updateVisibleRange, which needs the layout manager and adapter
        // set above.
        addScrollListener(context);
    }

    /**
     * A null listener removes the close button's current handler.
     */
    public void setDialogCloseClickListener(OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    /**
     * The listener is called from every voice-row and mode-button click bound after this call.
     */
    public void setOnVoiceItemClickListener(VoiceItemClickListener listener) {
        if (adapter != null) {
            adapter.itemClickListener = listener;
        }
    }

    /**
     * Only stored; rows show the new current voice the next time they are bound, such as after
     * setData.
     */
    public void setCurrentVoice(VoiceConfig voice) {
        if (adapter != null) {
            adapter.currentVoice = voice;
        }
    }

    /**
     * Replaces the voice list by reference and rebinds every row.
     */
    public void setData(List<VoiceConfig> voices) {
        if (adapter != null) {
            adapter.voices = voices;
            // The footer follows the expiry container as it is now, so a later updateExpireView
            // does not add or remove it until setData runs again.
            adapter.showFooter = vipExpireContainer != null && vipExpireContainer.getVisibility() == VISIBLE;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The listener is called once per release, and stays set until the view is detached.
     */
    public void setOnVoicePlayListener(VoicePlayListener playListener) {
        if (adapter != null) {
            adapter.playListener = playListener;
        }
    }

    /**
     * The click goes to the recharge button, which updateExpireView hides while a valid expiry is
     * shown.
     */
    public void setVoiceRechargeClickListener(OnClickListener listener) {
        if (rechargeButton != null) {
            rechargeButton.setOnClickListener(listener);
        }
    }
}
