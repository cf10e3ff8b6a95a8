package com.networkbench.agent.impl.api.v2;

/** Stand-in for the APM agent (not served): a marker that instrumented classes carry. */
public interface TraceFieldInterface {
}
