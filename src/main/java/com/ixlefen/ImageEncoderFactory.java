/*
 * Factory interface that builds an ImageEncoder from an ImageFormat and a flag.
 */
package com.ixlefen;

public interface ImageEncoderFactory {
  ImageEncoder create(ImageFormat cacheKey, boolean isAlive);
}
