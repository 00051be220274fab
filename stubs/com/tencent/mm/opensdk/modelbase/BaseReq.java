// Stand-in for the WeChat open SDK request base: what the app sends to the WeChat client.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
