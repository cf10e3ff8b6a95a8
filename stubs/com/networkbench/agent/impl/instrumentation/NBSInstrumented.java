package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the APM agent (not served): marks an instrumented class. */
@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
