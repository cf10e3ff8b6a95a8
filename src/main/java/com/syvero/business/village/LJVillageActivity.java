/*
 * Community picker screen titled "选择小区" that lists choices in a pull-to-refresh list whose data
 * the presenter loads. processData shows a loading dialog and lets the presenter prepare, then
 * checks coarse location permission. With it, villages come from the map lookup. Without it, a
 * toast is shown and location and phone state permissions are requested. The grant callback starts
 * the map lookup if coarse location was granted, and the deny callback falls back to the plain
 * village list. The group id comes from the launching intent, and the presenter returns a choice
 * through setResult_.
 */
package com.syvero.business.village;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.syvero.doorguard.common.MyLog;
import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.toon.syswin.basic.base.BasicActicity;

import java.util.Iterator;
import java.util.List;

/**
 * 选择小区
 */
@NBSInstrumented
public class LJVillageActivity extends BasicActicity<LJVillagePresenter, LJVillageModel> implements LJVillageContract.View, TraceFieldInterface {

    @BindView(R.id.rc_villages)
    PullToRefreshRecyclerView precyclerview;
    private RecyclerView mRecyclerView;
    private String[] permissions;
    private Iterator permissionIterator;

    /**
     * The permission check uses ActivityCompat, while the request goes through the base class with
     * the permissions array.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void processData() {
        mRecyclerView = precyclerview.getRefreshableView();
        showLoadingDialog();
        mPresenter.addSome();
        // Only coarse location decides the path, yet the request also asks for fine location and
        // phone state.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();

            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
            requestPermissions(permissions);
        } else {
            mPresenter.getMapVillages();
        }
    }

    private void loadData() {
        mPresenter.getVillages();
    }

    @Override
    protected void setLayout() {
        setView(R.layout.lj_ac_village, 1);
        setHeaderTitle("选择小区");
        // The back button finishes the activity. The click is wrapped in the trace engine's enter
        // and exit calls.
        mBuilder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onPermissionGranted(List<String> permissions) {
        super.onPermissionGranted(permissions);
        MyLog.e("权限申请授权回调");
        // The granted list is scanned until the first coarse location match, so getMapVillages
        // runs at most once per callback. A grant that lacks it loads nothing here.
        permissionIterator = permissions.iterator();
        while (permissionIterator.hasNext()) {
            if (permissionIterator.next().equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                MyLog.e("onPermissionGranted() 获取到定位权限");
                mPresenter.getMapVillages();
                break;
            }
        }
    }

    @Override
    public void onPermissionDenied(List<String> permission) {
        super.onPermissionDenied(permission);
        // Whatever was denied, the plain village list is loaded through loadData.
        loadData();
    }


    @Override
    public RecyclerView getRc() {
        return mRecyclerView;
    }

    @Override
    public PullToRefreshRecyclerView getRcParent() {
        return precyclerview;
    }

    @Override
    public String getGroupId() {
        // Read from the launching intent on each call; it is null when no "groupId" extra was set.
        return getIntent().getStringExtra("groupId");
    }

    @Override
    public void setResult_(Intent data) {
        // Always reports RESULT_OK; the caller decides when to call it and supplies the selected
        // data.
        setResult(RESULT_OK, data);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Trace events are recorded before super, in the same order as GuideActivity's lifecycle
        // overrides.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
