package com.ixlefen;

/** A value that can be replaced; LiveValue.kt lets it be assigned through setValue. */
public class MutableValue<T> {
    private T value;

    public void update(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
