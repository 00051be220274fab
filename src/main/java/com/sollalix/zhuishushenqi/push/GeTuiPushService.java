/*
 * Subclasses the push SDK's service unchanged, giving it a class name in the app's package.
 */
package com.sollalix.zhuishushenqi.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {}
