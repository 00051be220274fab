package com.ixlefen;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Builds the value set a bridge result carries.
 */
public final class ValueSetBuilder {

    public static ValueSetBuilder create() {
        return new ValueSetBuilder();
    }

    /** A value set holding nothing. */
    public ValueSet build() {
        return new ValueSet() {
        };
    }
}
