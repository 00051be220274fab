/*
 * Contract that decides, as a boolean, whether a method value on a proxy passes.
 */
package com.ixlefen;

public interface Checker extends BaseChecker{
    boolean check(Object proxy, String method, Object value);
}
