package com.facebook;

/**
 * Stand-in for the Facebook SDK 3 session states that the Session stand-in goes through.
 */
public enum SessionState {
    /**
     * The SDK also has CREATED, OPENING and OPENED_TOKEN_UPDATED states.
     */
    OPENED,
    CLOSED_LOGIN_FAILED,
    CLOSED
}
