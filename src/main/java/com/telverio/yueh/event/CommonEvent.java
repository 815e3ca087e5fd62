package com.telverio.yueh.event;

/**
 * General EventBus message; the tag (see IEvent for most values) tells what happened.
 */
public class CommonEvent {
    private String tag;

    public CommonEvent() {
    }

    public CommonEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
