/** Stand-in for the maker's SDK method callbacks. */
package com.bafenyi.zh.bafenyilib;

public interface BFYMethodListener {

    interface ITenseCityCallback {
        void onShowResult(boolean success, boolean tenseCity, String code, String message);
    }
}
