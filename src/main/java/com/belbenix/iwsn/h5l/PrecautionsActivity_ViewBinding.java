/*
 * Connects PrecautionsActivity to its layout in the ButterKnife style. It looks up the two text
 * views by id and stores them in the activity's fields, then routes the back icon through a
 * debouncing listener to the activity's onClick. unbind reverses this.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrecautionsActivity_ViewBinding implements Unbinder {
    private PrecautionsActivity target;

    private View ivPageBackView;

    public PrecautionsActivity_ViewBinding(PrecautionsActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public PrecautionsActivity_ViewBinding(final PrecautionsActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type makes the required lookups throw, naming the
        // field in the message.
        target.tv_compare = Utils.findRequiredViewAsType(source, R.id.tv_compare, "field 'tv_compare'", TextView.class);
        target.tv_tell_me = Utils.findRequiredViewAsType(source, R.id.tv_tell_me, "field 'tv_tell_me'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PrecautionsActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_compare = null;
        target.tv_tell_me = null;

        // The listener is detached so the view no longer holds a reference back to the activity.
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
    }
}
