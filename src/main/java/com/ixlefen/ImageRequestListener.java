package com.ixlefen;

/**
 * Told about the requests of the image pipeline; handed to the producers as a whole.
 */
public interface ImageRequestListener {}
