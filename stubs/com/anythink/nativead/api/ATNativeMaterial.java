// Stand-in for the TopOn (AnyThink) ad SDK's ATNativeMaterial: the content of a loaded native ad (no load yields one, here).
package com.anythink.nativead.api;

import com.anythink.core.api.IATThirdPartyMaterial;

public interface ATNativeMaterial extends IATThirdPartyMaterial {
}
