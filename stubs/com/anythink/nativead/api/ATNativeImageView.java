// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATNativeImageView.
package com.anythink.nativead.api;

public class ATNativeImageView {
}
