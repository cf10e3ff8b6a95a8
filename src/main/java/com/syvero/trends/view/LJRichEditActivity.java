/*
 * Supplies the rich-edit screen with its LJRichEditPresenter and reports lifecycle events to the
 * NBS tracing agent before handing each event to the parent class.
 */
package com.syvero.trends.view;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LJRichEditActivity extends RichEditActivity implements TraceFieldInterface{

    @Override
    protected void initPresenter() {
        // Order matters: the presenter must read the launch intent in initData before getConfig
        // can return the settings that shieldingConfig then applies to this screen.
        presenter = new LJRichEditPresenter(this);
        presenter.initData(getIntent());
        config = presenter.getConfig();
        shieldingConfig(config);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each hook records the event under this class name first, then delegates to the inherited
        // behaviour.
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
