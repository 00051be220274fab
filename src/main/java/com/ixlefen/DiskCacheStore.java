package com.ixlefen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps encoded images on disk, one file per cache key under a directory.
 */
public class DiskCacheStore {
    public final File directory;

    public DiskCacheStore(File directory) {
        this.directory = directory;
    }

    /** The file of a key: the hex SHA-1 of the key's string. */
    public File getFile(ImageCacheKey key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(key.getKey().getBytes(StandardCharsets.UTF_8));
            return new File(directory, BitmapUtils4.bytesToHexString(hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the image's bytes for key; a failed write leaves no file behind. */
    public void put(ImageCacheKey key, ExifImageInfo image) {
        File file = getFile(key);
        InputStream in = image.getInputStream();
        if (in == null) {
            return;
        }
        directory.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[16384];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
