// Stand-in for the China Mobile one-tap login token callback that the app implements.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {

    void onGetTokenComplete(int requestId, JSONObject response);
}
