/*
 * Holds the metadata of one ZIP entry and checks values against the format's 16-bit and 32-bit
 * field limits. A flags bitmask records which of CRC, compressed size, offset and time have been
 * set, so the CRC and compressed-size getters return -1 until set. setExtra scans the extra field
 * and, on finding an extended timestamp record, derives dosTime from it. One shared Calendar
 * converts Unix seconds to DOS date and time and is locked while in use.
 */
package com.ixlefen;

import java.util.Calendar;
import java.util.Date;

public class ZipEntryInfo implements Cloneable {

	public final String name;

	/**
	 * Shared by all entries and created on first getCalendar call; setTime locks it because
	 * Calendar is mutable.
	 */
	public static Calendar calendar;

	/**
	 * Bits of flags: each setter ORs in its bit, and getCrc and getCompressedSize return -1 while
	 * their bit is clear.
	 */
	public static int FLAG_CRC = 1;

	public static int FLAG_COMPRESSED_SIZE = 1 << 1;
	
	public static int FLAG_OFFSET = 1 << 2;
	
	public static int FLAG_TIME = 1 << 3;
	
	public short flags = 0;
	
	public int dosTime;
	
	/**
	 * -1 means no method set; setMethod accepts only 0 or 8.
	 */
	public short method = -1;
	
	public int crc;
	
	public int compressedSize;
	
	public int internalFlags;
	
	public int localHeaderOffset;
	
	public byte[] extra = null;
	
	public String comment = null;

	public synchronized static Calendar getCalendar() {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		return calendar;
	}

	public ZipEntryInfo(String name) {
        int length;
        // 0xffff is 65535, the largest value a 16-bit length field holds; the check counts chars,
        // not encoded bytes.
        if ((length = name.length()) > 0xffff) {
			throw new IllegalArgumentException("name length is " + length);
        }
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public final void setDosTime(int dosTime) {
		this.dosTime = dosTime;
		this.flags |= FLAG_TIME;
	}

	@Override
	public Object clone() {
		try {
			ZipEntryInfo result = (ZipEntryInfo) super.clone();
			if (extra != null) {
				// The extra array is copied so later changes to one entry's bytes do not reach the
				// other; the comment String is shared.
				result.extra = extra.clone();
			}
			return result;
		} catch (CloneNotSupportedException e) {
			// super.clone cannot throw here because the class implements Cloneable.
			throw new InternalError();
		}
	}

	/**
	 * time is in seconds since the Unix epoch, scaled to milliseconds for Date; Calendar then
	 * yields fields in the default time zone.
	 */
	public void setTime(long time) {
		Calendar cal = getCalendar();
		synchronized (cal) {
			cal.setTime(new Date(time * 1000L));
			// DOS layout: bits 25-31 are years since 1980, 21-24 month 1-12, 16-20 day, 11-15
			// hour, 5-10 minute, 0-4 seconds halved. Seconds 59 are stored as 29, so odd seconds
			// are lost.
			dosTime = ((cal.get(Calendar.YEAR) - 1980) & 0x7f) << 25 | (cal.get(Calendar.MONTH) + 1) << 21
					| cal.get(Calendar.DATE) << 16 | (cal.get(Calendar.HOUR_OF_DAY)) << 11
					| cal.get(Calendar.MINUTE) << 5 | cal.get(Calendar.SECOND) >> 1;
		}
		flags |= FLAG_TIME;
	}

	public void setComment(String comment) {
		if (comment != null && comment.length() > 0xFFFF) {
			throw new IllegalArgumentException();
		}
		this.comment = comment;
	}

	public void setExtra(byte[] extra) {
		if (extra == null) {
			this.extra = null;
			return;
		} else {
			if (extra.length > 0xFFFF) {
				throw new IllegalArgumentException();
			}
			// The caller's array is kept without copying.
			this.extra = extra;
			int pos = 0;
			// A truncated record pushes an index past the array end; the caught exception ends
			// parsing quietly, keeping the stored array and any time already set.
			try {
				// Each record is a 2-byte little-endian header ID, a 2-byte little-endian size,
				// then size bytes of data.
				while (pos < extra.length) {
					int sigb;
					sigb = extra[pos++] & 0xff;
					sigb |= (extra[pos++] & 0xff) << 8;
					int headerID = sigb;
					sigb = extra[pos++] & 0xff;
					sigb |= (extra[pos++] & 0xff) << 8;
					int size = sigb;
					// extended timestamp field: flag bit 0 means a modification time follows
					if (headerID == 0x5455) {
						byte[] array = extra;
						int pos2 = pos;
						byte bflag = array[pos2];
						if ((bflag & 0x01) != 0) {
							// The four bytes after the flag byte form a little-endian seconds
							// value passed to setTime.
							sigb = (int) extra[pos + 1] & 0xff;
							sigb |= (extra[pos + 2] & 0xff) << 8;
							sigb |= (extra[pos + 3] & 0xff) << 16;
							sigb |= (extra[pos + 4] & 0xff) << 24;
							setTime(sigb);
						}
					}
					// The data is skipped whether or not it was parsed; a size of 0 moves straight
					// to the next header.
					pos += size;
				}
			} catch (ArrayIndexOutOfBoundsException e) {
			}
		}
	}

	public long getCrc() {
		// Masking gives the unsigned value: a stored int of -1 reads back as 4294967295.
		return (flags & FLAG_CRC) != 0 ? crc & 0xffffffffL : -1;
	}

	public void setMethod(int method) {
		// only stored (0) and deflated (8) are accepted
		if (method != 0 && method != 8) {
			throw new IllegalArgumentException();
		}
		this.method = (short) method;
	}

	@Override
	public int hashCode() {
		// Hashes only the name; equals is not overridden, so distinct entries with the same name
		// share a hash but compare unequal.
		return name.hashCode();
	}

	public void setCrc(long crc) {
		// Rejects any value outside 32 unsigned bits, including negatives and values of 2^32 or
		// more.
		if ((crc & 0xffffffff00000000L) != 0) {
			throw new IllegalArgumentException();
		}
		this.crc = (int) crc;
		flags |= FLAG_CRC;
	}

	public long getCompressedSize() {
		return (flags & FLAG_COMPRESSED_SIZE) != 0 ? compressedSize & 0xffffffffL : -1;
	}

	public void setCompressedSize(long compressedSize) {
		if ((compressedSize & 0xffffffff00000000L) != 0) {
			throw new IllegalArgumentException();
		}
		this.compressedSize = (int) compressedSize;
		flags |= FLAG_COMPRESSED_SIZE;
	}

	public int getMethod() {
		return method;
	}

	public void setLocalHeaderOffset(long offset) {
		if ((offset & 0xffffffff00000000L) != 0) {
			throw new IllegalArgumentException();
		}
		this.localHeaderOffset = (int) offset;
		flags |= FLAG_OFFSET;
	}

	/**
	 * A directory is a name ending in '/'; an empty name is not one.
	 */
	public boolean isDirectory() {
		int n = name.length();
		return n > 0 && name.charAt(n - 1) == '/';
	}

	@Override
	public String toString() {
		return name;
	}

}
