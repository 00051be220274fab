// Stand-in for the Kuaishou ad SDK's KsCustomController: the privacy switches handed to the SDK.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canReadInstalledPackages() {
        return true;
    }
}
