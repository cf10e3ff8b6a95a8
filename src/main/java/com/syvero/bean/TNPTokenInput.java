/*
 * Token request; LJHomePresenter fills userId and also sends it as a header.
 */
package com.syvero.bean;

public class TNPTokenInput {
    public String userId;
}
