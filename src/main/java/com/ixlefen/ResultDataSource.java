/*
 * A SourceEncoder typed to Resource of T; it declares nothing further.
 */
package com.ixlefen;

public interface ResultDataSource<T> extends SourceEncoder<Resource<T>> {
}
