package com.toon.syswin.basic.base;

import android.support.v4.util.Pair;

import com.syvero.toon.common.toontnp.common.MetaBean;

import rx.Observable;

/**
 * Turns a server answer (MetaBean, payload) into a stream of the payload alone.
 */
public class BaseModel {

    public <T> Observable<T> toObservable(Pair<MetaBean, T> pair) {
        if (pair.first != null && pair.first.getCode() == 0) {
            return Observable.just(pair.second);
        }
        return Observable.error(new MetaException(pair.first));
    }

    /**
     * The error of an answer whose meta code is not 0.
     */
    public static class MetaException extends RuntimeException {
        public final MetaBean meta;

        public MetaException(MetaBean meta) {
            super(meta == null ? "no meta" : meta.getCode() + " " + meta.getMessage());
            this.meta = meta;
        }
    }
}
