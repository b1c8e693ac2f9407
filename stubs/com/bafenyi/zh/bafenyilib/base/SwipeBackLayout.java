/** Stand-in for the maker's SDK swipe-back layout: only the gesture switch. */
package com.bafenyi.zh.bafenyilib.base;

public class SwipeBackLayout {
    private boolean enableGesture = true;

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
