/*
 * Sends the input to the platform path path_cipher_text through RequestUtils and reports the
 * outcome to a ToonModelListener on Android's main thread. A meta code of 0 gives the payload as a
 * string, a non-zero code is passed on as is, and any stream error becomes -1.
 */
package syvero.com.app.model;

import android.support.v4.util.Pair;

import com.google.gson.JsonElement;
import com.syvero.net.RequestUtils;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.router.provider.app.TNPSecretKeyInput;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class AppModel {
    public static final String path_cipher_text = "/App/cipherText";

    /**
     * Has the platform encipher the input's plain text; the listener gets the cipher text, or
     * the meta code (-1 when the request failed).
     */
    public void generateCypherText(TNPSecretKeyInput input, final ToonModelListener<String> listener) {
        // observeOn makes every listener call run on the main thread; the thread of the request
        // itself is left to the stream that build returns.
        RequestUtils.THIS.setPath(path_cipher_text).setInput(input).build()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<MetaBean, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every Throwable, from the network or from parsing, collapses into the
                        // same -1, so callers cannot tell failures apart.
                        listener.onFail(-1);
                    }

                    @Override
                    public void onNext(Pair<MetaBean, Object> pair) {
                        if (pair.first.getCode() == 0) {
                            // The payload is taken as a JsonElement, and getAsString gives the
                            // text of a JSON string primitive.
                            listener.onSuccess(pair.first, ((JsonElement) pair.second).getAsString());
                        } else {
                            listener.onFail(pair.first.getCode());
                        }
                    }
                });
    }
}
