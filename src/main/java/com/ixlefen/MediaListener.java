package com.ixlefen;

import android.net.Uri;

import java.util.Map;

/** Told of a media request; its request parameters travel in MediaParams. */
public interface MediaListener {

    /** What a media request asks for: size, name, anchor point, maps of values, tag and source. */
    class MediaParams {
        public int width;
        public int height;
        public String name;
        public float pointX;
        public float pointY;
        public Object tag;
        public Uri uri;
        public Map<String, Object> queries;
        public Map<String, Object> extras;
        public Map<String, Object> cookies;
        public Map<String, Object> headers;
    }
}
