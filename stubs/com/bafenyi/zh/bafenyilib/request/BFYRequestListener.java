/** Stand-in for the maker's SDK request callbacks. */
package com.bafenyi.zh.bafenyilib.request;

import java.util.List;

public interface BFYRequestListener {

    interface TimeStampResult {
        void onResult(boolean status, String timestamp);
    }

    interface GetParamsResult {
        void onResult(boolean status);
    }

    interface GetMoreAppPicResult {
        void onResult(boolean isSuccess, List<String> pics);
    }
}
