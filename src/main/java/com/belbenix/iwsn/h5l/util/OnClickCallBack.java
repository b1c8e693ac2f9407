/*
 * Callback with two outcomes: confirmation or rejection.
 */
package com.belbenix.iwsn.h5l.util;

public interface OnClickCallBack {
    void OnConfirm();

    void OnRejection();
}
