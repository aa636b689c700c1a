/*
 * Romantic mode, id 9: it cycles three shades of red for 333 ms each. The torch comes on only for
 * the brightest shade, in the middle of the sequence.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.widget.ImageView;

public class RomanticModeFragment extends LightModeFragment {

    public RomanticModeFragment(){
        super();
        modeId = 9;
    }

    @Override
    public void setupMode(){
        colors = new int[] {Color.rgb(127, 0, 0), Color.rgb(255, 0, 0), Color.rgb(191, 0, 0)};
        stepWeights = new double[] {1, 1, 1};
        blinkFlags = new int[] {0, 1, 0};
        tempo = 333;
        modeName = getString(R.string.romantic);
        modeImage = (ImageView)getView().findViewById(R.id.imageView);
        modeImage.setImageResource(R.drawable.romantic);
    }
}
