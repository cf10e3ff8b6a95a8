package com.tangxiaolv.router.operators;

import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.Reject;
import com.tangxiaolv.router.Resolve;

import java.util.Map;

/**
 * Stand-in for the router library's promise: runs the route when called and hands the
 * provider's answer, which may come later, to the Resolve; failures go to the Reject.
 */
public class CPromise {
    private final AndroidRouter.Provider provider;
    private final String route;
    private final String path;
    private final Map<String, Object> params;
    private Resolve resolve;
    private Object value;

    public CPromise(AndroidRouter.Provider provider, String route, String path, Map<String, Object> params) {
        this.provider = provider;
        this.route = route;
        this.path = path;
        this.params = params;
    }

    public void call() {
        run(null);
    }

    public void call(Resolve resolve) {
        this.resolve = resolve;
        run(null);
    }

    public void call(Reject reject) {
        run(reject);
    }

    public Object getValue() {
        return getValue(null);
    }

    public Object getValue(Reject reject) {
        run(reject);
        return value;
    }

    /** Called by the provider with its answer, at once or later. */
    @SuppressWarnings("unchecked")
    public void resolve(Object answer) {
        value = answer;
        if (resolve != null) {
            resolve.call(answer);
        }
    }

    private void run(Reject reject) {
        value = null;
        try {
            if (provider == null) {
                throw new IllegalArgumentException("no route " + route);
            }
            provider.route(path, params, this);
        } catch (Exception e) {
            value = null;
            if (reject != null) {
                reject.call(e);
            }
        }
    }
}
