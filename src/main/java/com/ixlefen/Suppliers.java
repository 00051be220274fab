/*
 * Ready-made PoolParamsSupplier instances: two constants that always return true or false, and
 * supplierOf, which wraps any given value. The returned suppliers never change what they return.
 */
package com.ixlefen;

public class Suppliers {
    public static final PoolParamsSupplier<Boolean> TRUE_SUPPLIER = new PoolParamsSupplier<Boolean>() {
        @Override
        public Boolean get() {
            return true;
        }
    };

    public static final PoolParamsSupplier<Boolean> FALSE_SUPPLIER = new PoolParamsSupplier<Boolean>() {
        @Override
        public Boolean get() {
            return false;
        }
    };

    /**
     * Returns the captured reference itself on every call, so changes made to a mutable t are
     * visible through get; a null t yields null.
     */
    public static <T> PoolParamsSupplier<T> supplierOf(final T t) {
        return new PoolParamsSupplier<T>() {
            @Override
            public T get() {
                return t;
            }
        };
    }
}
