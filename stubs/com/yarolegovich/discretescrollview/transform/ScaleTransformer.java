/** Stand-in for DiscreteScrollView's ScaleTransformer: scales items from maxScale (centred) to minScale, about their centre. */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private float maxScale = 1f;
    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float scale = maxScale - (maxScale - minScale) * Math.abs(position);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMaxScale(float scale) {
            transformer.maxScale = scale;
            return this;
        }

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        /** Only Pivot.X.CENTER exists; items always scale about their centre. */
        public Builder setPivotX(Pivot.X pivot) {
            return this;
        }

        /**
         * The pivot argument is ignored, whereas the library's ScaleTransformer scales about
         * whichever pivot is chosen.
         */
        public Builder setPivotY(Pivot.Y pivot) {
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
