package com.ixlefen;

/** Marks the classes that make the instances injected into a screen; each has its own static maker. */
public interface InstanceFactory {
}
