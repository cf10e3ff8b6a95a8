/*
 * Drives the group topic list by sending the list's qualifying cards to the server to fetch user
 * types and pushing the answer into the view's adapter. It also forwards post and classify changes
 * to the model. setUserTag stores the list, collects one id entry per card whose trends show type
 * is 17, 19 or 21, and sends these entries with the group id and the user id. The add, delete and
 * classify calls build an input object from their arguments and subscribe; they ignore the result,
 * except for logging in addPost. Several inputs are kept in fields and reused between calls.
 */
package com.syvero.forum.view;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvero.bean.LJContentPublishEvent;
import com.syvero.bean.TNPAddCardInput;
import com.syvero.bean.TNPAddClassifyInput;
import com.syvero.bean.TNPContentOutput;
import com.syvero.bean.TNPDelClassifyInput;
import com.syvero.bean.TNPDeleteInput;
import com.syvero.bean.TNPDeleteOutput;
import com.syvero.bean.TNPUserTypeInput;
import com.syvero.bean.TNPUserTypeOutput;
import com.syvero.configs.LJConfig;
import com.syvero.forum.bean.TrendsHomePageListItem;
import com.syvero.network.qiniu.utils.StringUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.trends.router.FeedModuleRouter;
import com.toon.syswin.basic.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class LJGroupTopicListPresenter extends LJGroupTopicListContract.Presenter {
    private TrendsHomePageListItem item;
    private TNPUserTypeInput input;
    private LJGroupTopicListContract.View mView;
    private LJGroupTopicListContract.Model mModel;
    private List<TrendsHomePageListItem> mDataList;
    /**
     * Filled by addIds with one entry per qualifying card.
     */
    private List<TNPUserTypeInput.IdsBean> ids = new ArrayList<>();
    private TNPUserTypeInput.IdsBean idsBean;
    /**
     * Ends up as the feed id of the last qualifying item that had one.
     */
    private String feedId;
    private TNPAddCardInput cardinput;
    private final Gson gson;
    private TNPContentOutput tnpContentOutput;
    private TNPFeed feed;
    private TNPDeleteInput deleteInput;
    private TNPAddClassifyInput addClassifyInput;
    private TNPDelClassifyInput delClassifyInput;

    public LJGroupTopicListPresenter(LJGroupTopicListContract.View view) {
        this.mView = view;
        mModel = new LJGroupTopicListModel();
        gson = new Gson();
    }

    @Override
    public void setUserTag(List<TrendsHomePageListItem> mDataList) {
        // Stored even when empty, because getIdsAndData reads this field rather than a parameter.
        this.mDataList = mDataList;
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        // ids and feedId are shared fields, so they are cleared before each request to avoid
        // carrying values from a previous call.
        ids.clear();
        feedId = null;
        // Example: items A (show type 17, feed f1, content c1), B (show type 3) and C (show type
        // 19, no feed, content c3) give ids [{feedid f1, cardid c1}, {cardid c3}] and feedId f1.
        getIds();
        input = new TNPUserTypeInput();
        input.setIds(ids);
        input.setGroupid(LJConfig.GroupId);
        // feedId is set by getIds above, so this must come after it. If no item had a feed id, none
        // is sent.
        input.setFeedid(feedId);
        input.setUserid(SharedPreferencesUtil.getInstance().getUserId());
        mModel.loadData(input).subscribe(new Observer<List<TNPUserTypeOutput>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<TNPUserTypeOutput> tnpUserTypeOutputs) {
                // An empty answer leaves the adapter with its previous data; onError does nothing
                // either, so a failed request changes nothing on screen.
                if (tnpUserTypeOutputs == null || tnpUserTypeOutputs.size() == 0) {
                    return;
                }
                if (mView.getAdapter() != null) {
                    mView.getAdapter().setData(tnpUserTypeOutputs);
                    mView.getAdapter().notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public void up() {
    }

    @Override
    public void down() {

    }

    @Override
    public void addPost(LJContentPublishEvent event) {
        cardinput = new TNPAddCardInput();
        // event.getResult() must hold a JSON object for TNPContentOutput; the "" + prefixes below
        // turn each field, null included, into a string.
        tnpContentOutput = gson.fromJson(event.getResult(), TNPContentOutput.class);
        cardinput.setId("" + tnpContentOutput.contentId);
        cardinput.setUserId(SharedPreferencesUtil.getInstance().getUserId());
        cardinput.setFeedId(event.getFeedId());
        cardinput.setType("" + tnpContentOutput.classifyId);
        cardinput.setGroupid("" + tnpContentOutput.groupFeedId);
        cardinput.setTime("" + tnpContentOutput.createTime);
        // getFeedById must return a feed, since its title is read below without a null check; an
        // empty title falls back to a fixed default name.
        feed = new FeedModuleRouter().getFeedById(event.getFeedId());
        cardinput.setTitle("" + tnpContentOutput.basetitle);
        cardinput.setUserName(StringUtils.isNullOrEmpty(feed.getTitle()) ? "游客" : feed.getTitle());
        LogUtils.i("save", "准备发送网络请求");
        mModel.addPost(cardinput).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i("save", "end ：网络请求发送失败" + e);
            }

            @Override
            public void onNext(String tnpAddCardOutput) {
                LogUtils.i("save", "end ：网络请求发送成功");
            }
        });

    }

    @Override
    public void delPost(String contentId, String feedId) {
        // One input object is created on first use and kept; only id is overwritten on each call.
        if (deleteInput == null) {
            deleteInput = new TNPDeleteInput();
        }
        deleteInput.id = contentId;
        mModel.delPost(deleteInput).subscribe(new Observer<TNPDeleteOutput>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TNPDeleteOutput tnpDeleteOutput) {

            }
        });
    }

    @Override
    void addClassify(String forumId, String classifyId, String classifyName, String feedId) {
        if (addClassifyInput == null) {
            addClassifyInput = new TNPAddClassifyInput();
        }
        addClassifyInput.feedId = feedId;
        addClassifyInput.classifyName = classifyName;
        // The forumId argument is sent as groupFeedId.
        addClassifyInput.groupFeedId = forumId;
        addClassifyInput.classifyId = classifyId;
        mModel.addClassify(addClassifyInput).subscribe(new Observer<TNPDeleteOutput>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TNPDeleteOutput tnpDeleteOutput) {

            }
        });
    }

    @Override
    void delClassify(String classifyId) {
        // Same lazy reuse as in delPost; only classifyId changes per call.
        if (delClassifyInput == null) {
            delClassifyInput = new TNPDelClassifyInput();
        }
        delClassifyInput.classifyId = classifyId;
        mModel.delClassify(delClassifyInput).subscribe(new Observer<TNPDeleteOutput>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TNPDeleteOutput tnpDeleteOutput) {

            }
        });
    }

    /**
     * Must run after mDataList is set; it calls addIds for each qualifying item.
     */
    public void getIds() {
        getIdsAndData(new ForDataListener() {
            @Override
            public void onForDataListener(TrendsHomePageListItem mBean) {
                addIds(mBean);
            }
        });
    }

    private void getIdsAndData(ForDataListener listener) {
        // mDataList must be non-null. An item without trends is not sent.
        for (int i = 0; i < mDataList.size(); i++) {
            item = mDataList.get(i);
            if (item.getTrends() != null && (item.getTrends().getShowType() == 17 || item.getTrends().getShowType() == 21 || item.getTrends().getShowType() == 19)) {
                // With a null listener the loop walks the list without any effect.
                if (listener != null) {
                    listener.onForDataListener(item);
                }
            }
        }
    }

    private void addIds(TrendsHomePageListItem item) {
        idsBean = new TNPUserTypeInput.IdsBean();
        // feedid is set only when the item has a feed with a non-empty id; otherwise the entry
        // carries just the card id, and the feedId field keeps its previous value.
        if (item.getFeed() != null && !TextUtils.isEmpty(item.getFeed().getFeedId())) {
            feedId = item.getFeed().getFeedId();
            idsBean.setFeedid(feedId);
        }
        // A null content id becomes the string "null" through the + "" concatenation.
        idsBean.setCardid(item.getTrends().getContentId() + "");
        ids.add(idsBean);
    }
}
