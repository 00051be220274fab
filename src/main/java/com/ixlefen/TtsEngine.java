/*
 * Controls audio playback through a bound YJPlayerService binder and forwards each playback call
 * to it. connect starts and binds the service. Until the binding arrives, listeners wait in a set
 * and the latest playAt request is stored, and both are handed to the service in
 * onServiceConnected. While unbound, queries return fixed defaults such as false, -1, 0 or IDLE.
 * release stops and unbinds the service and drops the binder, notifier and context.
 */
package com.ixlefen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.sollalix.audio.PlayStatus;
import com.sollalix.audio.yj.YJPlayerService;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class TtsEngine implements PlaybackEngine {
    public ServiceConnection serviceConnection;
    public YJPlayerService.PlayerBinder service;
    public PlayableItem pendingItem;
    public int pendingPosition;
    public Set<PlaybackListener> pendingListeners;
    public WeakReference<Context> contextRef;
    public MediaNotifier mediaNotifier;
    public TtsEngine() {
        // Capacity 2 with load factor 1 holds two queued listeners before the set grows.
        pendingListeners = new HashSet<>(2, 1f);
        serviceConnection = new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder binder) {
                Log.d("YJAudioPlayer", "----- onServiceConnected");
                // The binder is cast without a check, so the service must return a PlayerBinder.
                service = (YJPlayerService.PlayerBinder) binder;
                // listeners registered before the service was bound are handed over now
                if (pendingListeners != null && !pendingListeners.isEmpty()) {
                    for (PlaybackListener l : pendingListeners) {
                        service.addListener(l);
                    }
                    pendingListeners.clear();
                }

                // Only the last playAt made before binding is replayed, with its position, and it
                // is cleared so it runs once.
                if (pendingItem != null
                        && service != null) {
                    service.playAt(pendingItem, pendingPosition);
                    pendingItem = null;
                }
            }

            @Override public void onServiceDisconnected(ComponentName name) {
                Log.e("YJAudioPlayer", "onServiceDisconnected");
                // Once this is cleared, later calls fall back to queuing or default values until a
                // new connection arrives.
                service = null;
            }
        };
    }

    public boolean connect(Context context) {
        // Only the application context is kept, held weakly, and it is used for the notifier, the
        // start and the bind.
        context = context.getApplicationContext();
        this.contextRef = new WeakReference<>(context);
        mediaNotifier = MediaNotifier.create(this);
        mediaNotifier.bind(context);
        try {
            Intent intent = new Intent(context, YJPlayerService.class);
            // Starting the service before binding keeps it running on its own, which is why
            // release calls stopService as well as unbindService.
            context.startService(intent);
            return context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed start or bind reports false, the same as bindService refusing the
            // connection.
            return false;
        }
    }

    public void release() {
        Context context = getContext();
        if (context != null) {
            Intent intent = new Intent(context, YJPlayerService.class);
            try {
                // Both calls share one try block, so an exception from stopService skips
                // unbindService.
                context.stopService(intent);
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.serviceConnection = null;
        this.service = null;
        // Only the pending set is emptied; listeners already passed to the service are not removed
        // from it.
        clearListeners();
        if (mediaNotifier != null) {
            mediaNotifier.clear();
            mediaNotifier.unbind(context);
        }
        mediaNotifier = null;
        if (contextRef != null) {
            contextRef.clear();
        }
        contextRef = null;
    }

    private Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    @Override
    public synchronized void addListener(PlaybackListener listener) {
        if (listener == null) {
            return;
        }
        // The field is read once into a local, so a disconnect that clears it between the check
        // and the call cannot cause a null dereference.
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            service.addListener(listener);
        } else if (pendingListeners != null) {
            // Queued listeners go into a set, so adding the same one twice before binding keeps a
            // single copy.
            pendingListeners.add(listener);
        }
    }

    @Override
    public synchronized void removeListener(PlaybackListener listener) {
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            service.removeListener(listener);
        } else {
            // While unbound, removal only affects the queue.
            pendingListeners.remove(listener);
        }
    }

    /**
     * These static accessors read or set fields of the given instance directly, and the setters
     * return the value they stored.
     */
    public static YJPlayerService.PlayerBinder getService(TtsEngine audioPlayer) {
        return audioPlayer.service;
    }

    public static YJPlayerService.PlayerBinder setService(TtsEngine audioPlayer, YJPlayerService.PlayerBinder service) {
        audioPlayer.service = service;
        return service;
    }

    public static Set getPendingListeners(TtsEngine audioPlayer) {
        return audioPlayer.pendingListeners;
    }

    public static PlayableItem getPendingItem(TtsEngine audioPlayer) {
        return audioPlayer.pendingItem;
    }

    public static PlayableItem setPendingItem(TtsEngine audioPlayer, PlayableItem item) {
        audioPlayer.pendingItem = item;
        return item;
    }

    public static int getPendingPosition(TtsEngine audioPlayer) {
        return audioPlayer.pendingPosition;
    }

    @Override
    public synchronized boolean playAt(PlayableItem item, int position) {
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            return service.playAt(item, position);
        } else {
            // remembered until the service is connected
            pendingItem = item;
            pendingPosition = position;
            // Returns false while the request is queued, even though the item may play later once
            // the binding arrives; a second call before then replaces the first.
            return false;
        }

    }
    @Override
    public synchronized boolean resume() {
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            return service.resume();
        }
        return false;
    }
    @Override
    public synchronized boolean stop() {
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            return service.stop();
        }
        return false;
    }
    @Override
    public boolean isPlaying2() {
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            return service.isPlaying2();
        }
        return false;
    }
    @Override
    public synchronized int getDuration() {
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            return service.getDuration();

        }
        // -1 signals that no service is bound; getProgress uses 0 and getStatus uses IDLE for the
        // same case.
        return -1;
    }
    @Override
    public synchronized PlayStatus getStatus() {
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            return service.getStatus();
        }
        return PlayStatus.IDLE;
    }
    @Override
    public synchronized boolean seekTo2(int progress) {
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            return service.seekTo2(progress);
        }
        return false;
    }
    @Override
    public synchronized int getProgress() {
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            return service.getProgress();
        }
        return 0;
    }
    @Override
    public synchronized boolean setSpeed(float speed) {
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            return service.setSpeed(speed);
        }
        return false;
    }

    @Override
    public synchronized boolean setLooping(boolean looping) {
        YJPlayerService.PlayerBinder service = this.service;
        if (service != null) {
            return service.setLooping(looping);
        }
        return false;
    }

    public final void clearListeners() {
        if (pendingListeners != null) {
            pendingListeners.clear();
        }
    }
}
