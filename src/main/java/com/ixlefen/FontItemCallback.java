package com.ixlefen;

/** StatusCallback under the name the font dialog implements. */
public interface FontItemCallback extends StatusCallback {
}
