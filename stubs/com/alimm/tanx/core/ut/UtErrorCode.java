// Stand-in for the Tanx ad SDK: UtErrorCode.
package com.alimm.tanx.core.ut;

public enum UtErrorCode {
}
