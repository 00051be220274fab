// Stand-in for the Kuaishou ad SDK: KsScene.
package com.kwad.sdk.api;

public class KsScene {
}
