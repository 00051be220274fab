package com.ixlefen;

public interface TypeEvaluator2<T> {

    Integer evaluate(float f, Integer startValue, Integer endValue);
}
