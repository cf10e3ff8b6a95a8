/*
 * Sends analytics events. Each method packs its arguments into an org.json JSONObject and passes
 * it, with a fixed event name, to BuriedPointUtil.track. Every method catches any Exception and
 * drops it, so a failed put or track never reaches the caller.
 */
package com.syvero.utils;

import com.syvero.configs.LJConfig;
import com.syvero.forum.utils.BuriedPointUtil;
import com.syvero.network.qiniu.utils.StringUtils;

import org.json.JSONObject;

public class LJBuriedPointUtil {

    /*帖子查看事件的埋点*/
    public static void groupContentSee(String group_id, String group_name,String content_id,
                                       String content_source,String content_name,String content_tag) {
        try {
            // With org.json, putting a null value removes the key, so a null id or name is simply
            // absent from the sent properties.
            JSONObject properties = new JSONObject();
            properties.put("group_id", group_id);//领居圈id
            properties.put("group_name", group_name);//领居圈名称
            properties.put("content_id", content_id);//帖子、资讯id
            // A null or empty title or tag becomes an empty string, so these two keys are sent
            // even when the others drop out.
            properties.put("content_name", StringUtils.isNullOrEmpty(content_name) ? "" : content_name);//帖子、资讯标题
            properties.put("content_tag", StringUtils.isNullOrEmpty(content_tag)?"":content_tag);//帖子、资讯标签id
            // The source page comes from the static LJConfig.pageSource at the moment of the call,
            // not from an argument.
            properties.put("source_page", LJConfig.pageSource);
            properties.put("content_source", content_source);

            BuriedPointUtil.track("GroupContentSee", properties);
        } catch (Exception e) {

        }
    }

    /*领居圈查看事件*/
    public static void openGroup(String group_id, String group_name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("group_id", group_id);//领居圈id
            properties.put("group_name", group_name);//领居圈名称
            BuriedPointUtil.track("GroupSee", properties);
        } catch (Exception e) {

        }
    }

    /*打开领居圈子的标签列表页*/
    public static void openHomeTagList(String group_id, String group_name, String content_name,
                                       String content_tag,String content_id) {
        // The last three parameters are content_name, content_tag and content_id, in that order,
        // whereas groupContentSee takes content_id third; callers must match each signature.
        try {
            JSONObject properties = new JSONObject();
            properties.put("group_id", group_id);
            properties.put("group_name", group_name);//领居圈名称
            properties.put("content_id", content_id);//标签id
            properties.put("content_tag", content_tag);//标签id
            properties.put("content_name", content_name);//标签名称

            BuriedPointUtil.track("PostCategoryLabel", properties);
        } catch (Exception e) {

        }
    }

    /*领居圈更多查看事件*/
    public static void openHomeMore(String source_page) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("source_page", source_page);//页面
            BuriedPointUtil.track("HomePageMore", properties);
        } catch (Exception e) {

        }
    }

    /*首页切换领居事件*/
    public static void openCellSwitchButton() {
        try {
            JSONObject properties = new JSONObject();
            // The event is sent with an empty property object.
            BuriedPointUtil.track("CellSwitchButton", properties);
        } catch (Exception e) {

        }
    }

    /*首页切换领居事件*/
    public static void openClickCell(String cell_name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("cell_name", cell_name);//领居圈名称
            BuriedPointUtil.track("ClickCell", properties);
        } catch (Exception e) {

        }
    }

    /*社群触达*/
    public static void openCommunityReach(String card_id, String card_name) {
        // Card id and name are sent as given, with no empty-string substitution.
        try {
            JSONObject properties = new JSONObject();
            properties.put("card_id", card_id);//卡片id
            properties.put("card_name", card_name);//卡片名称
            BuriedPointUtil.track("CommunityReach", properties);
        } catch (Exception e) {

        }
    }

    /*推荐商品事件*/
    public static void openRecommendGoods(String content_name,String content_id) {
        // Here the name comes before the id, the reverse of groupContentSee's parameter order.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_name", content_name);
            properties.put("content_id", content_id);
            BuriedPointUtil.track("RecommendGoods", properties);
        } catch (Exception e) {

        }
    }

}
