/*
 * Loads six effect sounds into a SoundPool once and plays them by index; loadSounds must run
 * before playSound, which otherwise only prints a NullPointerException.
 */
package hp.mina.alistar;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import mina.alistar.R;

/**
 * Wrapper of SoundPool playing some specific sounds.
 */

public final class SoundPlayer {
	/**
	 * Holds the pool ids of the loaded sounds; slots 0 to 5 are filled by loadSounds, and
	 * playSound's index must stay within the array.
	 */
	private int[] soundIds = {0, 0, 0, 0, 0, 0, 0};
	private Context context;
	SoundPool soundPool;
	
	public SoundPlayer(Context ctx){
		context = ctx;
	}
	
	public final void loadSounds(){
		try{
			if(Build.VERSION.SDK_INT >= 21) {
		        AudioAttributes audioAttrib = new AudioAttributes.Builder()
		            .setUsage(AudioAttributes.USAGE_GAME)
		            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
		            .build();
		        soundPool = new SoundPool.Builder()
		            .setAudioAttributes(audioAttrib)
		            .build();
		    } else {
		        // Before API 21 the pool allows three simultaneous streams; the builder path keeps
		        // its default limit.
		        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		    }
			soundIds[0] = soundPool.load(context, R.raw.tick3, 1);
			soundIds[1] = soundPool.load(context, R.raw.reset, 1);
			soundIds[2] = soundPool.load(context, R.raw.chak, 1);	
			soundIds[3] = soundPool.load(context, R.raw.capture, 1);
			soundIds[4] = soundPool.load(context, R.raw.focus_ok, 1);
			soundIds[5] = soundPool.load(context, R.raw.focus_ng, 1);
		}catch(final RuntimeException e){
			e.printStackTrace();
		}
	}
	
	public final void playSound(int index){
		try{
			soundPool.play(soundIds[index], 1, 1, 0, 0, 1);	
		}catch(final NullPointerException e){
			e.printStackTrace();
		}
	}
	
}
