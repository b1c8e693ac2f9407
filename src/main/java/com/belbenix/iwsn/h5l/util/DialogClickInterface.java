/*
 * Callback pair for a dialog's acknowledge and refuse actions.
 */
package com.belbenix.iwsn.h5l.util;

public interface DialogClickInterface {
    void  onKnow();
    void  onRefused();
}
