package com.ixlefen;

/** Listens to an extended FAB animation; {@link ExtendedFabAnimator} takes one. */
public interface FabAnimationListener {
}
