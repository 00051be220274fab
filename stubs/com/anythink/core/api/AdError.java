// Stand-in for the TopOn (AnyThink) ad mediation SDK: AdError.
package com.anythink.core.api;

public class AdError {
}
