/*
 * Lists what LJVillagePresenter needs from the picker: the list and its refresh parent, the
 * current group id for the check mark, and ways to return a result, close the dialog and finish.
 */
package com.syvero.business.village;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

public interface LJVillageContract {

    interface View {
        RecyclerView getRc();

        PullToRefreshRecyclerView getRcParent();

        /** The village chosen so far. */
        String getGroupId();

        void setResult_(Intent data);

        void dismissLoadingDialog();

        void finish();
    }
}
