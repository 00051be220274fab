// Stand-in for the JH ad client SDK (not served by any reachable registry): no ads; every load reports an error to its listener.
package com.sollalix.zhuishushenqi.ly.sdk.client;

import android.view.ViewGroup;

public class AdController
{
  public void show()
  {
  }

  public void show(ViewGroup container)
  {
  }
}
