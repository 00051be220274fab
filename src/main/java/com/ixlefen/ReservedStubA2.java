/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.ixlefen;

public class ReservedStubA2 {
}
