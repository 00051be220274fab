package com.ixlefen;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DataSetObserver;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontListAdapterTest {

    /** In its list-view form, a changed row (as a font is selected) re-binds the list. */
    @Test
    public void changedRowReachesTheListView() {
        FontListAdapter adapter = new FontListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        boolean[] changed = {false};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        adapter.notifyItemChanged(0);
        assertTrue(changed[0]);
    }
}
