// Stand-in for the Kuaishou ad SDK: KsCustomController.
package com.kwad.sdk.api;

public abstract class KsCustomController {
}
