/*
 * Implements the resource callback for a body background image by keeping the stored href; the
 * loaded stream is not read.
 */
package com.peltario.epubreader.image;

import com.peltario.epubreader.epub.ResourceLoader;

import java.io.InputStream;

public class BodyImageCallback implements ResourceLoader.ResourceCallback {
    private String imageBgHref;

    public BodyImageCallback(String storedHref) {
        this.imageBgHref = storedHref;
    }

    @Override
    public void onLoadResource(String href, InputStream inputStream) {
    }
}
