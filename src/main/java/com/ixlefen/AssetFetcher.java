/*
 * Base for image tasks that read one asset: call() delegates to the subclass's readData and
 * remembers the result, and cleanup() later passes that result to the subclass's closeData.
 */
package com.ixlefen;

import android.content.res.AssetManager;
import android.util.Log;

import com.alimm.tanx.ui.image.glide.Priority;

import java.io.IOException;

public abstract class AssetFetcher<T> implements ImageTask<T> {
    public final String assetPath;
    public T data;
    public final AssetManager assetManager;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public T call(Priority priority) throws Exception {
       // The result is kept in data so that cleanup can close it; the priority argument is not
       // used.
       this.data = this.readData(this.assetManager, this.assetPath);
       return this.data;
    }

    public abstract T readData(AssetManager assetManager, String path) throws IOException;

    @Override
    public void cleanup() {
        // There is nothing to close when call never ran or readData returned null. A close failure
        // is only logged, and only when verbose logging is enabled for the tag.
        if (data == null) {
            return;
        }
        try {
            closeData(data);
        } catch (IOException e) {
            if (Log.isLoggable("AssetUriFetcher", Log.VERBOSE)) {
                Log.v("AssetUriFetcher", "Failed to close data", e);
            }
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public String getId() {
        return assetPath;
    }

    public abstract void closeData(T data) throws IOException;
}
