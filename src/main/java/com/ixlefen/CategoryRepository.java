package com.ixlefen;

/** The filter rows of a category book list as the activity component names them. */
public class CategoryRepository extends FilterHolder {
}
