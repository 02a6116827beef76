package com.tencent.open.utils;

/**
 * Stand-in for the QQ Open SDK's HttpUtils (QQ sign-in and share service, not served here): only
 * the two request failures IRequestListener names. No Open API request is made by this stand-in.
 */
public class HttpUtils {
    public static class HttpStatusException extends Exception {
    }

    public static class NetworkUnavailableException extends Exception {
    }
}
