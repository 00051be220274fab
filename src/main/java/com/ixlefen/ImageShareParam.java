package com.ixlefen;

/** Another name for {@link ImageShareContent}: an image (with text) to share. */
public class ImageShareParam extends ImageShareContent {
}
