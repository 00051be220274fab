/*
 * Immutable width and height pair; the constructor throws IllegalArgumentException if either side
 * is negative.
 */
package com.ixlefen;

public final class SymbolDimension {

  public final int width;
  public final int height;

  public SymbolDimension(int width, int height) {
    if (width < 0 || height < 0 ) {
      throw new IllegalArgumentException();
    }
    this.width = width;
    this.height = height;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof SymbolDimension) {
      SymbolDimension that = (SymbolDimension) o;
      return (this.width == that.width) && (this.height == that.height);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the same two sides that equals compares, so equal dimensions hash alike.
    return width * 32713 + height;
  }

  @Override
  public String toString() {
    return width + "" + height;
  }
}
