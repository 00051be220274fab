// Stand-in for the one-click sign-in SDK's request method (its name is the SDK's own): GET or POST.
package com.chuanglan.shanyan_sdk.b;

public enum f {
    GET,
    POST
}
