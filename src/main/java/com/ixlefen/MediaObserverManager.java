/*
 * Watches the media store's image tables and tells one listener when images change. register()
 * attaches two ContentObservers, one for internal and one for external image URIs, whose callbacks
 * run on a main-looper Handler. unregister() detaches them and drops the listener, and both calls
 * must happen on the main thread. The static notified flag is shared by every observer and every
 * instance, and this class never clears it, so onMediaChanged fires at most once per process
 * unless outside code resets it.
 */
package com.ixlefen;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

public class MediaObserverManager {

    public interface MediaChangeListener {
        void onMediaChanged(String paramString);
    }

    /**
     * Both URIs share this observer class. It reads the listener through the outer instance at
     * callback time, so setListener may be called after register.
     */
    public class MediaObserver
            extends ContentObserver {

        /**
         * The Uri argument is not kept; register() decides which URI each observer watches when it
         * calls registerContentObserver.
         */
        public MediaObserver(Uri paramUri, Handler paramHandler) {
            super(paramHandler);
        }

        @Override
        public void onChange(boolean paramBoolean) {
            super.onChange(paramBoolean);
            // The flag is set even when no listener is attached or the change is a self change. An
            // early notification like that uses up the single delivery.
            if (!MediaObserverManager.notified) {
                if ((MediaObserverManager.getListener(MediaObserverManager.this) != null) && (!paramBoolean)) {
                    MediaObserverManager.getListener(MediaObserverManager.this).onMediaChanged("data");
                }
                MediaObserverManager.notified = true;
            }
        }
    }

    public static MediaObserverManager instance;
    public static boolean notified;
    public MediaChangeListener listener;
    public Context context;
    public MediaObserver externalObserver;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public MediaObserver internalObserver;

    public MediaObserverManager(Context paramContext) {
        if (paramContext == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }
        this.context = paramContext;
    }

    public static MediaChangeListener getListener(MediaObserverManager paramMediaObserverManager) {
        return paramMediaObserverManager.listener;
    }

    /**
     * Throws IllegalStateException off the main thread. The message adds stack element 3 of the
     * current trace, or null when the trace has fewer than four elements.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] arrayOfStackTraceElement = Thread.currentThread().getStackTrace();
            String str = (arrayOfStackTraceElement != null) && (arrayOfStackTraceElement.length >= 4)
                    ? arrayOfStackTraceElement[3].toString() : null;
            throw new IllegalStateException("Call the method must be in main thread: " + str);
        }
    }

    /**
     * Not synchronised: the first context passed is kept and later ones are ignored.
     */
    public static MediaObserverManager getInstance(Context paramContext) {
        if (instance == null) {
            instance = new MediaObserverManager(paramContext);
        }
        return instance;
    }

    public void setListener(MediaChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Every error is printed and swallowed, including a failed main-thread check, so a
     * background-thread call registers nothing. The true argument also reports changes under
     * descendant URIs.
     */
    public void register() {
        try {
            checkMainThread();
            this.internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, this.mainHandler);
            this.externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.mainHandler);
            this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, this.internalObserver);
            this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this.externalObserver);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public void unregister() {
        try {
            checkMainThread();
            // Each observer is unregistered in its own try, so a failure on one still clears its
            // field and lets the other be removed.
            if (internalObserver != null) {
                try {
                    context.getContentResolver().unregisterContentObserver(internalObserver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                internalObserver = null;
            }
            if (externalObserver != null) {
                try {
                    context.getContentResolver().unregisterContentObserver(externalObserver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                externalObserver = null;
            }
            // With the listener cleared, a later register() delivers nothing until setListener is
            // called again.
            listener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
