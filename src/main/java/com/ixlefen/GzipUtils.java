/*
 * Gzip-compresses data. gzipCopy streams any input through a GZIPOutputStream in 1024-byte chunks,
 * and gzipBytes runs it between in-memory streams to return the compressed array.
 */
package com.ixlefen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
	public static void gzipCopy(InputStream input, OutputStream output) throws IOException {
		GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(output);
		byte[] buffer = new byte['Ѐ'];

		int n;
		while ((n = input.read(buffer, 0, buffer.length)) != -1) {
			gZIPOutputStream.write(buffer, 0, n);
		}

		gZIPOutputStream.finish();
		// Closing the gzip stream also closes the given output, but the input is left open.
		gZIPOutputStream.close();
	}

	public static byte[] gzipBytes(byte[] originBytes) throws IOException {
		ByteArrayInputStream byteInput = new ByteArrayInputStream(originBytes);
		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
		gzipCopy(byteInput, byteOutput);
		// Empty input still yields a gzip header and trailer, so the result is never empty.
		byte[] bytes = byteOutput.toByteArray();
		byteOutput.flush();
		byteOutput.close();
		byteInput.close();
		return bytes;
	}
}
