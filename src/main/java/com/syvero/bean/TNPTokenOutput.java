/*
 * Token answer; LJHomePresenter stores it through SpAPI before loading home.
 */
package com.syvero.bean;

public class TNPTokenOutput {
    public String token;
}
