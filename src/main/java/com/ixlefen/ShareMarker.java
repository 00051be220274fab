/*
 * Declares an empty marker interface that has no methods to implement.
 */
package com.ixlefen;

public interface ShareMarker {
}
