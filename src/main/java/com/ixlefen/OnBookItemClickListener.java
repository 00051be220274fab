/*
 * Callback for a click on a book item, given its name and position.
 */
package com.ixlefen;

public interface OnBookItemClickListener {

    public void onItemClick(String name, int position);

}
