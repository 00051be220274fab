package com.ixlefen;

/**
 * The module a component is built with; the components build their dependencies themselves.
 */
public interface AppModule {
}
