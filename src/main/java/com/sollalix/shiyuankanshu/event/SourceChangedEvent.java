package com.sollalix.shiyuankanshu.event;

/**
 * Posted when the reader's text source changed.
 */
public class SourceChangedEvent {
    private int type;

    public SourceChangedEvent(int type) {
        this.type = type;
    }
}
