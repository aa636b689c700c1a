/*
 * Sunrise mode, id 10: it steps from black through dark red, orange, yellow and light cyan to
 * white for 200 ms each, with the torch on at every second step.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.widget.ImageView;

public class SunriseModeFragment extends  LightModeFragment{

    public SunriseModeFragment(){
        super();
        modeId = 10;
    }

    @Override
    public void setupMode(){
        colors = new int[] {Color.BLACK, Color.rgb(127,0,0), Color.rgb(255,127,0),
                Color.YELLOW, Color.rgb(86, 255, 255), Color.rgb(255, 255, 255)};
        stepWeights = new double[] {1, 1, 1, 1, 1, 1};
        // The torch is on at indices 1, 3 and 5, so it is on for dark red, yellow and white.
        blinkFlags = new int[] {0, 1,0, 1, 0, 1};
        tempo = 200;
        modeName = getString(R.string.sunrise);
        // Matches the constructor; the loop runs only while MainActivity.currentMode equals modeId.
        modeId = 10;
        modeImage = (ImageView)getView().findViewById(R.id.imageView);
        modeImage.setImageResource(R.drawable.sunrise);
    }
}
