// Stand-in for SVGAPlayer's SVGAParser (not served by any reachable registry): decodes .svga movies (zlib or zip packed protobuf) from assets or urls.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.proto.FrameEntity;
import com.opensource.svgaplayer.proto.SpriteEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final SVGAParser SHARED = new SVGAParser();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    /** Sets the context whose assets the parser reads. */
    public void t(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Decodes the asset name, then calls back on the main thread. */
    public void n(String name, b callback) {
        decodeAsync(() -> context.getAssets().open(name), callback);
    }

    /** Decodes the movie at url, then calls back on the main thread. */
    public void r(URL url, b callback) {
        decodeAsync(url::openStream, callback);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void decodeAsync(Source source, b callback) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity;
            try (InputStream in = source.open()) {
                entity = decode(readAll(in));
            } catch (IOException | RuntimeException e) {
                entity = null;
            }
            final SVGAVideoEntity result = entity;
            mainHandler.post(() -> {
                if (result != null) {
                    callback.a(result);
                } else {
                    callback.onError();
                }
            });
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** Decodes a movie: a zip holding movie.binary and png files, or one zlib-packed movie. */
    static SVGAVideoEntity decode(byte[] bytes) throws IOException {
        Map<String, Bitmap> images = new HashMap<>();
        byte[] movie = null;
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    String name = entry.getName();
                    byte[] data = readAll(zip);
                    if (name.equals("movie.binary")) {
                        movie = data;
                    } else if (name.endsWith(".png")) {
                        putImage(images, name.substring(0, name.length() - 4), data);
                    }
                }
            }
        } else {
            movie = readAll(new InflaterInputStream(new ByteArrayInputStream(bytes)));
        }
        if (movie == null) {
            throw new IOException("no movie");
        }
        return readMovie(new Reader(movie), images);
    }

    private static void putImage(Map<String, Bitmap> images, String key, byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            images.put(key, bitmap);
        }
    }

    private static SVGAVideoEntity readMovie(Reader in, Map<String, Bitmap> images) throws IOException {
        float width = 0;
        float height = 0;
        int fps = 20;
        int frames = 0;
        List<SpriteEntity> sprites = new ArrayList<>();
        while (in.hasMore()) {
            int tag = in.varint();
            int field = tag >>> 3;
            if (field == 2) {
                Reader params = in.message();
                while (params.hasMore()) {
                    int t = params.varint();
                    switch (t >>> 3) {
                        case 1: width = params.float32(); break;
                        case 2: height = params.float32(); break;
                        case 3: fps = params.varint(); break;
                        case 4: frames = params.varint(); break;
                        default: params.skip(t); break;
                    }
                }
            } else if (field == 3) {
                Reader entry = in.message();
                String key = null;
                byte[] value = null;
                while (entry.hasMore()) {
                    int t = entry.varint();
                    if (t >>> 3 == 1) {
                        key = entry.string();
                    } else if (t >>> 3 == 2) {
                        value = entry.bytes();
                    } else {
                        entry.skip(t);
                    }
                }
                if (key != null && value != null) {
                    putImage(images, key, value);
                }
            } else if (field == 4) {
                sprites.add(readSprite(in.message()));
            } else {
                in.skip(tag);
            }
        }
        return new SVGAVideoEntity(new SVGAVideoEntity.VideoSize(width, height), fps, frames, sprites, images);
    }

    private static SpriteEntity readSprite(Reader in) throws IOException {
        String imageKey = null;
        String matteKey = null;
        List<FrameEntity> frames = new ArrayList<>();
        while (in.hasMore()) {
            int t = in.varint();
            switch (t >>> 3) {
                case 1: imageKey = in.string(); break;
                case 2: frames.add(readFrame(in.message())); break;
                case 3: matteKey = in.string(); break;
                default: in.skip(t); break;
            }
        }
        return new SpriteEntity(imageKey, frames, matteKey);
    }

    private static FrameEntity readFrame(Reader in) throws IOException {
        float alpha = 0;
        FrameEntity.Layout layout = null;
        FrameEntity.Transform transform = null;
        while (in.hasMore()) {
            int t = in.varint();
            switch (t >>> 3) {
                case 1: alpha = in.float32(); break;
                case 2: layout = readLayout(in.message()); break;
                case 3: transform = readTransform(in.message()); break;
                default: in.skip(t); break;
            }
        }
        return new FrameEntity(alpha, layout, transform);
    }

    private static FrameEntity.Layout readLayout(Reader in) throws IOException {
        float[] v = new float[4];
        while (in.hasMore()) {
            int t = in.varint();
            int field = t >>> 3;
            if (field >= 1 && field <= 4) {
                v[field - 1] = in.float32();
            } else {
                in.skip(t);
            }
        }
        return new FrameEntity.Layout(v[0], v[1], v[2], v[3]);
    }

    private static FrameEntity.Transform readTransform(Reader in) throws IOException {
        float[] v = {1, 0, 0, 1, 0, 0};
        while (in.hasMore()) {
            int t = in.varint();
            int field = t >>> 3;
            if (field >= 1 && field <= 6) {
                v[field - 1] = in.float32();
            } else {
                in.skip(t);
            }
        }
        return new FrameEntity.Transform(v[0], v[1], v[2], v[3], v[4], v[5]);
    }

    /** Reads protobuf wire data. */
    private static final class Reader {
        private final ByteBuffer buffer;

        Reader(byte[] data) {
            this(ByteBuffer.wrap(data));
        }

        private Reader(ByteBuffer buffer) {
            this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        }

        boolean hasMore() {
            return buffer.hasRemaining();
        }

        int varint() {
            return (int) varint64();
        }

        private long varint64() {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                byte b = buffer.get();
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IllegalStateException("bad varint");
        }

        float float32() {
            return buffer.getFloat();
        }

        byte[] bytes() {
            byte[] data = new byte[varint()];
            buffer.get(data);
            return data;
        }

        String string() {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        Reader message() {
            int length = varint();
            ByteBuffer slice = buffer.slice();
            slice.limit(length);
            buffer.position(buffer.position() + length);
            return new Reader(slice);
        }

        void skip(int tag) {
            switch (tag & 7) {
                case 0: varint64(); break;
                case 1: buffer.position(buffer.position() + 8); break;
                case 2:
                    int length = varint();
                    buffer.position(buffer.position() + length);
                    break;
                case 5: buffer.position(buffer.position() + 4); break;
                default: throw new IllegalStateException("bad wire type " + (tag & 7));
            }
        }
    }

    /** Gives the shared parser. */
    public static final class c {
        private c() {
        }

        public static SVGAParser b() {
            return SHARED;
        }
    }

    /** The parse callback. */
    public interface b {
        /** The movie was decoded. */
        void a(SVGAVideoEntity videoItem);

        void onError();
    }
}
