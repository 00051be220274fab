// Stand-in for the Kuaishou ad SDK's KsImage: one picture of an ad (never created, here).
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();

    boolean isValid();
}
