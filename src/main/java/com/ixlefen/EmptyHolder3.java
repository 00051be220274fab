/*
 * A final class that declares no fields, methods or constructors.
 */
package com.ixlefen;

public final class EmptyHolder3 {
}
