package com.sollalix.zhuishushenqi.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * The host's part of a start, since Robolectric is the app's host here: creates the Application from the manifest,
 * launches the launcher activity (or the activity named on the command line, with extras), runs the main looper,
 * follows the activities that each one starts, and writes a PNG of each window and a dump of its views under
 * target/screens/.
 * Command: mvn -q test-compile exec:java [-Dexec.args="com.x.SomeActivity key=value key=some.Type{field:value,...} ..."]
 * With -Dhost.pages=N the first activity's window is swiped N times right to left (a reader's page turns), written,
 * left by a back press and started again with the same intent, and written once more.
 */
public class RobolectricHost {

    private static final int MAX_SCREENS = 6;

    public static void main(String[] args) {
        server.BookServer.start();
        System.setProperty("host.args", String.join("\n", args));
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public static class Start {

        @Test
        public void start() throws Exception {
            String[] args = System.getProperty("host.args", "").isEmpty()
                    ? new String[0] : System.getProperty("host.args").split("\n");
            Intent intent;
            if (args.length > 0) {
                intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), args[0]);
                for (int i = 1; i < args.length; i++) {
                    String[] pair = args[i].split("=", 2);
                    String value = pair.length > 1 ? pair[1] : "";
                    int brace = value.indexOf('{');
                    if (brace > 0 && value.endsWith("}")) {
                        // key=some.Type{field:value,...}: that Serializable object with those
                        // public String, int or boolean fields set, as a launcher puts it in.
                        Object object = Class.forName(value.substring(0, brace)).getConstructor().newInstance();
                        for (String field : value.substring(brace + 1, value.length() - 1).split(",")) {
                            String[] nv = field.split(":", 2);
                            java.lang.reflect.Field f = object.getClass().getField(nv[0]);
                            f.set(object, f.getType() == String.class ? nv[1]
                                    : f.getType() == boolean.class ? Boolean.valueOf(nv[1]) : Integer.valueOf(nv[1]));
                        }
                        intent.putExtra(pair[0], (java.io.Serializable) object);
                    } else {
                        intent.putExtra(pair[0], value);
                    }
                }
            } else {
                String pkg = RuntimeEnvironment.getApplication().getPackageName();
                intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            }
            mountStorage();
            giveDeviceId();
            File dir = new File("target/screens");
            dir.mkdirs();
            for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("host: starting " + type.getName());
                // The shown window gets the focus, as on a device.
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
                Activity activity = controller.get();
                idle();
                String name = String.format("%02d-%s", n, type.getSimpleName());
                writeScreen(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
                try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
                    dump(activity.getWindow().getDecorView(), "", out);
                }
                System.out.println("host: wrote target/screens/" + name + ".png");
                writeTabs(activity, dir, name);
                if (n == 1 && Integer.getInteger("host.pages", 0) > 0) {
                    turnPages(controller, intent, Integer.getInteger("host.pages"), dir, name);
                    return;
                }
                intent = nextStarted();
                if (intent == null) {
                    intent = accept();
                }
            }
        }

        /**
         * The device's shared storage, as on a phone whose user allowed the app to use it: mounted, with free space,
         * and the storage permissions granted, so that local books can be scanned there and received by WiFi传书.
         */
        public static void mountStorage() {
            File root = Environment.getExternalStorageDirectory();
            ShadowEnvironment.addExternalDir(root.getAbsolutePath());
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(com.ixlefen.AppConstants.baseDir, 1 << 20, 1 << 19, 1 << 19);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }

        /** The device's id (ANDROID_ID), which a phone has and Robolectric leaves empty: a tourist signs in by it. */
        public static void giveDeviceId() {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        }

        /** A shown dialog with a positive button is accepted, as a new user would; returns what that starts. */
        private static Intent accept() throws InterruptedException {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog == null || !dialog.isShowing() || dialog.getButton(DialogInterface.BUTTON_POSITIVE) == null) {
                return null;
            }
            System.out.println("host: accepting the dialog");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            return nextStarted();
        }

        /** The next started activity, waiting up to 20 s of real time for the app's server answers. */
        private static Intent nextStarted() throws InterruptedException {
            for (int i = 0; i < 80; i++) {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    return next;
                }
                Thread.sleep(250);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            return null;
        }

        /** A home screen's tab bar: each tab is clicked, as a user would, and its screen written. */
        private static void writeTabs(Activity activity, File dir, String name) throws IOException, InterruptedException {
            ViewGroup bar = activity.findViewById(com.zhuishushenqi.R.id.home_main_tab);
            if (bar == null || bar.getChildCount() == 0) {
                return;
            }
            ViewGroup tabs = (ViewGroup) bar.getChildAt(0);
            for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
                tabs.getChildAt(i).performClick();
                // The tab's requests to the server answer in real time.
                for (int wait = 0; wait < 12; wait++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                    Thread.sleep(250);
                }
                View root = activity.getWindow().getDecorView();
                String tab = name + "-tab" + i;
                writeScreen(root, new File(dir, tab + ".png"));
                try (PrintWriter out = new PrintWriter(new File(dir, tab + ".txt"), "UTF-8")) {
                    dump(root, "", out);
                }
                System.out.println("host: wrote target/screens/" + tab + ".png");
            }
        }

        /**
         * N right-to-left swipes, a back press (the reader keeps its place; a dialog it shows is accepted) and the
         * same intent again; each written.
         */
        private static void turnPages(ActivityController<? extends Activity> controller, Intent intent, int pages,
                File dir, String name) throws IOException, InterruptedException {
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            for (int page = 0; page < pages; page++) {
                float y = root.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                for (int i = 0; i <= 6; i++) {
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    float x = root.getWidth() * (0.8f - 0.1f * i);
                    activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, action, x, y, 0));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    draw(root);
                }
                frames(root);
            }
            writeScreen(root, new File(dir, name + "-page" + pages + ".png"));
            System.out.println("host: wrote target/screens/" + name + "-page" + pages + ".png");
            activity.onBackPressed();
            frames(root);
            if (!activity.isFinishing()) {
                accept();
            }
            controller.pause().stop().destroy();
            View reopened = Robolectric.buildActivity(activity.getClass(), intent).setup().windowFocusChanged(true)
                    .get().getWindow().getDecorView();
            frames(reopened);
            writeScreen(reopened, new File(dir, name + "-reopened.png"));
            System.out.println("host: wrote target/screens/" + name + "-reopened.png");
        }

        /** Runs the main looper and lets the app's threads work, drawing the window as the screen's frames do. */
        private static void frames(View root) throws InterruptedException {
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(100);
                draw(root);
            }
        }

        /** Runs the main looper, with short real pauses that let the app's own threads hand their results to it. */
        private static void idle() throws InterruptedException {
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(100);
            }
        }

        private static void writeScreen(View root, File file) throws IOException {
            try (OutputStream out = new FileOutputStream(file)) {
                draw(root).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        private static Bitmap draw(View root) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            return bitmap;
        }

        private static void dump(View view, String indent, PrintWriter out) {
            String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
            out.println(indent + view.getClass().getName() + id + text + shown);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    dump(group.getChildAt(i), indent + "  ", out);
                }
            }
        }

        private static String idName(View view) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return Integer.toHexString(view.getId());
            }
        }
    }
}
