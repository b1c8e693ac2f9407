/** Stand-in for DiscreteScrollView: a horizontal RecyclerView that snaps one item to the centre and tracks it. */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener<ViewHolder>> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentItem;
    private boolean centred;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike DiscreteScrollView, which installs its own layout manager and rejects any other,
        // this stub scrolls with a plain horizontal LinearLayoutManager snapped by
        // PagerSnapHelper.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransform();
    }

    public void addOnItemChangedListener(OnItemChangedListener<ViewHolder> listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        setCurrentItem(position);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransform();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(getLayoutManager());
            if (snapView != null && getChildAdapterPosition(snapView) != NO_POSITION) {
                setCurrentItem(getChildAdapterPosition(snapView));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Side padding of half the free space lets the first and last items sit in the centre.
        if (!centred && getChildCount() > 0) {
            final int pad = (getWidth() - getChildAt(0).getWidth()) / 2;
            centred = true;
            if (pad > 0) {
                post(() -> {
                    setClipToPadding(false);
                    setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                    scrollToPosition(currentItem);
                });
            }
        }
        applyTransform();
    }

    private void setCurrentItem(int position) {
        if (position == currentItem) return;
        currentItem = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener<ViewHolder> listener : listeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void applyTransform() {
        if (transformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) continue;
            float offset = ((child.getLeft() + child.getRight()) / 2f - centre) / child.getWidth();
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, offset)));
        }
    }
}
