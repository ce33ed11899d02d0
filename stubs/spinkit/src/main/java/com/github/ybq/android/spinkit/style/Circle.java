// Stand-in for the unserved Android-SpinKit library: only the members this app calls.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/** Twelve dots on a ring; a wave of full-size, opaque dots runs round it every 1.2 s. */
public class Circle extends Sprite {
    private static final int DOTS = 12;

    public Circle() {
        super(1200);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        float size = Math.min(bounds.width(), bounds.height());
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY();
        float dotRadius = size / 12f, ring = size / 2f - dotRadius;
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < DOTS; i++) {
            // 0 for the dot at the head of the wave, growing towards 1 behind it.
            float behind = ((fraction * DOTS - i) % DOTS + DOTS) % DOTS / DOTS;
            float scale = 1f - behind;
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            // Dots here never drop below 40% size and 20% alpha; SpinKit's own Circle dots shrink
            // to nothing.
            paint.setAlpha((int) (baseAlpha * (0.2f + 0.8f * scale)));
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)), cy + (float) (ring * Math.sin(angle)),
                    dotRadius * (0.4f + 0.6f * scale), paint);
        }
        paint.setAlpha(baseAlpha);
    }
}
