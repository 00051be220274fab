// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATInitMediation.
package com.anythink.core.api;

public class ATInitMediation {
}
