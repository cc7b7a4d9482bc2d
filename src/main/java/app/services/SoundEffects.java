/*
 * Preloads a fixed set of raw sound resources into one SoundPool and plays them by resource id.
 * The constructor maps each resource id to the sample id returned by load, and playSound looks
 * that id up, so only the constants declared here can be played.
 */
package app.services;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.R;

public class SoundEffects {
    public SoundPool soundPool = null;
    public Map<Integer, Integer> soundIds = null;

    public static final Integer buttonSound = R.raw.button;
    public static final Integer startSound = R.raw.start;
    public static final Integer errorSound = R.raw.error;
    public static final Integer purchaseCoinSound = R.raw.purchase_coin;
    public static final Integer exchangeDiamondSound = R.raw.exchange_diamond;
    public static final Integer levelUpSound = R.raw.levelup;
    public static final Integer rewardSound = R.raw.reward;
    public static final Integer hideAdSound = R.raw.hide_ad;
    public static final Integer purchaseCampaignCoinSound = R.raw.purchase_campaigncoin;
    public static final Integer purchaseFreePlaySound = R.raw.purchase_freeplay;
    public static final Integer purchaseRenameSound = R.raw.purchase_rename;
    public static final Integer gachaEndSound = R.raw.gacha_endsound_b;

    public SoundEffects(Context context) {
        // The pool allows at most one stream, so starting a sound while another is playing may
        // stop the earlier one. Sounds go to the music stream.
        soundPool = new SoundPool(
                1,
                AudioManager.STREAM_MUSIC,
                0 );

        soundIds = new HashMap<Integer, Integer>();
        // Loading is asynchronous, so a sound played right after construction may be silent until
        // its sample has finished loading.
        soundIds.put(buttonSound, soundPool.load(context, buttonSound, 0) );
        soundIds.put(startSound, soundPool.load(context, startSound, 0) );
        soundIds.put(errorSound, soundPool.load(context, errorSound, 0) );
        soundIds.put(purchaseCoinSound, soundPool.load(context, purchaseCoinSound, 0) );
        soundIds.put(exchangeDiamondSound, soundPool.load(context, exchangeDiamondSound, 0) );
        soundIds.put(levelUpSound, soundPool.load(context, levelUpSound, 0) );
        soundIds.put(rewardSound, soundPool.load(context, rewardSound, 0) );
        soundIds.put(hideAdSound, soundPool.load(context, hideAdSound, 0) );
        soundIds.put(purchaseCampaignCoinSound, soundPool.load(context, purchaseCampaignCoinSound, 0) );
        soundIds.put(purchaseFreePlaySound, soundPool.load(context, purchaseFreePlaySound, 0) );
        soundIds.put(purchaseRenameSound, soundPool.load(context, purchaseRenameSound, 0) );
        soundIds.put(gachaEndSound, soundPool.load(context, gachaEndSound, 0) );
    }

    public void playSound(Integer soundId) {
        // Unknown resource ids and missing or negative sample ids are ignored. Playback uses full
        // left and right volume, priority 0, no loop and normal rate.
        if (soundIds.containsKey(soundId)) {
            Integer id = soundIds.get(soundId);
            if (id != null && id >= 0) {
                soundPool.play( id, 1.0f, 1.0f, 0, 0, 1.0f );
            }
        }
    }
}
