/*
 * Declares get and set accessors for a current ThreadSafeHeap and an integer index.
 */
package com.ixlefen;

public interface Navigator {
	
	void setCurrent(ThreadSafeHeap<?> current);

	ThreadSafeHeap<?> getCurrent();

	void setIndex(int index);

	int getIndex();
}
