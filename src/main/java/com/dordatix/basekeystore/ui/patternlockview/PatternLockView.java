package com.dordatix.basekeystore.ui.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A grid of dotCount x dotCount dots joined by the finger. Listeners get onProgress for each dot
 * added to the pattern and onComplete when the finger is lifted; the pattern is then cleared.
 */
public class PatternLockView extends View
{
    public static final int DEFAULT_DOT_COUNT = 3;

    /**
     * A dot of the grid, by row and column from 0.
     */
    public static final class Dot
    {
        public final int row;
        public final int column;

        public Dot(int row, int column)
        {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object other)
        {
            return other instanceof Dot && ((Dot)other).row == this.row && ((Dot)other).column == this.column;
        }

        @Override
        public int hashCode()
        {
            return this.row * 31 + this.column;
        }
    }

    public final int dotCount = DEFAULT_DOT_COUNT;
    public final ArrayList<PatternLockViewListener> listeners = new ArrayList<>();
    public final ArrayList<Dot> pattern = new ArrayList<>();
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int normalStateColor = 0xFF000000;
    public float touchX;
    public float touchY;
    public boolean drawing = false;

    public PatternLockView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.pathPaint.setStyle(Paint.Style.STROKE);
        this.pathPaint.setStrokeCap(Paint.Cap.ROUND);
        this.pathPaint.setStrokeWidth(this.getResources().getDisplayMetrics().density * 3);
        this.setNormalStateColor(this.normalStateColor);
    }

    public void setNormalStateColor(int color)
    {
        this.normalStateColor = color;
        this.dotPaint.setColor(color);
        this.pathPaint.setColor(color);
        this.invalidate();
    }

    public void clearPattern()
    {
        this.pattern.clear();
        this.drawing = false;
        this.invalidate();
    }

    private float centerX(int column)
    {
        final float cell = (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / (float)this.dotCount;
        return this.getPaddingLeft() + cell * column + cell / 2;
    }

    private float centerY(int row)
    {
        final float cell = (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom()) / (float)this.dotCount;
        return this.getPaddingTop() + cell * row + cell / 2;
    }

    private float dotRadius()
    {
        return this.getResources().getDisplayMetrics().density * 8;
    }

    /**
     * The dot under the point, within a third of a cell, or null.
     */
    private Dot dotAt(float x, float y)
    {
        final float cell = Math.min(this.getWidth(), this.getHeight()) / (float)this.dotCount;
        for(int row = 0; row < this.dotCount; row++)
        {
            for(int column = 0; column < this.dotCount; column++)
            {
                final float dx = x - this.centerX(column);
                final float dy = y - this.centerY(row);
                if(dx * dx + dy * dy <= (cell / 3) * (cell / 3))
                {
                    return new Dot(row, column);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if(!this.isEnabled())
        {
            return false;
        }
        this.touchX = event.getX();
        this.touchY = event.getY();
        switch(event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                this.pattern.clear();
                this.drawing = true;
                this.addDotAt(this.touchX, this.touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                this.addDotAt(this.touchX, this.touchY);
                break;
            case MotionEvent.ACTION_UP:
                this.addDotAt(this.touchX, this.touchY);
                this.drawing = false;
                if(!this.pattern.isEmpty())
                {
                    final ArrayList<Dot> done = new ArrayList<>(this.pattern);
                    for(PatternLockViewListener listener : new ArrayList<>(this.listeners))
                    {
                        listener.onComplete(done);
                    }
                }
                this.pattern.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                this.clearPattern();
                break;
            default:
                break;
        }
        this.invalidate();
        return true;
    }

    private void addDotAt(float x, float y)
    {
        final Dot dot = this.dotAt(x, y);
        if(dot == null || this.pattern.contains(dot))
        {
            return;
        }
        this.pattern.add(dot);
        final ArrayList<Dot> progress = new ArrayList<>(this.pattern);
        for(PatternLockViewListener listener : new ArrayList<>(this.listeners))
        {
            listener.onProgress(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        for(int row = 0; row < this.dotCount; row++)
        {
            for(int column = 0; column < this.dotCount; column++)
            {
                final boolean selected = this.pattern.contains(new Dot(row, column));
                canvas.drawCircle(this.centerX(column), this.centerY(row), this.dotRadius() * (selected ? 1.5f : 1f), this.dotPaint);
            }
        }
        for(int i = 1; i < this.pattern.size(); i++)
        {
            final Dot from = this.pattern.get(i - 1);
            final Dot to = this.pattern.get(i);
            canvas.drawLine(this.centerX(from.column), this.centerY(from.row), this.centerX(to.column), this.centerY(to.row), this.pathPaint);
        }
        if(this.drawing && !this.pattern.isEmpty())
        {
            final Dot last = this.pattern.get(this.pattern.size() - 1);
            canvas.drawLine(this.centerX(last.column), this.centerY(last.row), this.touchX, this.touchY, this.pathPaint);
        }
    }
}
