/*
 * Handles each data callback by clearing the response and keeping nothing from it.
 */
package com.ixlefen;

public class DefaultEventListener implements DataAvailableCallback {

    @Override
    public void onDataAvailable(DataRequest request, DataResponse response) {
        response.clear();
    }
}
