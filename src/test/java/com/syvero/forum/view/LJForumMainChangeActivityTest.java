/*
 * Drives the forum main screen under Robolectric against the stub server that ServerRule provides.
 * It covers publishing a post through the rich editor, removing posts through a local broadcast
 * and through RxBus events, adding and deleting classifies, and tagging topic rows. The server
 * changes happen asynchronously, so each check waits with TestSupport.await on the maps in
 * stub.server. Setup signs in as u_1 and starts the activity; tearDown ends the same controller.
 */
package com.syvero.forum.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.syvero.TestSupport;
import com.syvero.forum.bean.ToonTrends;
import com.syvero.forum.bean.TrendsHomePageListItem;
import com.syvero.forum.view.adapter.LJGroupTopicListAdapter;
import com.syvero.stub.PlatformModules;
import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.trends.view.LJRichEditActivity;
import com.syvero.utils.SpAPI;
import com.syvero.view.LjTypeView;
import com.tangxiaolv.router.AndroidRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LJForumMainChangeActivityTest {
    /**
     * Holds stub.server, whose posts, contents and classifies maps are where the tests see the
     * requests the screen sent.
     */
    @Rule
    public final TestSupport.ServerRule stub = new TestSupport.ServerRule();
    private ActivityController<LJForumMainChangeActivity> forum;

    @Before
    public void setUp() {
        TestSupport.signIn("u_1");
        // setup() takes the activity through create, start and resume, so it is live before any
        // broadcast or bus event is sent.
        forum = Robolectric.buildActivity(LJForumMainChangeActivity.class).setup();
    }

    @After
    public void tearDown() {
        forum.pause().stop().destroy();
    }

    /**
     * Builds the Intent carried by RxBus events. "purpose" names the kind of event, and the tests
     * pair it with status 1 or 0, for example to add a classify and then delete it.
     */
    private static Intent bus(String purpose, int status) {
        return new Intent().putExtra("purpose", purpose).putExtra("status", status);
    }

    @Test
    public void aPublishedPostIsStoredAndTheDeletesRemoveIt() {
        TNPFeed me = new TNPFeed();
        me.title = "王阿姨";
        // The feed stored under c_me supplies the post's userName, which is checked below as 王阿姨.
        PlatformModules.feeds.put("c_me", me);
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", forum.get());
        params.put("feedId", "c_me");
        params.put("groupFeedId", "g_1002");
        params.put("mClassifyId", "k_1");
        // Opens the editor through the router, then builds the editor activity from the Intent the
        // forum activity started.
        AndroidRouter.open("toon", "forumContentProvider", "/openForumRichEditActivity", params).call();
        Intent open = shadowOf(forum.get()).getNextStartedActivity();
        LJRichEditActivity editor = Robolectric.buildActivity(LJRichEditActivity.class, open).setup().get();
        // The editor's form is used by child position: child 0 is the title field (its text comes
        // back as the post title), child 1 is the second text field, and child 2 is the view whose
        // click sends the post.
        ViewGroup form = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("周末集市");
        ((EditText) form.getChildAt(1)).setText("早上八点");
        form.getChildAt(2).performClick();
        // Waits until exactly one post reaches the server. The content id is then taken from the
        // contents map and used as the key into posts.
        TestSupport.await(() -> stub.server.posts.size() == 1);
        String contentId = stub.server.contents.keySet().iterator().next();
        JsonObject post = stub.server.posts.get(contentId);
        assertEquals("周末集市", post.get("title").getAsString());
        assertEquals("王阿姨", post.get("userName").getAsString());
        assertEquals("g_1002", post.get("groupid").getAsString());
        assertEquals("k_1", post.get("type").getAsString());
        assertEquals("u_1", post.get("userId").getAsString());
        // Sending the post also finishes the editor.
        assertTrue(editor.isFinishing());

        // The local broadcast carries the content id under group_detail_delete. Waiting for posts
        // to become empty shows that the forum deleted that post.
        LocalBroadcastManager.getInstance(forum.get()).sendBroadcast(
                new Intent("com.syvero.forumcontent.detaildelete").putExtra("group_detail_delete", contentId));
        TestSupport.await(() -> stub.server.posts.isEmpty());

        // Puts the post back under c_2 to test the RxBus path. The wait only proves that c_2 is
        // gone after both events, not which of the two events removed it.
        stub.server.posts.put("c_2", post);
        RxBus.getInstance().post(bus("broadcastWithDetailDelete", 1).putExtra("contentId", "c_2"));
        RxBus.getInstance().post(bus("broadcastWithDetailDelete", 0).putExtra("contentId", "c_2").putExtra("feedId", "c_me"));
        TestSupport.await(() -> stub.server.posts.isEmpty());
    }

    @Test
    public void classifiesAreAddedAndDeleted() {
        // Status 1 with the classify id, name, forum id and feed id stores k_9 on the server.
        // Status 0 with only the id then empties the map.
        RxBus.getInstance().post(bus("broadcastWithForumClassify", 1).putExtra("classifyId", "k_9")
                .putExtra("classifyName", "二手").putExtra("forumId", "g_1002").putExtra("feedId", "c_me"));
        TestSupport.await(() -> stub.server.classifies.containsKey("k_9"));
        assertEquals("二手", stub.server.classifies.get("k_9").get("classifyName").getAsString());
        RxBus.getInstance().post(bus("broadcastWithForumClassify", 0).putExtra("classifyId", "k_9"));
        TestSupport.await(() -> stub.server.classifies.isEmpty());
    }

    /**
     * Builds a list item whose trends carry only a content id and a showType.
     */
    private static TrendsHomePageListItem item(String contentId, int showType) {
        TrendsHomePageListItem item = new TrendsHomePageListItem();
        item.trends = new ToonTrends();
        item.trends.contentId = contentId;
        item.trends.showType = showType;
        return item;
    }

    @Test
    public void setUserTagAsksOnlyForQualifyingPostsAndFillsTheAdapter() {
        SpAPI.THIS.setFeedId("c_me");
        // The server holds c_17 and c_5 as posts by u_1 in g_1003, so the two items differ only in
        // showType.
        for (String id : new String[]{"c_17", "c_5"}) {
            JsonObject post = new JsonObject();
            post.addProperty("id", id);
            post.addProperty("userId", "u_1");
            post.addProperty("groupid", "g_1003");
            stub.server.posts.put(id, post);
        }
        Activity activity = forum.get();
        final LJGroupTopicListAdapter adapter = new LJGroupTopicListAdapter(activity,
                Arrays.asList(item("c_17", 17), item("c_5", 5)));
        // The presenter gets the adapter through the lambda. It is given four items: showType 17,
        // showType 5, a c_x with showType 21 that is not on the server, and one with no trends at
        // all.
        new LJGroupTopicListPresenter(() -> adapter).setUserTag(Arrays.asList(item("c_17", 17), item("c_5", 5), item("c_x", 21), new TrendsHomePageListItem()));
        FrameLayout parent = new FrameLayout(activity);
        // The fill is asynchronous, so the test first waits for row 0 (c_17) to show its
        // LjTypeView. Row 1 (c_5) stays hidden even though the server holds it, so showType
        // decides which rows are tagged.
        TestSupport.await(() -> TestSupport.child(adapter.getView(0, null, parent), LjTypeView.class).getVisibility() == View.VISIBLE);
        assertFalse(TestSupport.child(adapter.getView(1, null, parent), LjTypeView.class).getVisibility() == View.VISIBLE);
    }

}
