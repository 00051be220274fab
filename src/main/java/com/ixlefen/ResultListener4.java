package com.ixlefen;

/**
 * A callback that receives one EncodeBuffer per result.
 */
public interface ResultListener4 {
    void onResult(EncodeBuffer encodeBuffer);
}
