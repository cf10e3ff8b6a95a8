/*
 * Builds the entries shown on the settings page: the shared items list is refilled with five fixed
 * entries with ids 5 to 9 and then passed to the inherited addOrDeleteData before it is returned.
 */
package com.syvero.user.setting.presenter;

import com.syvero.toon.R;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.configs.CommonConfig;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;

import java.util.List;

public class LJSettingPresenter extends SettingPresenter{

    public LJSettingPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public List<TNPUserCommonSettingItem> getListData() {
        // items is a shared field, so it is cleared first; without this, each call would append
        // another five entries.
        items.clear();

        TNPUserCommonSettingItem item0 = new TNPUserCommonSettingItem();
        item0.setId(5);
        item0.setName(mView.getContext().getString(R.string.account_setting));
        item0.setShow(true);
        items.add(item0);

        TNPUserCommonSettingItem item1 = new TNPUserCommonSettingItem();
        item1.setId(6);
        item1.setName(mView.getContext().getString(R.string.message_notify_setting));
        item1.setShow(true);
        items.add(item1);

        TNPUserCommonSettingItem item2 = new TNPUserCommonSettingItem();
        item2.setId(7);
        item2.setName(mView.getContext().getString(R.string.common_setting));
        // Unlike the other entries, this one never gets setShow(true), so its visibility stays at
        // the item's default.
        items.add(item2);

        TNPUserCommonSettingItem item3 = new TNPUserCommonSettingItem();
        item3.setId(8);
        item3.setName(mView.getContext().getString(R.string.help_feedback));
        item3.setShow(true);
        items.add(item3);

        TNPUserCommonSettingItem item4 = new TNPUserCommonSettingItem();
        item4.setId(9);
        // The name is the user_title_2 format string with CommonConfig.APP_NAME substituted in.
        item4.setName(String.format(mView.getContext().getResources().getString(R.string.user_title_2), CommonConfig.APP_NAME));
        item4.setShow(true);
        items.add(item4);

        addOrDeleteData(items);
        return items;
    }
}
