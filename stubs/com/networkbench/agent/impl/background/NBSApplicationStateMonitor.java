package com.networkbench.agent.impl.background;

import android.util.Log;

/** Stand-in for the APM agent (not served): logs activity starts and stops at debug level. */
public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
        Log.d("NBS", "started " + name);
    }

    public void activityStopped(String name) {
        Log.d("NBS", "stopped " + name);
    }
}
