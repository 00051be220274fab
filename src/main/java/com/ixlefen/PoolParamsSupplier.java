package com.ixlefen;

public interface PoolParamsSupplier<T> {

    Boolean get();
}
