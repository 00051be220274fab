/*
 * Records per-image timing and status in ItemHolder objects as image-loading callbacks arrive, and
 * passes each change to an ItemEventListener. Update events go to onItemLongPressed and completion
 * events to onItemSelected. When useWorkerThread is false they are called directly on the calling
 * thread; otherwise they go through a Handler on a HandlerThread that is started on first use.
 * Both suppliers are read again on every callback, so changing them changes the behaviour at
 * runtime. Each callback reads the clock once and uses that time for every field it stamps and for
 * any completion event that follows.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class ImagePerfListener extends NoOpListener<SizedSource> {
    public final Clock clock;
    public final ItemHolder defaultState;
    public final ItemEventListener reporter;
    public final ValueSupplier<Boolean> useWorkerThread;
    public final ValueSupplier<Boolean> debugEnabled;
    /**
     * Null until worker-thread dispatch is first needed. It is then created by ensureHandler and
     * never replaced.
     */
    public Handler uiHandler;

    public ImagePerfListener(final Clock clock, final ItemHolder defaultState, final ItemEventListener reporter, final ValueSupplier<Boolean> useWorkerThread, final ValueSupplier<Boolean> debugEnabled) {
        this.clock = clock;
        this.defaultState = defaultState;
        this.reporter = reporter;
        this.useWorkerThread = useWorkerThread;
        this.debugEnabled = debugEnabled;
    }

    @Override
    public void onStart(final String id, final ImageListener.EventData requestInfo) {
        final long now = this.clock.now();
        final ItemHolder state = this.currentState();
        state.setExtras(requestInfo);
        state.setId(id);
        final int state2 = state.getStatus();
        // Unless the holder's status is already 3, 5 or 6, it gets the cancel time and update code
        // 4. In every case it is then marked invisible with completion code 2 at the same time.
        if (state2 != 3 && state2 != 5 && state2 != 6) {
            state.setCancelTime(now);
            this.dispatchUpdateEvent(state, 4);
        }
        this.finishSuccess(state, now);
    }

    @Override
    public void onIntermediateImage(final String id, final Object image, final ImageListener.EventData requestInfo) {
        final long now = this.clock.now();
        final ItemHolder state = this.currentState();
        // The reset comes before any field is written, so the new submit time, id, caller context
        // and extras are not cleared by it.
        state.reset();
        state.setSubmitTime(now);
        state.setId(id);
        state.setCallerContext(image);
        state.setExtras(requestInfo);
        // Update code 0 is followed by finishFailure, which marks the holder visible and sends
        // completion code 1 with the same time.
        this.dispatchUpdateEvent(state, 0);
        this.finishFailure(state, now);
    }

    @Override
    public void onFailure(final String id, final Throwable throwable, final ImageListener.EventData requestInfo) {
        final long now = this.clock.now();
        final ItemHolder state = this.currentState();
        state.setExtras(requestInfo);
        state.setFailureTime(now);
        state.setId(id);
        state.setError(throwable);
        // Update code 5 is followed by marking the holder invisible with completion code 2.
        this.dispatchUpdateEvent(state, 5);
        this.finishSuccess(state, now);
    }

    @Override
    public void onFinalImageSet(final String id, final SizedSource sized, final ImageListener.EventData requestInfo) {
        final long now = this.clock.now();
        final ItemHolder state = this.currentState();
        state.setExtras(requestInfo);
        state.setFinalImageSetTime(now);
        state.setRequestEndTime(now);
        state.setId(id);
        state.setImageInfo(sized);
        // The final and intermediate image callbacks send only update codes 3 and 2, with no
        // completion event. Only the final one also stamps the request end time.
        this.dispatchUpdateEvent(state, 3);
    }

    @Override
    public void onIntermediateImageSet(final String id, final SizedSource obj) {
        final long now = this.clock.now();
        final ItemHolder state = this.currentState();
        state.setIntermediateImageSetTime(now);
        state.setId(id);
        state.setImageInfo(obj);
        this.dispatchUpdateEvent(state, 2);
    }

    /**
     * Marks the holder visible at the given time and sends completion code 1; finishSuccess below
     * does the opposite with code 2.
     */
    @VisibleForTesting
    public void finishFailure(final ItemHolder state, final long time) {
        state.setVisible(true);
        state.setVisibleTime(time);
        this.dispatchCompleteEvent(state, 1);
    }

    @VisibleForTesting
    public final void finishSuccess(final ItemHolder state, final long time) {
        state.setVisible(false);
        state.setInvisibleTime(time);
        this.dispatchCompleteEvent(state, 2);
    }

    public final ItemHolder currentState() {
        // With debug off and reports made on the calling thread, every callback writes into the
        // one shared defaultState. With debug on, or with reports queued to the worker thread
        // (whose messages hold the holder until it reports them), each callback gets a fresh
        // holder.
        if (!this.debugEnabled.get() && !this.useWorkerThread.get()) {
            return this.defaultState;
        }
        return new ItemHolder();
    }

    /**
     * Synchronized so that two threads arriving together start only one HandlerThread. The null
     * check inside the lock is the decisive one, because isWorkerThreadEnabled checks without
     * holding it.
     */
    public final synchronized void ensureHandler() {
        if (this.uiHandler != null) {
            return;
        }
        final HandlerThread handlerThread = new HandlerThread("ImagePerfControllerListener2Thread");
        handlerThread.start();
        // getLooper waits until the started thread has its looper, and checkNotNull rejects a null
        // result.
        this.uiHandler = new ImagePerfHandler(Preconditions3.checkNotNull(handlerThread.getLooper()), this.reporter);
    }

    public final boolean isWorkerThreadEnabled() {
        // The handler is created only while the flag is true. Turning the flag off later sends
        // reports directly again, while the thread stays alive.
        final boolean b = this.useWorkerThread.get();
        if (b && this.uiHandler == null) {
            this.ensureHandler();
        }
        return b;
    }

    public final void dispatchCompleteEvent(final ItemHolder o, final int arg1) {
        if (this.isWorkerThreadEnabled()) {
            // what 2 marks a completion event and arg1 carries its code. ImagePerfHandler turns
            // the message back into onItemSelected on the worker thread.
            final Message obtainMessage = Preconditions3.checkNotNull(this.uiHandler).obtainMessage();
            obtainMessage.what = 2;
            obtainMessage.arg1 = arg1;
            obtainMessage.obj = o;
            this.uiHandler.sendMessage(obtainMessage);
        }
        else {
            this.reporter.onItemSelected(o, arg1);
        }
    }

    public final void dispatchUpdateEvent(final ItemHolder o, final int arg1) {
        if (this.isWorkerThreadEnabled()) {
            final Message obtainMessage = Preconditions3.checkNotNull(this.uiHandler).obtainMessage();
            // what 1 marks an update event, which ImagePerfHandler delivers to onItemLongPressed.
            obtainMessage.what = 1;
            obtainMessage.arg1 = arg1;
            obtainMessage.obj = o;
            this.uiHandler.sendMessage(obtainMessage);
        }
        else {
            this.reporter.onItemLongPressed(o, arg1);
        }
    }

    /**
     * Runs on the HandlerThread's looper and passes queued events to the reporter according to
     * each message's type.
     */
    public static class ImagePerfHandler extends Handler {
        public final ItemEventListener reporter;

        public ImagePerfHandler(@NonNull final Looper looper, @NonNull final ItemEventListener reporter) {
            super(looper);
            this.reporter = reporter;
        }

        @Override
        public void handleMessage(@NonNull final Message message) {
            // A message without an ItemHolder fails here. Any what other than 1 or 2 is ignored.
            final ItemHolder itemHolder = (ItemHolder) Preconditions3.checkNotNull(message.obj);
            final int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    this.reporter.onItemSelected(itemHolder, message.arg1);
                }
            }
            else {
                this.reporter.onItemLongPressed(itemHolder, message.arg1);
            }
        }
    }
}
