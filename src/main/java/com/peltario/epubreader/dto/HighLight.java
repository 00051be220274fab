package com.peltario.epubreader.dto;

/**
 * A marked passage of a book: the text range in a spine file that the reader reports when it is
 * tapped.
 */
public class HighLight {
    public String href;
    public int start;
    public int end;
    public String text;
}
