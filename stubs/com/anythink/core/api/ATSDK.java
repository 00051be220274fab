// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATSDK.
package com.anythink.core.api;

public class ATSDK {
}
