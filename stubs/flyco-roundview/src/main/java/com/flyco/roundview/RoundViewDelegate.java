// Stand-in for the unserved FlycoRoundView library: only the members this app calls.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Reads the rv_* attributes of a Round* view and draws its background: a rounded GradientDrawable
 * with an optional stroke, plus a pressed look (ripple or state list) when a press colour is set.
 * Every setter redraws at once.
 */
public class RoundViewDelegate {
    private static final int UNSET = Integer.MAX_VALUE;
    private final View view;
    private final float density;
    private int backgroundColor, backgroundPressColor, strokeColor, strokePressColor;
    private int cornerRadius, radiusTL, radiusTR, radiusBL, radiusBR, strokeWidth;
    private final boolean radiusHalfHeight, widthHeightEqual, rippleEnable;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        backgroundColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundColor, Color.TRANSPARENT);
        backgroundPressColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, UNSET);
        strokeColor = ta.getColor(R.styleable.RoundTextView_rv_strokeColor, Color.TRANSPARENT);
        strokePressColor = ta.getColor(R.styleable.RoundTextView_rv_strokePressColor, UNSET);
        int textPressColor = ta.getColor(R.styleable.RoundTextView_rv_textPressColor, UNSET);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0);
        radiusTL = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TL, 0);
        radiusTR = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TR, 0);
        radiusBL = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BL, 0);
        radiusBR = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BR, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0);
        radiusHalfHeight = ta.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false);
        widthHeightEqual = ta.getBoolean(R.styleable.RoundTextView_rv_isWidthHeightEqual, false);
        rippleEnable = ta.getBoolean(R.styleable.RoundTextView_rv_isRippleEnable, true);
        ta.recycle();
        if (textPressColor != UNSET && view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{textPressColor, tv.getCurrentTextColor()}));
        }
        update();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        update();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        update();
    }

    /** Corner radius in dp. */
    public int getCornerRadius() {
        return Math.round(cornerRadius / density);
    }

    public void setCornerRadius(int dp) {
        cornerRadius = Math.round(dp * density);
        update();
    }

    boolean isWidthHeightEqual() {
        return widthHeightEqual;
    }

    /** A radius of half the height is redrawn whenever the view's size changes. */
    void onSizeChanged() {
        if (radiusHalfHeight) update();
    }

    private void update() {
        Drawable normal = shape(backgroundColor, strokeColor);
        if (backgroundPressColor == UNSET && strokePressColor == UNSET) {
            view.setBackground(normal);
            return;
        }
        int pressColor = backgroundPressColor == UNSET ? backgroundColor : backgroundPressColor;
        if (rippleEnable) {
            view.setBackground(new RippleDrawable(ColorStateList.valueOf(pressColor), normal, null));
        } else {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed},
                    shape(pressColor, strokePressColor == UNSET ? strokeColor : strokePressColor));
            states.addState(new int[]{}, normal);
            view.setBackground(states);
        }
    }

    private GradientDrawable shape(int color, int stroke) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        if (radiusHalfHeight) {
            gd.setCornerRadius(view.getHeight() / 2f);
        } else if (radiusTL > 0 || radiusTR > 0 || radiusBL > 0 || radiusBR > 0) {
            gd.setCornerRadii(new float[]{radiusTL, radiusTL, radiusTR, radiusTR, radiusBR, radiusBR, radiusBL, radiusBL});
        } else {
            gd.setCornerRadius(cornerRadius);
        }
        gd.setStroke(strokeWidth, stroke);
        return gd;
    }
}
