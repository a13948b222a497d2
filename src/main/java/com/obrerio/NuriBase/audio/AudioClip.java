package com.obrerio.NuriBase.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one background music at a time through a MediaPlayer.
 */
public class AudioClip {

    private static final String TAG = "AudioClip";

    private final Context mContext;
    /**
     * Null when no music is loaded. At most one player is held, so the last music played is the
     * one stopBackgroundMusic releases.
     */
    private MediaPlayer mBackgroundMediaPlayer;

    public AudioClip(Context pContext) {
        this.mContext = pContext;
    }

    /**
     * @param pPath
     *            The path and the file name of the music in asset,
     *            or an absolute path starting with '/'.
     * @param pLoop
     *            True if want to loop
     */
    public void playBackgroundMusic(final String pPath, final boolean pLoop) {
        // A new music replaces the one that plays now.
        this.stopBackgroundMusic();
        // A path that fails to load leaves this null. The old music is already stopped, so nothing
        // plays.
        this.mBackgroundMediaPlayer = this.createMediaPlayerFromPath(pPath);
        if (this.mBackgroundMediaPlayer != null) {
            this.mBackgroundMediaPlayer.setLooping(pLoop);
            this.mBackgroundMediaPlayer.start();
        }
    }

    public void stopBackgroundMusic() {
        if (this.mBackgroundMediaPlayer != null) {
            this.mBackgroundMediaPlayer.stop();
            // Release frees the player's resources. Nulling the field after it makes a second stop
            // do nothing.
            this.mBackgroundMediaPlayer.release();
            this.mBackgroundMediaPlayer = null;
        }
    }

    private MediaPlayer createMediaPlayerFromPath(final String pPath) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // A leading '/' means a file system path; anything else is opened from the assets
            // folder.
            if (pPath.startsWith("/")) {
                mediaPlayer.setDataSource(pPath);
            } else {
                final AssetFileDescriptor assetFileDescriptor = this.mContext.getAssets().openFd(pPath);
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                // The descriptor may be closed once setDataSource has returned; the player keeps
                // its own handle to the data.
                assetFileDescriptor.close();
            }
            mediaPlayer.prepare();
        } catch (final Exception e) {
            // Any load error is logged and no music plays.
            Log.e(TAG, "error: " + e.getMessage(), e);
            // The player would otherwise be lost with the null return, so it is released here.
            mediaPlayer.release();
            return null;
        }
        return mediaPlayer;
    }
}
