/*
 * A view that can hand out the Context it runs in.
 */
package com.syvero.toon.common.base;

import android.content.Context;

public interface IBaseView {
    Context getContext();
}
