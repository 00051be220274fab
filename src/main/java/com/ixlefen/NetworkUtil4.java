package com.ixlefen;

/** The network checks of NetworkUtils4, under the name the post list uses. */
public class NetworkUtil4 extends NetworkUtils4 {
}
