/*
 * Carries one ad configuration: public int fields and lists of Creative that a JSONObject fills
 * through fromJson, plus final accessors. No accessor body reads a field itself. Each one passes
 * this instance and its own constant key to a static call on the imported helper class and returns
 * that call's result, cast where the declared type is an object. So a field and the getter with
 * the matching name are connected only through that call. Several accessors, such as the boolean
 * is-methods, getExpireTime and getMaxDuration, have no field of that name here.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import org.json.JSONObject;

/**
 * Final, so no subclass can replace fromJson or add accessors; every helper call below receives
 * this instance as its second argument.
 */
public final class AdConfig2 extends JsonModel {

    public int showType;
    public int type;

    public int bitrate;
    public int quality;
    /**
     * videos, frames and pictures all hold Creative elements and stay null until something assigns
     * them, because Java gives reference fields a null default.
     */
    public List<Creative> videos;
    public List<Creative> frames;
    public int frequency;
    public int position;
    public int weight;
    public int style;
    public int speed;
    public int offset;
    public int interval;
    public int limit;
    public int cacheTime;
    public int clickType;

    /**
     * version and mode start at 1 instead of Java's default 0, so an instance never filled from
     * JSON holds 1 in both; every other int field in this class starts at 0.
     */
    public int version = 1;
    public int mode = 1;
    public int priority;
    public int loopCount;
    public int retryCount;
    public int sizeLimit;
    public int timeout;
    public int orientation;
    public int layout;
    public int width;
    public int height;
    public int delay;
    public int gap;
    /**
     * slots holds boxed Integer values, so an element can be null, and unboxing such an element to
     * int throws NullPointerException.
     */
    public List<Integer> slots;
    public List<Creative> pictures;
    public int margin;
    public List<String> tags;

    /**
     * Like every no-argument getter here, passes null as the third argument because it needs no
     * input; the int result is whatever the helper call returns.
     */
    public final int getDelay() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11061, this, null);
    }

    public final int getLoopCount() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11064, this, null);
    }

    /**
     * The raw List cast is unchecked, so the String element type is not verified here; a wrong
     * element type only fails with ClassCastException where an element is used as a String.
     */
    public final List<String> getTags() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11063, this, null);
    }

    public final int getStyle() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11058, this, null);
    }

    public final int getSpeed() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11057, this, null);
    }

    /**
     * AdConfig2 declares no boolean field, so this and the other is-methods do not return a stored
     * field of their own name; their value comes only from the helper call.
     */
    public final boolean isMuted() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11060, this, null);
    }

    public final boolean isSkippable() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11059, this, null);
    }

    public final boolean isClosable() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11022, this, null);
    }

    public final boolean isRewardable() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11021, this, null);
    }

    public final boolean isVisible() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11024, this, null);
    }

    /**
     * Declared long, and no field named expireTime exists in this class.
     */
    public final long getExpireTime() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-11023, this, null);
    }

    public final boolean isEnabled() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11018, this, null);
    }

    /**
     * Hands this instance and the whole JSONObject to the helper, the same pairing every model in
     * this package uses to fill itself.
     */
    @Override
    public void fromJson(JSONObject json) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11017, this, json);
    }

    public final int getOffset() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11020, this, null);
    }

    public final boolean isLoop() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11019, this, null);
    }

    public final boolean isPreload() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11014, this, null);
    }

    /**
     * Declared long although the timeout field is an int; getCacheTime has the same mismatch
     * against the int cacheTime field.
     */
    public final long getTimeout() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-11013, this, null);
    }

    public final int getWidth() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11016, this, null);
    }

    public final int getHeight() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11015, this, null);
    }

    public final boolean isAutoClose() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11012, this, null);
    }

    public final boolean isClickable() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11010, this, null);
    }

    /**
     * Like getExpireTime, returns a long with no same-named field in the class.
     */
    public final long getMaxDuration() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-11011, this, null);
    }

    public final int getRetryCount() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11009, this, null);
    }

    public final long getCacheTime() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-11038, this, null);
    }

    public final int getBitrate() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11039, this, null);
    }

    public final boolean isOpen() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11037, this, null);
    }

    /**
     * Unchecked raw cast again: the Creative element type is only checked where an element is
     * later used.
     */
    public final List<Creative> getVideos() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11040, this, null);
    }

    /**
     * Unchecked cast to a List of Integer; a null element would throw NullPointerException if
     * unboxed by the caller.
     */
    public final List<Integer> getSlots() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11034, this, null);
    }

    public final int getQuality() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11033, this, null);
    }

    public final int getWeight() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11035, this, null);
    }

    public final int getFrequency() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11036, this, null);
    }

    public final int getVersion() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11029, this, null);
    }

    public final List<Creative> getPictures() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11030, this, null);
    }

    public final int getPosition() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11031, this, null);
    }

    public final int getMode() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11032, this, null);
    }

    public final List<Creative> getFrames() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11026, this, null);
    }
}
