package com.tencent.tauth;

/**
 * Stand-in for the QQ Open SDK's UiError (QQ sign-in and share service, not served here). The
 * app only names it as the type of IUiListener.onError; this stand-in never reports an error
 * (QQ is never there, so every call ends as cancelled).
 */
public class UiError {
}
