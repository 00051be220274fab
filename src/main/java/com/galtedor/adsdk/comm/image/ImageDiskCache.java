package com.galtedor.adsdk.comm.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galtedor.adsdk.comm.AppInstallUtils;
import com.galtedor.adsdk.comm.StreamHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Ad images kept on disk under the app's cache, one PNG per image URL.
 */
public final class ImageDiskCache {

    private final File dir;

    private ImageDiskCache(File dir) {
        this.dir = dir;
    }

    public static ImageDiskCache fromContext(Context context) {
        File dir = new File(context.getCacheDir(), "mh_images");
        dir.mkdirs();
        return new ImageDiskCache(dir);
    }

    private File fileOf(String url) {
        return new File(dir, AppInstallUtils.hashString(url));
    }

    /** The cached image of the URL, or null. */
    public Bitmap get(String url) {
        File file = fileOf(url);
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public void put(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(url));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ignored) {
        } finally {
            StreamHelper.close(out);
        }
    }
}
