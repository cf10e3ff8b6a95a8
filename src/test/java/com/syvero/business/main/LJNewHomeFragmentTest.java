/*
 * Robolectric tests of the home tab inside MainHostActivity. Each test starts with a StubServer
 * holding one post, c_1, in group g_1002, and with user u_1 signed in. The tests check that the
 * post list and its header load, that a user without a village is sent to pick one, and that the
 * open-door icon opens its route and records an event.
 */
package com.syvero.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvero.TestSupport;
import com.syvero.business.village.LJVillageActivity;
import com.syvero.configs.LJConfig;
import com.syvero.stub.Analytics;
import com.syvero.stub.MainHostActivity;
import com.syvero.toon.R;
import com.syvero.utils.SpAPI;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LJNewHomeFragmentTest {
    @Rule
    public final TestSupport.ServerRule stub = new TestSupport.ServerRule();

    @Before
    public void setUp() {
        TestSupport.signIn("u_1");
        JsonObject post = new JsonObject();
        post.addProperty("id", "c_1");
        post.addProperty("groupid", "g_1002");
        post.addProperty("title", "周末集市");
        post.addProperty("userName", "王阿姨");
        // The stub's post, keyed by its id, is what row 1 is expected to show.
        stub.server.posts.put("c_1", post);
    }

    private static MainHostActivity startHomeTab() {
        // indexPage 0 selects the home tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainHostActivity.class).putExtra("indexPage", 0);
        return Robolectric.buildActivity(MainHostActivity.class, intent).setup().get();
    }

    private static String row(MainHostActivity activity, int position, int textId) {
        // Takes the first fragment of the host as the home fragment.
        RecyclerView rc = ((LJNewHomeFragment) activity.getSupportFragmentManager().getFragments().get(0)).getRc();
        // Waits until the adapter holds two items, a header at 0 and the post at 1, and the
        // asked-for row is bound, since the data comes back on io threads.
        TestSupport.await(() -> rc.getAdapter().getItemCount() == 2 && rc.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rc.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void aUserWithAVillageGetsATokenAndTheVillagePosts() {
        // A stored group id lets the home tab load posts directly, without sending the user to
        // pick a village.
        SpAPI.THIS.setGroupId("g_1002");
        MainHostActivity activity = startHomeTab();
        assertEquals("周末集市", row(activity, 1, android.R.id.text1));
        assertEquals("王阿姨", row(activity, 1, android.R.id.text2));
        // The header's second line can change after the rows first appear, so the test waits for
        // the expected value instead of reading it once.
        TestSupport.await(() -> "邻居 64".equals(row(activity, 0, android.R.id.text2)));
        assertEquals("帖子 1", row(activity, 0, android.R.id.text1));
        // The token the app stored has to be the one the server issued for u_1.
        assertEquals(stub.server.tokens.get("u_1"), SpAPI.THIS.getToken());
        // The loading dialog has to be closed once the data is in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("首页", LJConfig.pageSource);
    }

    @Test
    public void aNewUserPicksAVillageAndItsHomeLoads() {
        // With no group id stored, the home tab is expected to start LJVillageActivity for a
        // result.
        MainHostActivity activity = startHomeTab();
        Intent village = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LJVillageActivity.class.getName(), village.getComponent().getClassName());
        // Returning RESULT_OK with groupId g_1002 stands in for picking a village, and the home
        // tab should then load that village's posts.
        shadowOf(activity).receiveResult(village, Activity.RESULT_OK, new Intent().putExtra("groupId", "g_1002"));
        assertEquals("周末集市", row(activity, 1, android.R.id.text1));
        // The picked group is kept both in SpAPI and in LJConfig.
        assertEquals("g_1002", SpAPI.THIS.getGroupId());
        assertEquals("g_1002", LJConfig.GroupId);
    }

    @Test
    public void theOpenDoorTapOpensTheDoorGuardAndRecordsTheEvent() {
        SpAPI.THIS.setGroupId("g_1002");
        MainHostActivity activity = startHomeTab();
        // The tap should open the doorGuardProvider route and add MobileOpen to the analytics
        // events.
        activity.findViewById(R.id.home_open_door_iv).performClick();
        assertNotNull(TestSupport.lastRoute("doorGuardProvider", "/openDoorGuardMainActivity"));
        assertTrue(Analytics.events.contains("MobileOpen"));
    }
}
