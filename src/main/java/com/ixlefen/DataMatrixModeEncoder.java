/*
 * Callback that receives an EncodeBuffer once a result is available.
 */
package com.ixlefen;

public interface DataMatrixModeEncoder {
    void onResult(EncodeBuffer encodeBuffer);
}
