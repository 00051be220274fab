/*
 * Single-method callback that receives the new integer index whenever a caller reports a change.
 */
package com.ixlefen;

public interface IndexCallback {

    public void onIndexChanged(int newIndex);
}
