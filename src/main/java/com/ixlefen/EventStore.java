package com.ixlefen;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event bus. register finds the one-argument methods of an object (and of its superclasses)
 * that carry any of the subscriber annotations; post calls each of them whose argument type the
 * event is an instance of. Posted on the main thread (or where there is no main looper) events are
 * delivered at once, from another thread they are handed to the main thread.
 */
public class EventStore {
    public static final List<Class<? extends Annotation>> SUBSCRIBER_ANNOTATIONS = Arrays.asList(
            Subscribe.class, EventSubscribe.class, EventSubscriber.class, SubscribeEvent.class,
            BusSubscribe.class, BusSubscriber.class, EventHandler.class, EventReceiver.class,
            FusionSubscriber.class, OnEvent.class);

    public final EventConfig config;
    /** Registered objects with their subscriber methods, in registration order. */
    public final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();
    public final List<Object> order = new CopyOnWriteArrayList<>();
    public Handler mainHandler;

    public EventStore(EventConfig config) {
        this.config = config;
    }

    public void register(Object subscriber) {
        if (subscriber == null || subscribers.containsKey(subscriber)) {
            return;
        }
        subscribers.put(subscriber, findSubscriberMethods(subscriber.getClass()));
        order.add(subscriber);
    }

    /** Registers the given object (a context whose class may carry subscriber methods). */
    public void attach(Object subscriber) {
        register(subscriber);
    }

    /** Registers a bookshelf processor, once the shelf's component has filled its injected fields. */
    public void addProcessor(Object processor) {
        AppComponentHolder.getInstance().injectProcessor(processor);
        attach(processor);
    }

    public void unregister(Object subscriber) {
        if (subscriber != null && subscribers.remove(subscriber) != null) {
            order.remove(subscriber);
        }
    }

    public void postEvent(Object event) {
        post(event);
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        Looper main = Looper.getMainLooper();
        if (main == null || main == Looper.myLooper()) {
            deliver(event);
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(main);
            }
        }
        mainHandler.post(() -> deliver(event));
    }

    public void deliver(Object event) {
        for (Object subscriber : order) {
            List<Method> methods = subscribers.get(subscriber);
            if (methods == null) {
                continue; // unregistered by an earlier subscriber of this event
            }
            for (Method method : methods) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    invoke(subscriber, method, event);
                }
            }
        }
    }

    public void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            if (config.throwSubscriberException) {
                throw new RuntimeException(e.getCause());
            }
            Log.e("EventStore", "Could not deliver " + event.getClass().getName() + " to " + method, e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<Method> findSubscriberMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.getParameterTypes().length != 1 || method.isBridge() || !isSubscriber(method)) {
                    continue;
                }
                // An override seen in the subclass is called once, through the subclass.
                String key = method.getName() + "(" + method.getParameterTypes()[0].getName() + ")";
                if (!seen.contains(key)) {
                    seen.add(key);
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    public static boolean isSubscriber(Method method) {
        for (Class<? extends Annotation> annotation : SUBSCRIBER_ANNOTATIONS) {
            if (method.isAnnotationPresent(annotation)) {
                return true;
            }
        }
        return false;
    }
}
