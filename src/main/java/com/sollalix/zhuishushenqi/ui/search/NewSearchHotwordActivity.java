package com.sollalix.zhuishushenqi.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.zhuishushenqi.model.http.SearchRetrofitHelper;
import com.ixlefen.BusProvider;
import com.ixlefen.SearchHotWordItem;
import com.ixlefen.SearchHotWordsClickEvent;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * The search screen that opens on the hot words: they are listed by rank, and a tapped word is
 * searched on the search screen, which this one goes back to.
 */
public class NewSearchHotwordActivity extends BaseActivity
{

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ListView content = new ListView(this);
    final SearchHotWordItem adapter = new SearchHotWordItem(getLayoutInflater());
    content.setAdapter(adapter);
    content.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        BusProvider.getStore().post(new SearchHotWordsClickEvent(adapter.getItem(position).getWord()));
        finish();
      }
    });
    setContentView(content);
    new SearchRetrofitHelper().getSearchHotWords("main_free", "com.sollalix.zhuishushenqi.newadfree2").subscribe(
        result -> {
          if (result != null && result.isOk()) {
            adapter.setData(result.getSearchHotWords());
          }
        },
        Throwable::printStackTrace);
  }
}
