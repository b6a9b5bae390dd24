/*
 * Releases the player's SoundPool when run, skipping it if never loaded and printing any exception
 * raised.
 */
package hp.mina.alistar;

/**
 * Runnable to release soundpool.
 *
 */

final class SoundPoolReleaser implements Runnable{
	private SoundPlayer player;
	SoundPoolReleaser(SoundPlayer soundPlayer){
		player = soundPlayer;
	}
	
	@Override
	public final void run() {
		try{
			if(player.soundPool != null)
				player.soundPool.release();
		}catch(final Exception e){
			e.printStackTrace();
		}
	}
	
}
