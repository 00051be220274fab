/*
 * Interpolates linearly between two integers and truncates: fraction 0.5 from 10 to 15 gives 12.
 */
package com.ixlefen;

public class IntegerEvaluator implements TypeEvaluator2<Integer> {
    @Override
    public Integer evaluate(float f, Integer startValue, Integer endValue) {
        int startInt = startValue;
        return (int) (startInt + (f * (endValue.intValue() - startInt)));
    }
}
