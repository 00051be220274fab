/*
 * Supplies the encoder and decoders for loading a File from an InputStream source. Each instance
 * has its own source encoder and cached-file decoder. The result encoder is a shared empty one,
 * and the stream decoder is one static DefaultFileDecoder whose decode always throws an Error.
 */
package com.ixlefen;

import java.io.File;
import java.io.InputStream;

public class StreamFileModelLoader implements DataLoadProvider<InputStream, File> {
    public static final DefaultFileDecoder defaultDecoder = new DefaultFileDecoder();
    public final SourceEncoder<InputStream> streamEncoder;
    public final ResourceDecoder<File, File> fileCacheDecoder;

    public StreamFileModelLoader() {
        this.fileCacheDecoder = new CachedFileDecoder();
        this.streamEncoder = new StreamSourceEncoder();
    }

    @Override
    public SourceEncoder<InputStream> getSourceEncoder() {
        return this.streamEncoder;
    }

    @Override
    public ResultDataSource<File> getResourceEncoder() {
        return EmptyEncoder.instance();
    }

    @Override
    public ResourceDecoder<InputStream, File> getStreamDecoder() {
        return defaultDecoder;
    }

    @Override
    public ResourceDecoder<File, File> getFileDecoder() {
        return this.fileCacheDecoder;
    }

    /**
     * Its constructor is package-private, so only code in this package can create instances
     * besides the shared one.
     */
    public static class DefaultFileDecoder implements ResourceDecoder<InputStream, File> {
        DefaultFileDecoder() {
        }

        @Override
        public Resource<File> decode(InputStream source, int width, int height) {
            // Throws an Error rather than an Exception, so catch blocks for Exception do not catch
            // it; the message points to caching the source or supplying another decoder.
            throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
