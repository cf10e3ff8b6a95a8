/*
 * Decorates a trend feed header with up to three extra views: a user-tag image, a type label and a
 * classify tag. addView creates each view once, on first use, and attaches it to the
 * trends_feed_frame of the header passed in that call, below the subtitle. Later calls reuse those
 * same views. addHeader looks up the mTypeLists entry whose cardid equals the trend's contentId to
 * fill the image and label. It shows the classify tag only when the trend has both a classify id
 * and a name, and a tap on it opens the topic type screen. updateList swaps the data used by the
 * next addHeader.
 */
package com.syvero.forum.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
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
import com.syvero.utils.SpAPI;
import com.syvero.view.LjTagView;
import com.syvero.view.LjTypeView;

import java.util.List;

public class LJForumManager {
    protected List<TNPUserTypeOutput> mTypeLists;
    protected TrendsHomePageListItem mBean;
    /**
     * Built once and shared by every image load, with a loading placeholder, memory and disk
     * caching, no scaling, and RGB_565 bitmaps.
     */
    private final ToonDisplayImageConfig config;
    private ImageView flag;
    private List<String> usertag;
    /**
     * Reassigned with a new params object for each view created in addView; each view keeps the
     * object it was added with.
     */
    private RelativeLayout.LayoutParams params;
    private LjTypeView typeView;
    private String contentId;
    private ToonTrends trends;
    private LjTagView tag;



    public LJForumManager(List<TNPUserTypeOutput> mTypeLists, TrendsHomePageListItem mBean) {
        this.mTypeLists = mTypeLists;
        this.mBean = mBean;
        config = new ToonDisplayImageConfig.Builder().
                showImageOnLoading(R.drawable.icon_trend_default_image).
                cacheInMemory(true).cacheOnDisk(true).imageScaleType(ToonImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Replaces only the data; the views created by addView stay attached where they are.
     */
    public void updateList(List<TNPUserTypeOutput> mTypeLists, TrendsHomePageListItem mBean){
        this.mTypeLists = mTypeLists;
        this.mBean = mBean;
    }

    /**
     * A null headView is returned as it is, and no view is touched.
     */
    public RelativeLayout addHeader(RelativeLayout headView,Context mContext) {
        if (headView != null) {
            //动态加入View
            addView(headView,mContext);
            //获取流的contentId
            contentId = mBean.getTrends() == null ? null : mBean.getTrends().getContentId();
            // Both decorations start hidden, so a header whose contentId matches no entry, or is
            // null, shows neither.
            typeView.setVisibility(View.GONE);
            flag.setVisibility(View.GONE);
            if (contentId != null && mTypeLists != null) {
                // The loop doesn't stop at the first match; if several entries share the cardid,
                // the last one decides the visibility and text.
                for (TNPUserTypeOutput m : mTypeLists) {
                    if (contentId.equals(m.cardid)) {
                        if (m.usertag == null || m.usertag.size() == 0) {
                            flag.setVisibility(View.GONE);
                        } else {
                            usertag = m.usertag;
                            // Only the first user tag is shown, loaded from the URL that
                            // UrlUtils.getHttpUrl returns for it.
                            ToonImageLoader.getInstance().displayImage(UrlUtils.getHttpUrl(usertag.get(0)), flag, config);
                            flag.setVisibility(View.VISIBLE);

                        }

                        if (!StringsUtils.isNull(m.villageTag)) {
                            typeView.setText("" + m.villageTag);
                            typeView.setVisibility(View.VISIBLE);
                        } else {
                            typeView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // The tag is hidden up front; it becomes visible only when the trend is non-null and
            // has both a classify id and a name.
            trends = mBean.getTrends();
            tag.setVisibility(View.GONE);
            if (trends != null && !StringsUtils.isNull(trends.getClassifyId()) && !StringsUtils.isNull(trends.getClassifyName())) {
                final String classifyId = trends.getClassifyId();
                final String classifyName = trends.getClassifyName();
                tag.setVisibility(View.VISIBLE);
                tag.setText("" + classifyName);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // mContext must be an Activity, because it is cast here when the tag is
                        // tapped. The permission type is fetched at tap time and turned into a
                        // String by the + "" concatenation.
                        ForumContentAssist.openGroupTopicTypeActivity((Activity) mContext, 1, SpAPI.THIS.getFeedId(), LJConfig.GroupId, ForumModuleRouter.getPermissionType(SpAPI.THIS.getFeedId(), LJConfig.GroupId) + "", classifyName, classifyId);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                tag.setVisibility(View.GONE);
            }
        }

        return headView;
    }

    public void addView(RelativeLayout headView,Context mContext) {

        RelativeLayout trendsFeedFrameLayout = headView.findViewById(R.id.trends_feed_frame);
        if (flag == null) {
            flag = new ImageView(mContext);
            // View.generateViewId exists only from API 17 (JELLY_BEAN_MR1), so older devices get
            // an id from LJViewUtils. The id is needed so that typeView can be placed RIGHT_OF the
            // flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                flag.setId(View.generateViewId());
            } else {
                flag.setId(LJViewUtils.generateViewId());
            }
            // The flag is 40 by 14 dp, with a 10 dp top margin below the subtitle.
            params = new RelativeLayout.LayoutParams(ScreenUtil.dp2px(40), ScreenUtil.dp2px(14));
            params.addRule(RelativeLayout.BELOW,R.id.trends_feed_subtitle);
            params.setMargins(0, ScreenUtil.dp2px(10), 0, 0);
            trendsFeedFrameLayout.addView(flag,params);
        }
        if (typeView == null) {
            typeView = new LjTypeView(mContext);
            // flag is always created before this point in the same call, so flag.getId() already
            // holds a generated id for the RIGHT_OF rule.
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(14));
            params.addRule(RelativeLayout.BELOW,R.id.trends_feed_subtitle);
            params.addRule(RelativeLayout.RIGHT_OF, flag.getId());
            params.setMargins(0, ScreenUtil.dp2px(10), 0, 0);
            trendsFeedFrameLayout.addView(typeView,params);
        }

        if (tag == null) {
            tag = new LjTagView(mContext);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW,R.id.trends_feed_subtitle);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The tag is aligned to the parent's right edge with a 7 dp top margin, 3 dp less than
            // the other two views.
            params.setMargins(0, ScreenUtil.dp2px(7), 0, 0);
            trendsFeedFrameLayout.addView(tag,params);
        }
    }
}
