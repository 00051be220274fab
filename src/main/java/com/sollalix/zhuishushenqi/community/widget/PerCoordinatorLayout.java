/*
 * Renders a community user's profile header inside a collapsing app bar and sends taps on it to
 * other screens. initView inflates the layout and registers this view as the app bar's offset
 * listener and as the click listener for the header controls. It also adds a toolbar row holding
 * the edit, privacy, follow, unfollow and back controls. putDataIntoView fills the header from a
 * PersonalHeaderModel and keeps that model, which the click handlers later read for the user id.
 * As the bar collapses, onOffsetChanged fades the profile details and shows a compact title;
 * whether the profile is the viewer's own is read back from the edit button's visibility, which
 * setBtnStyle controls.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.activity.PrivacyActivity;
import com.sollalix.zhuishushenqi.mine.activity.MineFollowActivity;
import com.sollalix.zhuishushenqi.model.community.PersonalHeaderModel;
import com.sollalix.zhuishushenqi.model.starcircle.SubscribedCountResult;
import com.sollalix.zhuishushenqi.ui.user.ModifyUserInfoActivity;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.AdConfigStore;
import com.ixlefen.CommunityRouter;
import com.ixlefen.DashenUrls;
import com.ixlefen.ForumConstants;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

public class PerCoordinatorLayout
  extends CoordinatorLayout
  implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener
{
  public static final String USER_ID = "userid";
  public Context context;
  private YJToolBar mCommunityToolbar;
  private TextView mDaShenCollectedCount;
  private TextView mDaShenSubscribedCount;
  private FrameLayout mFlDashenEntrance;
  private ImageView mImgAttr;
  private NewCoverView mImgHead;
  private ImageView mImgLeval;
  private NewCoverView mImgSex;
  private LinearLayout mLLDaShenCollected;
  /**
   * Value handed in by putDataIntoView as lastTime and forwarded unchanged to
   * ModifyUserInfoActivity when the edit button is tapped.
   */
  private long mLastTime;
  private LinearLayout mLlDaShenSubscribed;
  /**
   * Total scroll range of the app bar, read lazily inside onOffsetChanged; zero means it has not
   * been read yet.
   */
  private int mMaxScrollSize;
  private Button mTxEdit;
  private TextView mTxFan;
  private TextView mTxFollow;
  private TextView mTxHeadFollow;
  private TextView mTxHeadFollowed;
  private TextView mTxName;
  private Button mTxPrivacy;
  private TextView mTxTitle;
  /**
   * Set by putDataIntoView and null until then, so a click handler that reads model.user before
   * that throws inside its try block and the tap does nothing.
   */
  public PersonalHeaderModel model;
  /**
   * Last vertical offset handled; starting at -1 lets an initial offset of 0 be processed.
   */
  private int lastOffset = -1;
  
  public PerCoordinatorLayout(@NonNull Context context)
  {
    super(context);
    // Each constructor calls initView, so the view is inflated and wired however it is created.
    initView(context);
  }
  
  public PerCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
    initView(context);
  }
  
  public PerCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView(context);
  }
  
  // The edit button is hidden when viewing another user's profile
  public boolean checkOtherPer()
  {
    return mTxEdit.getVisibility() == 8;
  }
  
  public void initView(Context context)
  {
    this.context = context;
    // Inflates into this layout itself, so the findViewById calls below search this
    // CoordinatorLayout's own children.
    LayoutInflater.from(context).inflate(R.layout.view_community_person, this);
    // The one local target is reused for the app bar, then its layout params, then the toolbar
    // row, with casts matching whatever it currently holds.
    Object target = (AppBarLayout)findViewById(R.id.app_bar);
    ((AppBarLayout)target).addOnOffsetChangedListener(this);
    target = (CoordinatorLayout.LayoutParams)((AppBarLayout)target).getLayoutParams();
    ((CoordinatorLayout.LayoutParams)target).setBehavior(new FixAppBarLayoutBehavior());
    mCommunityToolbar = ((YJToolBar)findViewById(R.id.community_toolbar));
    mCommunityToolbar.hideGravityTitle().hideBackIcon();
    // The toolbar row is inflated without a parent, so its controls are looked up on it rather
    // than on this layout, and it is added to the toolbar only after they are wired.
    target = View.inflate(context, R.layout.community_toolbar_extra_style_1, null);
    mTxEdit = ((Button)((View)target).findViewById(R.id.community_edit));
    mTxEdit.setOnClickListener(this);
    mTxPrivacy = ((Button)((View)target).findViewById(R.id.community_privacy));
    mTxPrivacy.setOnClickListener(this);
    mTxHeadFollowed = ((TextView)((View)target).findViewById(R.id.tx_head_followed));
    mTxHeadFollowed.setOnClickListener(this);
    mTxHeadFollow = ((TextView)((View)target).findViewById(R.id.tx_head_follow));
    mTxHeadFollow.setOnClickListener(this);
    mTxTitle = ((TextView)((View)target).findViewById(R.id.tx_community_title));
    ((View)target).findViewById(R.id.tx_community_back).setOnClickListener(this);
    mCommunityToolbar.addExtraChildView((View)target);
    mImgHead = ((NewCoverView)findViewById(R.id.img_community_head));
    mImgHead.setOnClickListener(this);
    mImgSex = ((NewCoverView)findViewById(R.id.img_community_sex));
    mTxFollow = ((TextView)findViewById(R.id.tx_community_follow));
    mTxFan = ((TextView)findViewById(R.id.tx_communit_fan));
    mTxName = ((TextView)findViewById(R.id.tx_community_name));
    mImgLeval = ((ImageView)findViewById(R.id.img_community_leval));
    mImgAttr = ((ImageView)findViewById(R.id.img_community_attr));
    mLlDaShenSubscribed = ((LinearLayout)findViewById(R.id.ll_dashen_subscribed));
    mDaShenSubscribedCount = ((TextView)findViewById(R.id.tv_subscribed));
    mLLDaShenCollected = ((LinearLayout)findViewById(R.id.ll_dashen_collect));
    mDaShenCollectedCount = ((TextView)findViewById(R.id.tv_collect));
    mFlDashenEntrance = ((FrameLayout)findViewById(R.id.fl_dashen_entrance));
    mLlDaShenSubscribed.setOnClickListener(this);
    mLLDaShenCollected.setOnClickListener(this);
    mFlDashenEntrance.setOnClickListener(this);
    findViewById(R.id.ll_fan).setOnClickListener(this);
    findViewById(R.id.ll_follow).setOnClickListener(this);
    AdConfigStore.getInstance().bindDaShenViews(mLlDaShenSubscribed, mLLDaShenCollected);
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View view)
  {
    // Dispatches on the view id; every path except the two login redirects reaches the tracking
    // call at the end, which is why those redirects track the click themselves before returning.
    int i = view.getId();
    if (i == R.id.community_edit)
    {
      // Restricted accounts get the restriction prompt instead of the edit screen.
      if (AccountUtils.isRestricted())
      {
        AccountUtils.showRestriction(context);
      }
      else
      {
        Context ctx = context;
        ctx.startActivity(ModifyUserInfoActivity.createIntent(ctx, mLastTime));
      }
    }
    else if (i == R.id.community_privacy)
    {
      context.startActivity(new Intent(context, PrivacyActivity.class));
    }
    else if (i == R.id.tx_community_back)
    {
      Context ctx = context;
      // Finishes only when the context is an Activity that is not already finishing; under any
      // other context the back tap does nothing.
      if ((ctx instanceof Activity) && !((Activity)ctx).isFinishing()) {
        ((Activity)context).finish();
      }
    }
    else if (i == R.id.tx_head_follow)
    {
      // With no signed-in account the tap opens login; otherwise following is delegated to the
      // hosting PersonalMesActivity, and nothing happens under any other host.
      if (AccountManager.getAccount() == null)
      {
        Context ctx = context;
        ctx.startActivity(ZssqLoginActivity.createIntent(ctx));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      Context ctx = context;
      if ((ctx instanceof PersonalMesActivity)) {
        ((PersonalMesActivity)ctx).followUser();
      }
    }
    else if (i == R.id.tx_head_followed)
    {
      // Same login check as the follow control, delegating to unfollowUser instead.
      if (AccountManager.getAccount() == null)
      {
        Context ctx = context;
        ctx.startActivity(ZssqLoginActivity.createIntent(ctx));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      Context ctx = context;
      if ((ctx instanceof PersonalMesActivity)) {
        ((PersonalMesActivity)ctx).unfollowUser();
      }
    }
    else if ((i != R.id.tx_community_name) && (i != R.id.img_community_head))
    {
      if (i == R.id.ll_follow)
      {
        try
        {
          Intent intent = new Intent(context, MineFollowActivity.class);
          // If putDataIntoView has not run, model is null and the exception is caught and printed,
          // so the tap is ignored.
          intent.putExtra("user_id", model.user.get_id());
          context.startActivity(intent);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else if (i == R.id.ll_fan)
      {
        try
        {
          Intent intent = new Intent(context, MineFollowActivity.class);
          intent.putExtra("user_id", model.user.get_id());
          // Same screen and user id as the follow list; only the position extra differs.
          intent.putExtra("position", 1);
          context.startActivity(intent);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else if (i == R.id.ll_dashen_subscribed)
      {
        try
        {
          // The user id is formatted into the subscription URL, which opens in a web screen titled
          // by the string below.
          String url = String.format(DashenUrls.SUBSCRIBE_URL, model.user.get_id());
          Intent intent = IntentFactory.createHeartModeWebIntent(getContext(), "\u8ba2\u9605", url);
          getContext().startActivity(intent);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else if (i == R.id.ll_dashen_collect)
      {
        try
        {
          String url = String.format(DashenUrls.COLLECTED_URL, model.user.get_id());
          Intent intent = IntentFactory.createHeartModeWebIntent(getContext(), "\u6536\u85cf\u7684\u5927\u795e\u8bf4", url);
          getContext().startActivity(intent);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else if (i == R.id.fl_dashen_entrance)
      {
        try
        {
          CommunityRouter.openDaShenPage(getContext(), model.user.get_id());
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    else if (!checkOtherPer())
    {
      Context ctx = context;
      ctx.startActivity(ModifyUserInfoActivity.createIntent(ctx, -1L));
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
  
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
  {
    // Repeated callbacks with an unchanged offset return early, skipping the alpha and title work.
    int i = lastOffset;
    if (i == verticalOffset) {
      return;
    }
    lastOffset = verticalOffset;
    if (mMaxScrollSize == 0) {
      mMaxScrollSize = appBarLayout.getTotalScrollRange();
    }
    // The percentage is truncated by integer division before the double divide: offset -100 with
    // range 300 gives 10000 / 300 = 33, then 0.33, so alpha is 0.67; offset -300 gives alpha 0.
    float f = (float)(1.0D - Math.abs(verticalOffset) * 100 / mMaxScrollSize / 100.0D);
    mTxName.setAlpha(f);
    mTxFan.setAlpha(f);
    mTxFollow.setAlpha(f);
    mImgSex.setAlpha(f);
    mImgHead.setAlpha(f);
    mImgSex.setAlpha(f);
    // The title appears only when fully collapsed, that is when the absolute offset equals the
    // range; visibility 8 is GONE and 0 is VISIBLE.
    if (Math.abs(verticalOffset) == mMaxScrollSize)
    {
      if (mTxTitle.getVisibility() == 8) {
        mTxTitle.setVisibility(0);
      }
    }
    else if (mTxTitle.getVisibility() == 0) {
      mTxTitle.setVisibility(8);
    }
  }
  
  public void putDataIntoView(PersonalHeaderModel headerModel, long lastTime)
  {
    // Model and time are stored before the try, so they stay set even if filling the views fails;
    // an exception stops the remaining steps and leaves the earlier ones applied.
    model = headerModel;
    mLastTime = lastTime;
    try
    {
      mTxName.setText(model.user.getNickname());
      mTxFollow.setText(model.user.followings);
      mTxFan.setText(model.user.followers);
      mImgHead.setImageUrl(model.user.getScaleAvatar(), R.drawable.avatar_default);
      int i;
      if (model.user.isMale()) {
        i = R.drawable.ic_community_boy;
      } else {
        i = R.drawable.ic_community_girl;
      }
      mImgSex.setBackgroundResource(i);
      i = model.user.getLv();
      // Level 1 maps to icon index 0; level 0, negatives and levels past the array length fall
      // back to index 0.
      if ((i - 1 >= 0) && (i - 1 < ForumConstants.levelIcons.length)) {
        mImgLeval.setBackgroundResource(ForumConstants.levelIcons[(i - 1)]);
      } else {
        mImgLeval.setBackgroundResource(ForumConstants.levelIcons[0]);
      }
      mTxTitle.setText(model.user.getNickname());
      // State type 0 hides the badge; any other value indexes authorIcons directly.
      if (model.user.getStateType() != 0)
      {
        mImgAttr.setVisibility(0);
        mImgAttr.setBackgroundResource(ForumConstants.authorIcons[model.user.getStateType()]);
      }
      else
      {
        mImgAttr.setVisibility(8);
      }
      // The DaShen entrance shows only for commentators while the DaShen switch is on.
      if (model.user.isCommentator() && AdConfigStore.getSwitches().isDaShenEnabled()) {
        mFlDashenEntrance.setVisibility(0);
      } else {
        mFlDashenEntrance.setVisibility(8);
      }
      // The follow and unfollow toggles are set only while the edit button is gone, so after
      // setBtnStyle(true) this call leaves them as they were.
      if (checkOtherPer()) {
        if (model.user.isFollowing)
        {
          mTxHeadFollowed.setVisibility(0);
          mTxHeadFollow.setVisibility(8);
        }
        else
        {
          mTxHeadFollowed.setVisibility(8);
          mTxHeadFollow.setVisibility(0);
        }
      }
    }
    catch (Exception e)
    {
      e.getStackTrace();
    }
  }
  
  public void setBtnStyle(boolean isSelf)
  {
    // Only ever shows the two buttons; passing false leaves their visibility as the layout or an
    // earlier call set it.
    if (isSelf)
    {
      mTxEdit.setVisibility(0);
      mTxPrivacy.setVisibility(0);
    }
  }
  
  public void updateDaShenSubscribedView(SubscribedCountResult result)
  {
    // Guards against the count view being absent before any result is read.
    if (mDaShenSubscribedCount == null) {
      return;
    }
    // A null, failed, empty or negative result keeps the previous text: a count of 0 shows "0",
    // while a count of -1 changes nothing.
    if ((result != null) && (result.isOk()) && (result.getData() != null) && (result.getData().getCount() >= 0)) {
      mDaShenSubscribedCount.setText(String.valueOf(result.getData().getCount()));
    }
  }
  
  public void updateDaShenTopicCollectedView(SubscribedCountResult result)
  {
    if (mDaShenCollectedCount == null) {
      return;
    }
    // Same checks as the subscribed count, applied to the collected count view.
    if ((result != null) && (result.isOk()) && (result.getData() != null) && (result.getData().getCount() >= 0)) {
      mDaShenCollectedCount.setText(String.valueOf(result.getData().getCount()));
    }
  }
}
