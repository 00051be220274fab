package com.ixlefen;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * What the book city pages share while the book city is open: the activity that shows its float
 * layer, and one view pool for all native pages' lists, made when the book city attaches.
 */
public class BookCityFloatManager {
    private static BookCityFloatManager instance;
    private WeakReference<Activity> activityRef;
    private RecyclerView.RecycledViewPool sharedViewPool;

    public static synchronized BookCityFloatManager getInstance() {
        if (instance == null) {
            instance = new BookCityFloatManager();
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /** Keeps the activity and makes the shared pool; loaded pages are told to bind to it. */
    public void attachActivity(Activity activity) {
        activityRef = activity == null ? null : new WeakReference<>(activity);
        if (sharedViewPool == null) {
            sharedViewPool = new RecyclerView.RecycledViewPool();
            BusProvider.getInstance().post(new BindRecyclerPoolEvent());
        }
    }

    /** Shows the float layer again for the attached activity, e.g. after a login. */
    public void refresh() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            FloatLayerManager.getInstance().onActivityResumed(activity);
        }
    }

    public RecyclerView.RecycledViewPool getSharedViewPool() {
        return sharedViewPool;
    }

    public boolean isSharedViewPoolEnabled() {
        return sharedViewPool != null;
    }
}
