/*
 * Exposes whether a user is logged in and that user's id.
 */
package com.ixlefen;

public interface UserAccount {
    boolean isLoggedIn();

    String getUserId();
}
