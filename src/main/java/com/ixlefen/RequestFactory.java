package com.ixlefen;

/**
 * Builds a y51 from four values read from the v51 config.
 */
public class RequestFactory implements re1 {
    @Override
    public w51 create(v51 config) {
        return new y51(config.l(),
                config.c(),
                config.b(),
                config.d());
    }
}
