package com.ixlefen;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.WriterException;

import java.util.Map;

/**
 * Writes contents into a BitMatrix. A failure to encode surfaces as WriterException.
 */
public interface BarcodeEncoder {
  /**
   * Encodes a barcode with the given format, size and hints.
   */
  BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints)
      throws WriterException;
}
