// Stand-in for the Tanx ad SDK: TanxPlayerError.
package com.alimm.tanx.core.request;

public class TanxPlayerError {
}
