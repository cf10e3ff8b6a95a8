/*
 * The enum singleton THIS stores small app-wide values in the shared-preferences file named by
 * F_LJ, reading and writing through SpUtils with the application context.
 */
package com.syvero.utils;

import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

public enum SpAPI {
    THIS;

    //SP名称
    String F_LJ = "f_LJ";
    /**
     * Preference keys within that file; they are instance fields of the single constant.
     */
    String ID_LJGROUPID = "id_LJGroupId";
    String ID_FEEDID = "id_LJFeedId";
    String ID_token = "id_TOKEN";
    String ID_isFirstUse = "id_isFirstUse";

    public void setGroupId(String groupId) {
        SpUtils.setParam(F_LJ, AppContextUtils.getAppContext(), ID_LJGROUPID, groupId);
    }

    public String getGroupId() {
        return (String) SpUtils.getParam(F_LJ, AppContextUtils.getAppContext(), ID_LJGROUPID, "");
    }

    public void setFeedId(String feedId) {
        SpUtils.setParam(F_LJ, AppContextUtils.getAppContext(), ID_FEEDID, feedId);
    }

    public String getFeedId() {
        return (String) SpUtils.getParam(F_LJ, AppContextUtils.getAppContext(), ID_FEEDID, "");
    }

    public void setToken(String token) {
        // The token key is prefixed with the current user id and "&&&", so each user keeps a
        // separate token; for user 42 the key is 42&&&id_TOKEN.
        SpUtils.setParam(F_LJ, AppContextUtils.getAppContext(), SharedPreferencesUtil.getInstance().getUserId()+ "&&&" + ID_token, token);
    }

    public String getToken() {
        return (String) SpUtils.getParam(F_LJ, AppContextUtils.getAppContext(), SharedPreferencesUtil.getInstance().getUserId()+ "&&&" + ID_token, "");
    }

    public void setFirstUse(boolean isFirstUse) {
        SpUtils.setParam(F_LJ, AppContextUtils.getAppContext(), ID_isFirstUse, isFirstUse);
    }

    public boolean isFirstUse() {
         // Defaults to true, so this reports true until setFirstUse(false) has been stored.
         return (boolean) SpUtils.getParam(F_LJ, AppContextUtils.getAppContext(), ID_isFirstUse, true);
    }

}
