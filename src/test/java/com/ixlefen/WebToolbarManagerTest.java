package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.BackButtonClickEntity;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebToolbarManagerTest {

    @Test
    public void backButtonEventOfAToolbarPageSendsTheBackKeyToThePage() {
        ZssqWebData data = new ZssqWebData();
        data.setTitle("任务");
        data.setUrl("https://h5.app.example/tasks");
        data.setPageStyle(131168);
        ZssqWebActivity web = Robolectric.buildActivity(ZssqWebActivity.class, new Intent().putExtra("zssq_web_data", data)).setup().get();
        WebToolbarManager toolbar = new WebToolbarManager(null, null, null, data, null);
        BackButtonClickEntity entity = new Gson().fromJson("{\"eventName\":\"onBack\",\"eventParams\":{\"from\":\"app\"}}", BackButtonClickEntity.class);

        toolbar.bindBackButtonEvent(web, web.webView, entity);

        assertTrue(toolbar.keyListener.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("javascript:onBack({\"from\":\"app\"})", shadowOf(web.webView).getLastLoadedUrl());
    }
}
