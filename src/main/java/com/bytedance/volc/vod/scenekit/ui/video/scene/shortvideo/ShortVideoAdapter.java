/*
 * Feeds a RecyclerView of short-video rows from an in-memory list of VideoItem, choosing per item
 * between a playable video row and a draw-ad row based on the item's source type. Each video row
 * builds its VideoView and layer stack once, through initVideoView. Later binds swap the media
 * source only when the item's vid differs from the one already bound. One ShortVideoListener held
 * by the adapter is handed to holders and layers when rows are created, so it must be set before
 * the first row is made. List edits go through methods that pair each change with the matching
 * RecyclerView notification, and a video row stops playback whenever it is recycled or detached.
 */
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.volc.vod.scenekit.R;
import com.bytedance.volc.vod.scenekit.VideoSettings;
import com.bytedance.volc.vod.scenekit.data.model.VideoItem;
import com.bytedance.volc.vod.scenekit.ui.video.layer.LoadingLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.LogLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.PauseLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.PlayerConfigLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer.BusinessLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer.RetryErrorLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer.ShortVideoCoverLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.listener.ShortVideoListener;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.widget.ZsSeekBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int VIDEO = 0;
    public static final int DRAW_AD = 1;

    /**
     * Owned by the adapter, but getItems returns this same list, so a caller that edits it
     * directly must notify the adapter itself.
     */
    private final List<VideoItem> mItems = new ArrayList<>();
    private ShortVideoListener mShortVideoListener;

    /**
     * Row for draw-ad items: it only fills the episode-count label and forwards taps on that label
     * to the listener it was created with.
     */
    public static class DrawAdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public final TextView tvSelect;
        public final View vScoll;
        public final View tvScroll;

        public DrawAdViewHolder(@NonNull View itemView, ShortVideoListener shortVideoListener) {
            super(itemView);
            container = itemView.findViewById(R.id.fl_container);
            tvSelect = itemView.findViewById(R.id.tv_select);
            vScoll = itemView.findViewById(R.id.ll_scroll);
            tvScroll = itemView.findViewById(R.id.tv_scroll);
            tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shortVideoListener.openSelect();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        public static RecyclerView.ViewHolder create(ViewGroup parent, ShortVideoListener shortVideoListener) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vevod_item_draw_ad, parent, false);
            return new DrawAdViewHolder(view, shortVideoListener);
        }

        /**
         * The label embeds the item's episode total, e.g. a sum number of 30 puts 30 between the
         * fixed text.
         */
        public void bind(VideoItem videoItem) {
            tvSelect.setText("选集：共" + videoItem.getSumNumber() + "集");
        }
    }

    /**
     * Row for playable items; its VideoView keeps its bound source across rebinds so the same item
     * is not reloaded.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Last bound item; null until the first bind, which the select click checks.
         */
        private VideoItem mVideoItem;
        public final VideoView videoView;
        private ZsSeekBar zsSeekBar;
        private ShortVideoListener mShortVideoListener;
        public final TextView tvSelect;


        public VideoViewHolder(@NonNull View itemView, ShortVideoListener shortVideoListener) {
            super(itemView);

            mShortVideoListener = shortVideoListener;
            videoView = itemView.findViewById(R.id.video_view);

            zsSeekBar = itemView.findViewById(R.id.zsSeekBar);
            zsSeekBar.setListener(shortVideoListener);
            // init video view
            initVideoView(videoView, mShortVideoListener, zsSeekBar);
            tvSelect = itemView.findViewById(R.id.tv_select);
            tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before any item is bound are tracked but not forwarded.
                    if (mVideoItem != null) {
                        mShortVideoListener.openSelect();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public static VideoViewHolder create(ViewGroup parent, ShortVideoListener shortVideoListener) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vevod_item_short_play, parent, false);
            return new VideoViewHolder(view, shortVideoListener);
        }

        /**
         * Reuses the current source when the media id matches, so rebinding the same item, e.g.
         * after notifyItemChanged, leaves its playback state untouched.
         */
        public void bind(int position, VideoItem videoItem) {
            mVideoItem = videoItem;
            MediaSource oldSource = videoView.getDataSource();
            // A freshly created holder has no source yet, so it just binds one.
            if (oldSource == null) {
                MediaSource mediaSource = VideoItem.toMediaSource(videoItem, true);
                videoView.bindDataSource(mediaSource);
            } else if (!TextUtils.equals(videoItem.getVid(), oldSource.getMediaId())) {
                videoView.stopPlayback();
                MediaSource mediaSource = VideoItem.toMediaSource(videoItem, true);
                videoView.bindDataSource(mediaSource);
            }

            tvSelect.setText("选集：共" + videoItem.getSumNumber() + "集");


            // The business layer is looked up by its key on every bind; if the host or layer is
            // absent, the overlay refresh is skipped.
            if (videoView.layerHost() != null) {
                BusinessLayer businessLayer = (BusinessLayer) videoView.layerHost().findLayer("business");
                if (businessLayer != null) {
                    businessLayer.show();
                    businessLayer.bind(videoItem);
                }
            }
        }
    }

    /**
     * Builds the layer host, adds layers in a fixed order, attaches it, then configures display
     * and playback. It also links the seek bar to whichever PlaybackController the view binds or
     * unbinds.
     */
    public static void initVideoView(VideoView videoView, ShortVideoListener shortVideoListener, ZsSeekBar zsSeekBar) {
        VideoLayerHost layerHost = new VideoLayerHost(videoView.getContext());
        layerHost.addLayer(new ShortVideoCoverLayer());
        layerHost.addLayer(new LoadingLayer());
        layerHost.addLayer(new PauseLayer(shortVideoListener));
        layerHost.addLayer(new RetryErrorLayer(shortVideoListener));
        layerHost.addLayer(new BusinessLayer(shortVideoListener));
        layerHost.addLayer(new PlayerConfigLayer());

        // The log layer is added only when this debug setting is on.
        if (VideoSettings.booleanValue("debug_enable_log_layer")) {
            layerHost.addLayer(new LogLayer());
        }
        // Attached only after every layer has been added, so the view receives the complete stack.
        layerHost.attachToVideoView(videoView);
        videoView.setBackgroundColor(videoView.getResources().getColor(android.R.color.black));
        videoView.setDisplayMode(4);
        videoView.selectDisplayView(0);
        videoView.setPlayScene(1);
        // Keeps the seek bar following the current controller; without this it would keep pointing
        // at a controller the view has dropped.
        videoView.addVideoViewListener(new VideoView.VideoViewListener.Adapter() {
            @Override
            public void onVideoViewBindController(PlaybackController controller) {
                zsSeekBar.bindController(controller);
            }

            @Override
            public void onVideoViewUnbindController(PlaybackController controller) {
                zsSeekBar.unBindController(controller);
            }
        });
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<VideoItem> videoItems) {
        mItems.clear();
        mItems.addAll(videoItems);
        notifyDataSetChanged();
    }

    public List<VideoItem> getItems() {
        return mItems;
    }

    /**
     * Existing items shift down by the inserted count, e.g. prepending 3 moves the item at 0 to 3,
     * so positions saved elsewhere go stale; findRealIndex can locate an item again by its index
     * value.
     */
    public void prependItems(List<VideoItem> videoItems) {
        if (videoItems != null && !videoItems.isEmpty()) {
            mItems.addAll(0, videoItems);
            notifyItemRangeInserted(0, videoItems.size());
        }
    }

    /**
     * Into an empty list it redraws everything; otherwise it announces only the new range, e.g. 10
     * old and 5 new gives notifyItemRangeInserted(10, 5).
     */
    @SuppressLint("NotifyDataSetChanged")
    public void appendItems(List<VideoItem> videoItems) {
        if (videoItems != null && !videoItems.isEmpty()) {
            int oldSize = mItems.size();
            mItems.addAll(videoItems);
            if (oldSize > 0) {
                notifyItemRangeInserted(oldSize, videoItems.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Out-of-range positions are ignored without notification.
     */
    public void deleteItem(int position) {
        if (position >= 0 && position < mItems.size()) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Out-of-range positions are ignored; a valid one is rebound through onBindViewHolder.
     */
    public void replaceItem(int position, VideoItem videoItem) {
        if (position >= 0 && position < mItems.size()) {
            mItems.set(position, videoItem);
            notifyItemChanged(position);
        }
    }

    /**
     * Linear scan returning the first adapter position whose item index equals the argument, or -1
     * if none does; e.g. indexes [4, 5, 6] and argument 5 give 1.
     */
    public int findRealIndex(int index) {
        for (int i = 0; i < mItems.size(); i++) {
            VideoItem item = mItems.get(i);
            if (item.getIndex() == index) {
                return i;
            }
        }
        return -1;
    }

    public VideoItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Source type 3 maps to DRAW_AD; every other value is treated as a video row.
        VideoItem item = getItem(position);
        if (item.getSourceType() == 3) {
            return DRAW_AD;
        }
        return VIDEO;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIDEO gets a draw-ad holder.
        if (viewType == VIDEO) {
            return VideoViewHolder.create(parent, mShortVideoListener);
        } else {
            return DrawAdViewHolder.create(parent, mShortVideoListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type receive no bind call.
        VideoItem videoItem = mItems.get(position);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bind(position, videoItem);
        } else if (holder instanceof DrawAdViewHolder) {
            ((DrawAdViewHolder) holder).bind(videoItem);
        }
    }


    /**
     * Stops playback so a reused row does not keep playing its old item.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).videoView.stopPlayback();
        }
    }

    /**
     * Playback also stops as soon as a row leaves the window, before it is recycled; draw-ad rows
     * need no handling here.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).videoView.stopPlayback();
        }
    }

    /**
     * Only holders created after this call receive the new listener; existing holders keep the one
     * they were built with.
     */
    public void setShortVideoListener(ShortVideoListener shortVideoListener) {
        mShortVideoListener = shortVideoListener;
    }

    /**
     * Marks every item with the same collect flag in place; RecyclerView is not notified, so
     * visible rows show the change only when they are next bound.
     */
    public void updateCollect(boolean collect) {
        for (int i = 0; i < mItems.size(); i++) {
            VideoItem item = mItems.get(i);
            item.setCollect(collect);
        }
    }

    /**
     * Writes one collect count into every item in place, with no adapter notification, the same as
     * updateCollect.
     */
    public void updateCollectNumber(int collectNumber) {
        for (int i = 0; i < mItems.size(); i++) {
            VideoItem item = mItems.get(i);
            item.setCollectNumber(collectNumber);
        }
    }
}
