/*
 * Shows a three-page guide pager. processData builds one image page per drawable and gives the
 * list, with the support fragment manager, to an adapter on the ViewPager bound from the layout.
 * The activity uses the empty presenter and model. Each lifecycle override only reports the event
 * to the trace engine or app-state monitor by class name, then calls the base implementation.
 */
package com.syvero.business.splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseFragment;
import com.toon.syswin.basic.base.BasicActicity;
import com.toon.syswin.basic.base.EmptyModel;
import com.toon.syswin.basic.base.EmptyPresenter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GuideActivity extends BasicActicity<EmptyPresenter, EmptyModel> implements TraceFieldInterface {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    private LinJuViewPagerAdapter viewPagerAdapter;
    private List<BaseFragment> dataList;


    /**
     * Public and replaced each time processData runs.
     */
    public int[] res;

    @Override
    protected void processData() {
        // Array order sets page order. Index 2 is the last page and the only one built with
        // showButton true.
        res = new int[]{R.drawable.guide_bg_one, R.drawable.guide_bg_two, R.drawable.guide_bg_three};
        dataList = new ArrayList<>();
        dataList.add(SimpleGuideFragment.getInstance(res[0], false));
        dataList.add(SimpleGuideFragment.getInstance(res[1], false));
        dataList.add(SimpleGuideFragment.getInstance(res[2], true));

        // vpGuide must already be bound here, since setAdapter is called on it directly.
        viewPagerAdapter = new LinJuViewPagerAdapter(getSupportFragmentManager(), dataList);
        vpGuide.setAdapter(viewPagerAdapter);

    }

    @Override
    protected void setLayout() {
        setView(R.layout.activity_guide, 0);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The trace event is recorded before super runs, so it comes ahead of any base class work.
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
        // Start and stop are reported by class name before super, matching the order used for
        // post-create and post-resume.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
