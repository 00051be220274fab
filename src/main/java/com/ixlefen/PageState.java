/*
 * Holds a page's visibility flag, start and end offsets and string items.
 */
package com.ixlefen;

import java.util.List;

public class PageState {
 public boolean visible;
 public int startOffset;
 public int endOffset;
 public List<String> items;
}
