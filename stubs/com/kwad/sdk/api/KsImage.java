// Stand-in for the Kuaishou ad SDK: KsImage.
package com.kwad.sdk.api;

public interface KsImage {
}
