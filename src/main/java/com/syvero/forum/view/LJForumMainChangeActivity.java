/*
 * Extends the forum main screen so that its topic list reacts to posts and classifies changed
 * elsewhere in the app. During onCreateContentView, before the parent builds the view, it creates
 * an LJGroupTopicListPresenter and listens on three channels. These are a LocalBroadcastUtils
 * receiver for deleted details, an RxBus stream of Intents routed by their "purpose" extra, and a
 * LocalBroadcastManager receiver for added posts. Each channel ends in a presenter call (delPost,
 * delClassify, addClassify or addPost), and onDestroy unregisters all three. The lifecycle
 * overrides at the end report activity events to the NBS trace classes, then delegate to the
 * parent.
 */
package com.syvero.forum.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewStub;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.syvero.bean.LJContentPublishEvent;
import com.syvero.content.util.LocalBroadcastUtils;
import com.syvero.forum.view.adapter.LJGroupTopicListAdapter;
import com.syvero.toon.R;
import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.common.utils.StringsUtils;
import com.toon.syswin.basic.utils.LogUtils;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

@NBSInstrumented
public class LJForumMainChangeActivity extends ForumMainChangeActivity implements LJGroupTopicListContract.View,
        TraceFieldInterface {


    /**
     * Created in receivePublishResult before any receiver is registered; every receiver below
     * dereferences it.
     */
    private LJGroupTopicListPresenter listPresenter;
    /**
     * Holds the RxBus subscription; onDestroy clears it.
     */
    private CompositeSubscription subscription;
    private LocalBroadcastUtils localBroadcastUtils;

    /**
     * Registration runs before super.onCreateContentView, so the listeners exist by the time the
     * parent's content is built.
     */
    @Override
    public View onCreateContentView() {
        //监听记录变化
        receivePublishResult();
        return super.onCreateContentView();
    }

    @Override
    protected void onGroupListInflated(View view) {
        // Only sets the stub's layout resource without inflating it; custom_group_list is used
        // when the stub is later inflated or made visible.
        ViewStub stubList = view.findViewById(R.id.lv_forum_main_group_topic_list_stub);
        stubList.setLayoutResource(R.layout.custom_group_list);
    }


    /**
     * 接收文章发布成功回推的信息
     */
    private void receivePublishResult() {
        // A repeated call reuses the existing container and presenter, but the two receivers below
        // are built and registered again on each call.
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }

        if (listPresenter == null) {
            listPresenter = new LJGroupTopicListPresenter(this);
        }
        localBroadcastUtils = new LocalBroadcastUtils();
        localBroadcastUtils.registerReceiver(getContext(), "com.syvero.forumcontent.detaildelete", new LocalBroadcastUtils.LocalBroadcastReciveInterface() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An empty feedId is passed here, whereas the RxBus "broadcastWithDetailDelete"
                // case below passes the feedId from the intent.
                final String contentId = intent.getStringExtra("group_detail_delete");
                listPresenter.delPost(contentId, "");
            }
        });
        subscription.add(RxBus.getInstance().toObservable(Intent.class)
                .subscribe(new Subscriber<Intent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Intent intent) {
                        // Every Intent posted on the bus reaches this method. Null intents are
                        // skipped, as are those whose purpose StringsUtils.isNull flags, and
                        // unknown purposes fall through to default.
                        if (intent != null) {
                            String action = intent.getStringExtra("purpose");
                            // status defaults to -1 when the extra is absent, which matches none
                            // of the checked values 0 and 1, so such intents change nothing.
                            int status = intent.getIntExtra("status", -1);
                            if (!StringsUtils.isNull(action)) {
                                switch (action) {
                                    case "broadcastWithForumClassify":
                                        // 0: 删除分类, 1: 新增分类
                                        if (status == 0) {
                                            String classifyId = intent.getStringExtra("classifyId");
                                            listPresenter.delClassify(classifyId);
                                        } else if (1 == status) {
                                            String forumId = intent.getStringExtra("forumId");
                                            String newClassifyId = intent.getStringExtra("classifyId");
                                            String newclassifyName = intent.getStringExtra("classifyName");
                                            String newFeedId = intent.getStringExtra("feedId");
                                            listPresenter.addClassify(forumId, newClassifyId, newclassifyName, newFeedId);
                                        }
                                        break;
                                    case "":
                                        break;
                                    case "broadcastWithDetailDelete":
                                        // Only status 0 deletes the post; any other status is
                                        // ignored for this purpose.
                                        if (status == 0) {
                                            String contentId = intent.getStringExtra("contentId");
                                            String feedId = intent.getStringExtra("feedId");
                                            listPresenter.delPost(contentId, feedId);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                    }
                }));


        // Filters on the "com.syvero.addLjPost" action only; MyBroadCastReceiver then checks for
        // the "addLjPost" extra.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new MyBroadCastReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.syvero.addLjPost");
        localBroadcastManager.registerReceiver(receiver, intentFilter);

    }

    @Override
    public LJGroupTopicListAdapter getAdapter() {
        return null;
    }

    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;

    private MyBroadCastReceiver receiver;

    /**
     * An inner, non-static class, so it reaches the enclosing activity's listPresenter.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // A broadcast without the parcelable extra is ignored without logging.
            if (intent.getParcelableExtra("addLjPost") != null) {
                LogUtils.i("save", "已收到广播");
                LJContentPublishEvent event = intent.getParcelableExtra("addLjPost");
                listPresenter.addPost(event);
            }

        }
    }
    /**
     * clear unsubscribes everything in the container and leaves it reusable.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.clear();
        }
        if (localBroadcastUtils != null) {
            localBroadcastUtils.unregisterReceiver();
            localBroadcastUtils = null;
        }

        // receiver and localBroadcastManager are assigned together in receivePublishResult, so
        // this guard only skips the case where that method never ran.
        if(receiver!=null&&localBroadcastManager!=null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }

    /**
     * Each of these four overrides records the event with the class name first and then calls the
     * parent method.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
