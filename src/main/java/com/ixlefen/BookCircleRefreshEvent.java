/*
 * Declares a class with no fields or methods; its instances carry no data.
 */
package com.ixlefen;

public class BookCircleRefreshEvent {
}
