package com.belbenix.iwsn.h5l.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Shrinks and slides ViewPager pages by how far each page's centre sits from the pager's centre.
 * The pager is taken from the first transformed page's parent and cached.
 */
public class LoopTransformer implements ViewPager.PageTransformer {
    private ViewPager viewPager;
    //平移量
    private int maxTranslateOffsetX = SizeUtils.dp2px(180);

    @Override
    public void transformPage(View view, float position) {
        if (viewPager == null) {
            viewPager = (ViewPager) view.getParent();
        }

        // Page-centre distance from the pager centre, adjusted for scroll and scaled by 0.38 per
        // pager width. Example: in a 1000 px pager, a page one full width to the right gives 0.38.
        float currentPositionOffset = (view.getLeft() - viewPager.getScrollX() + view.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2) * 0.38f / viewPager.getMeasuredWidth();

        float scale = 1 - Math.abs(currentPositionOffset);
        // Continuing the example, the scale is 0.62 and the page shifts left by 0.38 times 180 dp.
        // Pages farther than about 2.6 pager widths away give a scale of 0 or less and are left
        // unchanged.
        if (scale > 0) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(-maxTranslateOffsetX * currentPositionOffset);
        }
    }
}
