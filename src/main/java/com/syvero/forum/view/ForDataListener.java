package com.syvero.forum.view;

import com.syvero.forum.bean.TrendsHomePageListItem;

/**
 * Receives each list item that qualifies.
 */
public interface ForDataListener {
    void onForDataListener(TrendsHomePageListItem mBean);
}
