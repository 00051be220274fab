/*
 * Guesses a text file's charset. juniversalchardet is fed the file in 4096-byte chunks first. If
 * it gives no answer, detectEncodingFallback checks byte-order marks, then scans for UTF-8
 * sequences and falls back to GBK.
 */
package com.ixlefen;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

import org.mozilla.universalchardet.UniversalDetector;

public class TextEncodingDetector {


  /**
   * 探测文件的编码
   * @param filename 文件名
   * @return 探测到的编码
   * @throws IOException
   */
  public static String detectFileEncoding(String filename) throws IOException {
    FileInputStream fis = new FileInputStream(filename);
    byte[] buf = new byte[4096];
    UniversalDetector detector = new UniversalDetector(null);
    int nread;
    try {
      // Reading stops at end of file or as soon as the detector reports it is done, so a large
      // file need not be read in full.
      while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
        detector.handleData(buf, 0, nread);
      }
    } finally {
      fis.close();
    }

    // dataEnd comes before getDetectedCharset so the detector settles on a result from the data it
    // has seen.
    detector.dataEnd();
    String encoding = detector.getDetectedCharset();
    detector.reset();
    if (encoding == null) {
      return detectEncodingFallback(filename);
    }
    return encoding;
  }

  /**
   * 探测文本文件的编码
   * @param file 文本文件
   * @return 文件的编码
   */
  public static String detectEncodingFallback(String file) {
    String charset = "GBK"; // Default
    boolean checked = false;
    byte[] first3Bytes = new byte[3];
    BufferedInputStream bis = null;
    try {
      bis = new BufferedInputStream(new FileInputStream(file));
      // Marks the start so reset can rewind to the first byte when no BOM is found, and those
      // three bytes are then scanned again.
      bis.mark(0);
      int read = bis.read(first3Bytes, 0, 3);
      if (read == -1) {
        return "GBK";
      }
      if (first3Bytes[0] == (byte) 0xef && first3Bytes[1] == (byte) 0xbb
          && first3Bytes[2] == (byte) 0xbf) {
        charset = "UTF-8";
        checked = true;
      } else if (first3Bytes[0] == (byte) 0xff && first3Bytes[1] == (byte) 0xfe) {
        charset = "UTF-16LE";
        checked = true;
      } else if (first3Bytes[0] == (byte) 0xfe && first3Bytes[1] == (byte) 0xff) {
        charset = "UTF-16BE";
        checked = true;
      } else {
        bis.reset();
      }

      // Scanning stops with GBK at the first byte of 0xF0 or above, or at a continuation byte with
      // no lead byte. A C0-DF lead followed by one 80-BF byte continues, since such pairs may also
      // be GB text. An E0-EF lead followed by two 80-BF bytes, e.g. E4 B8 AD, sets UTF-8.
      if (!checked) {
        while ((read = bis.read()) != -1) {
          if (read >= 0xF0)
            break;
          if (0x80 <= read && read <= 0xBF)
            break;
          if (0xC0 <= read && read <= 0xDF) {
            read = bis.read();
            if (0x80 <= read && read <= 0xBF) // 双字节 (0xC0 - 0xDF)
              // (0x80
              // - 0xBF),也可能在GB编码内
              continue;
            else
              break;
          } else if (0xE0 <= read && read <= 0xEF) {// 也有可能出错，但是几率较小
            read = bis.read();
            if (0x80 <= read && read <= 0xBF) {
              read = bis.read();
              if (0x80 <= read && read <= 0xBF) {
                charset = "UTF-8";
                break;
              } else
                break;
            } else
              break;
          }
        } // end while
      } // end if
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (bis != null) {
        try {
          bis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return charset;
  }
}
