package com.telbezo.nfninja.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.telbezo.nfninja.R;

/**
 * Simple {@link SoundPool} wrapper that loads its sound resources on the
 * first play call if they were not loaded before.
 */
public class SoundPlayer {

    private static SoundPool soundPool;
    private static SparseIntArray sounds;

    public static void init(Context context) {
        if (!isLoaded()) {
            // At most two sounds play at the same time, on the music stream.
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);

            sounds = new SparseIntArray();
            // Maps the resource id to the pool's sound id. Only blip is registered.
            sounds.put(R.raw.blip, soundPool.load(context, R.raw.blip, 1));
        }
    }

    public static void play(Context context, int resid) {
        if (!isLoaded()) {
            init(context);
        }
        // Plays at full volume with no loop, at 1.5x rate. An unregistered resid maps to sound id
        // 0, which plays nothing.
        soundPool.play(sounds.get(resid), 1, 1, 1, 0, 1.5f);
    }

    private static boolean isLoaded() {
        return soundPool != null && sounds != null;
    }
}
