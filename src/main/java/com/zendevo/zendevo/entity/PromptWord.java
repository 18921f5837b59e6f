package com.zendevo.zendevo.entity;

/**
 * A prompt word of a device's AI notification, with its id on the cloud.
 */
public class PromptWord {
    public int id;
    public String word;

    public PromptWord(int id, String word) {
        this.id = id;
        this.word = word;
    }
}
