// Stand-in for Freshchat's FreshchatUser (com.freshchat.consumer.sdk, not served).
package com.freshchat.consumer.sdk;

/** The chat user: names, and the ids that identify and restore a conversation. */
public class FreshchatUser {
    String externalId;
    String restoreId;
    private String firstName;
    private String email;

    public String getRestoreId() {
        return restoreId;
    }

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }
}
