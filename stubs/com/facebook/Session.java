package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK 3 session (a sign-in service, not rebuilt here). The device has no
 * Facebook account until a test signs one in with signIn. Opening with the login dialog signs that
 * account in, or reports an exception when there is none; opening without the dialog opens only a
 * session that was opened before. Callbacks run on the main thread.
 */
public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static GraphUser account;
    private static boolean authorized;
    private static Session activeSession;
    private static final List<String> statusUpdates = new ArrayList<String>();

    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private SessionState state;

    /** For tests: an account is signed in on the device. */
    public static void signIn(String name, String firstName) {
        account = new GraphUser(name, firstName);
    }

    /** For tests: no account, no earlier sign-in, no session and no status updates. */
    public static void reset() {
        account = null;
        authorized = false;
        activeSession = null;
        statusUpdates.clear();
    }

    /** For tests: the status updates posted so far, oldest first. */
    public static List<String> getStatusUpdates() {
        return statusUpdates;
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        if (!allowLoginUI && !(authorized && account != null)) {
            return null;
        }
        Session session = new Session();
        session.callbacks.add(callback);
        activeSession = session;
        if (account == null) {
            session.setState(SessionState.CLOSED_LOGIN_FAILED, new Exception("No Facebook account is signed in on this device"));
        } else {
            authorized = true;
            session.setState(SessionState.OPENED, null);
        }
        return session;
    }

    /** Asks for the permissions too; the stand-in grants whatever the signed-in account is asked for. */
    public static Session openActiveSession(String[] permissions, boolean publish, Activity activity, boolean allowLoginUI,
            StatusCallback callback) {
        return openActiveSession(activity, allowLoginUI, callback);
    }

    /** No login activity is ever started by the stand-in, so there is no result to take. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    public void close() {
        if (state == SessionState.OPENED) {
            setState(SessionState.CLOSED, null);
        }
    }

    GraphUser getUser() {
        return account;
    }

    void postStatus(String message) {
        statusUpdates.add(message);
    }

    private void setState(final SessionState newState, final Exception exception) {
        state = newState;
        for (final StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callbacks.contains(callback)) {
                        callback.call(Session.this, newState, exception);
                    }
                }
            });
        }
    }

    static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
