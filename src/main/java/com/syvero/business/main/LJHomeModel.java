/*
 * Wraps two TNPAPI calls that each emit a Pair of MetaBean and body. flatMap passes each pair to
 * the inherited toObservable, which yields an Observable of the body type. compose then applies
 * RxTranser.io_main before LJHomePresenter subscribes.
 */
package com.syvero.business.main;

import android.support.v4.util.Pair;

import com.syvero.bean.TNPHomeInput;
import com.syvero.bean.TNPHomeOutput;
import com.syvero.bean.TNPTokenInput;
import com.syvero.bean.TNPTokenOutput;
import com.syvero.net.TNPAPI;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.toon.syswin.basic.base.BaseModel;
import com.toon.syswin.basic.utils.RxTranser;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class LJHomeModel extends BaseModel {

    public Observable<TNPTokenOutput> getToken(TNPTokenInput input, Map<String, String> headers) {
        // The headers map travels with the request; LJHomePresenter puts userId into it.
        return TNPAPI.getToken(input, headers).flatMap(new Func1<Pair<MetaBean, TNPTokenOutput>, Observable<TNPTokenOutput>>() {
            @Override
            public Observable<TNPTokenOutput> call(Pair<MetaBean, TNPTokenOutput> pair) {
                // LJHomeModel.this makes plain that toObservable is the model's inherited method,
                // not a member of the anonymous Func1.
                return LJHomeModel.this.toObservable(pair);
            }
        }).compose(RxTranser.<TNPTokenOutput>io_main());
    }

    public Observable<TNPHomeOutput> getHomeData(TNPHomeInput input) {
        return TNPAPI.getHomeData(input).flatMap(new Func1<Pair<MetaBean, TNPHomeOutput>, Observable<TNPHomeOutput>>() {
            @Override
            public Observable<TNPHomeOutput> call(Pair<MetaBean, TNPHomeOutput> pair) {
                return LJHomeModel.this.toObservable(pair);
            }
        }).compose(RxTranser.<TNPHomeOutput>io_main());
    }
}
