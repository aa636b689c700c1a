package com.torreza.colorlightsflashing;

import android.media.SoundPool;
import android.util.Log;

/**
 * This class is the onLoadCompleted listener for the soundPool, it marks
 * the sound as loaded in a boolean array.
 */
class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final MainActivity activity;
    SoundLoadListener(MainActivity activity){
        this.activity=activity;
    }
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId,
                               int status) {

        // Status 0 means the load succeeded. A failed sound keeps its false flag and is never
        // played.
        if (status == 0) {
            Log.i("Sound","Loaded Sound "+sampleId);
            // Indexing by sampleId - 1 assumes ids start at 1 and follow the load order of the
            // loop in onCreate.
            activity.soundLoaded[sampleId -1] = true;
        }
    }
}
