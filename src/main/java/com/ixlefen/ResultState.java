/*
 * Mutable holder for a completion flag and a message, starting unfinished and empty.
 */
package com.ixlefen;

public class ResultState {
    public boolean finished = false;
    public String message = "";
}
