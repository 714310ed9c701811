// A small stand-in for AgentWeb's PermissionInterceptor, written for this app: asked before a page
// gets a permission (true = refuse it).
package com.just.agentweb;

public interface PermissionInterceptor {

    boolean intercept(String url, String[] permissions, String action);
}
