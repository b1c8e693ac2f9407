/** Stand-in for DiscreteScrollView's pivot choices (only the centre is used). */
package com.yarolegovich.discretescrollview.transform;

public class Pivot {
    /**
     * Only CENTER exists here; the library also has LEFT, RIGHT, TOP and BOTTOM.
     */
    public enum X { CENTER }

    public enum Y { CENTER }
}
