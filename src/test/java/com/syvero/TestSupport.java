/*
 * JUnit helpers for the Robolectric tests. They provide a rule that clears the shared
 * PlatformModules and Analytics collections and runs a StubServer for each test, a sign-in that
 * writes a user into SharedPreferencesUtil, lookups for the newest opened route and for a row's
 * child view, and a wait that drives the main looper until a condition holds.
 */
package com.syvero;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvero.configs.LJConfig;
import com.syvero.stub.Analytics;
import com.syvero.stub.PlatformModules;
import com.syvero.stub.StubServer;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub server on a free port, empties the stand-ins, and waits for answers that
 * come from io threads.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Empties the stand-ins and runs a stub server on a free port for each test.
     */
    public static final class ServerRule extends ExternalResource {
        /**
         * Public so that tests can seed the server's data before a screen starts and read what it
         * issued afterwards.
         */
        public StubServer server;

        @Override
        protected void before() throws IOException {
            // The static collections outlive a test within the same run, so they are emptied
            // before each one.
            reset();
            // Port 0 lets the system choose a free port, and port() reports the one that was
            // bound.
            server = new StubServer(0);
            server.start();
            // Points the app's requests at this server; this has to happen before the screen under
            // test starts.
            LJConfig.serverUrl = "http://127.0.0.1:" + server.port();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /**
     * Clears every static list and map that the tests inspect, so earlier tests leave no routes or
     * events behind.
     */
    public static void reset() {
        PlatformModules.opened.clear();
        PlatformModules.myCards.clear();
        PlatformModules.contacts.clear();
        PlatformModules.friendRequests.clear();
        PlatformModules.feeds.clear();
        PlatformModules.cardTypes.clear();
        PlatformModules.permissionTypes.clear();
        Analytics.events.clear();
        Analytics.properties.clear();
    }

    public static void signIn(String userId) {
        SharedPreferencesUtil.getInstance().putUserId(userId);
        // The token is derived from the id; for example, "u_1" gives "t_u_1".
        SharedPreferencesUtil.getInstance().putToken("t_" + userId);
        SharedPreferencesUtil.getInstance().putIsLoginSuccess(true);
    }

    public static PlatformModules.Route lastRoute(String host, String path) {
        // Scans from the newest entry down, so the latest matching route wins. It returns null
        // when host and path never matched together.
        for (int i = PlatformModules.opened.size() - 1; i >= 0; i--) {
            PlatformModules.Route route = PlatformModules.opened.get(i);
            if (route.host.equals(host) && route.path.equals(path)) {
                return route;
            }
        }
        return null;
    }

    /**
     * Looks at the direct children only and returns the first instance of the type; it throws
     * AssertionError if there is none.
     */
    public static <T extends View> T child(View row, Class<T> type) {
        ViewGroup frame = (ViewGroup) row;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (type.isInstance(frame.getChildAt(i))) {
                return type.cast(frame.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static void await(BooleanSupplier done) {
        // Up to 500 rounds of running main-looper tasks, where io results are delivered, then
        // checking, then sleeping 10 ms; about five seconds of sleep before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
