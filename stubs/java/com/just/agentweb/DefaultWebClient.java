// A small stand-in for AgentWeb's DefaultWebClient, written for this app: only the choice of whether
// a page may open other apps (links with non-web schemes).
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        ALLOW,
        DISALLOW
    }
}
