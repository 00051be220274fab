/*
 * Callback interface that receives a String together with an int named actType.
 */
package com.ixlefen;

public interface StringIntCallback {
  void onResult(String data, int actType);
}
