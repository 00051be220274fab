// Stand-in for LiveEventBus (not served by any reachable registry): named channels that deliver posted events to their observers on the main thread.
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LiveEventBus {
    private static final Map<String, Channel<Object>> CHANNELS = new HashMap<>();
    private static final Config CONFIG = new Config();

    private LiveEventBus() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Channel<T> get(String key) {
        synchronized (CHANNELS) {
            Channel<Object> channel = CHANNELS.get(key);
            if (channel == null) {
                channel = new Channel<>(key);
                CHANNELS.put(key, channel);
            }
            return (Channel<T>) channel;
        }
    }

    public static <T> Channel<T> get(String key, Class<T> type) {
        return get(key);
    }

    public static Config config() {
        return CONFIG;
    }

    public static final class Config {
        private boolean autoClear;

        /** Drops a channel once its last observer is removed. */
        public Config autoClear(boolean clear) {
            this.autoClear = clear;
            return this;
        }
    }

    public static final class Channel<T> {
        private final String key;
        private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        Channel(String key) {
            this.key = key;
        }

        /** Delivers the event to every observer on the main thread. */
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(value);
            } else {
                mainHandler.post(() -> deliver(value));
            }
        }

        private void deliver(T value) {
            for (Observer<T> observer : observers) {
                observer.onChanged(value);
            }
        }

        public void observeForever(Observer<T> observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        public void removeObserver(Observer<T> observer) {
            observers.remove(observer);
            if (observers.isEmpty() && CONFIG.autoClear) {
                synchronized (CHANNELS) {
                    CHANNELS.remove(key);
                }
            }
        }
    }
}
