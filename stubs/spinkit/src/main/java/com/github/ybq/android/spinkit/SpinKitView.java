// Stand-in for the unserved Android-SpinKit library: only the members this app calls.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * An indeterminate ProgressBar whose drawable is a SpinKit circle in SpinKit_Color (white by
 * default); the ProgressBar starts and stops the sprite's animation as it is shown and hidden.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpinKitView);
        // Always a circle, unlike SpinKit, which reads SpinKit_Style.
        Sprite sprite = SpriteFactory.create(Style.CIRCLE);
        sprite.setColor(ta.getColor(R.styleable.SpinKitView_SpinKit_Color, Color.WHITE));
        ta.recycle();
        setIndeterminateDrawable(sprite);
    }
}
