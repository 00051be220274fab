package com.ixlefen;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset text is read in when none is given.
 */
public final class CharsetHolder {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
