/*
 * Identifies an image format by reading a fixed-size header from a stream and passing it to format
 * matchers. Static detectFormat goes through a lazily created shared detector. detect sizes its
 * buffer from maxHeaderSize, reads the header with readHeader, and asks the default matcher before
 * any extra matchers. It returns UNKNOWN when none recognizes the bytes, and maxHeaderSize must be
 * recomputed with initMaxHeaderSize whenever the matcher list changes.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageFormatDetector {
  public static ImageFormatDetector instance;

  public int maxHeaderSize;

  public List<ImageFormat.FormatMatcher> matchers;

  public final ImageFormat.FormatMatcher defaultMatcher;

  public static ImageFormat detectFormat(InputStream is) throws IOException {
    return getInstance().detect(is);
  }

  public static ImageFormat detectFormatOrThrow(InputStream is) {
    try {
      return detectFormat(is);
    } catch (IOException e) {
      // Turns the checked IOException into whatever ThrowableUtils.rethrow returns and throws
      // that, so callers need no throws clause.
      throw ThrowableUtils.rethrow(e);
    }
  }

  public static synchronized ImageFormatDetector getInstance() {
    if (instance == null) {
      instance = new ImageFormatDetector();
    }
    return instance;
  }

  public ImageFormatDetector() {
    this.defaultMatcher = new DefaultFormatMatcher();
    // Must follow the defaultMatcher assignment because the size starts from it; matchers is still
    // null here, so the result is the default matcher's size.
    initMaxHeaderSize();
  }

  /**
   * 读取输入流开头的字节，支持 mark 时读完后重置到开头
   * @param packing 字节最大长度
   * @param stream 输入流
   * @param packingElement 字节数组
   * @return 实际读取的字节数
   * @throws IOException
   */
  public static int readHeader(
          int packing,
          InputStream stream,
          byte[] packingElement) throws IOException {
    Preconditions3.checkNotNull(stream);
    Preconditions3.checkNotNull(packingElement);
    Preconditions3.checkArgument(packingElement.length >= packing);
    if (stream.markSupported()) {
      try {
        // The mark limit equals the number of bytes read, so the reset in finally stays valid and
        // rewinds even when reading throws; a stream without mark support keeps the header
        // consumed.
        stream.mark(packing);
        return StreamUtils.readFully(stream, packingElement, 0, packing);
      } finally {
        stream.reset();
      }
    } else {
      return StreamUtils.readFully(stream, packingElement, 0, packing);
    }
  }

  /**
   * Detects the format of the encoded image in the given stream from its header bytes,
   * trying the default matcher first and then the other matchers.
   */
  public ImageFormat detect(InputStream inputStream) throws IOException {
    Preconditions3.checkNotNull(inputStream);
    int headerSize = maxHeaderSize;
    byte[] imageHeaderBytes = new byte[headerSize];
    // Matchers get the count actually read, because a short stream can fill less than the buffer.
    int headerBytesRead = readHeader(headerSize, inputStream, imageHeaderBytes);
    ImageFormat imageFormat = defaultMatcher.identify(imageHeaderBytes, headerBytesRead);
    // A null result is handled the same as UNKNOWN.
    if (imageFormat != null && imageFormat != ImageFormat.UNKNOWN) {
      return imageFormat;
    }
    if (matchers != null) {
      for (ImageFormat.FormatMatcher matcher :
              matchers) {
        imageFormat = matcher.identify(imageHeaderBytes, headerBytesRead);
        if (imageFormat != null && imageFormat != ImageFormat.UNKNOWN) {
          return imageFormat;
        }
      }
    }
    return ImageFormat.UNKNOWN;
  }

  // finds maximum header size required by all image format matchers
  public final void initMaxHeaderSize() {
    maxHeaderSize = defaultMatcher.getHeaderSize();
    if (matchers != null) {
      for (ImageFormat.FormatMatcher matcher :
              matchers) {
        // E.g. a default size of 20 and one matcher needing 30 yields 30.
        maxHeaderSize = Math.max(maxHeaderSize, matcher.getHeaderSize());
      }
    }
  }
}
