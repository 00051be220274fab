package com.ixlefen;

/** The outline of a shape that its corners and edges are drawn into. */
public interface ShapePath extends PathBuilder {}
