/*
 * Creates one ImageEncoderImpl per call, built from the caller's memory-cacheable flag and the
 * buffer size fixed when the factory was constructed.
 */
package com.ixlefen;

/**
 * 创建 {@link ImageEncoderImpl} 实例的工厂。
 */
public class DecoderFactory implements ImageEncoderFactory {
	public final int bufferSize;

	public DecoderFactory(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	@Override
	public ImageEncoder create(ImageFormat signature, boolean isMemoryCacheable) {
		return new ImageEncoderImpl(isMemoryCacheable, bufferSize);
	}
}
