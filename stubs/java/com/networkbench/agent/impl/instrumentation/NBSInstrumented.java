// Stand-in for the Tingyun (NetworkBench) APM agent's class marker; the agent is not rebuilt.
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
