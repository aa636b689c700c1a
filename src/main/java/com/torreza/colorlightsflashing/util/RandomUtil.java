/*
 * Draws bounded random ints from one shared generator and switches the visibility of a light
 * mode's play, speed and menu buttons, its speed bar and its mode image. The show and hide steps
 * are not mirror images: showControls brings back the buttons and the image but leaves the speed
 * bar hidden, while hideControls hides the buttons and the speed bar but keeps the image, which
 * hideImage hides as a separate step.
 */
package com.torreza.colorlightsflashing.util;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.Random;

/**
 * Random numbers and the show/hide steps of a light mode's controls.
 */
public class RandomUtil {

    /**
     * One generator for the whole process, shared by every caller of randomInt.
     */
    private static final Random random = new Random();

    /**
     * A random int from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        // nextInt's bound is exclusive, so max - min + 1 takes in both ends: randomInt(1, 3) is 1
        // + nextInt(3), which gives 1, 2 or 3. When max equals min, nextInt(1) is 0 and the result
        // is min. When max is below min, the bound is zero or negative and nextInt throws
        // IllegalArgumentException.
        return min + random.nextInt(max - min + 1);
    }

    /**
     * The speed bar is not among these arguments, so it stays as hideControls or its own toggle
     * left it.
     */
    public static void showControls(ImageButton playButton, ImageButton seekToggleButton,
                                    ImageButton menuButton, ImageView modeImage) {
        playButton.setVisibility(View.VISIBLE);
        seekToggleButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.VISIBLE);
        modeImage.setVisibility(View.VISIBLE);
    }

    public static void hideControls(ImageButton playButton, ImageButton seekToggleButton,
                                    ImageButton menuButton, SeekBar speedBar) {
        playButton.setVisibility(View.INVISIBLE);
        seekToggleButton.setVisibility(View.INVISIBLE);
        menuButton.setVisibility(View.INVISIBLE);
        speedBar.setVisibility(View.INVISIBLE);
    }

    public static void hideImage(ImageView modeImage) {
        modeImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Gives the mode view its idle look, a black background.
     */
    public static void resetBackground(View modeView, int side) {
        modeView.setBackgroundColor(Color.BLACK);
    }
}
