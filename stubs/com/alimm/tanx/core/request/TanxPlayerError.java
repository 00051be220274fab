// Stand-in for the Tanx ad SDK's TanxPlayerError: an ad video playback error (only the type is used).
package com.alimm.tanx.core.request;

public class TanxPlayerError {
}
