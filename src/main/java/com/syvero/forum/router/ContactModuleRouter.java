/*
 * Wraps calls into a contact provider reached through AndroidRouter under the "toon" scheme and
 * the "contactProvider" host. Most methods pack their arguments into a HashMap keyed by the names
 * the route expects and open a path. They then either fire the promise with call, or read a result
 * synchronously with getValue and cast it. Failures go to a Reject that logs through the inherited
 * printErrorLog or printLog. isFriend and getContactMyFeedId pass no Reject, and
 * updateAllContactFeed hands the CPromise back unread. Observable results pass through the
 * inherited filterNull before being returned.
 */
package com.syvero.forum.router;

import android.app.Activity;

import com.syvero.forum.bean.ForumTalentListBean;
import com.syvero.toon.router.provider.contact.ContactFeed;
import com.syvero.toon.router.provider.contact.TNPAddFriendInput;
import com.syvero.toon.router.provider.contact.TNPAskForFriendInput;
import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.Reject;
import com.tangxiaolv.router.operators.CPromise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class ContactModuleRouter extends BaseModuleRouter {

    public static final String host = "contactProvider";
    public static final String scheme = "toon";

    private static final String path_openContactChoosePeople = "/openContactChoosePeople";
    private static final String path_getFriendIdList = "/getFriendIdList";

    /**
     * These four paths are instance fields, unlike the two static finals above; nothing in this
     * class reassigns them.
     */
    private String path_isFriend = "/isFriend";
    private String path_addFriend = "/addFriend";
    private String path_askForFriend = "/askForFriend";
    private String path_getContactMyFeedId = "/getContactMyFeedId";

    /**
     * The result is read synchronously and cast unchecked to List<String>, so a wrong element type
     * only surfaces when the caller reads an element. friendCount is stored boxed as an Integer.
     */
    public List<String> getFriendIdList(final int friendCount) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("friendCount", friendCount);
        CPromise open = AndroidRouter.open(scheme, host, path_getFriendIdList, param);
        return (List<String>) open.getValue(new Reject() {
            @Override
            public void call(Exception exception) {
                printErrorLog(ContactModuleRouter.class.getSimpleName(), scheme, host, path_getFriendIdList, exception);
            }
        });
    }

    /**
     * 联系人选择器
     *
     * @param activity
     * @param operateType        模块checkbox已选
     * @param feedId
     * @param feedIds            各业务获取列表时，选中的位置的集合，
     * @param ignoreList         各业务获取列表时，要忽略的名片feedid的集合,一般本类型设置非0
     * @param groupChatOperate
     * @param requestCode
     */

    public void openContactChoosePeople(Activity activity, int operateType, String feedId, ArrayList<String> feedIds, ArrayList<String> ignoreList, String friendFeedIdOrGroupId, int groupChatOperate, int requestCode) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("activity", activity);
        param.put("operateType", operateType);
        param.put("feedId", feedId);
        param.put("feedIds", feedIds);
        param.put("ignoreList", ignoreList);
        param.put("friendFeedIdOrGroupId", friendFeedIdOrGroupId);
        // Only operateType 9 adds isLimitLeast=true; for any other type the key is absent from the
        // map rather than set to false.
        if (operateType == 9) {
            param.put("isLimitLeast", true);
        }
        param.put("requestCode", requestCode);
        // call fires the route and reads no value, so this method returns nothing about the
        // chooser's outcome.
        AndroidRouter.open(scheme, host, path_openContactChoosePeople, param).call(new Reject() {
            @Override
            public void call(Exception exception) {
                printErrorLog(ContactModuleRouter.class.getSimpleName(), scheme, host, path_openContactChoosePeople, exception);
            }
        });
    }

    /**
     * 根据ID判断是否是朋友
     *
     * @param myFeedId     自己的名片id
     * @param friendFeedId 朋友的名片id
     * @return
     */
    public boolean isFriend(String myFeedId, String friendFeedId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("myFeedId", myFeedId);
        params.put("friendFeedId", friendFeedId);
        CPromise open = AndroidRouter.open(scheme, host, path_isFriend, params);
        // There is no Reject here. A route that fails or answers nothing counts as no friendship.
        return Boolean.TRUE.equals(open.getValue());
    }

    /**
     * With a null talentListBean, only the caller's own feedId and title are set and the friend
     * fields stay at their defaults. The bean's userid must be a decimal int string, because
     * Integer.parseInt throws NumberFormatException otherwise, before any route is opened.
     */
    public Observable<Object> addFriend(ForumTalentListBean talentListBean, String feedId, String name) {
        TNPAddFriendInput addFriendInput = new TNPAddFriendInput();
        addFriendInput.setFeedId(feedId);
        addFriendInput.setTitle(name);
        if (talentListBean != null) {
            addFriendInput.setFriendFeedId(talentListBean.getFeedId());
            addFriendInput.setFriendTitle(talentListBean.getName());
            addFriendInput.setFriendUserId(Integer.parseInt(talentListBean.getUserid()));
        }
        // fromWhere is fixed at 5 for every add sent through this overload; askForFriend sets no
        // fromWhere at all.
        addFriendInput.setFromWhere(5);
        HashMap<String, Object> params = new HashMap<>();
        params.put("input", addFriendInput);
        CPromise open = AndroidRouter.open(scheme, host, path_addFriend, params);
        // The unchecked cast to Observable<Object> is applied to the raw value before filterNull
        // receives it.
        return filterNull((Observable<Object>) open.getValue(new Reject() {
            @Override
            public void call(Exception e) {
                printLog(scheme, host, path_addFriend);
            }
        }));
    }

    /**
     * Fills the same friend fields as addFriend, with the same parseInt precondition on userid,
     * but as a TNPAskForFriendInput on the askForFriend path.
     */
    public Observable<Object> askForFriend(ForumTalentListBean talentListBean, String feedId, String name) {
        TNPAskForFriendInput askForFriendInput = new TNPAskForFriendInput();
        askForFriendInput.setFeedId(feedId);
        askForFriendInput.setTitle(name);
        if (talentListBean != null) {
            askForFriendInput.setFriendFeedId(talentListBean.getFeedId());
            askForFriendInput.setFriendTitle(talentListBean.getName());
            askForFriendInput.setFriendUserId(Integer.parseInt(talentListBean.getUserid()));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("input", askForFriendInput);
        CPromise open = AndroidRouter.open(scheme, host, path_askForFriend, params);
        return filterNull((Observable<Object>) open.getValue(new Reject() {
            @Override
            public void call(Exception e) {
                printLog(scheme, host, path_askForFriend);
            }
        }));
    }

    /**
     * No Reject is passed here, and the value is cast unchecked to List<String>.
     */
    public List<String> getContactMyFeedId(String friendFeedId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("friendFeedId", friendFeedId);
        CPromise open = AndroidRouter.open(scheme, host, path_getContactMyFeedId, params);
        return (List<String>) open.getValue();
    }


    /**
     * 刷新所有contactInfoCache
     *
     * @return
     */
    public CPromise updateAllContactFeed() {
        // Returns the CPromise without reading it, so the caller chooses between call and getValue
        // and supplies its own Reject.
        return AndroidRouter.open(scheme, host,
                "/updateAllContactFeed");
    }

    /**
     * 通过名片id获得该名片的contactFeed
     *
     * @param myFeedId
     * @param friendFeedId
     * @return
     */
    public ContactFeed getContactFeed(String myFeedId, String friendFeedId) {
        // The path is written inline as "/getContactFeed" rather than held in a field, and the
        // value is cast to ContactFeed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("myFeedId", myFeedId);
        params.put("friendFeedId", friendFeedId);
        CPromise target = AndroidRouter.open(scheme, host
                , "/getContactFeed", params);
        return (ContactFeed) target.getValue(new Reject() {
            @Override
            public void call(Exception e) {
                printLog(scheme, host, "/getContactFeed");
            }
        });
    }

    /**
     * 自己添加对方为好友
     *
     * @param input
     * @return
     */
    public Observable<Object> addFriend(TNPAddFriendInput input) {
        // This overload sends a ready-built input, so fromWhere and every other field are whatever
        // the caller set. It uses the same "/addFriend" path as path_addFriend.
        Reject reject = new Reject() {
            @Override
            public void call(Exception e) {
                printLog(scheme, host, "/addFriend");
            }
        };
        HashMap<String, Object> param = new HashMap<>();
        param.put("input", input);
        CPromise open = AndroidRouter.open(scheme, host, "/addFriend", param);
        return filterNull((Observable<Object>) open.getValue(reject));
    }
}
