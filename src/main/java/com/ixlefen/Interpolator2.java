/*
 * Single-method contract that takes a progress value and a prev float and returns a float.
 */
package com.ixlefen;

public interface Interpolator2 {

    float interpolate(float progress, float prev);

}
