/*
 * Streams a fixed-length span of a zip entry from a RandomAccessFile, decrypts each chunk in place
 * with the header's decrypter, and counts consumed bytes in position against totalLength. read()
 * and skip() both go through read(byte[],int,int). That method clamps the length, rounds AES reads
 * down to 16-byte blocks and, when the current split part runs short, continues from the next one.
 * Once all data is consumed, readAuthCode reads the 10 stored authentication bytes that follow the
 * data and hands them to the AES decrypter, so the file pointer must sit right after the entry
 * data at that moment.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.RandomAccessFile;

import net.lingala.zip4j.exception.ZipException;

public class AesZipInputStream extends SourceInputStream {
    public RandomAccessFile raf;
    public Decrypter decrypter;
    public long totalLength;
    public long position;
    public ByteSource zipHeader;
    public byte[] singleByteBuffer = new byte[1];
    /**
     * Holds one decrypted 16-byte block for read(); aesBlockPointer is the next index to hand out,
     * and a value of 0 or 16 means a new block must be fetched.
     */
    public byte[] aesBlockByte = new byte[16];
    public int aesBlockPointer = 0;
    public boolean isAESEncryptedFile = false;
    /**
     * Byte count of the most recent raw read; read() compares the block pointer against it so it
     * does not serve bytes past a final partial block.
     */
    public int lastReadRawDataCount = -1;

    public AesZipInputStream(RandomAccessFile raf, long offset, long length, ByteSource zipHeader) {
        this.raf = raf;
        this.zipHeader = zipHeader;
        this.decrypter = zipHeader.getDecrypter();
        position = 0;
        totalLength = length;
        // encryption method 99 is AES
        if (zipHeader.getFileHeader().isEncrypted() && zipHeader.getFileHeader().getEncryptionMethod() == 99) {
            this.isAESEncryptedFile = true;
        } else {
            this.isAESEncryptedFile = false;
        }
    }

    @Override
    public int available() {
        // The remaining byte count is clamped to int range; with 3,000,000,000 bytes left this
        // returns 2147483647.
        long amountAvailable = totalLength - position;
        if (amountAvailable > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else {
            return (int) amountAvailable;
        }
    }

    @Override
    public void close() throws IOException {
        // Closing the stream also closes the underlying file handle.
        raf.close();
    }

    @Override
    public ByteSource getSource() {
        return this.zipHeader;
    }

    public void readAuthCode() throws IOException {
        if (isAESEncryptedFile) {
            if (decrypter != null && decrypter instanceof AesDecrypter) {
                // The MAC is read only once; later calls leave the file untouched.
                if (((AesDecrypter) decrypter).getStoredMac() == null) {
                    byte[] b = new byte[10];
                    int l = raf.read(b);
                    // A short read means the 10 bytes straddle a split boundary, so the rest is
                    // read from the next part starting at the index already filled; a result of -1
                    // counts as 0.
                    if (l != 10) {
                        if (zipHeader.getZipModel().isSplitArchive()) {
                            raf.close();
                            raf = zipHeader.startNextSplitFile();
                            if (l < 0) {
                                l = 0;
                            }
                            raf.read(b, l, 10 - l);
                        } else {
                            throw new IOException("Error occured while reading stored AES authentication bytes");
                        }
                    }
                    ((AesDecrypter) zipHeader.getDecrypter()).setStoredMac(b);
                }
            }
        }
    }

    @Override
    public int read() throws IOException {
        // Returns -1 once all bytes are consumed, except that for AES any bytes still left in the
        // buffered block (pointer above 0 and below the last raw read count) are served first.
        if (position >= totalLength
                && (!isAESEncryptedFile || aesBlockPointer == 0 || aesBlockPointer >= lastReadRawDataCount)) {
            return -1;
        }

        if (isAESEncryptedFile) {
            if (aesBlockPointer == 0 || aesBlockPointer == 16) {
                int val = read(aesBlockByte);
                if (val == -1) {
                    return -1;
                }

                aesBlockPointer = 0;
            }

            // Masking to 0..255 makes a byte such as 0xF0 return 240 rather than a negative value
            // that callers could confuse with -1.
            return aesBlockByte[aesBlockPointer++] & 0xff;
        } else {
            int readLen = read(singleByteBuffer, 0, 1);
            if (readLen != -1) {
                return singleByteBuffer[0] & 0xff;
            } else {
                return -1;
            }
        }

    }

    @Override
    public long skip(long n) throws IOException {
        if (n < 0) {
            throw new IllegalArgumentException();
        }

        // A skip never goes past the remaining length, and bytes are then read one at a time so
        // that decryption advances exactly as it would for normal reads.
        if (n > (totalLength - position)) {
            n = totalLength - position;
        }

        long skipped = 0;
        while (skipped < n && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // A request larger than what is left shrinks to the remainder; a remainder of zero means
        // the data is exhausted, so the stored MAC is collected and -1 returned.
        if (len > (totalLength - position)) {
            len = (int) (totalLength - position);
            if (len == 0) {
                readAuthCode();
                return -1;
            }
        }

        // Data read from pervious encrypt files are in blocks of 16 as
        // data was encrypted using a block cipher. Balance if data requested
        // is not multiple of 16
        if (zipHeader.getDecrypter() instanceof AesDecrypter) {
            // Only reads that stop short of the end are rounded, e.g. asking for 100 bytes with
            // 500 left reads 96; the final read may be any length.
            if ((position + len) < totalLength) {
                if (len % 16 != 0) {
                    len = len - (len % 16);
                }
            }
        }

        synchronized (raf) {
            lastReadRawDataCount = raf.read(b, off, len);
            // On a short read from a split archive, the current part is closed and the rest of the
            // request is read from the next part, with its count added to the total.
            if (lastReadRawDataCount < len && zipHeader.getZipModel().isSplitArchive()) {
                raf.close();
                raf = zipHeader.startNextSplitFile();
                if (lastReadRawDataCount < 0) {
                    lastReadRawDataCount = 0;
                }

                int newInt = raf.read(b, lastReadRawDataCount, len - lastReadRawDataCount);
                if (newInt > 0) {
                    lastReadRawDataCount += newInt;
                }
            }
        }

        if (lastReadRawDataCount > 0) {
            // Exactly the bytes just read are decrypted in place before position advances.
            if (decrypter != null) {
                try {
                    decrypter.decryptData(b, off, lastReadRawDataCount);
                } catch (ZipException e) {
                    throw new IOException(e.getMessage());
                }
            }

            position += lastReadRawDataCount;
        }

        // The MAC is read as soon as the last data byte is consumed, while the file pointer still
        // sits right after the data.
        if (position >= totalLength) {
            readAuthCode();
        }

        return lastReadRawDataCount;
    }
}
