// Stand-in for the Kuaishou ad SDK: SdkConfig.
package com.kwad.sdk.api;

public class SdkConfig {
}
