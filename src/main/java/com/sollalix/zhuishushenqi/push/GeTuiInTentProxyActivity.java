package com.sollalix.zhuishushenqi.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkFactory;
import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

/**
 * Opens what a tapped push message points to. The message comes as the JSON of a PushMessageBean
 * (the "extra" of the launch intent); its link is opened over the calling screen.
 */
public class GeTuiInTentProxyActivity extends Activity
{
  public static void openPushMessage(Activity activity, String extraData)
  {
    PushMessageBean bean = GsonHelper.fromJson(extraData, PushMessageBean.class);
    if (bean == null) {
      return;
    }
    InsideLink link = InsideLinkFactory.create(bean.getType(), bean.getData(), bean.getTitle());
    if (link.getType() != null) {
      activity.startActivity(new InsideLinkIntent(activity, link));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String extra = intent != null ? intent.getStringExtra("extra") : null;
    if (extra != null) {
      openPushMessage(this, extra);
    }
    finish();
  }
}
