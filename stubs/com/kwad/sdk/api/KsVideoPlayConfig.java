// Stand-in for the Kuaishou ad SDK: KsVideoPlayConfig.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
