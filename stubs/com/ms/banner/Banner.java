/** Stand-in for the Banner library: pages built by a BannerViewHolder, shown in a ViewPager. */
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.List;

public class Banner extends FrameLayout {
    private PagerAdapter adapter;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> Banner setPages(final List<T> pages, final BannerViewHolder<T> holder) {
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = holder.createView(container.getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        return this;
    }

    /** Style 0 (no indicator) is the only one used; nothing to set up. */
    public Banner setBannerStyle(int style) {
        return this;
    }

    /**
     * Only shows the pages in a plain ViewPager, with no auto-play or endless looping as the
     * library's start sets going.
     */
    public Banner start() {
        removeAllViews();
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }
}
