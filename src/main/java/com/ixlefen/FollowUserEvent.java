/*
 * Plain event object carrying a name and a boolean flag.
 */
package com.ixlefen;

public class FollowUserEvent {
    public String name;
    public boolean flag;

    public FollowUserEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
