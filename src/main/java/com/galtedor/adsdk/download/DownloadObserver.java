/*
 * Keeps, per download URL, a list of weak references to MhIDownloadListener objects and delivers
 * each event to the live listeners for that URL. Every dispatch method follows the same steps:
 * look up the URL's list, walk it, skip references whose listener was collected, and call one
 * callback. Dispatch does not remove cleared references; addObserver and removeObserver purge them
 * while they scan the list. Because listeners are held weakly, a caller that drops its own
 * reference stops receiving events without calling removeObserver.
 */
package com.galtedor.adsdk.download;

import android.text.TextUtils;

import com.galtedor.adsdk.comm.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadObserver {
    /**
     * Each URL's list is a CopyOnWriteArrayList, so a walk sees a snapshot, and a listener may add
     * or remove listeners from inside a callback without breaking the walk. Lists are never
     * removed from the map, even when they become empty.
     */
    private HashMap<String, CopyOnWriteArrayList<WeakReference<MhIDownloadListener>>> listenersByUrl = new HashMap();


    /**
     * An unknown URL or an empty list produces no calls; listeners get the package name as passed
     * in.
     */
    public void dispatchInstalled(String url, String pkg) {
        CopyOnWriteArrayList<WeakReference<MhIDownloadListener>> observers = this.listenersByUrl.get(url);
        if (observers != null && observers.size() > 0) {
            // The iterator is a snapshot taken now, so listeners added during the loop are not
            // called in this pass.
            Iterator iterator = observers.iterator();

            while (iterator.hasNext()) {
                WeakReference<MhIDownloadListener> item = (WeakReference) iterator.next();
                if (item != null) {
                    MhIDownloadListener itemValue = item.get();
                    if (itemValue != null) {
                        LogUtils.info("DownloadObserver", "~~~~~~~~~~~sendDownloadInstalled~~~~~~~~~~~" + url + "     itemValue=" + itemValue);
                        itemValue.onInstalled(url, pkg);
                    }
                }
            }

        }
    }

    /**
     * DownloadManager2.notifyStop passes an empty package name, so onStop receives an empty pkg on
     * that path.
     */
    public void dispatchDownloadStop(String url, String pkg) {
        CopyOnWriteArrayList<WeakReference<MhIDownloadListener>> observers = this.listenersByUrl.get(url);
        if (observers != null && observers.size() > 0) {
            Iterator iterator = observers.iterator();

            while (iterator.hasNext()) {
                WeakReference<MhIDownloadListener> item = (WeakReference) iterator.next();
                if (item != null) {
                    MhIDownloadListener itemValue = item.get();
                    if (itemValue != null) {
                        LogUtils.info("DownloadObserver", "~~~~~~~~~~~sendDownloadStop~~~~~~~~~~~" + url + "     itemValue=" + itemValue);
                        itemValue.onStop(url, pkg);
                    }
                }
            }

        }
    }

    /**
     * Takes no package name, so listeners receive an empty pkg.
     */
    public void dispatchDownloadFinished(String url) {
        CopyOnWriteArrayList<WeakReference<MhIDownloadListener>> observers = this.listenersByUrl.get(url);
        if (observers != null && observers.size() > 0) {
            Iterator iterator = observers.iterator();

            while (iterator.hasNext()) {
                WeakReference<MhIDownloadListener> item = (WeakReference) iterator.next();
                if (item != null) {
                    MhIDownloadListener itemValue = item.get();
                    if (itemValue != null) {
                        LogUtils.info("DownloadObserver", "~~~~~~~~~~~sendDownloadFinished~~~~~~~~~~~" + url + "     itemValue=" + itemValue);
                        itemValue.onDownloadFinished(url, "");
                    }
                }
            }

        }
    }

    public void dispatchDownloadStart(String url, String pkg) {
        CopyOnWriteArrayList<WeakReference<MhIDownloadListener>> observers = this.listenersByUrl.get(url);
        if (observers != null && observers.size() > 0) {
            Iterator iterator = observers.iterator();

            while (iterator.hasNext()) {
                WeakReference<MhIDownloadListener> item = (WeakReference) iterator.next();
                if (item != null) {
                    MhIDownloadListener itemValue = item.get();
                    if (itemValue != null) {
                        LogUtils.info("DownloadObserver", "~~~~~~~~~~~sendDownloadStart~~~~~~~~~~~" + url + "     itemValue=" + itemValue);
                        itemValue.onDownloadStart(url, pkg);
                    }
                }
            }

        }
    }

    /**
     * Each live listener gets an empty pkg and the progress value unchanged.
     */
    public void dispatchProgressUpdate(String url, int progress) {
        CopyOnWriteArrayList<WeakReference<MhIDownloadListener>> observers = this.listenersByUrl.get(url);
        if (observers != null && observers.size() > 0) {
            Iterator iterator = observers.iterator();

            while (iterator.hasNext()) {
                WeakReference<MhIDownloadListener> item = (WeakReference) iterator.next();
                if (item != null) {
                    MhIDownloadListener itemValue = item.get();
                    if (itemValue != null) {
                        LogUtils.info("DownloadObserver", "~~~~~~~~~~~sendProgressUpdate~~~~~~~~~~~" + url + "     itemValue=" + itemValue);
                        itemValue.onProgressUpdate(url, "", progress);
                    }
                }
            }

        }
    }

    /**
     * Delivers onClickDownload with only the URL.
     */
    public void dispatchClickDownload(String url) {
        CopyOnWriteArrayList<WeakReference<MhIDownloadListener>> observers = this.listenersByUrl.get(url);
        if (observers != null && observers.size() > 0) {
            Iterator iterator = observers.iterator();

            while (iterator.hasNext()) {
                WeakReference<MhIDownloadListener> item = (WeakReference) iterator.next();
                if (item != null) {
                    MhIDownloadListener itemValue = item.get();
                    if (itemValue != null) {
                        LogUtils.info("DownloadObserver", "~~~~~~~~~~~onClickDownload~~~~~~~~~~~" + url + "     itemValue=" + itemValue);
                        itemValue.onClickDownload(url);
                    }
                }
            }

        }
    }

    /**
     * Same steps as dispatchInstalled, ending in onCancel with the given package name.
     */
    public void dispatchDownloadCancel(String url, String pkg) {
        CopyOnWriteArrayList<WeakReference<MhIDownloadListener>> observers = this.listenersByUrl.get(url);
        if (observers != null && observers.size() > 0) {
            Iterator iterator = observers.iterator();

            while (iterator.hasNext()) {
                WeakReference<MhIDownloadListener> item = (WeakReference) iterator.next();
                if (item != null) {
                    MhIDownloadListener itemValue = item.get();
                    if (itemValue != null) {
                        LogUtils.info("DownloadObserver", "~~~~~~~~~~~sendDownloadCancel~~~~~~~~~~~" + url + "     itemValue=" + itemValue);
                        itemValue.onCancel(url, pkg);
                    }
                }
            }

        }
    }

    /**
     * Adds a weak reference to observer under url unless the same object is already there; an
     * empty url or a null observer is ignored. It compares by identity (==), so two equal but
     * distinct listener objects are both registered.
     */
    public void addObserver(String url, MhIDownloadListener observer) {
        if (!TextUtils.isEmpty(url) && observer != null) {
            CopyOnWriteArrayList<WeakReference<MhIDownloadListener>> observers = this.listenersByUrl.get(url);
            if (observers == null) {
                observers = new CopyOnWriteArrayList();
                this.listenersByUrl.put(url, observers);
            }

            WeakReference<MhIDownloadListener> newAction = new WeakReference<>(observer);
            // An empty list needs no duplicate check or cleanup, so the reference is added
            // directly.
            if (observers.size() < 1) {
                LogUtils.info("DownloadObserver", "add-----------------------------第一个-------" + url + "     observer=" + observer);
                observers.add(newAction);
            } else {
                // Cleared references seen during the scan are collected and removed only after the
                // new one is added. Example: with [A, cleared, B] and observer C the list ends as
                // [A, B, C]; with observer B the method returns at B and the cleared entry stays.
                ArrayList<WeakReference<MhIDownloadListener>> garbages = new ArrayList<>(4);
                Iterator iterator = observers.iterator();

                while (iterator.hasNext()) {
                    WeakReference<MhIDownloadListener> item = (WeakReference) iterator.next();
                    if (item.get() == null) {
                        garbages.add(item);
                        LogUtils.debug("DownloadObserver", "add-----garbage need to recyle  ulr=" + url + "     item=" + item);
                    } else if (item.get() == observer) {
                        LogUtils.debug("DownloadObserver", "add------------find------------not need register" + url + "     observer=" + observer);
                        // Returning here also skips the cleanup, so cleared references found so
                        // far stay in the list.
                        return;
                    }
                }

                LogUtils.info("DownloadObserver", "add------------------------register------------" + url + "     observer=" + observer);
                // The new reference goes to the end, so listeners are called in order of
                // registration.
                observers.add(newAction);
                if (garbages.size() > 0) {//顺带清楚垃圾空引用
                    LogUtils.debug("DownloadObserver", "add##########clear garbage");
                    iterator = garbages.iterator();

                    while (iterator.hasNext()) {
                        WeakReference<MhIDownloadListener> item = (WeakReference) iterator.next();
                        // remove matches by equals, which for WeakReference is identity, so only
                        // that exact entry goes.
                        observers.remove(item);
                        LogUtils.debug("DownloadObserver", "add##########delete garbage  ulr=" + url + "     item=" + item);
                    }
                }
            }

        }
    }

    /**
     * Removes the first entry whose listener is this exact object and purges cleared references
     * met before it. An empty url, a null listener, an unknown URL or an empty list does nothing.
     */
    public void removeObserver(String url, MhIDownloadListener listener) {
        if (!TextUtils.isEmpty(url) && listener != null) {
            CopyOnWriteArrayList<WeakReference<MhIDownloadListener>> observers = this.listenersByUrl.get(url);
            if (observers != null && observers.size() > 0) {
                ArrayList<WeakReference<MhIDownloadListener>> garbages = new ArrayList<>(4);
                Iterator iterator = observers.iterator();

                WeakReference<MhIDownloadListener> needremove;
                WeakReference<MhIDownloadListener> item;
                // needremove is reset to null after each unmatched entry, so it is non-null after
                // the loop only when the break ran. The break also ends the search for cleared
                // entries. Example: [cleared1, L, cleared2] with listener L leaves [cleared2].
                for (needremove = null; iterator.hasNext(); needremove = null) {
                    item = (WeakReference) iterator.next();
                    if (item.get() == null) {
                        LogUtils.debug("DownloadObserver", "remove*****garbage need to recyle  ulr=" + url + "     item=" + item);
                        garbages.add(item);
                    } else if (item.get() == listener) {
                        needremove = item;
                        break;
                    }
                }

                if (null != needremove) {
                    LogUtils.debug("DownloadObserver", "remove*****success**********  ulr=" + url + "     observer=" + listener);
                    // Removing from a CopyOnWriteArrayList copies the array, so the snapshot
                    // iterator above is unaffected.
                    observers.remove(needremove);
                }

                if (garbages.size() > 0) {
                    LogUtils.debug("DownloadObserver", "remove##########clear garbage");
                    iterator = garbages.iterator();

                    while (iterator.hasNext()) {
                        item = (WeakReference) iterator.next();
                        observers.remove(item);
                        LogUtils.debug("DownloadObserver", "remove##########delete garbage  ulr=" + url + "     item=" + item);
                    }
                }

            }
        }
    }
}
