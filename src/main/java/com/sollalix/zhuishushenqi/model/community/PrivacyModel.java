/*
 * Adds per-section privacy switches for the booklist, bookshelf and bookaid sections to the
 * BaseModel envelope.
 */
package com.sollalix.zhuishushenqi.model.community;

import java.io.Serializable;

public class PrivacyModel extends BaseModel {
    public Privacy privacy;

    /**
     * Each switch reads false when never set.
     */
    public static class Privacy implements Serializable{
        public boolean bookaidEnabled;
        public boolean bookshelfEnabled;
        public boolean booklistEnabled;
    }
}
