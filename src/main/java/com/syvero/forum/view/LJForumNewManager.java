/*
 * Decorates a feed card's header with up to three extra views: a flag image, a user-type badge and
 * a classify tag, all placed in the header's trends_feed_frame below the subtitle. A caller builds
 * the manager with a type list and one list item, may swap both with updateList, then calls
 * addHeader. addHeader first runs addView and then sets visibility and text from the current data.
 * The views are created only on the first addView call and attached to the frame of that header;
 * later calls reuse the same views and only update them. The badge shows when a type entry's card
 * id equals the item's content id and that entry has tags; the tag shows the item's classify name
 * and opens a topic list on click.
 */
package com.syvero.forum.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.bean.TNPUserTypeOutput;
import com.syvero.configs.LJConfig;
import com.syvero.forum.R;
import com.syvero.forum.bean.ToonTrends;
import com.syvero.forum.bean.TrendsHomePageListItem;
import com.syvero.forum.content.utils.ForumContentAssist;
import com.syvero.forum.utils.UrlUtils;
import com.syvero.toon.common.utils.ScreenUtil;
import com.syvero.toon.common.utils.StringsUtils;
import com.syvero.toon.core.utils.toonimageloader.ToonDisplayImageConfig;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.syvero.toon.core.utils.toonimageloader.ToonImageScaleType;
import com.syvero.utils.LJViewUtils;
import com.syvero.view.LjTypeView;

import java.util.List;

public class LJForumNewManager {
    /**
     * Scratch layout params, replaced by a new instance before each view is added, so no two views
     * share one object.
     */
    private RelativeLayout.LayoutParams params;
    private RecyclerView rc_tag;
    private ImageView flag;
    private LjTypeView typeView;
    private TextView tag;
    /**
     * Tag list of the last matching type entry with a non-empty list; it is not cleared between
     * calls, so it keeps an earlier value when nothing matches.
     */
    private List<String> usertag;
    private String contentId;
    protected List<TNPUserTypeOutput> mTypeLists;

    protected TrendsHomePageListItem mBean;
    private ToonTrends trends;

    /**
     * Either argument may be null here; a null type list only keeps the badge hidden, but a null
     * item makes addHeader throw once it is given a header.
     */
    public LJForumNewManager(List<TNPUserTypeOutput> mTypeLists, TrendsHomePageListItem mBean) {
        this.mTypeLists = mTypeLists;
        this.mBean = mBean;
    }

    /**
     * Swaps the data for a new item while keeping the views built so far; call it before addHeader
     * to rebind the same views.
     */
    public void updateList(List<TNPUserTypeOutput> mTypeLists, TrendsHomePageListItem mBean) {
        this.mTypeLists = mTypeLists;
        this.mBean = mBean;
    }

    /**
     * A null headView is returned as is and nothing else happens. Otherwise mBean must be
     * non-null; an item without trends gets no type badge and no tag.
     */
    public RelativeLayout addHeader(RelativeLayout headView, final Context mContext) {
        if (headView != null) {
            addView(headView, mContext);
            contentId = mBean.getTrends() == null ? null : mBean.getTrends().getContentId();
            // Hidden first so that a badge shown for an earlier item does not stay visible when
            // the new item has no match.
            typeView.setVisibility(View.GONE);
            if (contentId != null && mTypeLists != null) {
                // No break, so if several entries share the card id the last one decides. If none
                // match, typeView stays hidden.
                for (TNPUserTypeOutput typeBean : mTypeLists) {
                    if (contentId.equals(typeBean.cardid)) {
                        if (typeBean.usertag == null || typeBean.usertag.size() == 0) {
                            typeView.setVisibility(View.GONE);
                        } else {
                            usertag = typeBean.usertag;
                            typeView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            trends = mBean.getTrends();
            // Reset for the same reason as the badge, before the checks below may show it again.
            tag.setVisibility(View.GONE);
            if (trends != null && !StringsUtils.isNull(trends.getClassifyId()) && !StringsUtils.isNull(trends.getClassifyName())) {
                final String classifyId = trends.getClassifyId();
                final String classifyName = trends.getClassifyName();
                tag.setVisibility(View.VISIBLE);
                tag.setText("" + classifyName);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field trends when clicked, so after a later addHeader the feed
                        // id comes from the newest item, while classifyName and classifyId stay
                        // the values captured here. mContext must be an Activity, or the cast
                        // throws.
                        ForumContentAssist.openGroupTopicTypeActivity((Activity) mContext, 1, trends.getFeedId(), LJConfig.GroupId, "" + ForumModuleRouter.getPermissionType(trends.getFeedId(), LJConfig.GroupId), classifyName, classifyId);
                    }
                });

            } else {
                tag.setVisibility(View.GONE);
            }
        }
        return headView;
    }

    public void addView(RelativeLayout headView, Context mContext) {
        // The first call needs headView to contain a RelativeLayout with id trends_feed_frame,
        // otherwise the addView calls below throw on null.
        RelativeLayout trendsFeedFrameLayout = headView.findViewById(R.id.trends_feed_frame);
        if (rc_tag == null) {
            // The root of the item_tag layout must be a RecyclerView for this cast to hold.
            rc_tag = (RecyclerView) View.inflate(mContext, com.syvero.toon.R.layout.item_tag, null);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_tag.setLayoutManager(manager);
        }
        if (flag == null) {
            String url = "http://cdn.example/images/forum_flag.png";
            flag = new ImageView(mContext);
            // View.generateViewId() is only available from API 17 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                flag.setId(View.generateViewId());
            } else {
                flag.setId(LJViewUtils.generateViewId());
            }
            // 40 by 14 dp, anchored below the subtitle view inside the same frame.
            params = new RelativeLayout.LayoutParams(ScreenUtil.dp2px(40), ScreenUtil.dp2px(14));
            params.addRule(RelativeLayout.BELOW, R.id.trends_feed_subtitle);
            ToonDisplayImageConfig config = new ToonDisplayImageConfig.Builder()
                    .showImageOnLoading(R.drawable.icon_trend_default_image)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ToonImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            // Loads asynchronously, showing the default trend image until done, with memory and
            // disk caching.
            ToonImageLoader.getInstance().displayImage(UrlUtils.getHttpUrl(url), flag, config);
            trendsFeedFrameLayout.addView(flag, params);

        }

        if (typeView == null) {
            typeView = new LjTypeView(mContext);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(14));
            params.addRule(RelativeLayout.BELOW, R.id.trends_feed_subtitle);
            // Uses the flag's id, so the flag block above must run first; this places the badge to
            // the right of the flag.
            params.addRule(RelativeLayout.RIGHT_OF, flag.getId());
            trendsFeedFrameLayout.addView(typeView, params);
        }

        if (tag == null) {
            tag = new TextView(mContext);
            tag.setTextSize(10);
            // setTextSize(float) takes sp, but setPadding takes raw pixels, so this padding does
            // not scale with screen density.
            tag.setPadding(6, 2, 6, 2);
            tag.setBackgroundResource(R.drawable.content_forum_name_corners);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.trends_feed_subtitle);
            // Sits at the frame's right edge, on the same row as the flag and the badge.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            trendsFeedFrameLayout.addView(tag, params);

        }
    }


}
