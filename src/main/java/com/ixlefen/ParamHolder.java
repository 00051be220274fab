package com.ixlefen;

/**
 * Holds a key, an id array, a count and a string value, each set by its own setter; the array is
 * kept by reference.
 */
public class ParamHolder implements ParamContract {
    public String key;
    public Integer[] ids;
    public int count;
    public String value;

    public void setCount(int count) {
        this.count = count;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIds(Integer[] ids) {
        this.ids = ids;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
