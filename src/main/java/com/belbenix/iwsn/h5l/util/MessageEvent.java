/*
 * Immutable int payload posted on the event bus, read by receivers through getMessage.
 */
package com.belbenix.iwsn.h5l.util;

/**
 * EventBus message carrying a plain code, e.g. 9 or 10.
 */
public class MessageEvent {
    private int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
