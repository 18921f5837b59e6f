// Stand-in for Freshchat's FaqOptions (com.freshchat.consumer.sdk, not served).
package com.freshchat.consumer.sdk;

import java.util.List;

/** Which FAQ entries to show, and under what title. */
public class FaqOptions {
    public enum FilterType { ARTICLE, CATEGORY }

    private List<String> tags;
    private String title;
    private FilterType filterType;

    public FaqOptions filterByTags(List<String> tags, String title, FilterType filterType) {
        this.tags = tags;
        this.title = title;
        this.filterType = filterType;
        return this;
    }

    @Override
    public String toString() {
        return "FaqOptions{tags=" + tags + ", title=" + title + ", filterType=" + filterType + "}";
    }
}
