package com.ixlefen;

/**
 * Where an encoded image came from; an ExifImageInfo carries it and its copies keep it.
 */
public class je1 {
}
