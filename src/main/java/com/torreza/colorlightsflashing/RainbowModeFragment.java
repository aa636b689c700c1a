/*
 * Rainbow mode, id 7: it steps through six rainbow colors for 166 ms each, with the torch on at
 * every second step.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.widget.ImageView;

public class RainbowModeFragment extends LightModeFragment {

    public RainbowModeFragment(){
        super();
        modeId = 7;
    }

    @Override
    public void setupMode(){
        colors = new int[] {Color.RED, Color.rgb(255, 127, 0), Color.YELLOW,
                Color.rgb(127, 255, 0), Color.BLUE, Color.rgb(191, 0, 191)};
        stepWeights = new double[] {1, 1, 1, 1, 1, 1};
        // The torch is on at indices 1, 3 and 5 and off at the others.
        blinkFlags = new int[] {0, 1, 0, 1, 0, 1};
        tempo = 166;
        modeName = getString(R.string.rainbow);
        // Matches the constructor; the loop runs only while MainActivity.currentMode equals modeId.
        modeId = 7;
        modeImage = (ImageView) getView().findViewById(R.id.imageView);
        modeImage.setImageResource((R.drawable.rainbow));
    }
}
