/*
 * Generic pass-through that returns its argument unchanged, null included.
 */
package com.ixlefen;

public class Identity{
    public static  <T> T identity(T  t){
        return t;
    }

}
