package com.ixlefen;

import java.io.IOException;
import java.io.OutputStream;

/** Writes a GIF drawable to the cache as the GIF's own bytes. */
public class GifResourceEncoder implements ResultEncoder<BitmapResource> {
    public final BitmapPool bitmapPool;

    public GifResourceEncoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean encode(Resource<BitmapResource> resource, OutputStream os) {
        try {
            os.write(resource.get().getBytes());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
