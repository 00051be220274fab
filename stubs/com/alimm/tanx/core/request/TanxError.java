// Stand-in for the Tanx ad SDK: TanxError.
package com.alimm.tanx.core.request;

public class TanxError {
}
