/** Stand-in for AgentWeb's DefaultWebClient: only the open-other-page mode enum. */
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        /**
         * Only ASK exists here; AgentWeb's enum has other modes as well.
         */
        ASK
    }
}
