package com.zhuishushenqi;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ixlefen.ReaderSwitches;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout inflates and every drawable and animation loads, in the manifest's theme, under the app's own
 * Application (it sets up the global context that many views read).
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void layoutsInflateAndDrawablesLoad() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Context context = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
        List<String> failures = new ArrayList<>();
        for (Class<?> type : new Class<?>[]{R.layout.class, R.drawable.class, R.anim.class,
                R.animator.class, com.sollalix.audio.R.layout.class, com.ixrenia.fancypulltorefresh.R.drawable.class}) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                try {
                    String name = context.getResources().getResourceEntryName(id);
                    if (!name.equals(field.getName())) throw new IllegalStateException("the id names " + name);
                    if (type.getSimpleName().equals("layout")) {
                        Context parent = context;
                        if (field.getName().equals("new_reader_menu_layout")) {
                            // The reader's menu holds the SettingView, which takes its context as the reader
                            // screen with its switches (as the screen's onCreate sets them).
                            ReaderNewActivity reader = Robolectric.buildActivity(ReaderNewActivity.class).get();
                            reader.readerConfig = new ReaderSwitches();
                            parent = reader;
                        }
                        LayoutInflater.from(parent).inflate(id, new FrameLayout(parent), true);
                    } else if (type.getSimpleName().equals("drawable")) {
                        if (context.getDrawable(id) == null) throw new NullPointerException("no drawable");
                    } else if (type == R.anim.class) {
                        AnimationUtils.loadAnimation(context, id);
                    } else {
                        AnimationUtils.loadInterpolator(context, id);
                    }
                } catch (Throwable t) {
                    Throwable cause = t;
                    while (cause.getCause() != null) cause = cause.getCause();
                    failures.add(type.getName() + "." + field.getName() + ": " + t
                            + (cause == t ? "" : " <- " + cause) + " at " + cause.getStackTrace()[0]);
                }
            }
        }
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
