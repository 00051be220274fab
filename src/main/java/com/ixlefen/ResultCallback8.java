/*
 * Single-method callback that receives one String result.
 */
package com.ixlefen;

public interface ResultCallback8 {

    void onResult (String data);

}
