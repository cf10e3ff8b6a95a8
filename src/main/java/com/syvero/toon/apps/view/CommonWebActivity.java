/*
 * Opens a web page under a title bar. onCreate builds the content through onCreateContentView,
 * which also stores the bar. It then loads the "uri" extra into the bar's web view.
 */
package com.syvero.toon.apps.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.syvero.toon.mwap.view.TNBNavigationBarViewNew;

/**
 * Shows the web page of the extra "uri" under the extra "title".
 */
public class CommonWebActivity extends FragmentActivity {
    private TNBNavigationBarViewNew navigationBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateContentView());
        navigationBarView.getTnbWebView().loadUrl(getIntent().getStringExtra("uri"));
    }

    /**
     * An override must still set navigationBarView, since onCreate uses it right after.
     */
    public View onCreateContentView() {
        navigationBarView = new TNBNavigationBarViewNew(this);
        navigationBarView.setTitle(getIntent().getStringExtra("title"));
        return navigationBarView;
    }
}
