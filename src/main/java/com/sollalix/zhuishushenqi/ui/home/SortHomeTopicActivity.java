/*
 * Lets the user drag the home page's topic blocks into a new order. The list comes from the
 * intent's "list" extra, and the adapter reads and edits that same list. Each drop that moves an
 * item writes every block, joined with "##", to shared preferences under "LocalBlockSort". When
 * the screen is destroyed after any drop, a TopicSortChangedEvent is posted.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.sollalix.zhuishushenqi.model.HomeTopicBean;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.EventBus;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.TopicSortChangedEvent;
import com.zhuishushenqi.R;

import java.util.ArrayList;

/**
 * 调整首页板块顺序
 */
public class SortHomeTopicActivity extends BaseActivity {
	public DragSortListView dragListView;
	public TopicListAdapter adapter;
	/**
	 * Shared by the adapter and the drop listener; its order after each move is what gets saved.
	 */
	public ArrayList<HomeTopicBean> topicList;
	/**
	 * Set by any drop, even one onto the same place; read only in onDestroy.
	 */
	public boolean sortChanged = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sort_topic_list);
		StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.bg_white_FF),true);
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		initTitle("调整板块顺序");
		
		// An exception from reading the extra or building the views is printed, and the screen
		// stays open without a working list.
		try {
			topicList = (ArrayList<HomeTopicBean>)intent.getSerializableExtra("list");
			initView();
			setupAdapter();
			initListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Posting here rather than on each drop sends one event however many drops happened.
		if (sortChanged) {
			EventBus.getStore().post(new TopicSortChangedEvent());
		}
	}

	public final void initListener() {
		dragListView.setDropListener(dropListener);
	}

	public DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
		
		@Override
		public void drop(int from, int to) {
			// A drop back onto its own place saves nothing but still marks the order as changed
			// below.
			if (from != to) {
				HomeTopicBean item = (HomeTopicBean) adapter.getItem(from);// get dragged item
				// Removing first shifts later items, so to indexes the shorter list. Example:
				// [A,B,C] with from 0 and to 2 becomes [B,C] and then [B,C,A].
				adapter.removeItem(from);           // remove dragged item from list
				adapter.insert(item, to);         // insert dragged item at position to
				
				// Example: blocks x, y, z are stored as "x##y##z##", ending with a separator.
				StringBuffer sb = new StringBuffer();
				for (HomeTopicBean bean : topicList) {
					sb.append(bean.getBlock()).append("##");
				}
				SharedPreferencesUtil.putString(SortHomeTopicActivity.this, "LocalBlockSort", sb.toString());
			}
			
			sortChanged = true;
		}
	};

	public final void initView() {
		dragListView = (DragSortListView)findViewById(R.id.dslvList);
	}

	public final void setupAdapter() {
		// With a null or empty list no adapter is set and dragging stays off.
		if (topicList!= null && topicList.size() > 0) {
			adapter = new TopicListAdapter();
			dragListView.setAdapter(adapter);
			//set drag enable
			dragListView.setDragEnabled(true);
		}
	}
	
	public class TopicListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The adapter is made only when topicList is non-null, so this never sees a null list.
			return topicList.size();
		}

		@Override
		public Object getItem(int position) {
			return topicList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}		
		
		/**
		 * Both edits change topicList itself and redraw the list at once.
		 */
		public void removeItem(int position) {
			topicList.remove(position);
			notifyDataSetChanged();
		}
		
		public void insert(HomeTopicBean obj, int position) {
			topicList.add(position, obj);
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HomeTopicBean bean = topicList.get(position);
			TopicItemViewHolder holerHolder = null;
			View view = null;
			// Row views are reused. A new row keeps its found views in a holder set as its tag; a
			// recycled row reads them back.
			if (convertView == null) {
				holerHolder = new TopicItemViewHolder();
				view = View.inflate(SortHomeTopicActivity.this, R.layout.sort_topic_list_item, null);
				holerHolder.titleView = (TextView) view.findViewById(R.id.tvTitle);
				holerHolder.coverView = (CoverView)view.findViewById(R.id.ivCountryLogo);
				holerHolder.iconView = (ImageView) view.findViewById(R.id.drag_handle);
				view.setTag(holerHolder);
			} else {
				view = convertView;
				holerHolder = (TopicItemViewHolder)view.getTag();
			}
			holerHolder.titleView.setText(bean.getName());
			// That block shows a local image resource; every other block loads its icon from a
			// URL, with a placeholder drawable.
			if("我的动态".equals(bean.getName())){
				holerHolder.coverView.setImageResource(bean.getLocalIconRes());
			}else{
				holerHolder.coverView.setImageUrl(bean.getIconRes(), R.drawable.zhanwei);
			}

			return view;
		}
	}
	
	public class TopicItemViewHolder {
		public TextView titleView;
		public CoverView coverView;
		public ImageView iconView;
	}

}
