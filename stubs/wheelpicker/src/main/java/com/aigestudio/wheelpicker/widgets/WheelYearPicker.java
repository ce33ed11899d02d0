// Stand-in for the unserved WheelPicker library: only the members this app calls.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Only inflated and held by a binding that nothing uses; it shows nothing. */
public class WheelYearPicker extends View {
    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
