package com.ixlefen;

import android.content.Context;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Set;

/**
 * Builds drawee controllers: the image request, the controller it replaces and the listener.
 */
public class ImageComponent {
    public final Context context;
    public final ComponentRegistry registry;
    public final RequestTracker requestTracker;
    public final Set<ControllerListener> controllerListeners;
    public final Set<ImageListener> imageListeners;
    public OnItemActionListener itemActionListener;
    public ImageRequest imageRequest;
    public Object oldController;
    public ControllerListener controllerListener;

    public ImageComponent(Context context, ComponentRegistry registry, RequestTracker requestTracker,
            Set<ControllerListener> controllerListeners, Set<ImageListener> imageListeners) {
        this.context = context;
        this.registry = registry;
        this.requestTracker = requestTracker;
        this.controllerListeners = controllerListeners;
        this.imageListeners = imageListeners;
    }

    public ImageComponent setItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    /** Sets the image request. */
    public ImageComponent setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    /** Sets the controller the new one replaces. */
    public ImageComponent setOldController(Object oldController) {
        this.oldController = oldController;
        return this;
    }

    /** Sets the controller listener. */
    public ImageComponent setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
        return this;
    }

    public Controller build() {
        return new Controller(this);
    }

    /** What a drawee view shows: the request and who is told about it. */
    public static class Controller {
        public final ImageRequest imageRequest;
        public final ControllerListener controllerListener;
        public final Set<ControllerListener> controllerListeners;
        public final Set<ImageListener> imageListeners;
        public final Cache<ImageCacheKey, CloseableImage> memoryCache;

        public Controller(ImageComponent builder) {
            this.imageRequest = builder.imageRequest;
            this.controllerListener = builder.controllerListener;
            this.controllerListeners = builder.controllerListeners;
            this.imageListeners = builder.imageListeners;
            this.memoryCache = builder.registry.memoryCache;
        }
    }
}
