/*
 * Measures a LinearLayout whose height is derived from its width. A tag holding a non-negative
 * decimal such as "0.5" makes the height equal to the width times that number. Any other tag gives
 * a ratio of 1, and no tag makes the height spec a copy of the width spec.
 */
package net.obviren.gamestation.utils;

import android.content.Context;
import android.net.ParseException;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(getTag() != null){
            String extractedNumber = getTag().toString();
            Double ratio = 1.0;
            if (extractedNumber != null) {
                try {
                    // Only plain non-negative decimals such as "2" or "0.75" pass; "-1", "1e3",
                    // ".5" or "01" fail and keep the ratio at 1.0.
                    if (extractedNumber.matches("^([1-9]\\d*|0)(\\.\\d+)?$")) {
                        ratio = Double.parseDouble(extractedNumber);
                    }
                } catch (ParseException ex) {
                }
            }
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 333 px with tag "0.5" gives height 166, since the cast truncates
            // 166.5.
            int height = (int)(width * ratio);
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec));
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
            heightMeasureSpec = newHeightMeasureSpec;
            setMeasuredDimension(width, height);
        } else {
            // Without a tag the layout is measured as a square
            heightMeasureSpec = widthMeasureSpec;
        }
        // super measures the children with the adjusted specs and sets the final size from them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
