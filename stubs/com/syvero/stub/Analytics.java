package com.syvero.stub;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics service: logs each event with its properties and keeps them for a run to read. */
public class Analytics {
    public static final List<String> events = new ArrayList<>();
    public static final List<JSONObject> properties = new ArrayList<>();

    public static synchronized void track(String event, JSONObject props) {
        Log.i("Analytics", event + " " + props);
        events.add(event);
        properties.add(props);
    }
}
