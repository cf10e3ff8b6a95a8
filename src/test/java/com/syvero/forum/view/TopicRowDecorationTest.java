/*
 * Checks how LJGroupTopicListAdapter and LJForumNewManager decorate a topic row. A user card whose
 * cardid equals the row's content id shows an ImageView flag and the card's village in LjTypeView.
 * The row's classify name shows in an LjTagView, and clicking it routes to forumProvider
 * /openGroupTopicTypeActivity. Rows are passed back in as convertView, so the tests also check
 * that a reused row hides what the previous item showed and gains no extra children.
 */
package com.syvero.forum.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.TestSupport;
import com.syvero.bean.TNPUserTypeOutput;
import com.syvero.configs.LJConfig;
import com.syvero.forum.bean.ToonTrends;
import com.syvero.forum.bean.TrendsHomePageListItem;
import com.syvero.forum.view.adapter.LJGroupTopicListAdapter;
import com.syvero.stub.PlatformModules;
import com.syvero.toon.R;
import com.syvero.utils.SpAPI;
import com.syvero.view.LjTagView;
import com.syvero.view.LjTypeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TopicRowDecorationTest {
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A null classify id and name leave the row's LjTagView hidden.
     */
    private static TrendsHomePageListItem item(String contentId, String classifyId, String classifyName) {
        TrendsHomePageListItem item = new TrendsHomePageListItem();
        item.trends = new ToonTrends();
        item.trends.contentId = contentId;
        item.trends.classifyId = classifyId;
        item.trends.classifyName = classifyName;
        return item;
    }

    /**
     * Builds a card with one usertag image path and the village 东湖苑. The cardid is matched against
     * a row's content id.
     */
    private static TNPUserTypeOutput card(String cardid) {
        TNPUserTypeOutput card = new TNPUserTypeOutput();
        card.cardid = cardid;
        card.usertag = Collections.singletonList("img.example/tag/owner.png");
        card.villageTag = "东湖苑";
        return card;
    }


    @Test
    public void aMatchingCardShowsFlagAndVillageAndNoMatchHidesBoth() {
        LJGroupTopicListAdapter adapter = new LJGroupTopicListAdapter(activity,
                Arrays.asList(item("c_1", null, null), item("c_2", null, null), new TrendsHomePageListItem()));
        // Only c_1 gets a card. The c_2 row and the row without trends have none.
        adapter.setData(Collections.singletonList(card("c_1")));
        FrameLayout parent = new FrameLayout(activity);
        View row = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, TestSupport.child(row, ImageView.class).getVisibility());
        assertEquals(View.VISIBLE, TestSupport.child(row, LjTypeView.class).getVisibility());
        assertEquals("东湖苑", TestSupport.child(row, LjTypeView.class).getText().toString());
        // Item c_1 has no classify, so its tag stays GONE while the flag and village show.
        assertEquals(View.GONE, TestSupport.child(row, LjTagView.class).getVisibility());

        // Rebinding the same row for c_2, which has no card, hides both the flag and the village.
        // The row still has 4 children, so rebinding does not add views.
        row = adapter.getView(1, row, parent);
        assertEquals(View.GONE, TestSupport.child(row, ImageView.class).getVisibility());
        assertEquals(View.GONE, TestSupport.child(row, LjTypeView.class).getVisibility());
        assertEquals(4, ((ViewGroup) row).getChildCount());

        // an item without trends shows neither
        adapter.getView(0, row, parent);
        row = adapter.getView(2, row, parent);
        assertEquals(View.GONE, TestSupport.child(row, ImageView.class).getVisibility());
        assertEquals(View.GONE, TestSupport.child(row, LjTypeView.class).getVisibility());
    }

    @Test
    public void theClassifyTagOpensTheTopicTypeScreenWithThePermissionType() {
        // Stores permission type "2" for g_1002, the group that LJConfig.GroupId selects. The
        // route opened by the tag click must carry that value along with the classify, the SpAPI
        // feed id and the group id.
        SpAPI.THIS.setFeedId("c_me");
        LJConfig.GroupId = "g_1002";
        PlatformModules.permissionTypes.put("g_1002", "2");
        View row = new LJGroupTopicListAdapter(activity, Collections.singletonList(item("c_1", "k_1", "二手")))
                .getView(0, null, new FrameLayout(activity));
        LjTagView tag = TestSupport.child(row, LjTagView.class);
        assertEquals("二手", tag.getText().toString());
        tag.performClick();
        Map<String, Object> params = TestSupport.lastRoute("forumProvider", "/openGroupTopicTypeActivity").params;
        assertEquals("2", params.get("permissionType"));
        assertEquals("k_1", params.get("classifyId"));
        assertEquals("二手", params.get("classifyName"));
        assertEquals("c_me", params.get("feedId"));
        assertEquals("g_1002", params.get("groupFeedId"));
    }

    @Test
    public void theNewManagerShowsTheTypeAndTagWhenTheCardHasTags() {
        // Inflates a real item_group_topic layout as the row that the manager adds its header
        // into.
        RelativeLayout row = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.item_group_topic, null);
        LJForumNewManager manager = new LJForumNewManager(Collections.singletonList(card("c_1")), item("c_1", "k_1", "二手"));
        manager.addHeader(row, activity);
        assertEquals(View.VISIBLE, TestSupport.child(row, LjTypeView.class).getVisibility());
        // The tag is read as the row's last child, which is where addHeader leaves the TextView
        // holding the classify name.
        TextView tag = (TextView) row.getChildAt(row.getChildCount() - 1);
        assertEquals("二手", tag.getText().toString());
        assertEquals(View.VISIBLE, tag.getVisibility());

        TNPUserTypeOutput untagged = card("c_1");
        untagged.usertag = null;
        // updateList swaps in a card whose usertag is null and an item with no classify. The
        // second addHeader hides the type and the same tag view, and leaves the row at 4 children.
        manager.updateList(Collections.singletonList(untagged), item("c_1", null, null));
        manager.addHeader(row, activity);
        assertEquals(View.GONE, TestSupport.child(row, LjTypeView.class).getVisibility());
        assertEquals(View.GONE, tag.getVisibility());
        assertEquals(4, row.getChildCount());
    }
}
