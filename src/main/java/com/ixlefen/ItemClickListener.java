/*
 * Callback that receives the clicked View and an int argument named width.
 */
package com.ixlefen;

import android.view.View;

public interface ItemClickListener
{
    void onItemClick(View view, int width);
}
