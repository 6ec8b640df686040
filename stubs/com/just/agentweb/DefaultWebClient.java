// Stand-in for com.just.agentweb.DefaultWebClient (AgentWeb, not served by the registry): only the enum passed to setOpenOtherPageWays.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT // open links of other apps' schemes in those apps at once (the library's spelling)
    }
}
