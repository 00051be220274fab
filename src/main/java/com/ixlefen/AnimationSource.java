package com.ixlefen;

public class AnimationSource implements ImageCacheKey {
    public final String uri;

    public AnimationSource(int resId) {
        uri = "anim://" + resId;
    }

    @Override
    public String getKey() {
        return uri;
    }

    @Override
    public boolean isExpired() {
        return false;
    }
}
