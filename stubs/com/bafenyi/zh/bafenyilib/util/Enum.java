/** Stand-in for the maker's SDK enum holder: the pages BFYMethod.openUrl can open. */
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    public enum UrlType {
        UrlTypeFeedBack, UrlTypeMoreApp
    }
}
