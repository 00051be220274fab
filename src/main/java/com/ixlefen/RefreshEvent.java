/*
 * Empty event class that carries no data at all.
 */
package com.ixlefen;

public class RefreshEvent {
}
