/*
 * Input that carries one user id in its public field userid.
 */
package com.syvero.toon.business.main.bean;

public class TNPFriendInput {
    public String userid;
}
