/*
 * Fluent builder for an immutable Result: each setter stores one field and returns the builder,
 * and build copies the current fields into a ResultImpl. Defaults are failure, code -1 and a null
 * message. An empty ValueSet is substituted at build time when no values were set. A builder can
 * be reused; each build reflects setter calls made before it.
 */
package com.ixlefen;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class ResultBuilder {
    public boolean success = false;
    public int code = -1;
    public String message = null;
    public ValueSet values = null;

    public static final ResultBuilder create() {
        return new ResultBuilder();
    }

    public ResultBuilder setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ResultBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public ResultBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ResultBuilder setValues(ValueSet values) {
        this.values = values;
        return this;
    }

    public Result build() {
        // When no values were set, a newly built empty ValueSet is supplied, so the result does
        // not carry a null from this field.
        return new ResultImpl(this.success, this.code, this.message, this.values == null ? ValueSetBuilder.create().build() : this.values);
    }

    /**
     * All fields are final and set once in the constructor; values() returns the same ValueSet
     * reference it was given.
     */
    public static final class ResultImpl implements Result {
        public final boolean success;
        public final int code;
        public final String message;
        public final ValueSet values;

        @Override
        public int code() {
            return this.code;
        }

        @Override
        public boolean isSuccess() {
            return this.success;
        }

        @Override
        public String message() {
            return this.message;
        }

        @Override
        public ValueSet values() {
            return this.values;
        }

        public ResultImpl(boolean success, int code, String message, ValueSet valueSet) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.values = valueSet;
        }
    }
}
