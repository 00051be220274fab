/*
 * Combines ThrowableCallback with the Marker3 interface into an abstract base type.
 */
package com.ixlefen;

public abstract class CancelHandlerBase extends ThrowableCallback implements Marker3 {
}
