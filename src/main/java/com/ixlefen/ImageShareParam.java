package com.ixlefen;

/** Another name for {@link ImageShareParam2}: an image (with text) to share. */
public class ImageShareParam extends ImageShareParam2 {
}
