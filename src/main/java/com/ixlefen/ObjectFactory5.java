/*
 * A stateless class whose static create() returns a new instance on every call.
 */
package com.ixlefen;

public class ObjectFactory5 {
    public static ObjectFactory5 create() {
        return new ObjectFactory5();
    }
}
