package com.syvero.stub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syvero.toon.router.provider.contact.ContactFeed;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.operators.CPromise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Stand-in for the platform's other modules (sign-in, main tabs, cards, dialogs, frames, contacts,
 * feeds, forum, door guard), which this project reaches only through routes. Every route is
 * recorded with its params and logged; value routes answer from the state below, which a run
 * fills. The main tabs are a plain host activity; the dialog is a plain AlertDialog.
 */
public class PlatformModules {

    public static class Route {
        public final String host;
        public final String path;
        public final Map<String, Object> params;

        Route(String host, String path, Map<String, Object> params) {
            this.host = host;
            this.path = path;
            this.params = params;
        }
    }

    public static final List<Route> opened = new ArrayList<>();
    public static final List<TNPFeed> myCards = new ArrayList<>();
    public static final List<ContactFeed> contacts = new ArrayList<>();
    public static final List<Object> friendRequests = new ArrayList<>();
    public static final Map<String, TNPFeed> feeds = new HashMap<>();
    public static final Map<String, String> cardTypes = new HashMap<>();
    public static final Map<String, String> permissionTypes = new HashMap<>();

    private static final String[] HOSTS = {"userProvider", "mainProvider", "cardProvider", "feedCardProvider",
            "viewProvider", "frameProvider", "contactProvider", "feedProvider", "forumProvider", "doorGuardProvider"};

    public static void register() {
        for (final String host : HOSTS) {
            AndroidRouter.register("toon", host, new AndroidRouter.Provider() {
                @Override
                public void route(String path, Map<String, Object> params, CPromise promise) {
                    answer(host, path, params, promise);
                }
            });
        }
    }

    private static void answer(String host, String path, Map<String, Object> params, final CPromise promise) {
        Log.i("PlatformModules", "toon://" + host + path + " " + params);
        opened.add(new Route(host, path, params));
        switch (host + path) {
            case "feedCardProvider/isCardExistByTypes":
                promise.resolve(!myCards.isEmpty());
                break;
            case "cardProvider/getAllMyCards":
                promise.resolve(new ArrayList<>(myCards));
                break;
            case "contactProvider/getFriendIdList":
                List<String> ids = new ArrayList<>();
                for (ContactFeed contact : contacts) {
                    if (ids.size() < (Integer) params.get("friendCount") && !ids.contains(contact.getFeedId())) {
                        ids.add(contact.getFeedId());
                    }
                }
                promise.resolve(ids);
                break;
            case "contactProvider/isFriend":
                promise.resolve(contact(params.get("myFeedId"), params.get("friendFeedId")) != null);
                break;
            case "contactProvider/getContactFeed":
                promise.resolve(contact(params.get("myFeedId"), params.get("friendFeedId")));
                break;
            case "contactProvider/getContactMyFeedId":
                List<String> mine = new ArrayList<>();
                for (ContactFeed contact : contacts) {
                    if (contact.getFeedId().equals(params.get("friendFeedId"))) {
                        mine.add(contact.getMyFeedId());
                    }
                }
                promise.resolve(mine);
                break;
            case "contactProvider/addFriend":
            case "contactProvider/askForFriend":
                friendRequests.add(params.get("input"));
                promise.resolve(Observable.just(params.get("input")));
                break;
            case "feedProvider/getFeedById":
                promise.resolve(feeds.get(params.get("feedId")));
                break;
            case "feedProvider/getCardType":
                promise.resolve(cardTypes.get(params.get("feedId")));
                break;
            case "forumProvider/getPermissionType":
                promise.resolve(permissionTypes.get(params.get("groupId")));
                break;
            case "mainProvider/openMainActivityForAnim":
                Context context = (Context) params.get("context");
                context.startActivity(new Intent(context, MainHostActivity.class).putExtras((Bundle) params.get("bundle")));
                promise.resolve(null);
                break;
            case "viewProvider/dialogUtils":
                new AlertDialog.Builder((Context) params.get("context"))
                        .setMessage((String) params.get("message"))
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                promise.resolve(0);
                            }
                        }).show();
                break;
            default:
                promise.resolve(null);
        }
    }

    private static ContactFeed contact(Object myFeedId, Object friendFeedId) {
        for (ContactFeed contact : contacts) {
            if (contact.getMyFeedId().equals(myFeedId) && contact.getFeedId().equals(friendFeedId)) {
                return contact;
            }
        }
        return null;
    }
}
