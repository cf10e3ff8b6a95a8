package com.networkbench.agent.impl.instrumentation;

import android.util.Log;
import android.view.View;

/** Stand-in for the APM agent (not served): logs the traced events at debug level. */
public class NBSEventTraceEngine {

    public static void onPostCreateEvent(String name) {
        Log.d("NBS", "postCreate " + name);
    }

    public static void onPostResumeEvent(String name) {
        Log.d("NBS", "postResume " + name);
    }

    public static void onClickEventEnter(View view, Object listener) {
        Log.d("NBS", "click " + view);
    }

    public static void onClickEventExit() {
        Log.d("NBS", "click done");
    }
}
