package com.ixlefen;

/**
 * A Stack interface whose elements can also be accessed by position.
 */
public interface IndexedStack<T> {
  /**
   * Pops an element from top of the stack.
   * @return The element popped.
   */
  T pop();

  /**
   * Gets an element from the stack.
   * @param index The position index of the element retrieved.
   * @return The element.
   */
  T get(int index);

  /**
   * Puts an element onto the stack.
   * @param element The element to put.
   */
  void put(T element);

  /**
   * Gets index of a specific item in this stack.
   * @param element The element to find index of.
   * @return The index.
   */
  int indexOf(T element);
}
