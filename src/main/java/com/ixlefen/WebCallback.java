package com.ixlefen;

/**
 * The common type of the components that a ComponentSource hands out; each extending interface adds its own calls.
 */
public interface WebCallback {
}
