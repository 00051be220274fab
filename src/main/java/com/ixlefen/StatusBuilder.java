package com.ixlefen;

/** One item of an overlay animation; OverlayController plays one frame per item. */
public class StatusBuilder {
}
