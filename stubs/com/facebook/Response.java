package com.facebook;

/**
 * Stand-in for a Facebook SDK 3 response: it holds an error when the request's session was not open.
 */
public class Response {

    private final FacebookRequestError error;

    private Response(FacebookRequestError error) {
        this.error = error;
    }

    static Response forSession(Session session) {
        return new Response(session != null && session.isOpened() ? null
                : new FacebookRequestError("The session is not open"));
    }

    public FacebookRequestError getError() {
        return error;
    }
}
