/*
 * Builds the editor UI in code, then creates its presenter and passes the launching intent to it.
 * The publish button sends the title and the body, in that order, as the paragraph list. It stays
 * disabled unless the config carries a visit feed id. initPresenter and shieldingConfig are
 * protected, so subclasses can change the setup.
 */
package com.syvero.trends.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvero.toon.R;
import com.syvero.trends.contract.RichEditContract;
import com.syvero.trends.presenter.RichEditPresenter;

import java.util.Arrays;

/**
 * The post editor: a title, a body and the publish button.
 */
public class RichEditActivity extends FragmentActivity implements RichEditContract.View {
    protected RichEditPresenter presenter;
    protected RichEditPresenter.Config config;
    private EditText titleView;
    private EditText bodyView;
    private Button publishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new EditText(this);
        titleView.setHint("标题");
        bodyView = new EditText(this);
        bodyView.setHint("正文");
        publishButton = new Button(this);
        publishButton.setText(R.string.publish);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title goes first, as the presenter takes the first paragraph as the title;
                // empty fields are still sent as "".
                presenter.publish(Arrays.asList(titleView.getText().toString(), bodyView.getText().toString()));
            }
        });
        root.addView(titleView);
        root.addView(bodyView);
        root.addView(publishButton);
        setContentView(root);
        // Must come after the button exists, because shieldingConfig sets its enabled state.
        initPresenter();
    }

    protected void initPresenter() {
        presenter = new RichEditPresenter(this);
        presenter.initData(getIntent());
        config = presenter.getConfig();
        shieldingConfig(config);
    }

    /**
     * Publishing needs the feed that posts it.
     */
    protected void shieldingConfig(RichEditPresenter.Config config) {
        // E.g. no config extra, or a feed id of "", leaves the button disabled.
        publishButton.setEnabled(config != null && !TextUtils.isEmpty(config.getVisitFeedId()));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
