// Stand-in for the Pangle (CSJ) ad SDK bridge's ValueSet: the values a bridge call returns (only the type is used).
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
}
