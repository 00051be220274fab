/*
 * Resolves a Uri into an ImageTask by its scheme: local schemes go to the subclass builders, http
 * and https go to the wrapped GlideUrl loader with the requested size, and any other scheme yields
 * null.
 */
package com.ixlefen;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

public abstract class UriLoader<T> implements SizedModelLoader<Uri, T> {
   public final Context context;
   public final SizedModelLoader<GlideUrl, T> urlLoader;

   public UriLoader(Context context, SizedModelLoader<GlideUrl, T> urlLoader) {
      this.context = context;
      this.urlLoader = urlLoader;
   }

   @Override
   public final ImageTask<T> load(Uri uri, int width, int height) {
      String scheme = uri.getScheme();
      Object result;

      if (isLocalScheme(scheme)) {
         // Path-style local uris pass their plain path and the rest pass the whole Uri; width and
         // height reach neither builder.
         if (UriUtil.isPathUri(uri)) {
            String path = UriUtil.getPath(uri);
            result = this.buildModelLoader(this.context, path);
         } else {
            result = this.buildUriLoader(this.context, uri);
         }
      } else if (this.urlLoader != null && ("http".equals(scheme) || "https".equals(scheme))) {
         result = this.urlLoader.load(new GlideUrl(uri.toString()), width, height);
      } else {
         result = null;
      }

      return (ImageTask<T>) result;
   }

   public abstract ImageTask<T> buildUriLoader(Context context, Uri uri);

   public abstract ImageTask<T> buildModelLoader(Context context, String path);

   public static boolean isLocalScheme(String scheme) {
      return "file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme);
   }
}
