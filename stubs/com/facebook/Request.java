package com.facebook;

import com.facebook.model.GraphUser;

/**
 * Stand-in for the Facebook SDK 3 graph requests: /me answers the signed-in account, and a status
 * update is kept by the Session stand-in. A request on a session that is not open answers with an
 * error. Answers come on the main thread.
 */
public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final Session session;
    private final String statusMessage;
    private final Callback callback;

    private Request(Session session, String statusMessage, Callback callback) {
        this.session = session;
        this.statusMessage = statusMessage;
        this.callback = callback;
    }

    /**
     * In the SDK this returns a RequestAsyncTask and queries the Graph API; in this stub it
     * returns nothing and answers from the signed-in stub account.
     */
    public static void executeMeRequestAsync(final Session session, final GraphUserCallback callback) {
        Session.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Response response = Response.forSession(session);
                callback.onCompleted(response.getError() == null ? session.getUser() : null, response);
            }
        });
    }

    public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
        return new Request(session, message, callback);
    }

    public void executeAsync() {
        Session.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Response response = Response.forSession(session);
                if (response.getError() == null) {
                    session.postStatus(statusMessage);
                }
                callback.onCompleted(response);
            }
        });
    }
}
