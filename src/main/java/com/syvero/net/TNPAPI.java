/*
 * Wraps a set of server endpoints as RxJava Observables. Each public static method takes one path
 * constant and its input bean (and, for the token call, a header map) and passes them to the
 * RequestUtils.THIS builder. It then calls build() and maps the resulting Pair of MetaBean and raw
 * Object into a Pair whose second element has a concrete type. The MetaBean is passed through
 * unchanged, so callers read status from pair.first and the payload from pair.second. Decoding
 * calls toString() on the raw payload and parses that text as JSON with a new Gson. A parse
 * failure, or a null payload, throws inside map and so reaches subscribers as onError.
 */
package com.syvero.net;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.bean.TNPAddCardInput;
import com.syvero.bean.TNPAddClassifyInput;
import com.syvero.bean.TNPDelClassifyInput;
import com.syvero.bean.TNPDeleteInput;
import com.syvero.bean.TNPDeleteOutput;
import com.syvero.bean.TNPHomeInput;
import com.syvero.bean.TNPHomeOutput;
import com.syvero.bean.TNPTokenInput;
import com.syvero.bean.TNPTokenOutput;
import com.syvero.bean.TNPUserTypeInput;
import com.syvero.bean.TNPUserTypeOutput;
import com.syvero.bean.TNPVillagesInput;
import com.syvero.bean.TNPVillagesOutput;
import com.syvero.toon.business.main.bean.TNPFriendInput;
import com.syvero.toon.business.main.bean.TNPFriendOutput;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class TNPAPI {
    /**
     * Relative endpoint paths. Each method below passes one of them to setPath, so editing a used
     * constant changes the server route of the method that references it.
     */
    public static final String path_friend_url = "/main/loginMain";
    public static final String path_token = "/Token/getToken";
    public static final String path_villages_url = "/Group/groupMap";
    public static final String path_main = "/Main/homePage";
    public static final String path_cardtype_url = "/Card/cardCategory";//贴子类型获取
    public static final String path_cardListId_url = "/Card/cardListIds";//贴子模块
    public static final String path_addPost_url = "/Card/addPost";//创建帖子
    public static final String path_delPost_url = "/Card/delPost";//删除帖子
    public static final String path_addClassify_url = "/CardClassify/addClassify";//增加分类
    public static final String path_delClassify_url = "/CardClassify/delClassify";//删除分类

    /**
     * 请求通讯录
     * @param data
     * @return
     */
    public static Observable<Pair<MetaBean,TNPFriendOutput>> getFriend(TNPFriendInput data){
        // The chain is path, input, then build(). There is no setHeader call here, unlike
        // getToken.
        return RequestUtils.THIS
                .setPath(path_friend_url)
                .setInput(data)
                .build()
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TNPFriendOutput>>() {
                    @Override
                    public Pair<MetaBean, TNPFriendOutput> call(Pair<MetaBean, Object> pair) {
                        // A new Gson is created for every emission. Gson keeps no per-parse state,
                        // so this only costs an allocation.
                        Gson gson = new Gson();
                        String str = pair.second.toString();
                        // A TypeToken for a non-generic class yields the same Type as
                        // TNPFriendOutput.class, so this parses exactly like the class-based calls
                        // further down.
                        Type type = new TypeToken<TNPFriendOutput>(){}.getType();
                        TNPFriendOutput data = gson.fromJson(str,type);
                        return new Pair<>(pair.first, data);
                    }
                });
    }

    /**
     * 获取Token
     * @param data
     * @param headers
     * @return token
     */
    public static Observable<Pair<MetaBean,TNPTokenOutput>> getToken(TNPTokenInput data,Map<String,String> headers){
        // This is the only method here that passes caller-supplied headers to the builder, and it
        // does so before the input bean is set.
        return RequestUtils.THIS
                .setPath(path_token)
                .setHeader(headers)
                .setInput(data)
                .build()
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TNPTokenOutput>>() {
                    @Override
                    public Pair<MetaBean, TNPTokenOutput> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        String str = pair.second.toString();
                        // Decodes into a single TNPTokenOutput object. If the payload text is a
                        // JSON array instead of an object, Gson throws and the Observable errors.
                        TNPTokenOutput data = gson.fromJson(str,TNPTokenOutput.class);
                        return new Pair<>(pair.first, data);
                    }
                });
    }

    /**
     * 获取当前地区
     * @param data
     * @return
     */
    public static Observable<Pair<MetaBean,List<TNPVillagesOutput>>> getVillages(TNPVillagesInput data){
        return RequestUtils.THIS
                .setPath(path_villages_url)
                .setInput(data)
                .build()
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, List<TNPVillagesOutput>>>() {
                    @Override
                    public Pair<MetaBean, List<TNPVillagesOutput>> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        String str = pair.second.toString();
                        // A TypeToken is required because a class literal cannot carry the List
                        // element type. With the element type captured, Gson builds
                        // TNPVillagesOutput elements rather than generic maps. For example, a
                        // payload of two JSON objects becomes a two-element list.
                        Type type = new TypeToken<List<TNPVillagesOutput>>(){}.getType();
                        List<TNPVillagesOutput> data = gson.fromJson(str,type);
                        return new Pair<>(pair.first, data);
                    }
                });
    }

    /**
     * 获取首页数据
     * @param data
     * @return
     */
    public static Observable<Pair<MetaBean,TNPHomeOutput>> getHomeData(TNPHomeInput data){
        return RequestUtils.THIS
                .setPath(path_main)
                .setInput(data)
                .build()
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TNPHomeOutput>>() {
                    @Override
                    public Pair<MetaBean, TNPHomeOutput> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        String str = pair.second.toString();
                        // Parsed as one object by the same class-based path as getToken.
                        TNPHomeOutput data = gson.fromJson(str,TNPHomeOutput.class);
                        return new Pair<>(pair.first, data);
                    }
                });
    }


    /**
     * 贴子模块
     * @param data
     * @return
     */
    public static Observable<Pair<MetaBean,List<TNPUserTypeOutput>>> getUserTypeList(TNPUserTypeInput data){
        return RequestUtils.THIS
                .setPath(path_cardListId_url)
                .setInput(data)
                .build()
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, List<TNPUserTypeOutput>>>() {
                    @Override
                    public Pair<MetaBean, List<TNPUserTypeOutput>> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        String str = pair.second.toString();
                        // Same list decoding as getVillages, but with TNPUserTypeOutput elements.
                        // The request goes to path_cardListId_url.
                        Type type = new TypeToken<List<TNPUserTypeOutput>>(){}.getType();
                        List<TNPUserTypeOutput> data = gson.fromJson(str,type);
                        return new Pair<>(pair.first, data);
                    }
                });
    }

    /**
     * 创建贴子
     * @param data
     * @return
     */
    public static Observable<Pair<MetaBean,String>> addpost(TNPAddCardInput data){
        return RequestUtils.THIS
                .setPath(path_addPost_url)
                .setInput(data)
                .build()
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, String>>() {
                    @Override
                    public Pair<MetaBean, String> call(Pair<MetaBean, Object> pair) {
                        // There is no JSON parsing here. The raw payload's toString() text is
                        // returned as it is, so callers receive whatever string form the builder
                        // produced for the result.
                        String str = pair.second.toString();
                        return new Pair<>(pair.first, str);
                    }
                });
    }

    /**
     * 删除贴子
     * @param data
     * @return
     */
    public static Observable<Pair<MetaBean,TNPDeleteOutput>> delpost(TNPDeleteInput data){
        return RequestUtils.THIS
                .setPath(path_delPost_url)
                .setInput(data)
                .build()
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TNPDeleteOutput>>() {
                    @Override
                    public Pair<MetaBean, TNPDeleteOutput> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        String str = pair.second.toString();
                        // Decoded into TNPDeleteOutput. addClassify and delClassify below decode
                        // into the same type, so a change to its fields affects all three methods.
                        TNPDeleteOutput data = gson.fromJson(str,TNPDeleteOutput.class);
                        return new Pair<>(pair.first, data);
                    }
                });
    }

    /**
     * 增加分类
     * @param data
     * @return
     */
    public static Observable<Pair<MetaBean,TNPDeleteOutput>> addClassify(TNPAddClassifyInput data){
        return RequestUtils.THIS
                .setPath(path_addClassify_url)
                .setInput(data)
                .build()
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TNPDeleteOutput>>() {
                    @Override
                    public Pair<MetaBean, TNPDeleteOutput> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        String str = pair.second.toString();
                        // Uses TNPDeleteOutput as the result type and parses it the same way as
                        // delpost.
                        TNPDeleteOutput data = gson.fromJson(str,TNPDeleteOutput.class);
                        return new Pair<>(pair.first, data);
                    }
                });
    }

    /**
     * 删除分类
     * @param data
     * @return
     */
    public static Observable<Pair<MetaBean,TNPDeleteOutput>> delClassify(TNPDelClassifyInput data){
        return RequestUtils.THIS
                .setPath(path_delClassify_url)
                .setInput(data)
                .build()
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TNPDeleteOutput>>() {
                    @Override
                    public Pair<MetaBean, TNPDeleteOutput> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        String str = pair.second.toString();
                        // Same decoding as addClassify; only the path and the input bean differ.
                        TNPDeleteOutput data = gson.fromJson(str,TNPDeleteOutput.class);
                        return new Pair<>(pair.first, data);
                    }
                });
    }
}
