/*
 * Binds one book video item: a video player fed through a cache proxy URL, the book's cover,
 * title, tag and an optional read button. bindVideo stores the item, and the two click targets set
 * in initViews both route to onClick, which reads that stored item to open either the reader or
 * the book detail page. The player reports its release through onRelease, which records an event
 * for the same stored book. recycle clears the player's image without touching the item, so a
 * rebind is needed before clicks act on a different book.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.video.CustomBookVideoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.BookVideoItem;
import com.ixlefen.BookCityUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.DensityUtil2;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ImageCacheManager;
import com.ixlefen.ImageLoader;
import com.ixlefen.Logger4;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.VideoSizeConfig;
import com.ixlefen.ViewRoundHelper;
import com.zhuishushenqi.R;

public class BookCityVideoItemView
  extends BookCityItemBaseView<BookVideoItem>
  implements View.OnClickListener, CustomBookVideoView.ReleaseListener
{
  public ImageView coverImage;
  /**
   * Set from whether the video URL is already in the image cache.
   */
  public boolean isVip;
  public RelativeLayout readContainer;
  public TextView readText;
  public RelativeLayout contentContainer;
  public TextView titleText;
  public TextView tagText;
  public CustomBookVideoView videoView;
  /**
   * The item from the latest bindVideo; null until then, which makes clicks only track and
   * onRelease do nothing.
   */
  public BookVideoItem videoItem;
  public RelativeLayout bookInfoContainer;
  
  public BookCityVideoItemView(@NonNull Context paramContext)
  {
    super(paramContext);
    initViews();
  }
  
  public BookCityVideoItemView(@NonNull Context paramContext, @Nullable AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViews();
  }
  
  public void bindVideo(BookVideoItem paramBookVideoItem)
  {
    videoItem = paramBookVideoItem;
    BookCityBookBean localBookCityBookBean = paramBookVideoItem.getBookBean();
    isVip = ImageCacheManager.getInstance().imageCache.isCached(paramBookVideoItem.getVideoUrl());
    // The player gets the cache's proxy URL, while setSrcUrl keeps the original URL alongside it.
    String str = ImageCacheManager.getInstance().imageCache.getProxyUrl(paramBookVideoItem.getVideoUrl());
    Logger4.logInfo("BookCityVideoItemView", "bindDataBean videoProxyUrl=" + str);
    videoView.setSrcUrl(paramBookVideoItem.getVideoUrl());
    videoView.setUp(str, "", 1);
    ImageLoader.getInstance().loadImage(videoView.t0, paramBookVideoItem.getCoverUrl(), R.drawable.book_city_video_cover_default);
    titleText.setText(localBookCityBookBean.getEditorTitle());
    BookCityUtils.bindSearchTag(tagText, false, localBookCityBookBean, paramBookVideoItem.getSearchTag());
    // The read button is shown only for status 1; any other status hides it and takes it out of
    // the layout.
    if (videoItem.getStatus() == 1) {
      readContainer.setVisibility(View.VISIBLE);
    } else {
      readContainer.setVisibility(View.GONE);
    }
    // The cover's corner radius is 3 dp converted to pixels for the app context's density.
    int i = DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 3.0F);
    ImageLoader.getInstance().loadRoundedImage(coverImage, localBookCityBookBean.getFullCover(), R.drawable.cover_default, i);
    // Reported under a fixed label at module position 0, while the second report uses the item's
    // own position.
    BookCityExposureTracker.getInstance().exposeBook(getBelongFragment(), "视频节点", 0, "0", localBookCityBookBean);
    BookExposureTracker.reportBookCityBook(getBelongFragment(), null, paramBookVideoItem.getPosition(), localBookCityBookBean);
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.book_city_item_video_view;
  }
  
  public void initViews()
  {
    contentContainer = ((RelativeLayout)findViewById(R.id.rl_content_container));
    videoView = ((CustomBookVideoView)findViewById(R.id.custom_book_video_view));
    bookInfoContainer = ((RelativeLayout)findViewById(R.id.rl_book_info));
    readContainer = ((RelativeLayout)findViewById(R.id.rl_to_read));
    readText = ((TextView)findViewById(R.id.tv_to_read));
    titleText = ((TextView)findViewById(R.id.tv_item_title));
    tagText = ((TextView)findViewById(R.id.tv_second_tag));
    coverImage = ((ImageView)findViewById(R.id.iv_book_cover));
    // Both containers share this view as their listener; onClick tells them apart by view id.
    contentContainer.setOnClickListener(this);
    readContainer.setOnClickListener(this);
    videoView.setOnVideoViewReleaseEvent(this);
    videoView.t0.setClickable(false);
    videoView.M.setClickable(false);
    int i = DensityUtil2.dpToPx(8.0F);
    ViewRoundHelper.setRadius(contentContainer, i);
    videoView.setBackgroundColor(-1);
    // The cast requires the player's parent to be a RelativeLayout; its height is then forced to
    // the shared configured video height.
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
    localLayoutParams.height = VideoSizeConfig.videoHeight;
    videoView.setLayoutParams(localLayoutParams);
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View paramView)
  {
    if (videoItem == null)
    {
      SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      return;
    }
    BookCityBookBean localBookCityBookBean = videoItem.getBookBean();
    int id = paramView.getId();
    // Each branch reports a decorator exposure for the book before navigating.
    if (id == R.id.rl_to_read)
    {
      BookExposureTracker.reportBookDecoratorExposure(getBelongFragment(), null, videoItem.getPosition(), null, localBookCityBookBean);
      BookInfo localBookInfo = BookCityUtils.toBookInfo(localBookCityBookBean);
      // A book that cannot be converted to BookInfo opens nothing.
      if (localBookInfo == null)
      {
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
        return;
      }
      ReaderOtherIntentParam localParam = ReaderOtherIntentParam.newInstance(2);
      localParam.setFromWhere("书城-视频节点样式");
      // Casts the view's context, so this view must be created with an Activity context or the
      // read click throws.
      ReaderLauncher.with((Activity)context, localParam).open(localBookInfo);
      BookCityExposureTracker.getInstance().onSourceReset(localBookInfo.getId(), getBelongFragment());
    }
    else if (id == R.id.rl_content_container)
    {
      // A book without an id does not open the detail page, but the click is still tracked.
      if (!TextUtils.isEmpty(localBookCityBookBean.get_id()))
      {
        BookExposureTracker.reportBookDecoratorExposure(getBelongFragment(), null, videoItem.getPosition(), null, localBookCityBookBean);
        Intent localIntent = NewBookInfoActivity.createIntent(context, localBookCityBookBean.get_id());
        // Passes whether the video is playing at click time, so the detail page can be told to
        // keep playback going.
        localIntent.putExtra("extra_video_resume_playing", videoView.isPlaying());
        BookCityExposureTracker.getInstance().attachModuleSource(localIntent, getBelongFragment(), "视频节点", 0);
        context.startActivity(localIntent);
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
  }
  
  @Override
  public void onRelease(String paramString)
  {
    // Records the release only when an item, its book and an owning fragment all exist, tagging
    // the event with type "2", the page name and the string given by the player.
    if ((videoItem != null) && (videoItem.getBookBean() != null) && (getBelongFragment() != null)) {
      BookCityExposureTracker.getInstance().onEventRecorded(videoItem.getBookBean().get_id(), "2", getBelongFragment().getPageName(), paramString);
    }
  }
  
  @Override
  public void recycle()
  {
    if ((videoView != null) && (videoView.t0 != null)) {
      videoView.t0.setImageDrawable(null);
    }
  }
}
