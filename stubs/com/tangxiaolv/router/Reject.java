package com.tangxiaolv.router;

/** Stand-in for the router library: receives an unknown route or a provider's failure. */
public interface Reject {
    void call(Exception exception);
}
