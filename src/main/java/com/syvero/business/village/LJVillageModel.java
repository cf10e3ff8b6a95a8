/*
 * Turns TNPAPI.getVillages, which emits a Pair of MetaBean and village list, into an Observable of
 * the list. It flatMaps each pair through the inherited toObservable, then applies
 * RxTranser.io_main. LJVillagePresenter subscribes to the result and fills its adapter.
 */
package com.syvero.business.village;

import android.support.v4.util.Pair;

import com.syvero.bean.TNPVillagesInput;
import com.syvero.bean.TNPVillagesOutput;
import com.syvero.net.TNPAPI;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.toon.syswin.basic.base.BaseModel;
import com.toon.syswin.basic.utils.RxTranser;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LJVillageModel extends BaseModel {

    public Observable<List<TNPVillagesOutput>> getVillages(TNPVillagesInput input) {
        return TNPAPI.getVillages(input).flatMap(new Func1<Pair<MetaBean, List<TNPVillagesOutput>>, Observable<List<TNPVillagesOutput>>>() {
            @Override
            public Observable<List<TNPVillagesOutput>> call(Pair<MetaBean, List<TNPVillagesOutput>> pair) {
                // LJVillageModel.this makes plain that toObservable is the model's inherited
                // method, not a member of the Func1.
                return LJVillageModel.this.toObservable(pair);
            }
        }).compose(RxTranser.<List<TNPVillagesOutput>>io_main());
    }
}
