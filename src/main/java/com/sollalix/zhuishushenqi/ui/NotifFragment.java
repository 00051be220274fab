package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixlefen.NotifListAdapter;

/**
 * A list of the user's notifications of one type; the subclass gives the type and the adapter
 * that loads and shows them.
 */
public abstract class NotifFragment extends Fragment
{
  public enum Type
  {
    IMPORTANT,
    UNIMPORTANT
  }

  public abstract NotifListAdapter createAdapter();

  public abstract Type getType();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    ListView listView = new ListView(inflater.getContext());
    listView.setAdapter(createAdapter());
    return listView;
  }
}
