package com.zhuishushenqi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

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

    /** Every activity and service class that the code starts with an explicit intent is in the manifest. */
    @Test
    public void startedActivitiesAndServicesAreDeclared() throws Exception {
        Set<String> declared = new HashSet<>();
        Matcher entry = Pattern.compile("<(?:activity|service)\\s[^>]*?android:name=\"([\\w.]+)\"")
                .matcher(Files.readString(Paths.get("src/main/AndroidManifest.xml")));
        while (entry.find()) {
            declared.add(entry.group(1));
        }
        Pattern started = Pattern.compile("(?:\\bIntent\\(|setClass\\()[^;]*?\\b([A-Z]\\w*)(?:\\.class|::class\\.java)");
        List<String> missing = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().matches(".*\\.(java|kt)"))::iterator) {
                String source = Files.readString(file);
                Matcher pkg = Pattern.compile("(?m)^package ([\\w.]+)").matcher(source);
                String prefix = pkg.find() ? pkg.group(1) + "." : "";
                for (Matcher m = started.matcher(source); m.find(); ) {
                    Matcher imported = Pattern.compile("(?m)^import ([\\w.]+\\." + m.group(1) + ")\\b").matcher(source);
                    String name = imported.find() ? imported.group(1) : prefix + m.group(1);
                    Class<?> type;
                    try {
                        type = Class.forName(name, false, getClass().getClassLoader());
                    } catch (ClassNotFoundException e) {
                        continue; // a nested class, or a file left out of the build
                    }
                    if ((Activity.class.isAssignableFrom(type) || Service.class.isAssignableFrom(type)) && !declared.contains(name)) {
                        missing.add(name + " (started in " + file + ")");
                    }
                }
            }
        }
        assertTrue("not in the manifest:\n" + String.join("\n", missing), missing.isEmpty());
    }
}
