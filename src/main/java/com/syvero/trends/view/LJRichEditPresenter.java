/*
 * Post-processes the editor's publish result. When the config is absent or its source channel is
 * 1, it adds fields to the result JSON and announces the publish through a local broadcast;
 * otherwise it returns the result unchanged.
 */
package com.syvero.trends.view;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.syvero.bean.LJContentPublishEvent;
import com.syvero.trends.contract.RichEditContract;
import com.syvero.trends.presenter.RichEditPresenter;
import com.toon.syswin.basic.utils.LogUtils;

public class LJRichEditPresenter extends RichEditPresenter {
	/**
	 * Own reference to the view, used to get the Context that LocalBroadcastManager needs.
	 */
	protected RichEditContract.View mmView;
	private Intent intent;
	private LJContentPublishEvent event;

	/**
	 * 类的构造方法，初始化成员变量
	 */
	public LJRichEditPresenter(RichEditContract.View view) {
		super(view);
		mmView = view;
	}

	@Override
	protected String dealExtraResult(String result) {
		if(getConfig() == null || getConfig().getSourceCannel() == 1){
			String baseTitle = "basetitle";
			JsonObject jsonObject;
			try {
				// A result that is not valid JSON is replaced with an empty object, so the added
				// fields still form a valid payload.
				jsonObject = new JsonParser().parse(result).getAsJsonObject();
			} catch (JsonSyntaxException e) {
				jsonObject = new JsonObject();
			}
			// basetitle takes the text of the first bean in mBeanList, or an empty string when the
			// list is null or empty.
			jsonObject.addProperty(baseTitle, mBeanList != null && mBeanList.size() > 0 ? mBeanList.get(0).getText() : "");
			if (getConfig() != null && getConfig().getExtra() != null) {
				jsonObject.addProperty("classifyId", (String) getConfig().getExtra().get("classifyId"));
				jsonObject.addProperty("groupFeedId", (String) getConfig().getExtra().get("groupFeedId"));
			}
			intent = new Intent();
			// With no config, the event carries a null feed id and source channel 1, matching the
			// condition that let this branch run.
			intent.putExtra("addLjPost",broadcastWithPublish(getConfig() == null ? null : getConfig().getVisitFeedId(),jsonObject.toString(), getConfig() == null ? 1 : getConfig().getSourceCannel()));
			intent.setAction("com.syvero.addLjPost");
			LogUtils.i("save", "start ： 已发送本地广播" + result);
			LocalBroadcastManager.getInstance(mmView.getContext()).sendBroadcast(intent);
			result = jsonObject.toString();
		}
		return result;
	}

	public LJContentPublishEvent broadcastWithPublish(String feedid, String result,int sourceCannel) {
		event = new LJContentPublishEvent();
		event.setFeedId(feedid);
		event.setResult(result);
		event.setSourceCannel(sourceCannel);
		return event;
	}
}
