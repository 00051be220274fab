// Stand-in for the Tanx ad SDK's ProxyCacheException: a failure of its video cache.
package com.alimm.tanx.core.view.player.cache.videocache;

public class ProxyCacheException extends Exception {
}
