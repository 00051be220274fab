package com.ixlefen;

/**
 * The keyboard helpers under the name the comment and search screens use (Java callers).
 */
public class PopupUtil extends KeyboardUtil {
}
