/*
 * Empty final class with no members and no behaviour.
 */
package com.ixlefen;

public final class PlaceholderHolder3 {
}
