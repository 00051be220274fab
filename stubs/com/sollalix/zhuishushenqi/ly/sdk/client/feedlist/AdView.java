// Stand-in for the JH ad client SDK (not served by any reachable registry): no ads; every load reports an error to its listener.
package com.sollalix.zhuishushenqi.ly.sdk.client.feedlist;

import android.app.Activity;
import android.view.View;

public interface AdView
{
  View getView();

  void render();

  void render(Activity activity);
}
