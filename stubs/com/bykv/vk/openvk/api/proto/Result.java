// Stand-in for the Pangle (CSJ) ad SDK bridge: Result.
package com.bykv.vk.openvk.api.proto;

public interface Result {
}
