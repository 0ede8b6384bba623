package com.quabeno.woodydapecker_dx.egame;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Background music on one MediaPlayer with the activity's context. MediaPlayer.create returns null
 * when the media cannot be opened; the music is then silently absent.
 */
public class MediaGlobal
{
	private static MediaGlobal mediaGlobal;
	private MediaPlayer player;

	public static MediaGlobal _shared()
	{
		if (mediaGlobal == null) {
			mediaGlobal = new MediaGlobal();
		}
		return mediaGlobal;
	}

	public void playMusic(int rawResId, boolean loop)
	{
		stopMusic();
		Activity activity = WoodyDaPeckerActivity.getMainActivity();
		if (activity == null) return;
		player = MediaPlayer.create(activity, rawResId);
		if (player != null) {
			player.setLooping(loop);
			player.start();
		}
	}

	public void stopMusic()
	{
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	/** Activity.onPause. */
	public void pauseMusic()
	{
		if (player != null && player.isPlaying()) player.pause();
	}

	/** Activity.onResume: only while music is switched on. */
	public void resumeMusic()
	{
		if (player != null && Common.isplayMusic) player.start();
	}
}
