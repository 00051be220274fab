package com.ixlefen;

import java.util.AbstractMap;

/**
 * a single method interface
 */
public interface ResultCallback {

  /**
   * One callback that carries a success flag and a result map.
   */
  void call(boolean success, AbstractMap result);
}
