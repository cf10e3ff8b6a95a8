/*
 * Abstract BaseAdapter that binds a shared contact row layout for any TNPFeed and leaves counting
 * and view dispatch to subclasses. mContext and mFeedList are not assigned here and must be set
 * before use. fillFriendMap builds two lookup maps from mFeedList and from the user's own cards.
 * createContactItemView reads those maps when binding a row. It fills avatar, name, subtitle, sex
 * and age, and up to three tag labels. When one contact appears more than once in the list, it
 * also shows which of the user's cards the row belongs to. The public setters switch search
 * highlighting and background, and their values are read at bind time.
 */
package com.syvero.relationship.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvero.relationship.R;
import com.syvero.relationship.router.CardModuleRouter;
import com.syvero.relationship.router.FeedModuleRouter;
import com.syvero.toon.common.ui.view.ShapeImageView;
import com.syvero.toon.common.utils.BirthdayUtils;
import com.syvero.toon.common.utils.ViewHolder;
import com.syvero.toon.router.provider.contact.ContactFeed;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toon.router.provider.feed.TNPStaffCardItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于展示通用的联系人信息
 */
public abstract class ContactListBaseAdapter extends BaseAdapter {

    protected boolean isShowGhTag;

    /**
     * Set by setSearchHighLight or setSearchOption. When true, the bound title is redrawn with the
     * first match of mSearchContent colored.
     */
    protected boolean mSearchHighLight = false;
    protected boolean mChangeBackground = false;
    /**
     * Query text. changeTextColor overwrites it with its lowercase form the first time it runs
     * with a non-empty title.
     */
    protected String mSearchContent;
    protected Context mContext;

    /**
     * Read here only by fillFriendMap, which must run after it is set or the lookup maps are never
     * built.
     */
    protected List<? extends TNPFeed> mFeedList;

    /**
     * Maps each feedId to the number of times it occurs in mFeedList. A count above 1 is what lets
     * createContactItemView show the user's card title on a row.
     */
    private Map<String, Integer> mFeedMap;
    /**
     * Maps the user's own card feedIds to their titles. These titles are the label shown for
     * repeated contacts.
     */
    private Map<String, String> mMyCardMap;

    protected void fillFriendMap() {
        // With no feeds the method returns before touching either map, so maps from an earlier
        // call remain in place.
        if (mFeedList == null || mFeedList.size() == 0) {
            return;
        }
        mFeedMap = new HashMap<>();
        for (TNPFeed feed : mFeedList) {
            String feedId = feed.getFeedId();
            // Counts occurrences. For example, feedIds [f1, f2, f1] give {f1=2, f2=1}.
            if (mFeedMap.containsKey(feedId)) {
                int value = mFeedMap.get(feedId) + 1;
                mFeedMap.put(feedId, value);
            } else {
                mFeedMap.put(feedId, 1);
            }
        }

        // Rebuilt on every call, so only the cards returned right now are in the lookup.
        mMyCardMap = new HashMap<>();
        CardModuleRouter cardModuleRouter = new CardModuleRouter();
        List<TNPFeed> myFeedList = cardModuleRouter.getAllMyCards(true);
        if (myFeedList != null && myFeedList.size() > 0) {
            for (TNPFeed feed : myFeedList) {
                mMyCardMap.put(feed.getFeedId(), feed.getTitle());
            }
        }
    }

    protected View createContactItemView(TNPFeed feed, View convertView, int position) {
        // A null feed returns the recycled view unbound, or null when nothing was recycled.
        if (feed == null) {
            return convertView;
        }

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_feed_card, null);
        }

        ShapeImageView avatar = ViewHolder.get(convertView, R.id.iv_item_feed_card_avatar);
        TextView name = ViewHolder.get(convertView, R.id.tv_item_feed_card_name);
        TextView remark = ViewHolder.get(convertView, R.id.tv_item_feed_card_remark);
        TextView myCardName = ViewHolder.get(convertView, R.id.tv_item_feed_card_my_name);
        TextView sexAndAge = ViewHolder.get(convertView, R.id.tv_item_feed_card_sex_and_age);
        TextView subtitle = ViewHolder.get(convertView, R.id.tv_item_feed_card_subtitle);
        LinearLayout classLabel = ViewHolder.get(convertView, R.id.ll_item_feed_card_classLabel);
        TextView classLabel1 = ViewHolder.get(convertView, R.id.tv_item_feed_card_classLabel1);
        TextView classLabel2 = ViewHolder.get(convertView, R.id.tv_item_feed_card_classLabel2);
        TextView classLabel3 = ViewHolder.get(convertView, R.id.tv_item_feed_card_classLabel3);
        ViewHolder.get(convertView, R.id.v_item_feed_card_divider_short);

        // The card type is derived from the feed id and tag first, because showAvatar needs it to
        // load the avatar.
        String cardType =  new FeedModuleRouter().getCardType(feed.getFeedId(),feed.getTag());
        new FeedModuleRouter().showAvatar(feed.getFeedId(),cardType,feed.getAvatarId(),avatar);
        // The background is only ever set here, never reset, so once enabled every bound row keeps
        // it.
        if (mChangeBackground) {
            convertView.setBackgroundResource(R.drawable.tab_contacts_layout);
        }

        // An empty title is written as empty text so that a recycled row does not keep the
        // previous contact's name.
        if (!TextUtils.isEmpty(feed.getTitle())) {
            name.setText(feed.getTitle());
        } else {
            name.setText("");
        }

        if (!TextUtils.isEmpty(feed.getSubtitle())) {
            subtitle.setText(feed.getSubtitle());
        } else {
            subtitle.setText("");
        }

        // Sex is matched against two literal strings. Any other value, including null, hides the
        // view and clears its icon.
        if ("男".equals(feed.getSex())) {
            sexAndAge.setVisibility(View.VISIBLE);
            sexAndAge.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_relationship_sex_boy, 0, 0, 0);
        } else if ("女".equals(feed.getSex())) {
            sexAndAge.setVisibility(View.VISIBLE);
            sexAndAge.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_relationship_sex_girl, 0, 0, 0);
        } else {
            sexAndAge.setVisibility(View.GONE);
            sexAndAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The birthday must be in yyyy-MM-dd form. This block can override the sex branch: an age
        // of 0 or an unparsable date hides the view even when a sex icon was set.
        if (!TextUtils.isEmpty(feed.getBirthday())) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                c.setTime(simpleDateFormat.parse(feed.getBirthday()));
                int age = BirthdayUtils.getAge(c);
                if (age == 0) {
                    sexAndAge.setVisibility(View.GONE);
                } else {
                    sexAndAge.setVisibility(View.VISIBLE);
                    // The age becomes the view's text, beside the icon chosen in the sex branch
                    // above.
                    sexAndAge.setText(age + "");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                sexAndAge.setVisibility(View.GONE);
            }
        } else {
            sexAndAge.setVisibility(View.GONE);
        }

        // Highlighting runs before the remark override below. A contact with a remark name
        // therefore ends up showing the remark, not the highlighted title.
        if (mSearchHighLight) {
            changeTextColor(feed.getTitle(), name);
        }


        if (feed instanceof ContactFeed) {
            String remarkStr = ((ContactFeed) feed).getRemarkName();
            if (!TextUtils.isEmpty(remarkStr)) {
                name.setText(remarkStr);
            }
        }

        // The remark view is always hidden; a remark name goes into the name view instead.
        remark.setVisibility(View.GONE);

        // Both feed kinds carry myFeedId, the id of the user's card on that row. It is the key
        // into mMyCardMap.
        if (feed instanceof ContactFeed || feed instanceof TNPStaffCardItem) {
            String myFeedId;
            if (feed instanceof ContactFeed) {
                myFeedId = ((ContactFeed) feed).getMyFeedId();
            } else {
                myFeedId = ((TNPStaffCardItem) feed).getMyFeedId();
            }
            // Hidden first, so the label stays hidden whenever one of the map checks below fails.
            myCardName.setVisibility(View.GONE);
            if (mFeedMap != null && mFeedMap.size() > 0
                    && mMyCardMap != null && mMyCardMap.size() > 0
                    && mFeedMap.containsKey(feed.getFeedId())
                    && mMyCardMap.containsKey(myFeedId)) {
                // For example, if f1 occurs twice in mFeedList and myFeedId m2 has a non-empty
                // title in mMyCardMap, the count 2 is above 1 and that title is shown. With a
                // count of 1 the label stays hidden.
                int count = mFeedMap.get(feed.getFeedId());
                if (count > 1 && !TextUtils.isEmpty(mMyCardMap.get(myFeedId))) {
                    myCardName.setVisibility(View.VISIBLE);
                    myCardName.setText(mMyCardMap.get(myFeedId));
                } else {
                    myCardName.setVisibility(View.GONE);
                }
            }
        } else {
            myCardName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(feed.getTag())) {
            classLabel.setVisibility(View.VISIBLE);
            // A recycled row may show labels that this feed has not.
            classLabel2.setVisibility(View.GONE);
            classLabel3.setVisibility(View.GONE);
            // Comma-separated tags fill at most three labels, and extra entries are dropped. For
            // example, "a,b,c,d" shows a, b and c, while "a,b" shows a and b and leaves the third
            // label hidden by the reset above. String.split drops trailing empty parts, so "a,"
            // gives a single label.
            if (feed.getTag().contains(",")) {
                String[] tag = feed.getTag().split(",");
                if (tag.length > 2) {
                    classLabel1.setVisibility(View.VISIBLE);
                    classLabel1.setText(tag[0]);
                    classLabel2.setVisibility(View.VISIBLE);
                    classLabel2.setText(tag[1]);
                    classLabel3.setVisibility(View.VISIBLE);
                    classLabel3.setText(tag[2]);
                } else if (tag.length > 1) {
                    classLabel1.setVisibility(View.VISIBLE);
                    classLabel1.setText(tag[0]);
                    classLabel2.setVisibility(View.VISIBLE);
                    classLabel2.setText(tag[1]);
                } else {
                    classLabel1.setVisibility(View.VISIBLE);
                    classLabel1.setText(tag[0]);
                }
            } else {
                classLabel1.setVisibility(View.VISIBLE);
                classLabel1.setText(feed.getTag());
            }
        } else {
            // No tag hides the container and all three labels, so a recycled row shows none.
            classLabel.setVisibility(View.GONE);
            classLabel1.setVisibility(View.GONE);
            classLabel2.setVisibility(View.GONE);
            classLabel3.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 高亮搜索的内容
     *
     * @param contentStr
     * @param contactName
     */
    protected void changeTextColor(String contentStr, TextView contactName) {
        // An empty title leaves the name view as already set.
        if (TextUtils.isEmpty(contentStr)) {
            return;
        }
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.c1));
        SpannableStringBuilder spanName = new SpannableStringBuilder(contentStr);
        // With no query the name view keeps the plain title already set.
        if (!TextUtils.isEmpty(mSearchContent)) {
            String strNew = contentStr.toLowerCase();
            // Matching ignores case because both strings are lowercased. For example, title
            // "ZhangSan" and query "San" give index 5, and characters 5 to 7 are colored.
            mSearchContent = mSearchContent.toLowerCase();
            int indexStart = strNew.indexOf(mSearchContent);
            if (indexStart != -1) {
                // Only the first match is colored. The indexes come from the lowercased copy and
                // are applied to the original text.
                spanName.setSpan(redSpan, indexStart, indexStart + mSearchContent.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contactName.setText(spanName);
            } else {
                contactName.setText(contentStr);
            }
        }
    }

    /**
     * 设置是否需要搜索高亮
     *
     * @param searchHighLight
     */
    public void setSearchHighLight(boolean searchHighLight) {
        this.mSearchHighLight = searchHighLight;
    }

    /**
     * 设置背景
     *
     * @param isChange
     */
    public void setChangeBackground(boolean isChange) {
        this.mChangeBackground = isChange;
    }

    /**
     * Sets the flag and the query together. Rows bound after this call use the new query.
     */
    public void setSearchOption(boolean searchHighLight, String searchContent) {
        this.mSearchHighLight = searchHighLight;
        this.mSearchContent = searchContent;
    }

    /**
     * Returns 0 for every input. Subclasses that have sections can override it.
     */
    public int setScrollSection(String ch) {
        return 0;
    }
}
