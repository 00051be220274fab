/*
 * Holds one string set at construction and returned by getValue; the field is public and can also
 * be changed directly.
 */
package com.ixlefen;

public class SearchHistoryClickEvent {
  public String value;

  public SearchHistoryClickEvent(String value) {
    this.value = value;
  }
  public String getValue() {
    return value;
  }
}
