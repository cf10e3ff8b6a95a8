package com.toon.syswin.basic.base;

/**
 * Presenter for screens that need none.
 */
public class EmptyPresenter extends BasicPresenter<Object, EmptyModel> {
}
