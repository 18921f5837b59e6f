// Stand-in for Freshchat's FreshchatMessage (com.freshchat.consumer.sdk, not served).
package com.freshchat.consumer.sdk;

/** A message to send into the conversation with the given tag. */
public class FreshchatMessage {
    private String tag;
    private String message;

    public FreshchatMessage setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FreshchatMessage setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        return "FreshchatMessage{tag=" + tag + ", message=" + message + "}";
    }
}
