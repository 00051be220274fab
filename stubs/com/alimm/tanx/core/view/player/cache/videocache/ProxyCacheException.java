// Stand-in for the Tanx ad SDK: ProxyCacheException.
package com.alimm.tanx.core.view.player.cache.videocache;

public class ProxyCacheException {
}
