package com.ixlefen;

/** The float layer's configuration changed: visible pages show it again. */
public class FloatLayerRefreshEvent {
}
