/*
 * Holds a DrawableTarget delegate and an int size, both fixed at construction, and adds no methods
 * of its own.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;

public class DelegatingDrawableTarget<T extends Drawable> implements DrawableTarget<T> {
	public final DrawableTarget<T> delegate;
	public final int size;

	public DelegatingDrawableTarget(DrawableTarget<T> delegate, int size) {
		this.delegate = delegate;
		this.size = size;
	}

}
