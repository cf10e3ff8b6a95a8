package com.tangxiaolv.router;

/** Stand-in for the router library: receives a route's answer. */
public interface Resolve<T> {
    void call(T obj);
}
