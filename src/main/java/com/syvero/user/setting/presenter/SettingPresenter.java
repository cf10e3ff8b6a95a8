/*
 * Base class for presenters that keep a view and a list of setting rows. Subclasses build the rows
 * in getListData and can prune any list with addOrDeleteData, which removes in place every row
 * whose show flag is false and keeps the order of the rest.
 */
package com.syvero.user.setting.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the settings list for its view.
 */
public abstract class SettingPresenter {
    protected final List<TNPUserCommonSettingItem> items = new ArrayList<>();
    protected IBaseView mView;

    public SettingPresenter(IBaseView view) {
        mView = view;
    }

    public abstract List<TNPUserCommonSettingItem> getListData();

    /**
     * Drops the items that are not set to show.
     */
    protected void addOrDeleteData(List<TNPUserCommonSettingItem> items) {
        // Rows are removed through the iterator because removing through the list inside a
        // for-each loop would throw ConcurrentModificationException.
        Iterator<TNPUserCommonSettingItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().isShow()) {
                iterator.remove();
            }
        }
    }
}
