/*
 * Hands out hex color strings from a fixed palette of 19. It either cycles through them in order
 * or picks one at random while avoiding the previous pick.
 */
package com.calvalia.app.android.utils;

import java.util.Random;

public class ColorPool {

    private static final String[] COLORS = {
        "#FFC107",
        "#2196F3",
        "#607D8B",
        "#795548",
        "#00BCD4",
        "#FF5722",
        "#673AB7",
        "#4CAF50",
        "#9E9E9E",
        "#3F51B5",
        "#03A9F4",
        "#8BC34A",
        "#CDDC39",
        "#FF9800",
        "#E91E63",
        "#9C27B0",
        "#F44336",
        "#009688",
        "#FFEB3B"
    };

    private int mPosition;
    private final Random mRandom = new Random();

    public static ColorPool newInstance() {
        return new ColorPool();
    }

    public String next() {
        // mPosition starts at 0, so the first call returns COLORS[1]. After index 18 it wraps back
        // to 0.
        mPosition = ++mPosition % COLORS.length;
        return COLORS[mPosition];
    }

    public String random() {
        // Draws again until the index differs from the last one, so two calls in a row never
        // return the same color.
        for (;;) {
            final int position = mRandom.nextInt(COLORS.length);
            if (position != mPosition) {
                mPosition = position;
                break;
            }
        }
        return COLORS[mPosition];
    }

}
