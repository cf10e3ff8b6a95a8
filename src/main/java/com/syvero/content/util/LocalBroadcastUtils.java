/*
 * Keeps one manager and one receiver. registerReceiver wraps the listener in a BroadcastReceiver
 * and registers it with LocalBroadcastManager for one action. unregisterReceiver removes the
 * stored receiver. Each call to registerReceiver replaces the stored receiver.
 */
package com.syvero.content.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Listens to one local broadcast action until unregistered.
 */
public class LocalBroadcastUtils {
    private LocalBroadcastManager manager;
    private BroadcastReceiver receiver;

    public interface LocalBroadcastReciveInterface {
        void onReceive(Context context, Intent intent);
    }

    public void registerReceiver(Context context, String action, final LocalBroadcastReciveInterface listener) {
        manager = LocalBroadcastManager.getInstance(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // LocalBroadcastManager delivers on the main thread, so the listener runs there.
                listener.onReceive(context, intent);
            }
        };
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    public void unregisterReceiver() {
        // Does nothing if registerReceiver has never run.
        if (manager != null) {
            manager.unregisterReceiver(receiver);
        }
    }
}
