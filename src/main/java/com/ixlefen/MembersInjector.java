package com.ixlefen;

/**
 * Marks the classes that set the injected fields of a T; each does it through its own static
 * inject methods.
 */
public interface MembersInjector<T> {
}
