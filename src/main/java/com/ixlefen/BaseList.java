/*
 * Turns a string into a one-row barcode BitMatrix. encode checks its inputs, chooses the margin,
 * asks the subclass's encodeBits for the bar pattern and scales that pattern with renderMatrix.
 * fillRuns is a helper that subclasses can use to write alternating runs into that pattern.
 */
package com.ixlefen;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.WriterException;

import java.util.Map;

public abstract class BaseList implements BarcodeEncoder {

  @Override
  public BitMatrix encode(String contents,
                                BarcodeFormat format,
                                int width,
                                int height,
                                Map<EncodeHintType,?> hints) throws WriterException {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Negative size is not allowed. Input: "
          + width + 'x' + height);
    }

    // The default margin from getCount is used unless the hints hold a MARGIN value, which must be
    // an Integer for the cast to succeed.
    int sidesMargin = getCount();
    if (hints != null) {
      Integer sidesMarginInt = (Integer) hints.get(EncodeHintType.MARGIN);
      if (sidesMarginInt != null) {
        sidesMargin = sidesMarginInt;
      }
    }

    boolean[] code = encodeBits(contents);
    return renderMatrix(code, width, height, sidesMargin);
  }

  public abstract boolean[] encodeBits(String contents);

  public int getCount() {
    return 10;
  }

  public static BitMatrix renderMatrix(boolean[] code, int width, int height, int sidesMargin) {
    int inputWidth = code.length;
    // Add quiet zone on both sides.
    int fullWidth = inputWidth + sidesMargin;
    // If the requested width is below fullWidth, the output widens to fullWidth, so multiple is at
    // least 1; a height of 0 becomes 1.
    int outputWidth = Math.max(width, fullWidth);
    int outputHeight = Math.max(1, height);

    // For example, with 95 bars, a margin of 10 and a width of 300, fullWidth is 105, multiple is
    // 2 and leftPadding is (300-190)/2 = 55.
    int multiple = outputWidth / fullWidth;
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;

    BitMatrix output = new BitMatrix(outputWidth, outputHeight);
    for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
      if (code[inputX]) {
        output.setRegion(outputX, 0, multiple, outputHeight);
      }
    }

    return output;
  }

  /**
   * Writes runs of alternating color starting at pos and returns the count written; for example,
   * runs {2,1} with true give true, true, false and a return of 3, so target must have room.
   */
  public static int fillRuns(boolean[] target, int pos, int[] runs, boolean startColor) {
    boolean color = startColor;
    int sum = 0;
    for (int run : runs) {
      for (int j = 0; j < run; j++) {
        target[pos++] = color;
      }
      sum += run;
      color = !color;
    }
    return sum;
  }

}
