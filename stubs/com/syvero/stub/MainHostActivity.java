package com.syvero.stub;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.syvero.business.main.LJNewHomeFragment;

/** Stand-in for the platform's main tabs: shows the tab at the extra indexPage; tab 0 is the home page. */
public class MainHostActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.tabcontent);
        setContentView(container);
        Fragment[] tabs = {new LJNewHomeFragment()};
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.tabcontent, tabs[getIntent().getIntExtra("indexPage", 0)]).commit();
    }
}
