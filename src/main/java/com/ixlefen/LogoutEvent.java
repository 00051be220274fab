/*
 * Declares an empty class with no fields; any use can rely only on its type.
 */
package com.ixlefen;

public class LogoutEvent {
}
