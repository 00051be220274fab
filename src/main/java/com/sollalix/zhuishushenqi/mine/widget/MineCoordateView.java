/*
 * Builds the header of the account screen: a coordinator layout whose collapsing app bar scales
 * and shifts the avatar block and swaps between expanded and toolbar controls as it scrolls. All
 * three constructors route through init, which inflates the layouts, caches child views into
 * fields and sends each listened-to child to the single onClick dispatcher. Callers push state in
 * through updateUserInfo and setVipState, which choose whether the login, regular or membership
 * panel is visible; reset pushes null to both. Profile and membership taps go through checkLogin
 * first, which opens the login screen when no account is signed in.
 */
package com.sollalix.zhuishushenqi.mine.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.zhuishushenqi.module.login.LoginConstants;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.community.widget.YJToolBar;
import com.sollalix.zhuishushenqi.config.AuditMode;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.time.UnionVipEntranceData;
import com.sollalix.zhuishushenqi.ui.SettingsActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.recharge.sub.SubscriptionRemind;
import com.sollalix.zhuishushenqi.vip.VipStatus;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.AppConfig3;
import com.ixlefen.ConfigTextManager;
import com.ixlefen.CustomerServiceUrl;
import com.ixlefen.DensityUtil2;
import com.ixlefen.EventBus;
import com.ixlefen.ForumConstants;
import com.ixlefen.MineViewCallback;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.SensorsTracker;
import com.ixlefen.PayClickTracker;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

import java.util.Date;

public class MineCoordateView extends CoordinatorLayout
  implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener
{
  public YJToolBar toolbar;
  public FrameLayout shadowView;
  public TextView accountText;
  public ImageView settingIcon;
  public TextView nicknameText;
  public TextView idText;
  public NewCoverView avatarView;
  public ImageView levelIcon;
  public ImageView attrIcon;
  public ImageView settingNormalIcon;
  public TextView loginText;
  public RelativeLayout loginLayout;
  public View divider;
  public ImageView vipIcon;
  public ConstraintLayout vipLayout;
  public LinearLayout vipPrivilegeLayout;
  public TextView vipTimeText;
  public Button chargeButton;
  public TextView vipTipText;
  public ConstraintLayout normalLayout;
  public TextView normalText;
  public Button normalChargeButton;
  public Context context;
  /**
   * True only while the app bar is scrolled to its full range; written by onOffsetChanged and read
   * through isCollapsed.
   */
  public boolean collapsed;
  public TextView unionBadgeText;
  public ImageView backdropView;
  public TextView vipExpireText;
  public TextView touristLoginText;
  public ConstraintLayout gotoLoginLayout;
  public LinearLayout toLoginLayout;
  /**
   * Stored by setProxy; the shown code only assigns it.
   */
  public MineViewCallback proxy;
  public ImageView vipLogoIcon;
  public ImageView serviceNormalIcon;
  public ImageView serviceIcon;
  /**
   * Copied from the last non-null UserInfo and passed to the profile screen as milliseconds;
   * onClick replaces a null value with the epoch.
   */
  public Date nicknameUpdatedTime;
  /**
   * Last balance given to setVipState, including null; it is stored before any branch runs.
   */
  public PayBalance payBalance;

  /**
   * Each constructor passes its arguments to CoordinatorLayout and then calls init, so every
   * cached view field is set once construction returns.
   */
  public MineCoordateView(Context paramContext)
  {
    super(paramContext);
    init(paramContext);
  }

  public MineCoordateView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }

  public MineCoordateView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext);
  }

  /**
   * Top offsets grow by 15 dp whenever FeatureSwitch.getNotchHeight is nonzero: the toolbar
   * padding is 7 dp or 22 dp, and the normal settings icon's padding and service icon's top margin
   * are 30 dp or 45 dp. Must run after init has looked up these three views.
   */
  public final void adjustStatusBarPadding()
  {
    this.toolbar.setPadding(0, DensityUtil2.dp2px((FeatureSwitch.getNotchHeight() == 0 ? 0 : 15) + 7), 0, 0);
    ImageView localImageView = this.settingNormalIcon;
    int l2 = DensityUtil2.dp2px((FeatureSwitch.getNotchHeight() == 0 ? 0 : 15) + 30);
    localImageView.setPadding(0, l2, 0, 0);
    ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)this.serviceNormalIcon.getLayoutParams();
    int l1 = DensityUtil2.dp2px((FeatureSwitch.getNotchHeight() == 0 ? 0 : 15) + 30);
    localMarginLayoutParams.topMargin = l1;
    this.serviceNormalIcon.setLayoutParams(localMarginLayoutParams);
  }

  /**
   * Looks up configured membership text; paramInt selects the state (0 none, 1 expired, 2 active,
   * 3 about to expire, as setVipState passes them) and the other two arguments are fixed. An empty
   * result makes setVipState fall back to built-in text.
   */
  public String getVipSubtitle(int paramInt)
  {
    return ConfigTextManager.getInstance().getSubtitle(2, -1, paramInt);
  }

  public String getVipTitle(int paramInt)
  {
    return ConfigTextManager.getInstance().getTitle(2, -1, paramInt);
  }

  /**
   * Returns true when an account is signed in. Otherwise it has a side effect: it starts the login
   * activity tagged with the mine-guide source and returns false, so callers just abandon the
   * action.
   */
  public boolean checkLogin()
  {
    boolean bool;
    if (AccountManager.isLoggedIn())
    {
      bool = true;
    }
    else
    {
      Intent localIntent = ZssqLoginActivity.createIntent(this.context);
      localIntent.putExtra("KEY_SOURCE", LoginConstants.Source.RED_PACKET_MINE_LOGIN_GUIDE);
      this.context.startActivity(localIntent);
      bool = false;
    }
    return bool;
  }

  /**
   * Registration with the event store here is paired with the unregister in onDetachedFromWindow.
   * The context field is set before inflation because onClick and checkLogin launch activities
   * through it.
   */
  public void init(Context paramContext)
  {
    EventBus.getStore().register(this);
    this.context = paramContext;
    // Inflating with this as root attaches the layout directly, so the findViewById calls below
    // search the newly added children.
    LayoutInflater.from(paramContext).inflate(R.layout.view_mine_person, this);
    this.toolbar = ((YJToolBar)findViewById(R.id.mine_toolbar));
    // The toolbar's extra row is inflated without a parent and its views are found on that row,
    // since they are not yet in this view's hierarchy until addExtraChildView attaches it.
    View localObject = View.inflate(paramContext, R.layout.min_toolbar_extra, null);
    this.accountText = (TextView)localObject.findViewById(R.id.mine_account);
    this.settingIcon = ((ImageView)localObject.findViewById(R.id.mine_setting));
    this.divider = localObject.findViewById(R.id.line);
    this.vipLogoIcon = ((ImageView)localObject.findViewById(R.id.mine_vip_logo));
    this.settingIcon.setOnClickListener(this);
    this.toolbar.addExtraChildView(localObject).hideBackIcon().hideGravityTitle();
    this.shadowView = ((FrameLayout)findViewById(R.id.fl_shadow_view));
    this.vipIcon = ((ImageView)findViewById(R.id.ico_vip));
    this.nicknameText = ((TextView)findViewById(R.id.tx_nickname));
    this.idText = ((TextView)findViewById(R.id.text_id));
    this.avatarView = ((NewCoverView)findViewById(R.id.img_avatar));
    this.avatarView.setOnClickListener(this);
    this.levelIcon = ((ImageView)findViewById(R.id.leval));
    this.attrIcon = ((ImageView)findViewById(R.id.attr));
    this.settingNormalIcon = ((ImageView)findViewById(R.id.setting_normal));
    this.settingNormalIcon.setOnClickListener(this);
    this.loginText = ((TextView)findViewById(R.id.tx_login));
    this.loginText.setOnClickListener(this);
    this.loginLayout = ((RelativeLayout)findViewById(R.id.rl_login));
    this.loginLayout.setOnClickListener(this);
    this.vipLayout = ((ConstraintLayout)findViewById(R.id.rl_vip));
    this.vipLayout.setOnClickListener(this);
    this.normalLayout = ((ConstraintLayout)findViewById(R.id.rl_normal));
    this.normalLayout.setOnClickListener(this);
    this.normalText = ((TextView)findViewById(R.id.tx_normal));
    this.gotoLoginLayout = ((ConstraintLayout)findViewById(R.id.rl_gotologin));
    this.gotoLoginLayout.setOnClickListener(this);
    this.backdropView = ((ImageView)findViewById(R.id.backdrop));
    this.backdropView.setOnClickListener(this);
    this.vipTimeText = ((TextView)findViewById(R.id.vip_time));
    this.vipPrivilegeLayout = ((LinearLayout)findViewById(R.id.vip_privilege_ll));
    this.vipExpireText = ((TextView)findViewById(R.id.vip_expire_deadline));
    this.vipTipText = ((TextView)findViewById(R.id.vip_tx));
    this.touristLoginText = ((TextView)findViewById(R.id.tv_tourist_login));
    this.touristLoginText.setOnClickListener(this);
    this.serviceNormalIcon = ((ImageView)findViewById(R.id.iv_service_normal));
    this.serviceNormalIcon.setOnClickListener(this);
    this.serviceIcon = ((ImageView)findViewById(R.id.mine_service));
    this.serviceIcon.setOnClickListener(this);
    findViewById(R.id.bt_gotologin).setOnClickListener(this);
    this.normalChargeButton = ((Button)findViewById(R.id.bt_normal_charger));
    this.normalChargeButton.setOnClickListener(this);
    this.chargeButton = ((Button)findViewById(R.id.bt_charger));
    this.chargeButton.setOnClickListener(this);
    this.unionBadgeText = ((TextView)findViewById(R.id.text_union_badge_tag));
    findViewById(R.id.tx_gotologin).setOnClickListener(this);
    ((AppBarLayout)findViewById(R.id.app_bar)).addOnOffsetChangedListener(this);
    // Runs after the toolbar and both normal icons are looked up, because it changes their padding
    // and margins.
    adjustStatusBarPadding();
    this.toLoginLayout = ((LinearLayout)findViewById(R.id.ll_to_login));
    this.toLoginLayout.setOnClickListener(this);
  }

  public boolean isCollapsed()
  {
    return this.collapsed;
  }

  /**
   * Dispatches on the clicked view's id. Settings ids open settings; login ids open login; avatar,
   * profile row and backdrop open the profile after checkLogin; charge buttons and membership
   * panels open the membership center after checkLogin; service icons open a help web page. Each
   * branch ends with exactly one trackViewOnClick call before returning.
   */
  @Override
  @SensorsDataInstrumented
  public void onClick(View paramView)
  {
    int l1 = paramView.getId();
    if ((l1 != R.id.mine_setting) && (l1 != R.id.setting_normal))
    {
      // All six login-entry ids share one path that opens the login activity directly rather than
      // via checkLogin, so it works the same whether or not an account is signed in.
      if ((l1 != R.id.tx_login) && (l1 != R.id.bt_gotologin) && (l1 != R.id.tx_gotologin) && (l1 != R.id.rl_gotologin) && (l1 != R.id.ll_to_login) && (l1 != R.id.tv_tourist_login))
      {
        if ((l1 == R.id.img_avatar) || (l1 == R.id.rl_login) || (l1 == R.id.backdrop))
        {
          if(!checkLogin())
          {
            SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
            return;
          }
          else
          {
            Intent localObject = new Intent(getContext(), PersonalMesActivity.class);
            localObject.putExtra("user_id", AccountManager.getUserId());
            Date localDate1 = this.nicknameUpdatedTime;
            Date localDate2 = localDate1;
            // A missing nickname timestamp becomes new Date(0), is stored back, and is sent as 0L,
            // so the profile screen always receives a long.
            if (localDate1 == null)
              localDate2 = new Date(0L);
            this.nicknameUpdatedTime = localDate2;
            localObject.putExtra("nickname_updated_time", localDate2.getTime());
            getContext().startActivity(localObject);
            SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
            return;
          }
        }
        // Ids not matched by either the charge group or the service group fall through to tracking
        // only, with no navigation.
        if ((l1 != R.id.bt_normal_charger) && (l1 != R.id.bt_charger) && (l1 != R.id.rl_normal) && (l1 != R.id.rl_vip))
        {
          if ((l1 == R.id.iv_service_normal) || (l1 == R.id.mine_service))
          {
            Context localContext = this.context;
            localContext.startActivity(IntentFactory.createHeartModeWebIntent(localContext, "专属客服", CustomerServiceUrl.buildCustomerServiceUrl("我的-右上角客服", AppConfig3.faqUrl)));
            // The service icons get an extra element-tracking event in addition to the generic
            // click tracking below.
            SensorsTracker.trackMineElement(paramView, "专属客服");
          }
        }
        else if(checkLogin())
        {
          // The cast requires the hosting context to be a HomeActivity; any other context throws
          // ClassCastException here.
          Context mContext = this.context;
          new PayClickTracker((HomeActivity)mContext).openVipCenterWithCategories("我的", "开通包月");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
        return;
      }
      else
      {
        Intent localIntent = ZssqLoginActivity.createIntent(this.context);
        localIntent.putExtra("KEY_SOURCE", LoginConstants.Source.RED_PACKET_MINE_LOGIN_GUIDE);
        this.context.startActivity(localIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
        return;
      }
    }
    else
    {
      // Both the toolbar settings icon and the expanded settings icon land here, flagging the
      // settings screen as opened from the user info area.
      Intent localObject = new Intent(this.context, SettingsActivity.class);
      localObject.putExtra("from_user_info", true);
      this.context.startActivity(localObject);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
  }

  /**
   * Removes the registration made in init so the event store stops holding this view after it
   * leaves the window.
   */
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    EventBus.getStore().unregister(this);
  }

  @Override
  public void onOffsetChanged(AppBarLayout paramAppBarLayout, int paramInt)
  {
      try
      {
          int range = paramAppBarLayout.getTotalScrollRange();
          // Scale factor shrinks as the app bar collapses (percent steps, integer-divided)
          float paramFloat = (float) (1.0D - Math.abs(paramInt) * 100 / range / 100.0D);
          double d = paramFloat;
          // The shadow block shrinks with f but never below half size; at f = 0.2 it stays at 0.5.
          if (d > 0.5D) {
              this.shadowView.setScaleX(paramFloat);
              this.shadowView.setScaleY(paramFloat);
          } else {
              this.shadowView.setScaleX(0.5F);
              this.shadowView.setScaleY(0.5F);
          }
          // The vertical shift of up to 10 dp applies only when getNotchHeight returns 0; the
          // horizontal shift of up to 15 dp always applies. At f = 0.5 the shifts are 5 dp and 7.5
          // dp left and up.
          if (FeatureSwitch.getNotchHeight() == 0) {
              this.shadowView.setTranslationY(-DensityUtil2.dp2px(10.0F) * (1.0F - paramFloat));
          }
          this.shadowView.setTranslationX(-DensityUtil2.dp2px(15.0F) * (1.0F - paramFloat));
          boolean bool;
          // f reaches exactly 0 only when the offset equals the full range, so collapsed is true
          // just at the end of the scroll.
          if (d == 0.0D) {
              bool = true;
          } else {
              bool = false;
          }
          this.collapsed = bool;
          this.loginLayout.setAlpha(paramFloat);
          this.loginText.setAlpha(paramFloat);
          this.toLoginLayout.setAlpha(paramFloat);
          // At full collapse the toolbar row (account text, settings icon, divider, toolbar
          // service icon) takes over from the expanded icons; any other offset restores the
          // expanded icons and hides the toolbar ones, including the VIP logo.
          if (Math.abs(paramInt) == range) {
              this.accountText.setVisibility(View.VISIBLE);
              this.settingIcon.setVisibility(View.VISIBLE);
              this.settingNormalIcon.setVisibility(View.GONE);
              this.serviceNormalIcon.setVisibility(View.GONE);
              SubscriptionRemind.Companion.showIfSwitch1(this.serviceIcon);
              this.divider.setVisibility(View.VISIBLE);
          } else {
              this.accountText.setVisibility(View.GONE);
              this.settingIcon.setVisibility(View.GONE);
              this.settingNormalIcon.setVisibility(View.VISIBLE);
              this.serviceIcon.setVisibility(View.GONE);
              SubscriptionRemind.Companion.showIfSwitch1(this.serviceNormalIcon);
              this.divider.setVisibility(View.GONE);
              this.vipLogoIcon.setVisibility(View.GONE);
          }
          return;
      }
      catch (Exception localException) {
          localException.printStackTrace();
      }
  }

  /**
   * Clears the header to the logged-out look; both calls show the login prompt panel, and the
   * second also forgets the stored balance.
   */
  public void reset() {
      updateUserInfo(null);
      setVipState(null);
  }

  /**
   * Only stores the callback; nothing shown here reads it back.
   */
  public void setProxy(MineViewCallback paramc) {
      this.proxy = paramc;
  }

  /**
   * Chooses one of four layouts from the balance: null shows the login prompt; active membership
   * (monthly, normal or about to expire) shows the VIP panel with renew text; expired membership
   * shows the VIP panel with continue text; no membership shows the regular panel with a price
   * button. A balance matching none of these changes nothing but the stored field. Errors are
   * caught and printed.
   */
  public void setVipState(PayBalance payBalance1) {
      try {
          this.payBalance = payBalance1;
          if (payBalance1 == null) {
              this.gotoLoginLayout.setVisibility(View.VISIBLE);
              this.normalLayout.setVisibility(View.GONE);
              this.vipLayout.setVisibility(View.GONE);
              this.vipIcon.setVisibility(View.GONE);
              this.vipLogoIcon.setVisibility(View.GONE);
              this.vipPrivilegeLayout.setVisibility(View.VISIBLE);
              return;
          }
          // The three active states are checked before the expired and none states, so a balance
          // that reports several flags is treated as active.
          if ((payBalance1.isMonthly()) || (payBalance1.isNormalVip()) || (payBalance1.isQuickExpireVip())) {
              this.gotoLoginLayout.setVisibility(View.GONE);
              this.normalLayout.setVisibility(View.GONE);
              this.vipLayout.setVisibility(View.VISIBLE);
              this.vipIcon.setVisibility(View.VISIBLE);
              this.vipIcon.setImageResource(R.drawable.icon_user_head_vip);
              this.vipPrivilegeLayout.setVisibility(View.VISIBLE);
              String vipTitle = getVipTitle(2);
              String vipSubtitle = getVipSubtitle(2);
              // Config text for the about-to-expire state (3) overrides the active-state text (2);
              // each string independently falls back to built-in text when empty, the subtitle
              // then showing the raw expiry value.
              if (payBalance1.isQuickExpireVip()) {
                  vipTitle = getVipTitle(3);
                  vipSubtitle = getVipSubtitle(3);
              }
              if (TextUtils.isEmpty(vipTitle)) {
                  vipTitle = "已开通追书尊享会员";
              }
              if (TextUtils.isEmpty(vipSubtitle)) {
                  vipSubtitle = "您的会员截止日期为  " + payBalance1.getExpire();
              }
              this.vipTimeText.setText(vipSubtitle);
              this.chargeButton.setText("立即续费");
              this.vipTipText.setText(vipTitle);
              if (payBalance1.isQuickExpireVip()) {
                  this.vipExpireText.setVisibility(View.VISIBLE);
              } else {
                  this.vipExpireText.setVisibility(View.GONE);
              }
              // The day count is written even when the label is hidden, so it is already correct
              // if the view is later shown.
              this.vipExpireText.setText("还有" + payBalance1.expiresDay + "天到期");
              return;
          }
          if (payBalance1.isHasExpiredVip()) {
              this.normalLayout.setVisibility(View.GONE);
              this.vipPrivilegeLayout.setVisibility(View.VISIBLE);
              this.gotoLoginLayout.setVisibility(View.GONE);
              this.vipLayout.setVisibility(View.VISIBLE);
              this.vipLogoIcon.setVisibility(View.GONE);
              String vipTitle = getVipTitle(1);
              String vipSubtitle = getVipSubtitle(1);
              if (TextUtils.isEmpty(vipTitle)) {
                  vipTitle = "续费追书尊享会员";
              }
              if (TextUtils.isEmpty(vipSubtitle)) {
                  vipSubtitle = "会员已过期 以下特权暂时无法享受";
              }
              this.vipTimeText.setText(vipSubtitle);
              this.chargeButton.setText("继续开通");
              this.vipTipText.setText(vipTitle);
              this.vipExpireText.setVisibility(View.GONE);
              return;
          }
          // Here the title updates the regular panel's text only when non-empty; otherwise the
          // text already in the layout stays.
          if (payBalance1.isNotVip()) {
              this.normalLayout.setVisibility(View.VISIBLE);
              this.vipPrivilegeLayout.setVisibility(View.VISIBLE);
              this.gotoLoginLayout.setVisibility(View.GONE);
              this.vipLayout.setVisibility(View.GONE);
              this.vipLogoIcon.setVisibility(View.GONE);
              this.vipIcon.setVisibility(View.GONE);
              String vipTitle = getVipTitle(0);
              getVipSubtitle(0);
              if (!TextUtils.isEmpty(vipTitle)) {
                  this.normalText.setText(vipTitle);
              }
              VipStatus localVipStatus = VipStatus.INSTANCE;
              // The same local is reused for the price string; an empty price gives the plain
              // button label, while e.g. "0.01" is formatted to "￥0.01开通".
              vipTitle = localVipStatus.getOneCentPrice();
              if (TextUtils.isEmpty(vipTitle)) {
                  this.normalChargeButton.setText("开通会员");
              } else {
                  this.normalChargeButton.setText(String.format("￥%s开通", vipTitle));
              }
              UnionVipEntranceData localObject = localVipStatus.getUnionVipEntrance();
              // The union badge shows only when AuditMode reports the limit reached, the entrance
              // data exists and isOpen is not FALSE; a null isOpen counts as open because
              // FALSE.equals(null) is false.
              if ((!AuditMode.INSTANCE.isLimitReached()) || (localObject == null) || (Boolean.FALSE.equals(((UnionVipEntranceData)localObject).isOpen()))) {
                  this.unionBadgeText.setVisibility(View.GONE);
              } else {
                  this.unionBadgeText.setVisibility(View.VISIBLE);
                  this.unionBadgeText.setText(((UnionVipEntranceData)localObject).getPageBadgeText());
              }
              return;
          }
      } catch (Exception localException) {
          localException.printStackTrace();
      }
  }

  /**
   * Switches the header between logged-out and profile views. The tourist login link depends only
   * on AccountUtils, not on paramUserInfo, so it is updated first in both cases. Exceptions are
   * caught and printed, leaving views set before the failure in place.
   */
  public void updateUserInfo(UserInfo paramUserInfo)
  {
    try
    {
      if (AccountUtils.isTourist())
        this.touristLoginText.setVisibility(View.VISIBLE);
      else {
          this.touristLoginText.setVisibility(View.GONE);
      }
      // A null user shows the login text and prompt panel with the default avatar, and hides both
      // membership panels and VIP icons, much like setVipState(null).
      if (paramUserInfo == null)
      {
        this.loginLayout.setVisibility(View.GONE);
        this.loginText.setVisibility(View.VISIBLE);
        this.toLoginLayout.setVisibility(View.VISIBLE);
        this.avatarView.setlocalImageUrl(R.drawable.img_default);
        this.vipIcon.setVisibility(View.GONE);
        this.vipLogoIcon.setVisibility(View.GONE);
        this.gotoLoginLayout.setVisibility(View.VISIBLE);
        this.normalLayout.setVisibility(View.GONE);
        this.vipLayout.setVisibility(View.GONE);
      }
      else
      {
        this.loginLayout.setVisibility(View.VISIBLE);
        this.loginText.setVisibility(View.GONE);
        this.toLoginLayout.setVisibility(View.GONE);
        this.avatarView.setImageUrl(paramUserInfo.getScaleAvatar(2), R.drawable.img_default);
        this.nicknameText.setText(paramUserInfo.getNickname());
        this.idText.setText("ID: " + paramUserInfo.getId());
        // Levels are 1-based: lv 3 picks levelIcons[2]. A level of 0, a negative level, or one
        // beyond the array falls back to the first icon.
        int k = paramUserInfo.getLv() - 1;
        if ((k >= 0) && (k < ForumConstants.levelIcons.length))
          this.levelIcon.setBackgroundResource(ForumConstants.levelIcons[k]);
        else {
            this.levelIcon.setBackgroundResource(ForumConstants.levelIcons[0]);
        }
        // Saved for onClick, which forwards it to the profile screen; a null here is later
        // replaced with the epoch.
        this.nicknameUpdatedTime = paramUserInfo.getNicknameUpdated();
        int j = paramUserInfo.getStateType();
        // State type 0 hides the badge; any other value indexes authorIcons directly with no
        // bounds check, so a value past the array throws and is caught below after the badge was
        // already made visible.
        if (j != 0)
        {
          this.attrIcon.setVisibility(View.VISIBLE);
          this.attrIcon.setBackgroundResource(ForumConstants.authorIcons[paramUserInfo.getStateType()]);
        }
        else
        {
          this.attrIcon.setVisibility(View.GONE);
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
