package com.ixlefen;

import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;


/** Sets the injected fields of a ActivityProcessor directly, replacing any earlier value. */
public final class ActivityProcessorInjector implements MembersInjector<ActivityProcessor> {
    public static void injectUserManager(ActivityProcessor instance, UserHelper value) {
        instance.userManager = value;
    }

    public static void injectTaskManager(ActivityProcessor instance, TaskManager value) {
        instance.taskManager = value;
    }

    public static void injectRecordFactory(ActivityProcessor instance, ReadRecordInjectorFactory value) {
        instance.recordFactory = value;
    }
}
