package com.ixlefen;

import android.graphics.ColorSpace;
import android.util.Pair;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.imageutils.HeifExifUtil;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds an encoded image either as a pooled buffer reference or as a stream supplier; each
 * constructor sets one and nulls the other. Width, height, format and rotation are parsed lazily
 * by the getters.
 */
public class ExifImageInfo extends Item2 implements Closeable {
    public final CloseableReference<PooledByteBuffer> byteBufferRef;

    public final ValueSupplier<FileInputStream> streamSupplier;

    public je1 sourceInfo;
    public ImageFormat imageFormat;
    public int rotation;
    public int width;
    public int height;
    public int sampleSize;
    public int streamSize;
    public ColorSpace colorSpace;
    public int exifOrientation ;
    public boolean parsed;

    public static ExifImageInfo copyOf(ExifImageInfo encodedImage) {
        return encodedImage != null ? encodedImage.copy() : null;
    }

    public static void closeQuietly(ExifImageInfo encodedImage) {
        if (encodedImage != null) {
            encodedImage.close();
        }
    }

    /**
     * Reads the fields directly and never triggers parsing, so it is false until something has
     * parsed or set them.
     */
    public static boolean hasDimensions(ExifImageInfo encodedImage) {
        return encodedImage.rotation >= 0 && encodedImage.width >= 0 && encodedImage.height >= 0;
    }

    public static boolean isAlive(ExifImageInfo encodedImage) {
        return encodedImage != null && encodedImage.isValid();
    }

    public ExifImageInfo(CloseableReference<PooledByteBuffer> byteBufferRef) {
        imageFormat = ImageFormat.UNKNOWN;
        // -1 marks rotation, width and height as unknown. The getters parse while width or height
        // is negative.
        rotation = -1;
        exifOrientation = 0;
        width = -1;
        height = -1;
        sampleSize = 1;
        streamSize = -1;
        Preconditions3.checkArgument(CloseableReference.isValid(byteBufferRef));
        // This instance keeps its own clone. The caller still owns and must close the reference it
        // passed.
        this.byteBufferRef = byteBufferRef.clone();
        this.streamSupplier = null;
    }

    public ExifImageInfo(ValueSupplier<FileInputStream> inputStreamSupplier) {
        this.imageFormat = ImageFormat.UNKNOWN;
        this.rotation = -1;
        this.exifOrientation = 0;
        this.width = -1;
        this.height = -1;
        this.sampleSize = 1;
        this.streamSize = -1;
        Preconditions3.checkNotNull(inputStreamSupplier);
        this.byteBufferRef = null;
        this.streamSupplier = inputStreamSupplier;
    }

    public ExifImageInfo(ValueSupplier<FileInputStream> inputStreamSupplier, int streamSize) {
        this(inputStreamSupplier);
        this.streamSize = streamSize;
    }

    public je1 getSourceInfo() {
        return this.sourceInfo;
    }

    public void setSourceInfo(je1 sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public ColorSpace getColorSpace() {
        ensureDimensions();
        return this.colorSpace;
    }

    public int getExifOrientation() {
        ensureDimensions();
        return this.exifOrientation;
    }

    /**
     * 返回前N个字节的hex字符串
     */
    public String getHexPrefix(int length) {
        StringBuilder builder = new StringBuilder();
        CloseableReference<PooledByteBuffer> bufferRef = getByteBufferRef();
        if (bufferRef == null) {
            return "";
        } else {
            // The length is capped at the stream size. For example, with a 100-byte buffer and
            // length 4, the result is 8 hex characters.
            length = Math.min(getStreamSize(), length);
            byte[] b = new byte[length];
            try {
                PooledByteBuffer buffer = bufferRef.getValue();
                if (buffer == null) {
                    return "";
                } else {
                    buffer.read(0, b, 0, length);
                }
            } finally {
                // Closes the reference taken above on every path, including the empty-buffer
                // return.
                bufferRef.close();
            }

            for(int i = 0; i < length; ++i) {
                builder.append(String.format("%02X", b[i]));
            }
            return builder.toString();
        }
    }

    public void setExifOrientation(int exifOrientation) {
        this.exifOrientation = exifOrientation;
    }

    public int getHeight() {
        ensureDimensions();
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ImageFormat getImageFormat() {
        ensureDimensions();
        return this.imageFormat;
    }

    public void setImageFormat(ImageFormat imageFormat) {
        this.imageFormat = imageFormat;
    }

    public InputStream getInputStream() {
        if (this.streamSupplier != null) {
            return this.streamSupplier.get();
        } else {
            CloseableReference<PooledByteBuffer> ref = CloseableReference.cloneOrNull(this.byteBufferRef);
            if (ref != null) {
                InputStream stream;
                try {
                    stream = new PooledByteBufferInputStream(ref.getValue());
                } finally {
                    // The stream is built before the reference is handed to CloseableReference.closeSafely, which happens
                    // even if construction throws.
                    CloseableReference.closeSafely(ref);
                }

                return stream;
            } else {
                return null;
            }
        }
    }

    public int getRotation() {
        ensureDimensions();
        return this.rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getSampleSize() {
        return this.sampleSize;
    }

    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    public int getStreamSize() {
        // The live buffer size takes precedence; streamSize only counts for supplier-backed or
        // emptied images.
        return this.byteBufferRef != null && this.byteBufferRef.getValue() != null ? this.byteBufferRef.getValue().size() : this.streamSize;
    }

    public int getWidth() {
        ensureDimensions();
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isParsed() {
        return this.parsed;
    }

    public boolean hasJpegEndMarker(int offset) {
        // Only JPEG images with a buffer are checked; everything else reports true. The
        // check reads the two bytes before offset, so offset must be at least 2.
        if (this.imageFormat != DefaultImageFormats.JPEG) {
            return true;
        } else if (this.streamSupplier != null) {
            return true;
        } else {
            Preconditions3.checkNotNull(this.byteBufferRef);
            PooledByteBuffer buffer = this.byteBufferRef.getValue();
            return buffer.read(offset - 2) == -1 && buffer.read(offset - 1) == -39;
        }
    }

    /**
     * 解析图片信息
     */
    public final void parseFormat() {
        InputStream inputStream = this.getInputStream();
        // 解析图片格式
        ImageFormat format;
        try {
            format = ImageFormatDetector.detectFormatOrThrow(inputStream);
        } finally {
            closeStream(inputStream);
        }
        this.imageFormat = format;
        // 解析宽高
        Pair<Integer, Integer> size;
        // WebP formats read their size via WebpSizeReader. Others go through decodeStreamInfo,
        // which also sets colorSpace.
        if (DefaultImageFormats.isWebpFormat(format)) {
            size = this.readDimensionsFromStream();
        } else {
            BoundsDecodeResult imageMeta = decodeStreamInfo();
            size = imageMeta.getDimensions();
        }

        // Rotation is computed only while it is still -1, so a value from setRotation or a copy
        // survives. For JPEG, orientation is read only when a size was found; unlisted formats
        // get 0.
        if (format == DefaultImageFormats.JPEG && this.rotation == -1) {
            if (size != null) {
                // A fresh stream is needed because the previous one was consumed by size
                // detection.
                inputStream = this.getInputStream();
                try {
                    this.exifOrientation = JpegOrientationReader.readOrientation(inputStream);
                } finally {
                    closeStream(inputStream);
                }
                this.rotation = JpegOrientationReader.toRotationDegrees(this.exifOrientation);
            }
        } else if (format == DefaultImageFormats.HEIF && this.rotation == -1) {
            inputStream = this.getInputStream();
            try {
                this.exifOrientation = HeifExifUtil.getOrientation(inputStream);
            } finally {
                closeStream(inputStream);
            }
            this.rotation = JpegOrientationReader.toRotationDegrees(this.exifOrientation);
        } else if (this.rotation == -1) {
            this.rotation = 0;
        }
    }

    public synchronized boolean isValid() {
        return CloseableReference.isValid(this.byteBufferRef) || this.streamSupplier != null;
    }

    public static boolean sDeferParsing;

    public final void ensureDimensions() {
        // If parsing cannot find a size, width stays negative and every getter parses again.
        if (this.width < 0 || this.height < 0) {
            this.ensureParsed();
        }
    }

    public void ensureParsed() {
        // Without sDeferParsing, parsed is never set, so every call reparses.
        if (!sDeferParsing) {
            parseFormat();
        } else {
            if (this.parsed) {
                return;
            }
            parseFormat();
            this.parsed = true;
        }
    }

    private static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ioe) {}
        }
    }

    public final Pair<Integer, Integer> readDimensionsFromStream() {
        InputStream stream = this.getInputStream();
        Pair<Integer, Integer> dimensions;
        try {
            dimensions = WebpSizeReader.readSize(stream);
        } finally {
            closeStream(stream);
        }
        if (dimensions != null) {
            this.width = dimensions.first;
            this.height = dimensions.second;
        }

        return dimensions;
    }

    /**
     * 解析流信息
     */
    public final BoundsDecodeResult decodeStreamInfo() {
        InputStream is = null;
        BoundsDecodeResult imageMeta;
        try {
            // 获取data的InputStream
            is = this.getInputStream();

            // 解析元数据
            imageMeta = ImageBoundsDecoder.decodeBounds(is);
            this.colorSpace = imageMeta.getColorSpace();
            Pair<Integer, Integer> dimensions = imageMeta.getDimensions();
            if (dimensions != null) {
                this.width = dimensions.first;
                this.height = dimensions.second;
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {}
            }

        }

        return imageMeta;
    }

    public CloseableReference<PooledByteBuffer> getByteBufferRef() {
        return CloseableReference.cloneOrNull(this.byteBufferRef);
    }

    /**
     * A supplier-backed copy shares the supplier; a buffer-backed copy clones a reference. The
     * result is null when the buffer reference is no longer available.
     */
    public ExifImageInfo copy() {
        ExifImageInfo encodedImage;
        if (this.streamSupplier != null) {
            encodedImage = new ExifImageInfo(this.streamSupplier, this.streamSize);
        } else {
            CloseableReference<PooledByteBuffer> pooledByteBufferRef = CloseableReference.cloneOrNull(this.byteBufferRef);
            if (pooledByteBufferRef != null) {
                try {
                    encodedImage = new ExifImageInfo(pooledByteBufferRef);
                } finally {
                    CloseableReference.closeSafely(pooledByteBufferRef);
                }
            } else {
                encodedImage = null;
            }
        }

        if (encodedImage != null) {
            encodedImage.copyMetaDataFrom(this);
        }

        return encodedImage;
    }

    /**
     * Only the buffer reference is released; the stream supplier is left as is.
     */
    public void close() {
        CloseableReference.closeSafely(byteBufferRef);
    }

    public void copyMetaDataFrom(ExifImageInfo encodedImage) {
        // The getters used here may trigger parsing on the source image.
        this.imageFormat = encodedImage.getImageFormat();
        this.width = encodedImage.getWidth();
        this.height = encodedImage.getHeight();
        this.rotation = encodedImage.getRotation();
        this.exifOrientation = encodedImage.getExifOrientation();
        this.sampleSize = encodedImage.getSampleSize();
        this.streamSize = encodedImage.getStreamSize();
        this.sourceInfo = encodedImage.getSourceInfo();
        this.colorSpace = encodedImage.getColorSpace();
        this.parsed = encodedImage.isParsed();
    }
}
