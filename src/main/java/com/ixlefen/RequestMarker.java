/*
 * Declares no members; implementing it only tags a type.
 */
package com.ixlefen;

public interface RequestMarker {
}
