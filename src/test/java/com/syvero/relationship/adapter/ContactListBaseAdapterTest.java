/*
 * Exercises the row building in ContactListBaseAdapter through a minimal subclass. It checks the
 * label naming which of the user's own cards a contact sits under, the tag labels and age, and
 * search highlighting. The subclass sets mContext and mFeedList directly, calls fillFriendMap, and
 * passes each feed with its convertView to createContactItemView. The user's own cards come from
 * PlatformModules.myCards, which the first test fills before building the adapter.
 */
package com.syvero.relationship.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvero.TestSupport;
import com.syvero.relationship.R;
import com.syvero.stub.PlatformModules;
import com.syvero.toon.router.provider.contact.ContactFeed;
import com.syvero.toon.router.provider.feed.TNPFeed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactListBaseAdapterTest {
    private Activity activity;

    /** A contact list as the contact module's subclasses make one. */
    private class ContactAdapter extends ContactListBaseAdapter {
        /**
         * fillFriendMap runs last, after both fields it may read have been set.
         */
        ContactAdapter(List<? extends TNPFeed> feeds) {
            mContext = activity;
            mFeedList = feeds;
            fillFriendMap();
        }

        @Override
        public int getCount() {
            return mFeedList.size();
        }

        @Override
        public Object getItem(int position) {
            return mFeedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The convertView is passed straight through, so a test can hand in an earlier row and
            // check that createContactItemView resets it.
            return createContactItemView(mFeedList.get(position), convertView, position);
        }
    }

    @Before
    public void setUp() {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * myFeedId is the own card the contact is listed under; feedId is the contact itself.
     */
    private static ContactFeed contact(String myFeedId, String feedId, String title) {
        ContactFeed contact = new ContactFeed();
        contact.myFeedId = myFeedId;
        contact.feedId = feedId;
        contact.title = title;
        return contact;
    }

    private static TNPFeed myCard(String feedId, String title) {
        TNPFeed card = new TNPFeed();
        card.feedId = feedId;
        card.title = title;
        return card;
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void aContactListedTwiceShowsWhichOfMyCardsEachRowIsUnder() {
        PlatformModules.myCards.addAll(Arrays.asList(myCard("c_work", "工作名片"), myCard("c_home", "生活名片")));
        // c_a is listed under both own cards, c_b only under c_work, and c_c under c_gone, which
        // is not one of the user's cards. The own-card label shows only on the two c_a rows.
        ContactAdapter adapter = new ContactAdapter(Arrays.asList(
                contact("c_work", "c_a", "张三"), contact("c_home", "c_a", "张三"), contact("c_work", "c_b", "李四"),
                contact("c_gone", "c_c", "王五")));
        View row = adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, text(row, R.id.tv_item_feed_card_my_name).getVisibility());
        assertEquals("工作名片", text(row, R.id.tv_item_feed_card_my_name).getText().toString());
        assertEquals("生活名片", text(adapter.getView(1, null, null), R.id.tv_item_feed_card_my_name).getText().toString());
        assertEquals(View.GONE, text(adapter.getView(2, null, null), R.id.tv_item_feed_card_my_name).getVisibility());
        // Even when reusing row 0, whose label was visible, the c_c row gets the label set back to
        // GONE.
        assertEquals(View.GONE, text(adapter.getView(3, row, null), R.id.tv_item_feed_card_my_name).getVisibility());
    }

    @Test
    public void tagsSplitIntoThreeLabelsAndTheAgeComesFromTheBirthday() {
        ContactFeed feed = contact("c_work", "c_a", "张三");
        // There are four comma-separated tags, but only three label views. The first three tags
        // fill them in order and 楼长 is not shown.
        feed.tag = "邻居,志愿者,业主,楼长";
        feed.sex = "男";
        // A birthday on 1 January thirty years ago always gives an age of 30 whatever today's
        // date. The sex/age view shows just "30" even though sex is set.
        feed.birthday = (Calendar.getInstance().get(Calendar.YEAR) - 30) + "-01-01";
        ContactFeed baby = contact("c_work", "c_b", "小宝");
        // Born this year means age 0, which hides the age view. The baby has no tags, so the whole
        // label container is hidden too.
        baby.birthday = Calendar.getInstance().get(Calendar.YEAR) + "-01-01";
        ContactFeed one = contact("c_work", "c_c", "王五");
        one.tag = "楼长";
        ContactAdapter adapter = new ContactAdapter(Arrays.asList(feed, baby, one));
        View row = adapter.getView(0, null, null);
        assertEquals("邻居", text(row, R.id.tv_item_feed_card_classLabel1).getText().toString());
        assertEquals("志愿者", text(row, R.id.tv_item_feed_card_classLabel2).getText().toString());
        assertEquals("业主", text(row, R.id.tv_item_feed_card_classLabel3).getText().toString());
        assertEquals("30", text(row, R.id.tv_item_feed_card_sex_and_age).getText().toString());
        assertEquals(View.VISIBLE, text(row, R.id.tv_item_feed_card_sex_and_age).getVisibility());

        row = adapter.getView(1, null, null);
        assertEquals(View.GONE, text(row, R.id.tv_item_feed_card_sex_and_age).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_item_feed_card_classLabel).getVisibility());

        // The single-tag contact is drawn into a row first filled with three tags. Label 1 is
        // rewritten and labels 2 and 3 go back to GONE.
        row = adapter.getView(2, adapter.getView(0, null, null), null);
        assertEquals("楼长", text(row, R.id.tv_item_feed_card_classLabel1).getText().toString());
        assertEquals(View.GONE, text(row, R.id.tv_item_feed_card_classLabel2).getVisibility());
        assertEquals(View.GONE, text(row, R.id.tv_item_feed_card_classLabel3).getVisibility());
    }

    @Test
    public void theSearchHighlightMarksTheFirstMatch() {
        ContactAdapter adapter = new ContactAdapter(Arrays.asList(contact("c_work", "c_a", "Zhang San")));
        // The query "SAN" matches "San" in "Zhang San" regardless of case. It starts after the six
        // characters of "Zhang ", so the span covers 6 to 9.
        adapter.setSearchOption(true, "SAN");
        Spanned name = (Spanned) text(adapter.getView(0, null, null), R.id.tv_item_feed_card_name).getText();
        ForegroundColorSpan span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals(6, name.getSpanStart(span));
        assertEquals(9, name.getSpanEnd(span));
        assertEquals(activity.getResources().getColor(R.color.c1), span.getForegroundColor());
    }
}
