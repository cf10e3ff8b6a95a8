/*
 * One guide page: processData reads the image and button flag back from the arguments, and the
 * enter button decides where the user goes next. When a user id and token are stored, a click
 * first registers a sync callback that counts failed tasks into errorCount, then calls enterMain.
 * enterMain clears the image memory cache and routes on the stored login flag and on whether a
 * card exists. Not logged in opens login. A card opens the main screen. No card and no sync errors
 * opens card creation. Otherwise an error dialog clears the login flag and finishes the activity.
 * Each of these is posted to the UI thread.
 */
package com.syvero.business.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvero.toon.R;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.sync.ISyncTaskCallBack;
import com.syvero.toon.common.utils.sync.SyncTasksManage;
import com.syvero.toon.common.utils.sync.TaskEntity;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.Resolve;
import com.toon.syswin.basic.base.BasicFragment;
import com.toon.syswin.basic.base.EmptyModel;
import com.toon.syswin.basic.base.EmptyPresenter;

import java.util.HashMap;

/**
 * One guide page showing an image and, when showButton is set, the enter button.
 */
public class SimpleGuideFragment extends BasicFragment<EmptyPresenter, EmptyModel> {

    @BindView(R.id.guide_img)
    SimpleDraweeView guideImg;
    @BindView(R.id.btn_guide_three_enter)
    Button button;

    public int res;
    public boolean showButton = false;

    private int errorCount;

    @OnClick(R.id.btn_guide_three_enter)
    void click() {
        //进入主界面
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserId())
                && !TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getToken())) {
            //监听同步任务结果
            SyncTasksManage.getInstance().setSyncCallBack(new ISyncTaskCallBack() {
                @Override
                public void syncTaskCallBack(TaskEntity task, int taskGroupId, int taskLevelId, boolean groupDone) {
                    //判断是否同步失败
                    if (task.getStatus() == 2) {
                        errorCount++;
                    }
                }
            });
        }
        enterMain();
    }

    /**
     * Each call creates a new fragment and sets res and showButton on it, and in its arguments,
     * which a fragment recreated after rotation or a restore reads them back from.
     */
    public static SimpleGuideFragment getInstance(int res, boolean showButton) {
        SimpleGuideFragment instance = new SimpleGuideFragment();
        instance.res = res;
        instance.showButton = showButton;
        Bundle args = new Bundle();
        args.putInt("res", res);
        args.putBoolean("showButton", showButton);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void processData() {
        // The fields set in getInstance are replaced by the argument values. The arguments bundle
        // is read without a null check, so pages must be created through getInstance.
        res = getArguments().getInt("res");
        showButton = getArguments().getBoolean("showButton");
        // A res of 0 leaves the image view as the layout set it.
        if (res != 0) {
            guideImg.setImageResource(res);
        }

        // The button is only ever made visible here, never hidden, so pages without it rely on the
        // layout's default visibility.
        if (showButton) {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setLayout() {
        setView(R.layout.fg_guide, 3);
    }

    public void enterMain() {
        // The image memory cache is cleared before any branch, whichever screen opens next.
        ToonImageLoader.getInstance().clearMemoryCache();

        boolean isLoginSuccess = SharedPreferencesUtil.getInstance().getIsLoginSuccess();
        if (!isLoginSuccess) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    login();
                }
            });
        } else {
            // A route that fails or answers nothing counts as no card.
            boolean hasCard = Boolean.TRUE.equals(AndroidRouter.open("toon", "feedCardProvider", "/isCardExistByTypes").getValue());
            // A card takes precedence over sync errors. errorCount is only checked when no card
            // exists.
            if (hasCard) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("context", getContext());

                        Bundle bundle = new Bundle();
                        bundle.putInt("indexPage",0);
                        params.put("bundle", bundle);
                        // The main screen gets this fragment's context plus a bundle with
                        // indexPage 0.
                        AndroidRouter.open("toon", "mainProvider", "/openMainActivityForAnim", params).call();
                    }
                });
            } else if (errorCount == 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("activity", getContext());
                        params.put("enterType", "0");
                        AndroidRouter.open("toon", "cardProvider", "/openCreateCard", params).call();
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isShowDialog stays true from showing the dialog until its callback runs.
                        isShowDialog = true;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("context", getActivity());
                        map.put("message", getResources().getString(R.string.welcome_data_error));
                        AndroidRouter.open("toon", "viewProvider", "/dialogUtils", map).call(new Resolve<Integer>() {
                            @Override
                            public void call(Integer obj) {
                                isShowDialog = false;
                                isLogin = true;

                                // Clearing the stored login flag makes the next enterMain take the
                                // login branch before finishing the activity.
                                SharedPreferencesUtil.getInstance().putIsLoginSuccess(false);
                                getActivity().finish();
                            }
                        });
                    }
                });
            }
        }
    }

    private boolean isLogin;
    private boolean isShowDialog;

    public void login() {
        // isLogin is set before the login screen opens, as on the dialog path. Prompt and phone
        // are passed empty, with themeType 1.
        isLogin = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", getActivity());
        map.put("prompt", "");
        map.put("phone", "");
        map.put("themeType", 1);
        AndroidRouter.open("toon", "userProvider", "/openLoginActivity", map).call();
    }
}
