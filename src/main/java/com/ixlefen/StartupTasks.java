/*
 * Startup hook that, on devices DeviceCompat reports as supported, marks the platform's hidden-API
 * warning as already shown. It reaches the current ActivityThread through reflection and sets its
 * mHiddenApiWarningShown flag.
 */
package com.ixlefen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StartupTasks {

    public static void disableHiddenApiWarning() {
        try {
            if (!DeviceCompat.isSupported()) {
                return;
            }
            Class<?> cls = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver to get the
            // process's thread object.
            Method currentActivityThread = cls.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object invoke = currentActivityThread.invoke((Object) null);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            // The flag is set on that instance. Any reflection failure, such as a missing field,
            // is printed and ignored.
            declaredField.setBoolean(invoke, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
