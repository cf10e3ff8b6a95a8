/*
 * Lists what LJHomePresenter needs from its screen: the list and its pull-to-refresh parent, a
 * Context, a way to start the village picker for a result, and a way to close the loading dialog.
 */
package com.syvero.business.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

public interface LJHomeContract {

    interface View {
        RecyclerView getRc();

        PullToRefreshRecyclerView getRcParent();

        Context getContext();

        void startActivityForResult(Intent intent, int requestCode);

        void dismissLoadingDialog();
    }
}
