// Stand-in for the TopOn (AnyThink) ad mediation SDK: IATThirdPartyMaterial.
package com.anythink.core.api;

public interface IATThirdPartyMaterial {
}
