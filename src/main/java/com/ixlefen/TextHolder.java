/*
 * A mutable box for one string, reachable by field or getter.
 */
package com.ixlefen;

public class TextHolder {

    public String text;

    public TextHolder(String text){
        this.text=text;
    }


    public String getText() {
        return text;
    }

}
