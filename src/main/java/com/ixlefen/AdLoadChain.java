package com.ixlefen;

/**
 * What a Tanx ad load returns, so that calls can be chained on the loader.
 */
public interface AdLoadChain {
}
