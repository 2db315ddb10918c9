package es.telvalix.potencias;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short sounds from res/raw played through a SoundPool.
 */
public class SoundManager {
	
	private Context pContext;
	SoundPool sndPool;
	
	public SoundManager(Context appContext) {
		// At most 4 of these sounds play at the same time.
		sndPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		pContext = appContext;
	}
	
	// devuelve el id del sonido cargado, el que recibe play
	public int load(int sound_id) {
		return sndPool.load(pContext, sound_id, 1);
	}
	
	public void play(int sound_id) {
		// Full volume on both sides, priority 1, no loop, normal rate.
		sndPool.play(sound_id, 1, 1, 1, 0, 1);
	}
	
}//sound manager
