package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation from a JPEG stream; 0 means none found.
 */
public class JpegOrientationReader {

  /**
   * Transform orientation to rotation degrees
   * @param orientation orientation of the bitmap
   * @return rotation angle in degrees
   */
  public static int toRotationDegrees(int orientation) {
    return ExifOrientationParser.getRotationAngle(orientation);
  }

  /**
   * Advances the stream; a missing EXIF segment or any IOException yields 0.
   */
  public static int readOrientation(InputStream is) {
    try {
      final int exifLength = findExifSegmentLength(is);
      if (exifLength == 0) {
        return 0;
      }

      return ExifOrientationParser.readExifOrientation(is, exifLength);
    } catch (IOException ioe) {
      return 0;
    }
  }

  /**
   * Looks for marker [0xFF, 0xE1] ([APP1] in the jpg header and returns segment's length without
   * app marker
   */
  public static int findExifSegmentLength(final InputStream is) throws IOException {
    if (seekToMarker(is, 0xE1)) {
      // The length field counts its own two bytes.
      int segmentLength = StreamUtil.readUnsigned(is, 2, false) - 2;

      // At least six bytes are needed for the "Exif" identifier and the two zero bytes after it.
      if (segmentLength <= 6) {
        return 0;
      }

      final int exifIdentifier = StreamUtil.readUnsigned(is, 4, false);
      segmentLength -= 4;

      final int tiffEntryFirstBytes = StreamUtil.readUnsigned(is, 2, false);
      segmentLength -= 2;

      // 0x45786966 is "Exif"
      if (exifIdentifier == 0x45786966 && tiffEntryFirstBytes == 0) {
        // Remaining bytes after the header, e.g. a length field of 100 gives 98, then 92.
        return segmentLength;
      }
    }

    return 0;
  }

  /**
   * Seeks the given marker starting from current position inside the {@link InputStream}
   */
  public static boolean seekToMarker(InputStream is, int markerToLookFor) throws IOException {
    Preconditions3.checkNotNull(is);

    while (true) {
      int magic = StreamUtil.readUnsigned(is, 1, false);
      // The stream must sit on a marker; any other byte stops the search.
      if (magic != 0xFF) {
        return false;
      }

      // Skip 0xFF fill bytes to reach the marker byte
      int marker = 0xFF;
      while (marker == 0xFF) {
        marker = StreamUtil.readUnsigned(is, 1, false);
      }

      // 0xC0 also matches any SOF marker
      if (markerToLookFor == 0xC0 && isSofMarker(marker)) {
         return true;
      }

      if (marker == markerToLookFor) {
        //found the requested marker!
        return true;
      } else if (marker == 0xD8 || marker == 0x01) {
        continue;
      } else if (marker == 0xD9 || marker == 0xDA) {
        return false;
      }

      // Skips the segment payload; the length includes its own two bytes.
      int nextMarkerSize = StreamUtil.readUnsigned(is, 2, false) - 2;
      is.skip(nextMarkerSize);
    }
  }

  /**
   * Checks if provided marker match SOF marker
   */
  public static boolean isSofMarker(int marker) {
    // C0 to CF except C4, C8 and CC, which are not frame headers.
    switch (marker) {
      case 0xC0:
      case 0xC1:
      case 0xC2:
      case 0xC3:
      case 0xC5:
      case 0xC6:
      case 0xC7:
      case 0xC9:
      case 0xCA:
      case 0xCB:
      case 0xCD:
      case 0xCE:
      case 0xCF:
        return true;
    }
    return false;
  }
}
