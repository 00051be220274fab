/*
 * Carries one unread count, an int set at construction.
 */
package com.ixlefen;

public class UnreadCountEvent {
  public int value;

  public UnreadCountEvent(int value) {
    this.value = value;
  }
}
