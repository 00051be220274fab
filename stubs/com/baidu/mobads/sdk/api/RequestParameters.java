// Stand-in for the Baidu Mobads ad SDK: RequestParameters.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
}
