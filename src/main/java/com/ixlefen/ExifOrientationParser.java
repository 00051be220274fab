/*
 * Reads an orientation value from a TIFF-structured stream and turns it into degrees.
 * readExifOrientation runs the steps in order: readTiffHeader checks the 4-byte magic and reads
 * the first directory offset, the stream is skipped to that directory, findExifTagOffset walks its
 * 12-byte entries for tag 274, and readExifHeader reads that entry's value. Each step returns 0
 * when a check fails, and the 0 flows through so the final result is 0. The stream must start at
 * the TIFF header.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;

public class ExifOrientationParser {
   public static final Class<?> logTag = ExifOrientationParser.class;

   /**
    * Any value other than 3, 6 or 8, including the 0 from a failed read, gives no rotation.
    */
   public static int getRotationAngle(int orientation) {
      int rotation;
      switch(orientation) {
      case 3:
         rotation = 180;
         break;
      case 6:
         rotation = 90;
         break;
      case 8:
         rotation = 270;
         break;
      default:
         rotation = 0;
      }

      return rotation;
   }

   public static int readExifOrientation(InputStream is, int length) throws IOException {
      ExifOrientationParser.TiffHeader tiffHeader = new ExifOrientationParser.TiffHeader();
      int bytesRead = readTiffHeader(is, length, tiffHeader);
      // The offset counts from the header start, so the 8 header bytes already read are
      // subtracted; length 100 with offset 8 gives 92 bytes left and a skip of 0.
      int exifOffset = tiffHeader.firstIfdOffset - 8;
      if (bytesRead != 0 && exifOffset <= bytesRead) {
         is.skip((long)exifOffset);
         int tagSize = bytesRead - exifOffset;
         int tagOffset = findExifTagOffset(is, tagSize, tiffHeader.littleEndian, 274);
         return readExifHeader(is, tagOffset, tiffHeader.littleEndian);
      } else {
         return 0;
      }
   }

   public static int readTiffHeader(InputStream is, int length, ExifOrientationParser.TiffHeader tiffHeader) throws IOException {
      // More than the 8 header bytes are needed, or no directory can follow.
      if (length <= 8) {
         return 0;
      } else {
         tiffHeader.headerMagic = StreamUtil.readInt(is, 4, false);
         length -= 4;
         if (tiffHeader.headerMagic != 1229531648 && tiffHeader.headerMagic != 1296891946) {
            FLog.d(logTag, "Invalid TIFF header");
            return 0;
         } else {
            // Which magic value matched picks the byte order for every later read.
            tiffHeader.littleEndian = tiffHeader.headerMagic == 1229531648;
            tiffHeader.firstIfdOffset = StreamUtil.readInt(is, 4, tiffHeader.littleEndian);
            length -= 4;
            if (tiffHeader.firstIfdOffset >= 8 && tiffHeader.firstIfdOffset - 8 <= length) {
               // Returns the bytes left after the header, which the caller uses as its read
               // budget.
               return length;
            } else {
               FLog.d(logTag, "Invalid offset");
               return 0;
            }
         }
      }
   }

   public static int findExifTagOffset(InputStream is, int bytesRead, boolean isLitteEndian, int type) throws IOException {
      // Needs room for the 2-byte entry count plus at least one 12-byte entry.
      if (bytesRead < 14) {
         return 0;
      } else {
         int dirEntries = StreamUtil.readInt(is, 2, isLitteEndian);
         bytesRead -= 2;

         while(dirEntries > 0 && bytesRead >= 12) {
            int tagType = StreamUtil.readInt(is, 2, isLitteEndian);
            bytesRead -= 2;
            if (tagType == type) {
               // Returns the bytes left after the tag id, with the stream at that entry's type
               // field.
               return bytesRead;
            }

            // Skips the other 10 bytes of a non-matching entry.
            is.skip(10L);
            bytesRead -= 10;
            --dirEntries;
         }

         return 0;
      }
   }

   public static int readExifHeader(InputStream is, int expectedInt, boolean isLittleEndian) throws IOException {
      int byteRead;
      // Type, count and value need 10 bytes; the 0 returned for a missed tag ends here too.
      if (expectedInt < 10) {
         byteRead = 0;
      } else {
         byteRead = StreamUtil.readInt(is, 2, isLittleEndian);
         // Only type 3 with a count of 1 is accepted, and the 2-byte value after the count is
         // returned.
         if (byteRead != 3) {
            byteRead = 0;
         } else {
            byteRead = StreamUtil.readInt(is, 4, isLittleEndian);
            if (byteRead != 1) {
               byteRead = 0;
            } else {
               byteRead = StreamUtil.readInt(is, 2, isLittleEndian);
            }
         }
      }

      return byteRead;
   }

   public static class TiffHeader {
      public boolean littleEndian;
      public int headerMagic;
      public int firstIfdOffset;

      public TiffHeader() {
      }
   }
}
