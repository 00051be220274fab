package com.ixlefen

/** A point of a vector path (z is kept for the path's 3D form, 0 in 2D). */
class PathPoint(val x: Float, val y: Float, val z: Float)
