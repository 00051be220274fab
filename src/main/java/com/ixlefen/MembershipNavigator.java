/*
 * Contract for an object that can open the membership page.
 */
package com.ixlefen;

public interface MembershipNavigator {
    void gotoMembershipPage();
}
