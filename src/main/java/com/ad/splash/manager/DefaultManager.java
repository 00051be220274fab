/*
 * Declares a final Result2 subtype that adds no members of its own.
 */
package com.ad.splash.manager;

public final class DefaultManager extends Result2 {
}
