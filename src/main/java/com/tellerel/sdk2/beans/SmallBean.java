/*
 * Holds a fixed uid and token pair; either may be null, as the test builds one with a null token.
 */
package com.tellerel.sdk2.beans;

/** An account of the player's. */
public class SmallBean {
    private final String uid;
    private final String token;

    public SmallBean(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
