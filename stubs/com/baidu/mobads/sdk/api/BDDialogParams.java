// Stand-in for the Baidu Mobads ad SDK: BDDialogParams.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
}
