/*
 * Release listener that ignores released references and reports through shouldReuse that they are
 * not to be reused.
 */
package com.ixlefen;

import com.facebook.common.references.SharedReference;

public class NoOpReleaser implements ReferenceReleaseListener {
  @Override
  public void onReleased(SharedReference<Object> reference, Throwable error) {

  }

  @Override
  public boolean shouldReuse() {
    return false;
  }
}
