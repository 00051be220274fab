// Stand-in for the Tanx ad SDK: AdUtConstants.
package com.alimm.tanx.core.ut;

public enum AdUtConstants {
}
