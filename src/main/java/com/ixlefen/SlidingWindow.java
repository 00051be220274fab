/*
 * A 32 KiB ring buffer filled by fillFrom, writeByte and copyMatch and drained oldest first by
 * readInto. writeIndex is the next slot to write, and filledCount counts the bytes written but not
 * yet read. Pending data therefore sits in the filledCount slots just before writeIndex. copyMatch
 * repeats earlier window bytes, as in LZ77-style decoding.
 */
package com.ixlefen;

public class SlidingWindow {
	public final int WINDOW_SIZE = 32768;
	public final int WINDOW_MASK = 32767;
	public final byte[] buffer;
	public int writeIndex = 0;
	public int filledCount = 0;

	public SlidingWindow() {
		buffer = new byte[WINDOW_SIZE];
	}

	public int getAvailableSpace() {
		return WINDOW_SIZE - filledCount;
	}

	public int fillFrom(ByteSource input, int length) {
		// The length is clamped to free space and to the source's available count. The copy splits
		// at the array end, and the wrapped part is read only if the first read filled the whole
		// tail.
		length = Math.min(length, getAvailableSpace());
		length = Math.min(length, input.available());
		int wrapBoundary = WINDOW_SIZE - writeIndex, copied;
		if (length > wrapBoundary) {
			copied = input.read(buffer, writeIndex, wrapBoundary);
			if (copied == wrapBoundary) {
				copied += input.read(buffer, 0, length - wrapBoundary);
			}
		} else {
			copied = input.read(buffer, writeIndex, length);
		}
		writeIndex = (writeIndex + copied) & WINDOW_MASK;
		filledCount += copied;
		return copied;
	}

	public int readInto(byte[] output, int outputOffset, int length) {
		int readHead = writeIndex;
		if (length > filledCount) {
			length = filledCount;
		} else {
			// readHead becomes the end of the oldest length pending bytes. For example, writeIndex
			// 10, filledCount 100 and length 30 give (10-100+30)&32767 = 32708, so bytes 32678 to
			// 32707 are copied.
			readHead = (readHead - filledCount + length) & WINDOW_MASK;
		}
		// A positive value means the range starts before index 0 and wraps. For example, readHead
		// 10 and length 30 copy 20 bytes from the array end, then 10 bytes from index 0.
		int wrapBoundary = length - readHead;
		int firstCopyLen;
		if (wrapBoundary > 0) {
			System.arraycopy(buffer, WINDOW_SIZE - wrapBoundary, output, outputOffset, wrapBoundary);
			firstCopyLen = readHead;
			outputOffset += wrapBoundary;
		} else {
			firstCopyLen = length;
		}
		System.arraycopy(buffer, readHead - firstCopyLen, output, outputOffset, firstCopyLen);
		filledCount -= length;
		if (filledCount < 0) {
			throw new IllegalStateException();
		}
		return length;
	}

	public void writeByte(int value) {
		// Throws once the window already holds 32768 unread bytes.
		if (filledCount++ == WINDOW_SIZE) {
			throw new IllegalStateException("Window full");
		}
		buffer[writeIndex++] = (byte) value;
		writeIndex &= WINDOW_MASK;
	}

	public void copyMatch(int length, int offset) {
		filledCount += length;
		if (filledCount > WINDOW_SIZE) {
			throw new IllegalStateException("Window full");
		}
		int writeBase = writeIndex;
		int readIndex = (writeBase - offset) & WINDOW_MASK;
		int wrapThreshold = WINDOW_SIZE - length;
		// Falls back to per-byte wrapping when either the source run or the destination run would
		// reach the array end.
		if (readIndex > wrapThreshold || writeBase >= wrapThreshold) {
			copyMatchSlow(readIndex, length, offset);
		} else if (length <= offset) {
			System.arraycopy(buffer, readIndex, buffer, writeIndex, length);
			writeIndex += length;
		} else {
			// Source and destination overlap, so bytes are copied forward one at a time to repeat
			// the pattern. For example, offset 1 and length 4 write the last byte four times.
			while (length-- > 0) {
				buffer[writeIndex++] = buffer[readIndex++];
			}
		}
	}

	public final void copyMatchSlow(int readIndex, int length, int offset) {
		while (length-- > 0) {
			buffer[writeIndex++] = buffer[readIndex];
			writeIndex &= WINDOW_MASK;
			readIndex = (readIndex + 1) & WINDOW_MASK;
		}
	}

	public int getSize() {
		return filledCount;
	}
}
