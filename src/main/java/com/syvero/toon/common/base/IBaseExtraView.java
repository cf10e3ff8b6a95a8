/*
 * A view type that takes a parameter P and adds nothing to IBaseView.
 */
package com.syvero.toon.common.base;

public interface IBaseExtraView<P> extends IBaseView {
}
