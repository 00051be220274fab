// Stand-in for the Pangle (CSJ) ad SDK bridge's Result: the outcome of a bridge call.
package com.bykv.vk.openvk.api.proto;

public interface Result {
    boolean isSuccess();

    int code();

    String message();

    ValueSet values();
}
