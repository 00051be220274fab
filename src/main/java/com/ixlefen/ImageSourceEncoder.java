/*
 * Encodes an ImageSource by delegating to either a stream encoder or a file descriptor encoder,
 * and identifies itself by both delegates' ids.
 */
package com.ixlefen;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.io.OutputStream;

public class ImageSourceEncoder implements SourceEncoder<ImageSource> {
    public final SourceEncoder<InputStream> streamEncoder;
    public final SourceEncoder<ParcelFileDescriptor> descriptorEncoder;
    public String cachedId;

    public ImageSourceEncoder(SourceEncoder<InputStream> streamEncoder, SourceEncoder<ParcelFileDescriptor> descriptorEncoder) {
        this.streamEncoder = streamEncoder;
        this.descriptorEncoder = descriptorEncoder;
    }

    @Override
    public boolean encode(ImageSource imageSource, OutputStream outputStream) {
        // The input stream takes priority; the file descriptor is used only when no stream is
        // present.
        if (imageSource.getInputStream() != null) {
            return this.streamEncoder.encode(imageSource.getInputStream(), outputStream);
        }
        return this.descriptorEncoder.encode(imageSource.getFileDescriptor(), outputStream);
    }

    @Override
    public String getId() {
        // Built once by joining the two delegate ids, then reused on later calls.
        if (this.cachedId == null) {
            this.cachedId = this.streamEncoder.getId() + this.descriptorEncoder.getId();
        }
        return this.cachedId;
    }
}
