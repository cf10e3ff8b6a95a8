/*
 * Drives the post editor. initData reads the Config from the intent, and publish sends the
 * paragraphs with the config's feed id to the server. The request runs on an io thread and its
 * answer is handled on the main thread. A meta code other than 0, or any request error, shows a
 * short toast and leaves the editor open. initData must run before publish, because publish reads
 * config.
 */
package com.syvero.trends.presenter;

import android.content.Intent;
import android.support.v4.util.Pair;
import android.widget.Toast;

import com.syvero.net.RequestUtils;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.trends.contract.RichEditContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Publishes the editor's paragraphs as one content under the config's feed.
 */
public class RichEditPresenter {
    public static final String EXTRA_CONFIG = "config";
    public static final String path_content_publish = "/Content/publish";

    /**
     * Rebuilt on every publish, with one RichItem per paragraph in the given order.
     */
    protected List<RichItem> mBeanList = new ArrayList<>();
    private final RichEditContract.View mView;
    private Config config;

    public RichEditPresenter(RichEditContract.View view) {
        mView = view;
    }

    public void initData(Intent intent) {
        // Null when the intent has no "config" extra.
        config = (Config) intent.getSerializableExtra(EXTRA_CONFIG);
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The first paragraph is the title. On success the answer goes through dealExtraResult and
     * the editor closes.
     */
    public void publish(List<String> paragraphs) {
        mBeanList.clear();
        for (String text : paragraphs) {
            mBeanList.add(new RichItem(text));
        }
        // The body is JSON such as {"feedId":"f1","paragraphs":["Title","Body"]}. No headers are
        // set, so only the JSON content type goes with it.
        Map<String, Object> input = new HashMap<>();
        input.put("feedId", config.getVisitFeedId());
        input.put("paragraphs", paragraphs);
        RequestUtils.THIS.setPath(path_content_publish).setInput(input).build()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<MetaBean, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mView.getContext(), "发布失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Pair<MetaBean, Object> pair) {
                        // Sends a failing meta code down the same onError path, so both kinds of
                        // failure show the one toast.
                        if (pair.first.getCode() != 0) {
                            onError(new IllegalStateException(pair.first.getMessage()));
                            return;
                        }
                        // The return value is not used; an override can still act on the JSON text
                        // before the view finishes.
                        dealExtraResult(pair.second.toString());
                        mView.finish();
                    }
                });
    }

    /**
     * Lets a screen add to the publish answer; the answer is kept as it is here.
     */
    protected String dealExtraResult(String result) {
        return result;
    }

    public static class RichItem {
        private final String text;

        public RichItem(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Who publishes, from which channel, and what the caller wants added to the answer.
     */
    public static class Config implements Serializable {
        private final String visitFeedId;
        private final int sourceCannel;
        /**
         * HashMap is Serializable, so the whole config can travel as an Intent extra, as long as
         * the values put in it are serializable too.
         */
        private final HashMap<String, Object> extra;

        public Config(String visitFeedId, int sourceCannel, HashMap<String, Object> extra) {
            this.visitFeedId = visitFeedId;
            this.sourceCannel = sourceCannel;
            this.extra = extra;
        }

        public String getVisitFeedId() {
            return visitFeedId;
        }

        public int getSourceCannel() {
            return sourceCannel;
        }

        public Map<String, Object> getExtra() {
            return extra;
        }
    }
}
