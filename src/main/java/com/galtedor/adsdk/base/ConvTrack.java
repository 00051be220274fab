package com.galtedor.adsdk.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversion tracking links of an ad for one {@link TrackType} value.
 */
public class ConvTrack {

    public int type;
    public List<String> urls = new ArrayList<>();
}
