/*
 * Base activity for the MVP screens. onCreate makes the presenter and the model from the
 * subclass's type arguments, hands both to the presenter, and then runs setLayout, ButterKnife
 * binding and processData in that order. setView builds either the bare content or a header bar
 * above it. The class also keeps one reused loading dialog, and it sorts permission results into a
 * granted hook and a denied hook.
 */
package com.toon.syswin.basic.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base screen: makes its presenter and model, lays out its view, binds it and processes its
 * data, in that order.
 */
public abstract class BasicActicity<P extends BasicPresenter, M extends BaseModel> extends FragmentActivity {
    /**
     * The one request code this class sends, and the only one whose results it sorts.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    protected P mPresenter;
    protected M mModel;
    protected HeaderBuilder mBuilder;
    private ProgressDialog loadingDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MvpTypes climbs to the subclass that extends BasicActicity directly and reads its type
        // arguments: index 0 is P and index 1 is M. Each needs a no-argument constructor, or
        // MvpTypes throws IllegalStateException.
        mPresenter = (P) MvpTypes.create(this, BasicActicity.class, 0);
        mModel = (M) MvpTypes.create(this, BasicActicity.class, 1);
        mPresenter.setVM(this, mModel);
        // setLayout has to set the content view first, because ButterKnife.bind looks the
        // annotated views up in that content.
        setLayout();
        ButterKnife.bind(this);
        // Runs last, so that the presenter, the model and the bound views are all ready.
        processData();
    }

    protected abstract void setLayout();

    protected abstract void processData();

    /**
     * Type 1 puts a header bar with a back button and a title above the content; other types
     * show the content alone.
     */
    protected void setView(int layoutId, int type) {
        // Inflating with a null parent drops the layout_ attributes of the layout's root view.
        View content = getLayoutInflater().inflate(layoutId, null);
        if (type != 1) {
            setContentView(content);
            return;
        }
        // mBuilder is assigned only here, so setHeaderTitle needs setView with type 1 to have run
        // first.
        mBuilder = new HeaderBuilder(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mBuilder.bar);
        // Height 0 with weight 1 makes the content take all of the height that the bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    protected void setHeaderTitle(String title) {
        mBuilder.title.setText(title);
    }

    public Context getContext() {
        return this;
    }

    public void showLoadingDialog() {
        // The dialog is made on the first call and then reused, so repeated calls show the same
        // dialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中…");
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, and then results for any other request code are ignored here.
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Each permissions[i] is paired with grantResults[i]. Empty arrays, as on a cancelled
        // request, call neither hook.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // The granted hook runs before the denied one, and each runs only on a non-empty list. For
        // example, three denials call only onPermissionDenied, with all three names.
        if (!granted.isEmpty()) {
            onPermissionGranted(granted);
        }
        if (!denied.isEmpty()) {
            onPermissionDenied(denied);
        }
    }

    /**
     * Empty by default; subclasses override this to react.
     */
    public void onPermissionGranted(List<String> permissions) {
    }

    public void onPermissionDenied(List<String> permissions) {
    }

    /**
     * The header bar of a type 1 view.
     */
    public static class HeaderBuilder {
        /**
         * Package-private so that setView can add the bar and setHeaderTitle can reach the title.
         */
        final LinearLayout bar;
        final Button back;
        final TextView title;

        HeaderBuilder(Context context) {
            bar = new LinearLayout(context);
            back = new Button(context);
            back.setText("返回");
            title = new TextView(context);
            title.setTextSize(18);
            bar.addView(back);
            bar.addView(title);
        }

        /**
         * Returns the builder so that calls can be chained.
         */
        public HeaderBuilder setBackButton(View.OnClickListener listener) {
            back.setOnClickListener(listener);
            return this;
        }
    }
}
