package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.ixlefen.ImageLoadListener;
import com.android.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartImageViewTest {

    /** A cover with no address: the listener hears that the load failed. */
    @Test
    public void theListenerHearsOfAFailedLoad() {
        List<String> failed = new ArrayList<>();
        new SmartImageView(RuntimeEnvironment.getApplication()).setImageUrl("", R.drawable.cover_default, new ImageLoadListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, Throwable error) {
                failed.add(imageUri);
            }
        });
        assertEquals(1, failed.size());
    }
}
