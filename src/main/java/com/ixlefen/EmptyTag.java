/*
 * Declares a class with no members beyond Object's, so its instances carry only identity.
 */
package com.ixlefen;

public class EmptyTag {
}
