package com.ixlefen;

/**
 * Works out an animated value between a start and an end value.
 */
public interface TypeEvaluator2<T> {
    T evaluate(float fraction, T startValue, T endValue);
}
