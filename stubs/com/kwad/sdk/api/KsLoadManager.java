// Stand-in for the Kuaishou ad SDK: KsLoadManager.
package com.kwad.sdk.api;

public interface KsLoadManager {
}
