/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), written from the
 * app's calls: hands out this installation's registration token.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;

/**
 * The token is the one a run gives through the system property "firebase.messaging.token";
 * without one, a random token is made on first request and held for the life of the process.
 */
public class FirebaseMessaging {

    public static final String TOKEN_PROPERTY = "firebase.messaging.token";

    private static FirebaseMessaging instance;

    private String token;

    FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult(currentToken());
        return source.getTask();
    }

    private synchronized String currentToken() {
        if (token == null) {
            String given = System.getProperty(TOKEN_PROPERTY);
            token = given != null && !given.isEmpty() ? given : newToken();
        }
        return token;
    }

    /**
     * Registration tokens are opaque strings; this one is 22 random URL-safe characters, a colon
     * and 64 more.
     */
    private static String newToken() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 87; i++) {
            builder.append(i == 22 ? ':' : alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return builder.toString();
    }
}
