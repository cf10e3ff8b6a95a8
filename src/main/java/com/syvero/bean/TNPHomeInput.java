/*
 * Home request; LJHomePresenter.loadHome fills all three from stored preferences.
 */
package com.syvero.bean;

public class TNPHomeInput {
    public String groupId;
    public String userId;
    public String token;
}
