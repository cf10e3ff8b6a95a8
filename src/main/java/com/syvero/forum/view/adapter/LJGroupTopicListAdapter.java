/*
 * A ListView adapter over the caller's item list, which it keeps without copying. setData swaps
 * the tag list without notifying, so the rows change only when the list redraws. getView makes an
 * LJForumManager once per new row view and stores it as the view's tag. On every bind, recycled
 * views included, it hands the manager the current tags and item before addHeader builds the row
 * it returns.
 */
package com.syvero.forum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.bean.TNPUserTypeOutput;
import com.syvero.forum.R;
import com.syvero.forum.bean.TrendsHomePageListItem;
import com.syvero.forum.view.LJForumManager;

import java.util.List;

/**
 * The group's topics: each row shows its poster and, through its own LJForumManager, the
 * poster's tags from setData.
 */
public class LJGroupTopicListAdapter extends BaseAdapter {
    private final Context context;
    private final List<TrendsHomePageListItem> items;
    private List<TNPUserTypeOutput> typeLists;

    public LJGroupTopicListAdapter(Context context, List<TrendsHomePageListItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only replaces the reference and calls no notifyDataSetChanged, so rows already shown keep
     * the old tags until redrawn.
     */
    public void setData(List<TNPUserTypeOutput> typeLists) {
        this.typeLists = typeLists;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TrendsHomePageListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrendsHomePageListItem item = items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_topic, parent, false);
            // The manager is built with this row's first item, but updateList below rebinds it on
            // every call, so a recycled view shows the new position's data.
            convertView.setTag(new LJForumManager(typeLists, item));
        }
        LJForumManager manager = (LJForumManager) convertView.getTag();
        manager.updateList(typeLists, item);
        TextView subtitle = convertView.findViewById(R.id.trends_feed_subtitle);
        // An item without a feed gets an empty subtitle rather than keeping the recycled row's old
        // text.
        subtitle.setText(item.getFeed() == null ? "" : item.getFeed().getTitle());
        // The row handed to the ListView is whatever addHeader returns, built from convertView.
        return manager.addHeader((RelativeLayout) convertView, context);
    }
}
