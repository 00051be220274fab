/*
 * Callback given a new value and whether it was loaded from disk.
 */
package com.ixlefen;

public  interface ValueListener2
{
    public  void onValueChanged( Object newValue, boolean fromDisk);
}
