package com.branoro.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

/**
 * Cover flow: a Gallery that shows the adapter's cells side by side with the selected one
 * centred, and can draw a reflection under each cell.
 */
public class FancyCoverFlow extends Gallery {

    private boolean reflectionEnabled = false;
    private float reflectionRatio = 0.3f;
    private int reflectionGap = 0;
    private final Paint fadePaint = new Paint();
    private int fadeHeight = 0;

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setReflectionEnabled(boolean reflectionEnabled) {
        this.reflectionEnabled = reflectionEnabled;
        requestLayout();
    }

    public void setReflectionRatio(float reflectionRatio) {
        this.reflectionRatio = reflectionRatio;
        requestLayout();
    }

    public void setReflectionGap(int reflectionGap) {
        this.reflectionGap = reflectionGap;
        requestLayout();
    }

    // A height that is not given exactly grows by the gap and the reflection under the cells.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (reflectionEnabled && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int cellHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            int height = getMeasuredHeight() + reflectionGap + (int) (cellHeight * reflectionRatio);
            setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
        }
    }

    // Under each cell, reflectionGap pixels below it, its picture upside down, reflectionRatio
    // times its height tall, fading out downward.
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        int height = (int) (child.getHeight() * reflectionRatio);
        if (reflectionEnabled && height > 0) {
            int top = child.getBottom() + reflectionGap;
            int layer = canvas.saveLayer(child.getLeft(), top, child.getRight(), top + height, null);
            canvas.save();
            canvas.translate(child.getLeft(), top + child.getHeight());
            canvas.scale(1, -1);
            canvas.clipRect(0, child.getHeight() - height, child.getWidth(), child.getHeight());
            child.draw(canvas);
            canvas.restore();
            // The fade is made again only when the reflection's height changes.
            if (fadeHeight != height) {
                fadePaint.setShader(new LinearGradient(0, 0, 0, height, 0x80000000, 0, Shader.TileMode.CLAMP));
                fadeHeight = height;
            }
            canvas.translate(child.getLeft(), top);
            canvas.drawRect(0, 0, child.getWidth(), height, fadePaint);
            canvas.restoreToCount(layer);
        }
        return more;
    }

    /**
     * Size of a cell, in pixels.
     */
    public static class LayoutParams extends Gallery.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

}
