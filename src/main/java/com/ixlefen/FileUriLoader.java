/*
 * Adapts a Uri-based loader to File models by converting each file with Uri.fromFile and passing
 * the two size arguments through unchanged.
 */
package com.ixlefen;

import android.net.Uri;

import java.io.File;

public class FileUriLoader<T> implements SizedModelLoader<File, T> {
    public final SizedModelLoader<Uri, T> uriLoader;

    public FileUriLoader(SizedModelLoader<Uri, T> sizedModelLoader) {
        this.uriLoader = sizedModelLoader;
    }

    @Override // com.ixlefen.SizedModelLoader
    public ImageTask<T> load(File file, int i, int i2) {
        return this.uriLoader.load(Uri.fromFile(file), i, i2);
    }
}
