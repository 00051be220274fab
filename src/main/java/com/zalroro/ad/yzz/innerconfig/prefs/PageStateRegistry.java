/*
 * Tracks CallbackHolder instances in a HashMap keyed by String, plus one current holder. It offers
 * registration, lookup, state queries and removal by SectionKey, all sent to the protection
 * runtime with this as receiver. CallbackHolder's enabled and locked flags are public, so callers
 * can change holders returned by getState, findState or requireState directly. Only putItems and
 * setEnabled pass a second argument, a list and a boolean respectively.
 */
package com.zalroro.ad.yzz.innerconfig.prefs;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem;
import com.zalroro.ad.yzz.innerconfig.CallbackHolder;

import java.util.HashMap;
import java.util.List;

// Method bodies run inside the protection runtime, selected by index.
public final class PageStateRegistry {

    /**
     * Final and built empty for each registry. Its String keys differ in type from the SectionKey
     * arguments that every method here takes.
     */
    public final HashMap<String, CallbackHolder> states = new HashMap<>();
    /**
     * Public and null after construction. setCurrent takes a SectionKey, not a CallbackHolder, so
     * no Java body assigns this field.
     */
    public CallbackHolder current;

    public PageStateRegistry() {
    }

    public final void registerKey(SectionKey key) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13229, this, key);
    }

    public final void registerController(AdPageController controller) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13230, this, controller);
    }

    public final void putItems(SectionKey key, List<AdAdapterItem> list) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13232, this, key, list);
    }

    public final void setEnabled(SectionKey key, boolean enabled) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13231, this, key, enabled);
    }

    public final void setCurrent(SectionKey key) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13226, this, key);
    }

    public final void unregister(SectionKey key) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13222, this, key);
    }

    /**
     * getState, findState and requireState each return a CallbackHolder under a separate index,
     * and a null result passes the cast unchanged.
     */
    public final CallbackHolder getState(SectionKey key) {
        return (CallbackHolder) Abeea493da710e86f057a62a687a9b222071bade0.l(-13225, this, key);
    }

    public final CallbackHolder findState(SectionKey key) {
        return (CallbackHolder) Abeea493da710e86f057a62a687a9b222071bade0.l(-13228, this, key);
    }

    public final SectionKey findKey(SectionKey key) {
        return (SectionKey) Abeea493da710e86f057a62a687a9b222071bade0.l(-13227, this, key);
    }

    public final void remove(SectionKey key) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13220, this, key);
    }

    public final CallbackHolder requireState(SectionKey key) {
        return (CallbackHolder) Abeea493da710e86f057a62a687a9b222071bade0.l(-13221, this, key);
    }

    /**
     * The four boolean queries each use their own index, so a key can answer differently to
     * hasState, isActive, isPending and isReady.
     */
    public final boolean hasState(SectionKey key) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13224, this, key);
    }

    public final boolean isActive(SectionKey key) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13223, this, key);
    }

    public final boolean isPending(SectionKey key) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13218, this, key);
    }

    public final boolean isReady(SectionKey key) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13217, this, key);
    }

    public final void activate(SectionKey key) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13219, this, key);
    }

    /**
     * Takes no key and passes null in the argument slot.
     */
    public final void clear() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13139, this, null);
    }
}
