/*
 * Fragment version of the MVP base. onCreateView makes the presenter and the model from the type
 * arguments, lets setLayout choose a layout through setView, inflates that layout and binds it.
 * processData runs in onViewCreated, after the bound view exists.
 */
package com.toon.syswin.basic.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvero.toon.common.base.BaseFragment;

import butterknife.ButterKnife;

/**
 * Base page: makes its presenter and model, inflates its view, binds it and processes its data
 * once the view is made.
 */
public abstract class BasicFragment<P extends BasicPresenter, M extends BaseModel> extends BaseFragment {
    protected P mPresenter;
    protected M mModel;
    private int layoutId;
    private ProgressDialog loadingDialog;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same lookup as in the activity, but it stops at the subclass that extends BasicFragment
        // directly; index 0 is P and index 1 is M.
        mPresenter = (P) MvpTypes.create(this, BasicFragment.class, 0);
        mModel = (M) MvpTypes.create(this, BasicFragment.class, 1);
        mPresenter.setVM(this, mModel);
        // layoutId is read on the next line, so setLayout must call setView before it.
        setLayout();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        processData();
    }

    protected abstract void setLayout();

    protected abstract void processData();

    /**
     * Pages have no header bar, so the type is not read.
     */
    protected void setView(int layoutId, int type) {
        // Only the id is stored; it is inflated later in onCreateView.
        this.layoutId = layoutId;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中…");
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
