/*
 * Declares a class with no fields or methods of its own.
 */
package com.ixlefen;

public class EmptyModel {
}
