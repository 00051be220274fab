/*
 * Plays an animated frame sequence by requesting one decoded Bitmap at a time through an image
 * request builder and swapping it in when its display time arrives. start calls loadNextFrame,
 * which advances the sequence and requests the next frame into a FrameTarget. The target stores
 * the bitmap and posts itself to the handler at its planned uptime, and MainHandlerCallback passes
 * it to onFrameReady. onFrameReady makes the frame current, tells the listener its index, releases
 * the previous target and requests the next frame. The shared flags isRunning, isLoadPending and
 * isCleared keep at most one request in flight and end the loop after stop or clear.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.alimm.tanx.ui.image.glide.load.engine.DiskCacheStrategy;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Objects;
import java.util.UUID;

public class BitmapFrameLoader {

    /**
     * Receives the index of each frame as it becomes current, on the handler's thread.
     */
    public final FrameIndexListener listener;
    public final GifFrameSequence frameLoader;
    public final Handler handler;
    /**
     * Not final: setTransformation replaces it, and only requests made afterwards use the
     * replacement.
     */
    public BaseRequestBuilder<GifFrameSequence, GifFrameSequence, Bitmap, Bitmap> requestBuilder;
    public boolean isRunning = false;
    /**
     * True from a request in loadNextFrame until onFrameReady accepts its result; while true,
     * loadNextFrame issues no second request.
     */
    public boolean isLoadPending = false;
    /**
     * Set by clear and reset by start; while true, a frame that arrives is released at once
     * instead of shown.
     */
    public boolean isCleared;
    /**
     * Target holding the bitmap that getFrame returns; null before the first frame arrives and
     * after clear.
     */
    public FrameTarget currentResource;

    /**
     * Passes null as the handler, so the main looper is used, and takes the bitmap pool from the
     * ImageLoader4 instance for this context.
     */
    public BitmapFrameLoader(Context context, FrameIndexListener listener, GifFrameSequence imageSource, int width, int height) {
        this(listener, imageSource, null,
                buildRequestBuilder(context, imageSource, width, height,
                        ImageLoader4.getInstance(context).getBitmapPool()));
    }


    /**
     * The model is the GifFrameSequence itself, handed through DirectResourceLoader and decoded
     * into a Bitmap by GifFrameDecoder with the given pool. Memory cache is skipped and disk
     * caching is off, so each frame is decoded fresh, and output is sized to width by height.
     */
    public static BaseRequestBuilder<GifFrameSequence, GifFrameSequence, Bitmap, Bitmap> buildRequestBuilder(
            Context context, GifFrameSequence imageSource, int width, int height, BitmapPool bitmapPool) {
        GifFrameDecoder frameResourceDecoder = new GifFrameDecoder(bitmapPool);
        DirectResourceLoader staticLoader = new DirectResourceLoader();
        SourceEncoder sourceEncoder = EmptySourceEncoder.empty();
        return ImageLoader4.getRetriever(context)
                .model(staticLoader, GifFrameSequence.class)
                .load(imageSource)
                .as(Bitmap.class)
                .encoder(sourceEncoder)
                .decoder(frameResourceDecoder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height);
    }

    public BitmapFrameLoader(FrameIndexListener listener, GifFrameSequence frameLoader,
                              Handler handler, BaseRequestBuilder<GifFrameSequence, GifFrameSequence, Bitmap, Bitmap> requestBuilder) {
        // Without a handler, a main-looper one with MainHandlerCallback is made, so frame delivery
        // and onFrameReady run on the main thread; a caller-supplied handler needs its own
        // handling of FRAME_INDEX and MSG_CLEAR for the loop to continue.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new MainHandlerCallback());
        }
        this.listener = listener;
        this.frameLoader = frameLoader;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
    }


    /**
     * Stops the loop, releases the current frame's request and marks the loader cleared, so a
     * frame still loading is released when it arrives rather than shown.
     */
    public void clear() {
        stop();
        if (currentResource != null) {
            ImageLoader4.clearRequest(currentResource);
            currentResource = null;
        }
        isCleared = true;
    }

    public Bitmap getFrame() {
        return currentResource != null ? currentResource.getResource() : null;
    }

    public final void loadNextFrame() {
        // Does nothing unless the loader is running and no request is pending.
        if (!isRunning || isLoadPending) {
            return;
        }
        isLoadPending = true;
        // Display time is now plus the delay read before advance(); at uptime 5000 with a 100 ms
        // delay the frame is delivered at 5100. uptimeMillis is the clock
        // Handler.sendMessageAtTime uses.
        long targetTime = SystemClock.uptimeMillis() + frameLoader.getDelay();
        frameLoader.advance();
        FrameTarget next = new FrameTarget(handler, frameLoader.getNextIndex(), targetTime);
        // A fresh UniqueSignature on each call means no two frame requests carry equal signatures.
        requestBuilder.signature(new UniqueSignature()).into(next);
    }

    public void onFrameReady(FrameTarget next) {
        // After clear, the frame that just arrived is released through MSG_CLEAR and the loop ends
        // here.
        if (isCleared) {
            handler.obtainMessage(MSG_CLEAR, next).sendToTarget();
            return;
        }
        // Swap first, then notify the listener, then release the previous target by message, so
        // its clearing runs in a later handler pass rather than inside this call.
        FrameTarget previous = currentResource;
        currentResource = next;
        listener.onFrameIndex(FrameTarget.getIndex(next));
        if (previous != null) {
            handler.obtainMessage(MSG_CLEAR, previous).sendToTarget();
        }
        // Must be reset before loadNextFrame, otherwise its guard returns at once and the
        // animation stays on this frame.
        isLoadPending = false;
        loadNextFrame();
    }

    /**
     * Only requests made after this call use the new transform; the frame already shown keeps the
     * earlier one.
     */
    public void setTransformation(SizedTransformer<Bitmap> transform) {
        Objects.requireNonNull(transform, "Transformation must not be null");
        this.requestBuilder = requestBuilder.transform(transform);
    }


    public void start() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        // Resetting isCleared lets a restart after clear show frames again.
        isCleared = false;
        loadNextFrame();
    }

    /**
     * Only clears the flag: a request already in flight still completes and is shown, and then
     * loadNextFrame returns early, ending the chain.
     */
    public void stop() {
        isRunning = false;
    }


    /**
     * Handler message codes: FRAME_INDEX delivers a loaded FrameTarget, MSG_CLEAR releases one.
     */
    private static final int MSG_CLEAR = 2;
    private static final int FRAME_INDEX = 1;

    public class MainHandlerCallback implements Handler.Callback {

        public MainHandlerCallback() {
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Returns true only for FRAME_INDEX; after handling MSG_CLEAR it returns false, so the
            // Handler's own handleMessage is also called.
            if (msg.what == FRAME_INDEX) {
                FrameTarget target = (FrameTarget) msg.obj;
                onFrameReady(target);
                return true;
            } else if (msg.what == MSG_CLEAR) {
                FrameTarget target = (FrameTarget) msg.obj;
                ImageLoader4.clearRequest(target);
            }
            return false;
        }
    }

    /**
     * Holds one frame's bitmap together with its index and planned display time; built with
     * SizedTarget's no-argument constructor, so its width and height are Integer.MIN_VALUE.
     */
    public static class FrameTarget extends SizedTarget<Bitmap> {
        public final Handler handler;
        public final int index;
        public final long targetTime;
        public Bitmap resource;

        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        public Bitmap getResource() {
            return resource;
        }

        public static int getIndex(FrameTarget target) {
            return target.index;
        }

        @Override
        public void onResourceReady(Bitmap resource, DrawableTarget<? super Bitmap> glideAnimation) {
            this.resource = resource;
            // Posts itself at targetTime rather than now; if that time has already passed, the
            // message is handled as soon as the looper reaches it.
            Message msg = handler.obtainMessage(FRAME_INDEX, this);
            handler.sendMessageAtTime(msg, targetTime);
        }
    }

    public interface FrameIndexListener {
        void onFrameIndex(int index);
    }


    /**
     * Cache key compared only by its UUID: two signatures are equal exactly when their UUIDs are,
     * and the no-argument form draws a random UUID.
     */
    public static class UniqueSignature implements CacheKey {

        public final UUID id;

        public UniqueSignature() {
            this(UUID.randomUUID());
        }

        public UniqueSignature(UUID id) {
            this.id = id;
        }

        /**
         * Throws on any call; the builder made in buildRequestBuilder sets DiskCacheStrategy.NONE.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof UniqueSignature) {
                UniqueSignature other = (UniqueSignature) o;
                return other.id.equals(id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }
}
