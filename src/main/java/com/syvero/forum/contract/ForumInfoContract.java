/*
 * Declares the view, presenter and model roles of a model–view–presenter split for a forum (group)
 * info screen. The View receives ready-made display values: mostly Strings, even for counts and
 * roles, plus member bean lists and app or link lists. The Presenter takes user events, list taps
 * and forwarded activity results, and the View is typed against it through
 * IBaseExtraView<Presenter>. The Model exposes the remote group calls. Four of them return rx
 * Observables, while quitGroup reports through a ToonModelListener callback.
 */
package com.syvero.forum.contract;

import android.content.Intent;
import android.widget.AdapterView;

import com.syvero.forum.bean.ParticipantMemberBean;
import com.syvero.forum.bean.TNPUpdateGroupInputForm;
import com.syvero.toon.common.base.IBaseExtraView;
import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.router.provider.app.TNPGetListRegisterAppOutput;
import com.syvero.toon.router.provider.group.TNPCreateGroupOutputForm;
import com.syvero.toon.router.provider.group.TNPGetGroupInputForm;
import com.syvero.toon.router.provider.group.TNPGetGroupMemberInputForm;
import com.syvero.toon.router.provider.group.TNPGetListGroupInputForm;
import com.syvero.toon.router.provider.group.TNPGroupCardListOutput;
import com.syvero.toon.router.provider.group.TNPGroupOutput;
import com.syvero.toon.router.provider.group.TNPRemoveGroupInput;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface ForumInfoContract {
    /**
     * Counts such as member, apply and pending numbers arrive as Strings, so the view gets them
     * already as text and does no arithmetic on them.
     */
    interface View extends IBaseExtraView<Presenter> {
        /**
         * 显示群名称
         *
         * @param name
         */
        void showForumName(String name);

        /**
         * 显示群简介
         *
         * @param subtitle
         */
        void showForumSubtitle(String subtitle);

        /**
         * 显示开放程度
         */
        void setJoinModel(String joinModel);

        void setLocation(String location);

        /**
         * 显示群成员数量和群成员集合
         */
        void setForumMember(String count, List<ParticipantMemberBean> memberList);

        /**
         * 显示群成员头像
         */
        void showForumMember(List<ParticipantMemberBean> memberList);

        /**
         * 显示社区等级
         *
         * @param cretitValueText
         */
        void showForumLevel(String cretitValueText);

        /**
         * 显示加入申请数和显示隐藏申请字段
         */
        void showApplyView(String applyCount, String needCheck);

        /**
         * 显示向外邀请按钮状态
         */
        void setPermissionView(String role);


        /**
         * 显示新增应用数据
         *
         * @param appList
         */
        void showAppData(ArrayList<TNPGetListRegisterAppOutput> appList);

        /**
         * 显示群链接数据
         *
         * @param linkList
         */
        void showLinkData(ArrayList<TNPGetListRegisterAppOutput> linkList);

        /**
         * 显示群成员数量
         *
         * @param cretitValueText
         */
        void showMemberCount(String cretitValueText);

        void showToast(String toast);

        /**
         * 显示群头像
         *
         * @param avatarUrl
         */
        void showAvatar(String avatarUrl);

        void showTextViewPromptShort(String str);

        /**
         * Takes three separate counts, each as text, in one call, so all three are updated
         * together.
         */
        void showApplyCount(String localCount, String pendingCount, String resultCount);

    }

    /**
     * Row taps (onMemberItem, deleteForumApp, deleteForumLink, dealAppData, dealLinkData) hand
     * over the raw AdapterView and position, so the presenter resolves the tapped item itself, for
     * example through parent.getItemAtPosition.
     */
    interface Presenter extends IBasePresenter {
        /**
         * The collect actions below (onAddCollect, onRemoveCollect, getCollectData) take no
         * arguments, so any id they use must come from presenter state such as this one.
         */
        String getCollectId();

        /**
         * 处理返回键
         */
        void onBackPressed();

        /**
         * 获取自己的等级权限
         */
        void getForumLevel();


        /**
         * 获取权限
         */
        String getPermissionType();

        /**
         * 保存退出
         */
        void onRightButtonClick();

        /**
         * 获取群信息
         */
        void getForumInfoData();

        /**
         * 获取群信息和群APP及链接
         */
        void getAppAndLink();

        void getRecommendApp();

        /**
         * 获取群成员
         */
        void getForumMemberData(boolean isReload);

        void onInviteMembers();

        void onMemberList();

        void onTopicClassify();

        /**
         * 点击成员头像
         */
        void onMemberItem(AdapterView<?> parent, int position);

        /**
         * 点击申请列表
         */
        void onApplyList();

        void onEditInfo();

        void onLevel();

        void onAvatar();

        void onQrcode();

        void onChange();

        void onJoinMode();

        /**
         * 查看地址
         */
        void onLocation();

        /**
         * 分享群
         */
        void onShare();

        /**
         * 踢出群
         */
        void onQuit();

        void onRemove();

        /**
         * 群举报
         */
        void onReport();

        /**
         * 群聊天
         */
        void onGroupChat();

        /**
         * 添加自适应添加
         */
        void onAddCollect();

        void onRemoveCollect();

        void getCollectData();

        /**
         * 处理相册和拍照事件
         *
         * @param requestCode
         * @param resultCode
         * @param data
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * The position is the one the AdapterView reports, so it counts any header rows that view
         * has.
         */
        void deleteForumApp(AdapterView<?> parent, int position);

        void deleteForumLink(AdapterView<?> parent, int position);

        void dealAppData(AdapterView<?> parent, int position);

        void dealLinkData(AdapterView<?> parent, int position);
    }

    /**
     * Remote calls for the screen; input forms go in, and typed output forms come back through rx
     * Observables.
     */
    interface Model {

        /**
         * 根据群id，查询群内成员的名片列表
         *
         * @param input
         * @return
         */
        Observable<TNPGroupCardListOutput> getListGroupCard(TNPGetGroupMemberInputForm input);

        /**
         * Unlike the other Model calls, quitting reports through a listener callback instead of an
         * Observable, so it can't be chained with the rx calls.
         */
        void quitGroup(TNPGetGroupInputForm input, ToonModelListener<Object> listener);

        /**
         * 根据群id查询群信息
         *
         * @param inputForm
         * @return
         */
        Observable<TNPGroupOutput> getListGroup(TNPGetListGroupInputForm inputForm);

        /**
         * 编辑群信息
         *
         * @param inputForm
         * @return
         */
        Observable<TNPCreateGroupOutputForm> updateGroup(TNPUpdateGroupInputForm inputForm);

        /**
         * 解散群聊
         *
         * @param input
         * @return
         */
        Observable<Object> removeGroup(TNPRemoveGroupInput input);
    }
}
