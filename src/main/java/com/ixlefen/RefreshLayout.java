package com.ixlefen;

/**
 * A pull-to-refresh layout as its listeners receive it; the listeners act on their own layout
 * field and read nothing from this one.
 */
public interface RefreshLayout {
}
