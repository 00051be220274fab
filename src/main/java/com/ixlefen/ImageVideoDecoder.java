/*
 * Decodes an image source into either a still bitmap or a multi-frame GIF resource. decode borrows
 * a scratch buffer from TempByteArrayPool and returns it after decoding. decodeResource takes the
 * stream path when the source has an input stream, and uses the bitmap decoder otherwise. On the
 * stream path the header is sniffed and GIFs go to the GIF decoder. Anything else, or a GIF that
 * yields nothing, falls back to the bitmap decoder over the same buffered stream.
 */
package com.ixlefen;

import android.graphics.Bitmap;

import com.alimm.tanx.ui.image.glide.load.resource.bitmap.ImageHeaderParser;
import com.alimm.tanx.ui.image.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public class ImageVideoDecoder implements ResourceDecoder<ImageSource, ImageResource> {
    public final BitmapPool bitmapPool;
    public final ResourceDecoder<ImageSource, Bitmap> bitmapDecoder;
    public final ResourceDecoder<InputStream, BitmapResource> gifDecoder;
    public String id;
    public final StreamWrapper streamProvider;
    public final ImageTypeParser typeParser;

    public static class ImageTypeParser {
        public ImageHeaderParser.ImageType getType2(InputStream is) throws IOException {
            return new ImageHeaderParser(is).getType();
        }
    }

    /**
     * Shared default that reads the image type from the stream header.
     */
    public static final ImageTypeParser defaultParser=new ImageTypeParser();

    public static class StreamWrapper {
        public InputStream wrap(InputStream in, byte[] buffer) {
            return new RecyclableBufferedInputStream(in, buffer);
        }
    }

    /**
     * Shared default that buffers the stream into the caller's byte array.
     */
    public static final StreamWrapper defaultStreamProvider = new StreamWrapper();

    public ImageVideoDecoder(ResourceDecoder<ImageSource, Bitmap> bitmapDecoder2,
                             ResourceDecoder<InputStream, BitmapResource> gifResourceDecoder,
                             BitmapPool bitmapPool2) {
        // Uses the shared parser and stream wrapper; the five-argument form lets callers replace
        // them.
        this(bitmapDecoder2, gifResourceDecoder, bitmapPool2, defaultParser, defaultStreamProvider);
    }

    public ImageVideoDecoder(ResourceDecoder<ImageSource, Bitmap> bitmapDecoder2,
                      ResourceDecoder<InputStream, BitmapResource> gifDecoder2,
                      BitmapPool bitmapPool2,
                      ImageTypeParser parser,
                      StreamWrapper streamWrapper) {
        this.bitmapDecoder = bitmapDecoder2;
        this.gifDecoder = gifDecoder2;
        this.bitmapPool = bitmapPool2;
        this.typeParser = parser;
        this.streamProvider = streamWrapper;
    }

    @Override
    public Resource<ImageResource> decode(ImageSource source, int width, int height) throws IOException {
        ImageResource result;
        TempByteArrayPool pool = TempByteArrayPool.getInstance();
        byte[] tempBytes = pool.acquire();
        try {
            result = decodeResource(source, width, height, tempBytes);
            // A null result is passed on as null rather than wrapped.
            if (result == null) {
                return null;
            }
            return new ImagePairResource(result);
        } finally {
            // Runs even when decoding throws or yields null, so the scratch buffer always goes
            // back to the pool.
            pool.release(tempBytes);
        }
    }

    public final ImageResource decodeResource(ImageSource source, int width, int height, byte[] bytes) throws IOException {
        return source.getInputStream() != null ? decodeStream(source, width, height, bytes) : decodeBitmap(source, width, height);
    }

    public final ImageResource decodeBitmap(ImageSource source, int width, int height) throws IOException {
        Resource<Bitmap> bitmapResource = this.bitmapDecoder.decode(source, width, height);
        if (bitmapResource != null) {
            return new ImageResource(bitmapResource, null);
        }
        return null;
    }

    public final ImageResource decodeGif(InputStream is, int width, int height) throws IOException {
        Resource<BitmapResource> gifResource = this.gifDecoder.decode(is, width, height);
        if (gifResource == null) {
            return null;
        }
        BitmapResource drawable = gifResource.get();
        // Only animations stay GIF resources. A one-frame GIF is reduced to its first frame,
        // wrapped with the bitmap pool, so callers get an ordinary bitmap.
        if (drawable.getFrameCount() > 1) {
            return new ImageResource(null, gifResource);
        }
        PooledBitmapResource bitmapResource = new PooledBitmapResource(drawable.getFirstFrame(), this.bitmapPool);
        return new ImageResource(bitmapResource, null);
    }

    public final ImageResource decodeStream(ImageSource source, int width, int height, byte[] bytes) throws IOException {
        InputStream bis = this.streamProvider.wrap(source.getInputStream(), bytes);
        ImageResource result = null;
        // The mark lets the header parser read ahead, and the reset rewinds to the first byte for
        // the real decoder. Under InputStream's contract, the mark may be lost if the parser reads
        // past 2048 bytes.
        bis.mark(2048);
        ImageHeaderParser.ImageType type = this.typeParser.getType2(bis);
        bis.reset();
        if (type == ImageHeaderParser.ImageType.GIF) {
            result = decodeGif(bis, width, height);
        }
        // The fallback reads from the buffered wrapper rather than the raw stream, because the
        // wrapper already holds bytes it pulled from it. The original file descriptor is carried
        // over.
        return result == null ? decodeBitmap(new ImageSource(bis, source.getFileDescriptor()), width, height) : result;
    }

    @Override
    public String getId() {
        // The id is built on first use, GIF decoder id followed by bitmap decoder id, and then
        // cached.
        if (this.id == null) {
            this.id = this.gifDecoder.getId() + this.bitmapDecoder.getId();
        }
        return this.id;
    }
}
