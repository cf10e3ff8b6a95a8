package com.tangxiaolv.router;

import com.syvero.stub.PlatformModules;
import com.tangxiaolv.router.operators.CPromise;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AndroidRouter library (not served): providers register per scheme and host,
 * and open() gives a CPromise that dispatches to the provider by path. The platform's modules
 * are registered here, as the real router finds them in the host program.
 */
public final class AndroidRouter {

    /** Answers the paths of one scheme and host; it resolves the promise now or later. */
    public interface Provider {
        void route(String path, Map<String, Object> params, CPromise promise) throws Exception;
    }

    private static final Map<String, Provider> PROVIDERS = new HashMap<>();

    static {
        PlatformModules.register();
    }

    private AndroidRouter() {
    }

    public static synchronized void register(String scheme, String host, Provider provider) {
        PROVIDERS.put(scheme + "://" + host, provider);
    }

    static synchronized Provider find(String scheme, String host) {
        return PROVIDERS.get(scheme + "://" + host);
    }

    public static CPromise open(String scheme, String host, String path) {
        return open(scheme, host, path, new HashMap<String, Object>());
    }

    public static CPromise open(String scheme, String host, String path, Map<String, Object> params) {
        return new CPromise(find(scheme, host), scheme + "://" + host + path, path, params);
    }
}
