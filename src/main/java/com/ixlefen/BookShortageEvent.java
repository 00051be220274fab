/*
 * Declares an empty class whose instances carry no fields or data.
 */
package com.ixlefen;

public class BookShortageEvent {
}
