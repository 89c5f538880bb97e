/*
 * Draws 27 labels, A to Z then #, evenly down the view's height, and on each down or move touch
 * reports the label whose row is under the finger to the listener set from outside; drawing and
 * touch both divide the height by the same count, so drawn rows and touched rows match.
 */
package com.calvalia.app.android.view.lettersort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The side bar of letters A to Z and #. A touch reports the letter under the finger.
 */
public class MyLetterSortView extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;

    public MyLetterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // At height 540 each cell is 20, so A's baseline is at 15 and #'s at 535.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Truncation picks the row: at height 540, y 301 gives 15.05, so P; y at or past the
            // height gives 27 and is dropped.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            if (mListener != null && index >= 0 && index < LETTERS.length) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // Consuming every event keeps the gesture's later moves coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
