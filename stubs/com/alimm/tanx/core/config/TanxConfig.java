// Stand-in for the Tanx ad SDK: TanxConfig.
package com.alimm.tanx.core.config;

public class TanxConfig {
}
