/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.ixlefen;

public abstract class AbstractEmptyBase {
}
