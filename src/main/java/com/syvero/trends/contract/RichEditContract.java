/*
 * The editor's view side: the Context it runs in and finish.
 */
package com.syvero.trends.contract;

import android.content.Context;

public interface RichEditContract {

    interface View {
        Context getContext();

        void finish();
    }
}
