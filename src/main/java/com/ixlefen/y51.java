package com.ixlefen;

/** The w51 RequestFactory builds: the four values of its v51 config, in that order. */
public class y51 implements w51 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public y51(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
