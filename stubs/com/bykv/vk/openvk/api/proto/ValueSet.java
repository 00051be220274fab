// Stand-in for the Pangle (CSJ) ad SDK bridge: ValueSet.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
}
