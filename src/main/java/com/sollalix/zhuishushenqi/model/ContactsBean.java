package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/**
 * A contact of the user who reads a recommended book.
 */
public class ContactsBean implements Serializable
{
}
