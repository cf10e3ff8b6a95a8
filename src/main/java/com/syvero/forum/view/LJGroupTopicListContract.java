/*
 * Ties together the model, presenter and view of a group topic list as an MVP contract. The model
 * exposes network operations as RxJava Observables, the presenter turns list items and user
 * actions into those requests, and the view only hands over its adapter so that results can be
 * pushed into it. The abstract methods are package-private, so their implementations must live in
 * this package.
 */
package com.syvero.forum.view;

import com.syvero.bean.LJContentPublishEvent;
import com.syvero.bean.TNPAddCardInput;
import com.syvero.bean.TNPAddClassifyInput;
import com.syvero.bean.TNPDelClassifyInput;
import com.syvero.bean.TNPDeleteInput;
import com.syvero.bean.TNPDeleteOutput;
import com.syvero.bean.TNPUserTypeInput;
import com.syvero.bean.TNPUserTypeOutput;
import com.syvero.forum.bean.TrendsHomePageListItem;
import com.syvero.forum.view.adapter.LJGroupTopicListAdapter;
import com.toon.syswin.basic.base.BaseModel;
import com.toon.syswin.basic.base.BasicPresenter;

import java.util.List;

import rx.Observable;

public interface LJGroupTopicListContract {
    abstract class Model extends BaseModel {
        abstract Observable<List<TNPUserTypeOutput>> loadData(TNPUserTypeInput input);

        abstract Observable<TNPDeleteOutput> delPost(TNPDeleteInput input);

        abstract Observable<String> addPost(TNPAddCardInput tnpAddCardInput);

        abstract Observable<TNPDeleteOutput> addClassify(TNPAddClassifyInput input);

        abstract Observable<TNPDeleteOutput> delClassify(TNPDelClassifyInput input);
    }

    abstract class Presenter extends BasicPresenter {

        abstract void setUserTag(List<TrendsHomePageListItem> mDataList);

        abstract void up();


        abstract void down();


        abstract void addPost(LJContentPublishEvent event);

        abstract void delPost(String contentId, String feedId);

        abstract void addClassify(String forumId, String classifyId, String classifyName, String feedId);

        abstract void delClassify(String classifyId);

    }

    interface View {

        /**
         * The presenter null-checks this before pushing the fetched user types into it.
         */
        LJGroupTopicListAdapter getAdapter();
    }
}
