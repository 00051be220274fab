package com.ixlefen;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.baseweb.JumpEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A web page jump from a page's script. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JumpRouterTest {

    @Test
    public void aWebJumpWithATitleButNoLinkOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JumpEntity jump = new Gson().fromJson("{\"title\":\"活动\"}", JumpEntity.class);
        JumpRouter.openWebPage(activity, null, jump);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
