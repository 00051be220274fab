/*
 * Rethrows throwables without checked declarations: unchecked ones pass through unchanged, all
 * others are wrapped.
 */
package com.ixlefen;

@SuppressWarnings("unchecked")
public final class ThrowableUtils {
  /**
   * Never returns normally: an Error or RuntimeException is thrown as is and anything else is
   * wrapped in a RuntimeException; the return type lets callers write throw rethrow(e).
   */
  public static RuntimeException rethrow(Throwable error) {
    throwIfUnchecked(Preconditions3.checkNotNull(error));
    throw new RuntimeException(error);
  }

  @SuppressWarnings("unchecked")
  public static <X extends Throwable> void throwIfInstance(Throwable error, Class<X> clazz)
      throws X {
    // A null error or one not of the given class does nothing.
    if (error != null && clazz.isInstance(error)) {
      throw clazz.cast(error);
    }
  }

  public static void throwIfUnchecked(Throwable error) {
    throwIfInstance(error, Error.class);
    throwIfInstance(error, RuntimeException.class);
  }

}
