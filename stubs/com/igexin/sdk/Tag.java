// Stand-in for the GeTui push SDK subscription tag: a name.
package com.igexin.sdk;

public class Tag {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
