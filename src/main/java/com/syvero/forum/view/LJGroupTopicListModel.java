/*
 * Implements the model by delegating each operation to the matching TNPAPI call. Every endpoint
 * emits a Pair of a MetaBean and the payload. Each method flatMaps that pair through toObservable,
 * inherited from BaseModel, to get an Observable of the payload type alone. It then applies the
 * RxTranser.io_main() transformer. The class holds no state, so one instance can serve every call.
 */
package com.syvero.forum.view;

import android.support.v4.util.Pair;

import com.syvero.bean.TNPAddCardInput;
import com.syvero.bean.TNPAddClassifyInput;
import com.syvero.bean.TNPDelClassifyInput;
import com.syvero.bean.TNPDeleteInput;
import com.syvero.bean.TNPDeleteOutput;
import com.syvero.bean.TNPUserTypeInput;
import com.syvero.bean.TNPUserTypeOutput;
import com.syvero.net.TNPAPI;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.toon.syswin.basic.utils.RxTranser;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LJGroupTopicListModel extends LJGroupTopicListContract.Model {


    @Override
    Observable<List<TNPUserTypeOutput>> loadData(TNPUserTypeInput input) {
        return TNPAPI.getUserTypeList(input).flatMap(new Func1<Pair<MetaBean, List<TNPUserTypeOutput>>, Observable<List<TNPUserTypeOutput>>>() {
            @Override
            public Observable<List<TNPUserTypeOutput>> call(Pair<MetaBean, List<TNPUserTypeOutput>> pair) {
                // compose sits inside flatMap, so the transformer applies to the inner stream
                // built from each pair, not to the outer TNPAPI stream.
                return toObservable(pair).compose(RxTranser.io_main());
            }
        });
    }

    @Override
    Observable<TNPDeleteOutput> delPost(TNPDeleteInput input) {

        return TNPAPI.delpost(input).flatMap(new Func1<Pair<MetaBean, TNPDeleteOutput>, Observable<TNPDeleteOutput>>() {
            @Override
            public Observable<TNPDeleteOutput> call(Pair<MetaBean, TNPDeleteOutput> pair) {
                return toObservable(pair).compose(RxTranser.io_main());

            }
        });

    }

    @Override
    Observable<String> addPost(TNPAddCardInput tnpAddCardInput) {
        // The add-post response payload is a plain String rather than a typed bean.
        return TNPAPI.addpost(tnpAddCardInput).flatMap(new Func1<Pair<MetaBean, String>, Observable<String>>() {
            @Override
            public Observable<String> call(Pair<MetaBean, String> pair) {
                return toObservable(pair).compose(RxTranser.io_main());
            }
        });
    }

    @Override
    Observable<TNPDeleteOutput> addClassify(TNPAddClassifyInput tnpAddClassifyInput) {
        // Adding and deleting a classify both reuse TNPDeleteOutput as their response type.
        return TNPAPI.addClassify(tnpAddClassifyInput).flatMap(new Func1<Pair<MetaBean, TNPDeleteOutput>, Observable<TNPDeleteOutput>>() {
            @Override
            public Observable<TNPDeleteOutput> call(Pair<MetaBean, TNPDeleteOutput> pair) {
                return toObservable(pair).compose(RxTranser.io_main());
            }
        });
    }

    @Override
    Observable<TNPDeleteOutput> delClassify(TNPDelClassifyInput tnpDelClassifyInput) {
        return TNPAPI.delClassify(tnpDelClassifyInput).flatMap(new Func1<Pair<MetaBean, TNPDeleteOutput>, Observable<TNPDeleteOutput>>() {
            @Override
            public Observable<TNPDeleteOutput> call(Pair<MetaBean, TNPDeleteOutput> pair) {
                return toObservable(pair).compose(RxTranser.io_main());
            }
        });
    }


}
