/*
 * A ViewPager subclass offering only the constructor the layout inflater calls, so it can be
 * declared in XML. It adds no behaviour.
 */
package com.belbenix.iwsn.h5l.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of activity_main.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
