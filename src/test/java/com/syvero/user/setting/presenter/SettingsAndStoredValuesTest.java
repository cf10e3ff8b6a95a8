/*
 * Checks three separate pieces of stored or derived state: the settings list that
 * LJSettingPresenter builds, the token and first-use flag kept by SpAPI, and the properties of an
 * analytics event sent by LJBuriedPointUtil. The tests share no setup. Only the analytics test
 * calls TestSupport.reset(), since it reads the Analytics lists from index 0.
 */
package com.syvero.user.setting.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvero.TestSupport;
import com.syvero.configs.LJConfig;
import com.syvero.stub.Analytics;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;
import com.syvero.utils.LJBuriedPointUtil;
import com.syvero.utils.SpAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndStoredValuesTest {

    @Test
    public void theSettingsListDropsTheItemNotSetToShow() {
        // The presenter is given the application through a method reference. Its list comes out as
        // ids 5, 6, 8 and 9 in that order, with the names checked at the first and last positions.
        List<TNPUserCommonSettingItem> items = new LJSettingPresenter(RuntimeEnvironment::getApplication).getListData();
        List<Integer> ids = new ArrayList<>();
        for (TNPUserCommonSettingItem item : items) {
            ids.add(item.getId());
        }
        assertEquals(List.of(5, 6, 8, 9), ids);
        assertEquals("账号与安全", items.get(0).getName());
        assertEquals("关于邻居圈", items.get(3).getName());
    }

    @Test
    public void theTokenIsKeptPerUserAndFirstUseHoldsUntilSet() {
        // The token is stored per user id. After switching to u_2 it reads "" until set, and
        // switching back to u_1 brings back token_1.
        SharedPreferencesUtil.getInstance().putUserId("u_1");
        SpAPI.THIS.setToken("token_1");
        SharedPreferencesUtil.getInstance().putUserId("u_2");
        assertEquals("", SpAPI.THIS.getToken());
        SpAPI.THIS.setToken("token_2");
        SharedPreferencesUtil.getInstance().putUserId("u_1");
        assertEquals("token_1", SpAPI.THIS.getToken());

        // The first-use flag reads true until setFirstUse(false) is stored.
        assertTrue(SpAPI.THIS.isFirstUse());
        SpAPI.THIS.setFirstUse(false);
        assertFalse(SpAPI.THIS.isFirstUse());
    }

    @Test
    public void aContentViewEventCarriesItsProperties() throws Exception {
        TestSupport.reset();
        LJConfig.pageSource = "首页";
        // content_name and content_tag both read back as empty strings from the null and empty
        // arguments. source_page comes from LJConfig.pageSource, not from an argument.
        LJBuriedPointUtil.groupContentSee("g_1002", "翠湖小区", "c_1", "post", null, "");
        assertEquals("GroupContentSee", Analytics.events.get(0));
        JSONObject properties = Analytics.properties.get(0);
        assertEquals("", properties.getString("content_name"));
        assertEquals("", properties.getString("content_tag"));
        assertEquals("首页", properties.getString("source_page"));
        assertEquals("g_1002", properties.getString("group_id"));
    }
}
