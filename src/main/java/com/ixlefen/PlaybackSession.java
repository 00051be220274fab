/*
 * Pairs a result listener with the ProducerContext it was started under, plus progress fields
 * (state, position, a CacheEntryStorage source) that callers read and write directly or through
 * the accessors.
 */
package com.ixlefen;

import android.net.Uri;

public class PlaybackSession {
  public final Listener<Item2> sink;
  public final ProducerContext environment;

  public int state;
  public long position;

  public CacheEntryStorage source;

    public PlaybackSession(Listener<Item2> listener,ProducerContext environment){
        this.sink= listener;
        this.environment=environment;
        // Position starts at zero; state keeps its default of 0 and source stays null until
        // assigned.
        this.position =0L;
    }

    public Listener<Item2> getSink() {
        return sink;
    }

    public long getPosition() {
        return position;
    }

    public BaseTaskListener getRequestInfo() {
        return environment.getPipelineConfig();
    }

    public int getState() {
        return state;
    }

    public CacheEntryStorage getSource() {
        return source;
    }

    /**
     * Reads through the context's image request on every call rather than caching the URI.
     */
    public Uri getUri() {
        return environment.getImageRequest().getSourceUri();
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * Returns the ProducerContext, not an Android Context.
     */
    public ProducerContext getContext() {
        return environment;
    }
}
