/*
 * Shows the signed-in user's own posts under a profile header, with pull-to-refresh and paged
 * loading at the end of the list. initView builds the header, a hidden loading footer and the
 * adapter, then loadData starts a refresh task that replaces the shared tweets list and caches it.
 * Scrolling to the end starts a more-tweets task that appends the page after the last post's id.
 * Both tasks set hasMore from the page size, and the scroll listener reads it together with
 * moreTask to decide whether another page may be fetched. A user-info task fills in the header's
 * avatar, badge and counts.
 */
package com.sollalix.zhuishushenqi.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.TweetCacheHelper;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.Follower;
import com.sollalix.zhuishushenqi.model.Tweet;
import com.sollalix.zhuishushenqi.model.TweetsResult;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.model.UserInfoResult;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.ui.bookcity.BookCityRefreshHeader;
import com.sollalix.zhuishushenqi.ui.user.ModifyUserInfoActivity;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.AccountManager;
import com.ixlefen.DeviceCompat;
import com.ixlefen.IntentBuilder;
import com.ixlefen.BookApiProvider;
import com.ixlefen.PtrHandler;
import com.ixlefen.RefreshScrollHandler;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.ixlefen.UserInfoChangedEvent;
import com.ixlefen.TweetListAdapter;
import com.zhuishushenqi.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyTweetActivity extends BaseActivity
{
  public View headerView;
  public ListView listView;
  public View footerView;
  public ProgressBar loadingProgress;
  public TextView emptyText;
  /**
   * Single backing list shared by both load tasks and the adapter; the refresh task clears it, the
   * paging task appends to it, and each change is pushed with adapter.setData.
   */
  public List<Tweet> tweets = new ArrayList();
  /**
   * Index one past the last visible row (first visible position plus visible count), set by
   * onScroll and compared with totalCount to detect the end of the list.
   */
  public int scrollEdge;
  /**
   * Row count reported by onScroll, which includes the header and footer views.
   */
  public int totalCount;
  public ImageView signImage;
  public TweetListAdapter adapter;
  public TextView usernameText;
  public TextView followingText;
  public TextView fansText;
  public View followersContainer;
  public View followingContainer;
  public CircularSmartImageView avatarImage;
  public Button editButton;
  /**
   * Server counts from UserInfoTask, shown only while the matching follower list is null.
   */
  public int followingsCount;
  public int followersCount;
  public String userId;
  public PtrFrameLayout refreshLayout;
  public BookCityRefreshHeader refreshHeader;
  /**
   * Set true only after the latest page returned 30 or more posts; it gates further paging.
   */
  public boolean hasMore;
  /**
   * Last paging task; its status keeps a second page request from starting while one is still
   * running.
   */
  public MoreTweetsTask moreTask;
  public List<Follower> followers;
  public List<Follower> followings;
  /**
   * Latest refresh task, kept so the scroll listener can cancel it if it is still active when
   * paging starts.
   */
  public TweetsRefreshTask loadTask;
  public TextView levelText;
  public PtrHandler refreshHandler = new PtrHandler()
  {
    @Override
    public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout)
    {
      // After a 1.5 s delay, loadData only starts the refresh task, and refreshComplete closes the
      // header right away rather than waiting for the response.
      new Handler().postDelayed(new Runnable()
      {
        @Override
        public void run()
        {
          MyTweetActivity.this.loadData();
          MyTweetActivity.this.refreshLayout.refreshComplete();
        }
      }, 1500L);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout, View paramContent, View paramHeader)
    {
      // getChildAt takes an index among the visible children, so at first position 0 this is the
      // header view; a null child or one not flush with the top blocks the pull.
      View firstChild = MyTweetActivity.this.listView.getChildAt(MyTweetActivity.this.listView.getFirstVisiblePosition());
      // Pull-to-refresh only when the list is scrolled to its very top
      if ((firstChild != null) && (firstChild.getTop() == 0))
        return RefreshScrollHandler.canDoRefresh(paramPtrFrameLayout, paramContent, paramHeader);
      return false;
    }
  };

  /**
   * Builds the intent that opens this screen; no extras are set because all data comes from the
   * logged-in account.
   */
  public static Intent createMyTweetIntent(Context paramContext)
  {
    return new IntentBuilder().setTarget(paramContext, MyTweetActivity.class).build();
  }

  /**
   * Opens the follower list for the logged-in user; the type extra chooses which list, and the
   * user id is read from the current account, which must not be null.
   */
  public final void openFollowersList()
  {
    Intent localIntent = new Intent(this, FollowerListActivity.class);
    localIntent.putExtra("type", "TYPE_FOLLOWERS");
    localIntent.putExtra("userid", AccountManager.getAccount().getUser().getId());
    startActivity(localIntent);
  }

  public final void openFollowingList()
  {
    Intent localIntent = new Intent(this, FollowerListActivity.class);
    localIntent.putExtra("type", "TYPE_FOLLOWINGS");
    localIntent.putExtra("userid", AccountManager.getAccount().getUser().getId());
    startActivity(localIntent);
  }

  /**
   * Shows the size of a loaded followers list when one exists, otherwise the server count; for
   * example followers null and followersCount 12 gives "12".
   */
  public final void updateFansCount()
  {
    int i = this.followersCount;
    if (this.followers != null)
      i = this.followers.size();
    this.fansText.setText(i + "");
  }

  public final void updateFollowingCount()
  {
    int i = this.followingsCount;
    if (this.followings != null)
      i = this.followings.size();
    this.followingText.setText(i + "");
  }

  /**
   * Looks up the two containers inside headerView, so it must run after the header is inflated;
   * initHeaderView calls it only when an account exists.
   */
  public final void bindFollowClicks()
  {
    this.followersContainer = this.headerView.findViewById(R.id.ll_followers_container);
    this.followingContainer = this.headerView.findViewById(R.id.ll_following_container);
    this.followersContainer.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
        MyTweetActivity.this.openFollowersList();
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
    this.followingContainer.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
        MyTweetActivity.this.openFollowingList();
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
  }

  /**
   * The footer holds the paging spinner; it starts GONE (8) and the scroll listener makes it
   * visible while a page loads.
   */
  public final void addLoadingFooter()
  {
    this.footerView = LayoutInflater.from(this).inflate(R.layout.loading_item, null);
    this.listView.addFooterView(this.footerView);
    if (DeviceCompat.isCompatMode())
      this.listView.setFooterDividersEnabled(false);
    this.footerView.setVisibility(8);
  }

  /**
   * Inflates a fresh header on each call and fills it from the cached account first, then lets
   * UserInfoTask overwrite the avatar, badge and counts from the server. Without an account the
   * header is still added, but it stays blank and has no click handlers.
   */
  public final void initHeaderView()
  {
    this.headerView = LayoutInflater.from(this).inflate(R.layout.layout_mytweet_head, null);
    this.avatarImage = ((CircularSmartImageView)this.headerView.findViewById(R.id.siv_avater));
    this.signImage = ((ImageView)this.headerView.findViewById(R.id.iv_sign));
    this.usernameText = ((TextView)this.headerView.findViewById(R.id.tv_username));
    this.followingText = ((TextView)this.headerView.findViewById(R.id.tv_following));
    this.fansText = ((TextView)this.headerView.findViewById(R.id.tv_fans));
    this.editButton = ((Button)this.headerView.findViewById(R.id.btn_edit));
    this.levelText = ((TextView)this.headerView.findViewById(R.id.author_lv));
    Account localAccount = AccountManager.getAccount();
    if (localAccount != null)
    {
      User localUser = localAccount.getUser();
      this.avatarImage.setImageUrl(localUser.getFullAvatar());
      this.usernameText.setText(localUser.getNickname());
      new UserInfoTask(new Runnable()
      {
        @Override
        public void run()
        {
          MyTweetActivity.this.updateFollowingCount();
          MyTweetActivity.this.updateFansCount();
        }
      }).start(new String[] { localUser.getId() });
      // A user flagged isDoyan gets the doyen badge even if also official; with neither flag the
      // badge is hidden (GONE).
      if (localUser.isDoyan())
      {
        this.signImage.setVisibility(0);
        this.signImage.setImageResource(R.drawable.user_avatar_verify_doyen);
      }
      else if (localUser.isOfficial())
      {
        this.signImage.setVisibility(0);
        this.signImage.setImageResource(R.drawable.user_avatar_verify_official);
      }
      else
      {
        this.signImage.setVisibility(8);
      }
      this.levelText.setText("Lv." + localUser.getLv());
      this.editButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        @SensorsDataInstrumented
        public void onClick(View paramView)
        {
          Intent intent = ModifyUserInfoActivity.createIntent(MyTweetActivity.this, -1L);
          intent.putExtra("eventId", AccountManager.getEventId());
          MyTweetActivity.this.startActivity(intent);
          SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
        }
      });
      bindFollowClicks();
    }
    // Added last, after the views are wired; onUserInfoChanged removes the old header before
    // calling this again, so the header is not added twice.
    this.listView.addHeaderView(this.headerView);
  }

  /**
   * Hides every loading indicator; both load tasks call it first in their result handlers,
   * whatever the outcome.
   */
  public final void hideLoadingViews()
  {
    this.emptyText.setVisibility(8);
    this.loadingProgress.setVisibility(8);
    this.footerView.setVisibility(8);
  }

  /**
   * Every appended post is assigned the logged-in user, so an account is required here; an empty
   * array leaves the list and the adapter untouched.
   */
  public final void appendTweetsFromResult(TweetsResult paramTweetsResult)
  {
    Tweet[] arrayOfTweet = paramTweetsResult.getTweets();
    if (arrayOfTweet.length > 0)
    {
      int i = 0;
      int j = arrayOfTweet.length;
      while (i < j)
      {
        Tweet localTweet = arrayOfTweet[i];
        localTweet.setUser(AccountManager.getAccount().getUser());
        this.tweets.add(localTweet);
        i += 1;
      }
      this.adapter.setData(this.tweets);
    }
  }

  /**
   * Replaces the cached first page: deletes the entry for the user's id under key 3, then stores
   * the whole result, serialized with Gson, under the same key.
   */
  public final void saveTweetsToCache(TweetsResult paramTweetsResult)
  {
    User localUser = AccountManager.getAccount().getUser();
    TweetCacheHelper.getInstance().delete(localUser.getId(), 3);
    String json = new Gson().toJson(paramTweetsResult);
    TweetCacheHelper.getInstance().save2DB(localUser.getId(), 3, json);
  }

  public final void showEmptyTips()
  {
    this.emptyText.setVisibility(0);
    this.emptyText.setText("这里还没有话题，去发布一个吧");
  }

  /**
   * Order matters: header and footer are added before setAdapter, which older ListView versions
   * require, and loadData runs last, once the adapter exists to receive results.
   */
  public final void initView()
  {
    this.refreshLayout = ((PtrFrameLayout)findViewById(R.id.rotate_refresh));
    this.refreshHeader = new BookCityRefreshHeader(this);
    this.refreshLayout.setHeaderView(this.refreshHeader);
    this.refreshLayout.addPtrUIHandler(this.refreshHeader);
    this.refreshLayout.setPtrHandler(this.refreshHandler);
    this.listView = ((ListView)findViewById(R.id.pull_refresh_list));
    this.emptyText = ((TextView)findViewById(R.id.empty_text));
    this.loadingProgress = ((ProgressBar)findViewById(R.id.pb_loading));
    initHeaderView();
    addLoadingFooter();
    String str = AccountManager.getEventId();
    this.adapter = new TweetListAdapter(this, true, false, str);
    this.adapter.setData(this.tweets);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnScrollListener(new AbsListView.OnScrollListener()
    {
      @Override
      public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
      {
        // For example, first visible 20 and 5 visible rows gives scrollEdge 25; if totalCount is
        // also 25, the last row is on screen.
        MyTweetActivity.this.scrollEdge = (paramInt1 + paramInt2);
        MyTweetActivity.this.totalCount = paramInt3;
      }

      @Override
      public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
      {
        // Load the next page once scrolling stops at the end of the list
        if ((MyTweetActivity.this.totalCount == MyTweetActivity.this.scrollEdge) && (paramInt == 0))
        {
          // Paging needs idle state 0 at the end. If no paging task has run yet it proceeds
          // regardless of hasMore; after one has run, it waits until that task has FINISHED and
          // the last page was full.
          if ((MyTweetActivity.this.moreTask != null) && ((MyTweetActivity.this.moreTask.getStatus() != AsyncTask.Status.FINISHED) || (!MyTweetActivity.this.hasMore)))
            return;
          MyTweetActivity.this.footerView.setVisibility(0);
          // An unfinished refresh is cancelled before paging, since its result handler clears
          // tweets and would discard the page being appended.
          if (!AccountManager.isTaskInactive(MyTweetActivity.this.loadTask))
            MyTweetActivity.this.loadTask.cancel(true);
          MyTweetActivity.this.moreTask = new MyTweetActivity.MoreTweetsTask(MyTweetActivity.this);
          // The cursor is the id of the last loaded post; with an empty list null is passed, and
          // doInBackground forwards it unchanged to getMyTweetsAfter.
          String lastId = null;
          if (MyTweetActivity.this.tweets.size() > 0)
            lastId = MyTweetActivity.this.tweets.get(MyTweetActivity.this.tweets.size() - 1).get_id();
          MyTweetActivity.this.moreTask.start(new String[] { lastId });
        }
      }
    });
    loadData();
  }

  /**
   * Starts a full reload with no arguments; the new task replaces loadTask, so the scroll listener
   * always sees the latest one.
   */
  public final void loadData()
  {
    this.loadTask = new TweetsRefreshTask(this);
    this.loadTask.start(new String[0]);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_my_tweet);
    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
    initTitle("我的动态");
    // initView ends by calling loadData, so the first fetch starts here; userId is assigned only
    // afterwards.
    initView();
    this.userId = AccountManager.getEventId();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  /**
   * Event-bus handler: rebuilds the header only for a logged-in user and only once initView has
   * created the list and header, so an event that arrives earlier is ignored.
   */
  @Subscribe
  public void onUserInfoChanged(UserInfoChangedEvent paramEvent)
  {
    if (AccountManager.isLoggedIn())
      if ((this.listView != null) && (this.headerView != null))
      {
        this.listView.removeHeaderView(this.headerView);
        initHeaderView();
      }
  }

  /**
   * Fetches the page after a given post id and appends it to tweets.
   */
  public class MoreTweetsTask extends BaseAsyncTask<String, Void, TweetsResult>
  {
    public MoreTweetsTask(Context context)
    {
      super(context);
    }

    @Override
    public TweetsResult doInBackground(String... paramArrayOfString)
    {
      try
      {
        // Any exception, whether from the network or from parsing, becomes a null result, which
        // onPostExecute reports with a toast.
        return BookApiProvider.getInstance().getApi().getMyTweetsAfter(paramArrayOfString[0]);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      return null;
    }

    @Override
    public void onPostExecute(TweetsResult paramTweetsResult)
    {
      super.onPostExecute(paramTweetsResult);
      // Loading views are hidden before the cancel check, so the footer spinner does not stay
      // visible for a cancelled page.
      MyTweetActivity.this.hideLoadingViews();
      if (isCancelled())
        return;
      if ((paramTweetsResult != null) && (paramTweetsResult.getTweets() != null))
      {
        Tweet[] arrayOfTweet = paramTweetsResult.getTweets();
        int j = arrayOfTweet.length;
        if (j > 0)
        {
          int i = 0;
          int k = arrayOfTweet.length;
          while (i < k)
          {
            Tweet localTweet = arrayOfTweet[i];
            // Unlike the refresh path, posts here take the user carried in the result rather than
            // the one from the account.
            localTweet.setUser(paramTweetsResult.getUser());
            MyTweetActivity.this.tweets.add(localTweet);
            i += 1;
          }
          MyTweetActivity.this.adapter.setData(MyTweetActivity.this.tweets);
          // A full page of 30 means more may follow
          if (j >= 30)
          {
            MyTweetActivity.this.hasMore = true;
            return;
          }
          MyTweetActivity.this.hasMore = false;
          return;
        }
        MyTweetActivity.this.hasMore = false;
        return;
      }
      // A TOKEN_INVALID result ends silently; any other null result, or a result without tweets,
      // shows the failure toast.
      if ((paramTweetsResult != null) && ("TOKEN_INVALID".equals(paramTweetsResult.getCode())))
        return;
      ToastUtil.showToast(MyTweetActivity.this, "加载失败，请检查网络或重试");
    }
  }

  /**
   * Reloads the first page, replaces tweets with it, and caches it.
   */
  public class TweetsRefreshTask extends BaseAsyncTask<String, Void, TweetsResult>
  {
    public TweetsRefreshTask(Context context)
    {
      super(context);
    }

    @Override
    public TweetsResult doInBackground(String... paramArrayOfString)
    {
      try
      {
        return BookApiProvider.getInstance().getApi().getMyTweets();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      return null;
    }

    @Override
    public void onPostExecute(TweetsResult paramTweetsResult)
    {
      super.onPostExecute(paramTweetsResult);
      MyTweetActivity.this.hideLoadingViews();
      if ((paramTweetsResult != null) && (paramTweetsResult.getTweets() != null))
      {
        // The list is cleared and pushed to the adapter before appending, so an empty response
        // shows an empty list rather than stale posts.
        MyTweetActivity.this.tweets.clear();
        MyTweetActivity.this.adapter.setData(MyTweetActivity.this.tweets);
        int i = paramTweetsResult.getTweets().length;
        if (i > 0)
        {
          MyTweetActivity.this.appendTweetsFromResult(paramTweetsResult);
          // Only non-empty first pages are cached; an empty response leaves any earlier cache
          // entry in place.
          MyTweetActivity.this.saveTweetsToCache(paramTweetsResult);
          if (i >= 30)
          {
            MyTweetActivity.this.hasMore = true;
            return;
          }
          MyTweetActivity.this.hasMore = false;
          return;
        }
        // Empty first page: shows the prompt to post something and stops paging.
        MyTweetActivity.this.showEmptyTips();
        MyTweetActivity.this.hasMore = false;
        return;
      }
      if ((paramTweetsResult != null) && ("TOKEN_INVALID".equals(paramTweetsResult.getCode())))
        return;
      ToastUtil.showToast(MyTweetActivity.this, "加载失败，请检查网络或稍后再试");
    }
  }

  /**
   * Loads the profile for one user id, refreshes the header's avatar and badge, stores the
   * follower counts, then runs the callback.
   */
  public class UserInfoTask extends BaseAsyncTask<String, Void, UserInfoResult>
  {
    /**
     * Runs only after a non-null result; initHeaderView uses it to write the new counts into the
     * header text.
     */
    public Runnable callback;

    public UserInfoTask(Runnable paramCallback)
    {
      this.callback = paramCallback;
    }

    @Override
    public UserInfoResult doInBackground(String... paramArrayOfString)
    {
      try
      {
        return BookApiProvider.getInstance().getApi().getUserInfo(paramArrayOfString[0]);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      return null;
    }

    @Override
    public void onPostExecute(UserInfoResult paramUserInfoResult)
    {
      super.onPostExecute(paramUserInfoResult);
      // A null result, including any exception in doInBackground, leaves the header as the account
      // data set it and skips the callback.
      if (paramUserInfoResult != null)
      {
        MyTweetActivity.this.avatarImage.setImageUrl(paramUserInfoResult.getFullAvatar());
        MyTweetActivity.this.followersCount = paramUserInfoResult.getFollowers();
        MyTweetActivity.this.followingsCount = paramUserInfoResult.getFollowings();
        if (paramUserInfoResult.isDoyan())
        {
          MyTweetActivity.this.signImage.setVisibility(0);
          MyTweetActivity.this.signImage.setImageResource(R.drawable.user_avatar_verify_doyen);
        }
        else if (paramUserInfoResult.isOfficial())
        {
          MyTweetActivity.this.signImage.setVisibility(0);
          MyTweetActivity.this.signImage.setImageResource(R.drawable.user_avatar_verify_official);
        }
        else
        {
          MyTweetActivity.this.signImage.setVisibility(8);
        }
        if (this.callback != null)
          this.callback.run();
      }
    }
  }
}
