/*
 * Keeps one lazily created SharedValue in a static field; getInstance returns it, and setValue
 * replaces the single Object in value1.
 */
package com.ixlefen;

public class SharedValue {
    public static SharedValue value;
    public Object value1;
    public static SharedValue getInstance()
    {
        if(value==null)
        {
            value=new SharedValue();
        }
        return value;
    }
    public void setValue(Object _value)
    {
        value1=_value;
    }
}
