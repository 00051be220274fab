/*
 * Callback that receives one result, delivered as a JSON string.
 */
package com.ixlefen;

public interface PreMobileCallback {

    void onResult(String resultJson);
}
