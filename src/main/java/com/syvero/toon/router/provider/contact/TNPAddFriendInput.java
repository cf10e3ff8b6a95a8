/*
 * Adds a fromWhere number to the friend-request fields it inherits.
 */
package com.syvero.toon.router.provider.contact;

public class TNPAddFriendInput extends TNPAskForFriendInput {
    private int fromWhere;

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }
}
