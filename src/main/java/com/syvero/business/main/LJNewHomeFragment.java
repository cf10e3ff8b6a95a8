/*
 * Home screen fragment that binds a scrollable list, has the presenter prepare and fetch a token
 * when it is first processed, and refreshes counts on every resume. The view contract exposes both
 * the bound list wrapper and the inner RecyclerView taken from it. The inner list is only set in
 * processData, so getRc returns null before that. Tapping the door icon opens the door guard
 * screen through the message model and then records the "MobileOpen" event. Activity results reach
 * the base class first and then the presenter.
 */
package com.syvero.business.main;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvero.configs.LJConfig;
import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.syvero.toon.message.moudle.MessageModel;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.trends.view.HasScrollBarRecyclerView;
import com.toon.syswin.basic.base.BasicFragment;

/**
 * 主页
 */
public class LJNewHomeFragment extends BasicFragment<LJHomePresenter, LJHomeModel> implements LJHomeContract.View {

    @OnClick(R.id.home_open_door_iv)
    public void onClick() {
        MessageModel.getInstance().openDoorGuardMainActivity(getActivity());
        SensorsDataUtils.track("MobileOpen");
    }

    @BindView(R.id.trends_home_page_list)
    HasScrollBarRecyclerView mPtrfListView;

    private RecyclerView mRecyclerView;

    @Override
    protected void setLayout() {
        // Devices at API 20 (KITKAT_WATCH) or above get lj_homepage_fragment and older ones get
        // the _old layout; both pass the same second argument, 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            setView(R.layout.lj_homepage_fragment, 3);
        } else {
            setView(R.layout.lj_homepage_fragment_old, 3);
        }
    }

    @Override
    protected void processData() {
        mRecyclerView = mPtrfListView.getRefreshableView();
        mPresenter.addSome();
        // The loading dialog is shown only when the presenter reports the user is not new;
        // getToken runs in either case.
        if (!mPresenter.isNewUser()){
            showLoadingDialog();
        }
        mPresenter.getToken();
    }

    @Override
    public PullToRefreshRecyclerView getRcParent() {
        return mPtrfListView;
    }

    @Override
    public RecyclerView getRc() {
        return mRecyclerView;
    }

    @Override
    public void onTabClickAgain() {
        super.onTabClickAgain();
        if (mRecyclerView != null) {
            // Posting with a 10 ms delay runs the scroll from the view's queue after
            // super.onTabClickAgain has returned. The null check skips it if processData has not
            // yet set the list.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }, 10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.updateCount();
        mPresenter.updatePersonCount();
        // The shared page source label is overwritten on every resume, so it holds whichever
        // screen resumed last.
        LJConfig.pageSource = "首页";
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

}
