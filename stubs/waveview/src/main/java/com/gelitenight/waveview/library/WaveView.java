// Stand-in for the unserved WaveView library: only the members this app calls.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two translucent sine waves filling the view from half its height down, clipped to a square or a
 * circle. Animating "waveShiftRatio" from 0 to 1 moves them by one wavelength (the view's width).
 */
public class WaveView extends View {
    public enum ShapeType { CIRCLE, SQUARE }

    private static final float WATER_LEVEL_RATIO = 0.5f;
    private static final int BEHIND_WAVE_COLOR = 0x28FFFFFF, FRONT_WAVE_COLOR = 0x3CFFFFFF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplitudeRatio = 0.05f, waveShiftRatio;
    private ShapeType shapeType = ShapeType.CIRCLE;
    private boolean showWave;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Wave height as a fraction of the view's height. */
    public void setAmplitudeRatio(float ratio) {
        amplitudeRatio = ratio;
        invalidate();
    }

    public void setShapeType(ShapeType type) {
        shapeType = type;
        invalidate();
    }

    public void setShowWave(boolean show) {
        showWave = show;
        invalidate();
    }

    public float getWaveShiftRatio() { return waveShiftRatio; }

    /** Horizontal shift of the waves as a fraction of their wavelength. */
    public void setWaveShiftRatio(float ratio) {
        waveShiftRatio = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showWave || getWidth() == 0 || getHeight() == 0) return;
        canvas.save();
        if (shapeType == ShapeType.CIRCLE) {
            path.reset();
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(path);
        }
        drawWave(canvas, BEHIND_WAVE_COLOR, waveShiftRatio + 0.25f);
        drawWave(canvas, FRONT_WAVE_COLOR, waveShiftRatio);
        canvas.restore();
    }

    private void drawWave(Canvas canvas, int color, float shift) {
        float w = getWidth(), h = getHeight(), level = h * (1 - WATER_LEVEL_RATIO), amplitude = h * amplitudeRatio;
        path.reset();
        path.moveTo(0, h);
        for (float x = 0; x <= w + 4; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x / w - shift)));
        }
        path.lineTo(w, h);
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
