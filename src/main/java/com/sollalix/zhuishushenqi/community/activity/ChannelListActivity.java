package com.sollalix.zhuishushenqi.community.activity;

import android.content.Context;
import android.content.Intent;

import com.ixlefen.ForumConstants;
import com.sollalix.zhuishushenqi.community.base.BaseActivity;
import com.sollalix.zhuishushenqi.community.fragment.ChannelListFragment;
import com.sollalix.zhuishushenqi.community.widget.YJToolBar;
import com.sollalix.zhuishushenqi.model.DiscussSummary;
import com.zhuishushenqi.R;

import java.util.Arrays;

/**
 * The posts of one forum channel (the "block" extra: "ramble", "review", "girl"...), newest
 * activity first, titled with the channel's name.
 */
public class ChannelListActivity extends BaseActivity
{
  public static Intent createIntent(Context context, String block)
  {
    Intent intent = new Intent(context, ChannelListActivity.class);
    intent.putExtra("block", block);
    return intent;
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.activity_book_shelf;
  }

  @Override
  public void initAllWidget()
  {
    String block = getIntent().getStringExtra("block");
    int index = Arrays.asList(new DiscussSummary().PostState).indexOf(block);
    YJToolBar toolbar = (YJToolBar) findViewById(R.id.bookshelf_toolbar);
    if (index >= 0 && index < ForumConstants.forumCategories.length) {
      toolbar.setGravityTitle(ForumConstants.forumCategories[index]);
    }
    ChannelListFragment fragment = ChannelListFragment.newInstance(block, null, ForumConstants.postSortKeys[0],
        getIntent().getStringExtra("extra_post_source_position_id"), getIntent().getStringExtra("extra_post_source_direct_path"));
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_root, fragment).commit();
  }
}
