// Stand-in for the Tingyun (NetworkBench) APM agent's click tracing: records the clicks in the log.
package com.networkbench.agent.impl.instrumentation;

import android.util.Log;
import android.view.View;

public class NBSEventTraceEngine {
    public static void onClickEventEnter(View view, Object owner) {
        Log.d("NBSEventTraceEngine", "click " + view.getId() + " in " + owner.getClass().getSimpleName());
    }

    public static void onClickEventExit() {
        Log.d("NBSEventTraceEngine", "click done");
    }
}
