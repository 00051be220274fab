// Stand-in for the Kuaishou ad SDK: KsAdSDK.
package com.kwad.sdk.api;

public class KsAdSDK {
}
