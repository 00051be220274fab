/*
 * Holds the settings for one image load: source url, placeholder, error and fallback images, and a
 * ShapeConfig combining scale mode, shape mode and corner radius. Values are gathered in the
 * mutable Builder and copied into the options when build() runs. The class also declares two
 * callback interfaces for reporting load results, one carrying the decoded Bitmap on success.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.alimm.tanx.core.image.util.ScaleMode;
import com.alimm.tanx.core.image.util.ShapeMode;

public class ImageOptions2 {
    public  final Context context;
    public String url;
    public final int placeholderResId;
    public int errorResId;
    public Drawable placeholder;
    public int fallbackResId;
    public Drawable fallback;
    /**
     * Combines the builder's scale mode, shape mode and corner radius as they stood when build()
     * ran.
     */
    public ShapeConfig transform;

    // 在builder类中构建imageOptions
    public  ImageOptions2(Builder builder){
        // Each value is copied at construction, so later builder changes leave a built instance
        // untouched; referenced Drawables stay shared.
        context=Builder.getContext(builder);
        url=Builder.getUrl(builder);
        placeholderResId=Builder.getPlaceholderResId(builder);
        errorResId=Builder.getErrorResId(builder);
        placeholder=Builder.getPlaceholder(builder);
        fallbackResId=Builder.getFallbackResId(builder);
        fallback=Builder.getFallback(builder);
        transform=new ShapeConfig(Builder.getScaleMode(builder),Builder.getShapeMode(builder),Builder.getCornerRadius(builder));
    }

    public ShapeConfig getTransform(){
        return transform;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public String getUrl() {
        return url;
    }

    public Context getContext() {
        return context;
    }

    //构造器
    public static class Builder {
        public String url;
        public int placeholderResId;
        public int errorResId;
        public Drawable placeholder;
        public int fallbackResId;
        public Drawable fallback;
        /**
         * Defaults to 0, so a builder without setCornerRadius passes 0 to ShapeConfig.
         */
        public int cornerRadius;
        /**
         * Unless changed through the setters, options use FIT_CENTER scaling and RECT shape.
         */
        public ScaleMode scaleMode = ScaleMode.FIT_CENTER;
        public ShapeMode shapeMode = ShapeMode.RECT;
        /**
         * placeholderResId, errorResId, placeholder, fallbackResId and fallback have no setters;
         * they keep 0 or null unless the public fields are assigned directly.
         */
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public static Context getContext(ImageOptions2.Builder builder) {
            return builder.context;
        }

        public static String getUrl(ImageOptions2.Builder builder) {
            return builder.url;
        }

        public static int getPlaceholderResId(ImageOptions2.Builder builder) {
            return builder.placeholderResId;
        }

        public static int getErrorResId(ImageOptions2.Builder builder) {
            return builder.errorResId;
        }

        public static Drawable getPlaceholder(ImageOptions2.Builder builder) {
            return builder.placeholder;
        }

        public static int getFallbackResId(ImageOptions2.Builder builder) {
            return builder.fallbackResId;
        }

        public static Drawable getFallback(ImageOptions2.Builder builder) {
            return builder.fallback;
        }

        public static ScaleMode getScaleMode(ImageOptions2.Builder builder) {
            return builder.scaleMode;
        }

        public static ShapeMode getShapeMode(ImageOptions2.Builder builder) {
            return builder.shapeMode;
        }

        public static int getCornerRadius(ImageOptions2.Builder builder) {
            return builder.cornerRadius;
        }

        /**
         * Each call creates a new, independent options object from the current builder values.
         */
        public ImageOptions2 build() {

            return new ImageOptions2(this);
        }

        /**
         * The setters return this so calls can be chained before build().
         */
        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;return this;
        }

        public Builder setScaleMode(ScaleMode scaleMode) {
            this.scaleMode = scaleMode;return this;
        }

        public Builder setShapeMode(ShapeMode shapeMode) {
            this.shapeMode = shapeMode;return this;
        }

        public Builder setUrl(String url) {
            this.url=url;return this;
        }
    }

    public interface BitmapCallback {
        void onFailure(String uri);

        void onSuccess(Bitmap bitmap);
    }

    public interface ResultCallback {

        void onFailure(String uri);

        void onSuccess();

    }
}
