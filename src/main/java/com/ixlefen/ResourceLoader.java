package com.ixlefen;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

/** Loads a resource id by turning it into its android.resource Uri and handing that to the Uri loader. */
public class ResourceLoader<T> implements SizedModelLoader<Integer, T> {
    public final SizedModelLoader<Uri, T> uriLoader;
    public final Resources resources;

    public ResourceLoader(Resources resources, SizedModelLoader<Uri, T> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    /** An id the resources don't know gives null. */
    @Override
    public ImageTask<T> load(Integer model, int width, int height) {
        Uri uri;
        try {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(model)
                    + '/' + resources.getResourceTypeName(model) + '/' + resources.getResourceEntryName(model));
        } catch (Resources.NotFoundException e) {
            Log.w("ResourceLoader", "Received invalid resource id: " + model, e);
            return null;
        }
        return uriLoader.load(uri, width, height);
    }
}
