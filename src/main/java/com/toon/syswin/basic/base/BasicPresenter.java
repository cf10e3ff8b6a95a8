package com.toon.syswin.basic.base;

/**
 * Presenter side of the MVP pair: holds the view and the model that the screen hands it.
 */
public class BasicPresenter<V, M> {
    public V mView;
    public M mModel;

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }
}
