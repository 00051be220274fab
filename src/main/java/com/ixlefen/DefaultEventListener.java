package com.ixlefen;

/**
 * Clears the response for every action and does nothing else.
 */
public class DefaultEventListener implements DataCallback2 {

    @Override
    public void onDataAvailable(DataRequest request, DataResponse response) {
        response.clear();
    }
}
