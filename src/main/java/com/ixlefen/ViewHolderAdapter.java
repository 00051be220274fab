/*
 * Base list adapter whose helper methods all delegate to one ViewHolder created with each adapter
 * instance. They cover typed view lookup, binding ids to a view, restoring views, selecting a
 * position's view and setting text.
 */
package com.ixlefen;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

public abstract class ViewHolderAdapter extends BaseAdapter {
  public final ViewHolder holder = new ViewHolder();

  public <T> T findView(int viewId, Class<T> objectClass) {
    T view = holder.getViewAs(viewId, objectClass);
    return view;
  }

  public View bindViews(View view, int[] viewIds) {
    return holder.bindViews(view, viewIds);
  }

  public void recycle(View view) {
    holder.restoreViews(view);
  }

  public View getItemView(int position, boolean create) {
    return holder.setViewSelected(position, create);
  }

  public TextView setText(int viewId, CharSequence text) {
    return holder.setText(viewId, text);
  }
}
