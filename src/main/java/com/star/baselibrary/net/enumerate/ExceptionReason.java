/*
 * Each failure cause carries one fixed Chinese message, which the private constructor stores and
 * getValue() returns unchanged.
 */
package com.star.baselibrary.net.enumerate;

/** The texts shown for failed requests, by cause. */
public enum ExceptionReason {
    PARSE_ERROR("数据解析错误"),
    UNKNOWN_ERROR("未知错误"),
    UNKNOWN_HOST_EXCEPTION_ERROR("网络不可用，请检查网络连接"),
    BAD_REQUEST("请求参数错误"),
    UNAUTHORIZED("未授权"),
    FORBIDDEN("请求被服务器拒绝"),
    NOT_FOUND("请求地址不存在"),
    FAIL_QUEST("请求失败"),
    CONNECT_TIMEOUT("连接超时"),
    INTERNAL_SERVER_ERROR("服务器发生错误"),
    BAD_GATEWAY("网关错误"),
    GATEWAY_TIMEOUT("网关超时");

    /**
     * The message is final, so a constant's text cannot change at run time.
     */
    private final String value;

    ExceptionReason(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
