/*
 * Plays short sound effects through one SoundPool, keyed by the path they were loaded from, which
 * is either an asset name or an absolute file path. preloadEffect loads a path once and caches its
 * sound ID. playEffect loads on demand, starts a stream and records its stream ID under the path.
 * The stop, unload and volume methods walk those recorded stream IDs. The two maps are the shared
 * state: one holds a sound ID per path, the other every stream ID started per path, and end
 * releases the pool and empties both.
 */
package com.obrerio.NuriBase.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SoundClip {

    private static final String TAG = "SoundClip";
    /**
     * Passed to SoundPool as the most streams it will play at once.
     */
    private static final int MAX_SIMULTANEOUS_STREAMS_DEFAULT = 100;
    private static final int SOUND_QUALITY = 5;
    private static final int SOUND_PRIORITY = 1;
    private static final float SOUND_RATE = 1.0f;
    /**
     * 0 marks a sound that failed to load, or a play call that started no stream.
     */
    private static final int INVALID_SOUND_ID = 0;
    private static final int INVALID_STREAM_ID = 0;

    /**
     * setEffectsVolume always gives both channels the same value; they start at 0.5, and end
     * resets them to 0.5.
     */
    private float mLeftVolume;
    private float mRightVolume;

    private final Context mContext;
    private SoundPool mSoundPool;
    /**
     * Per path, every stream ID handed out by playEffect, in play order; one path may have several
     * streams at once.
     */
    private final HashMap<String, ArrayList<Integer>> mPathStreamIDsMap = new HashMap<String, ArrayList<Integer>>();
    /**
     * Per path, the sound ID from its first load, including 0 when that load failed, so a failed
     * path is not loaded again.
     */
    private final HashMap<String, Integer> mPathSoundIDMap = new HashMap<String, Integer>();

    public SoundClip(Context pContext) {
        this.mContext = pContext;
        this.initData();
    }

    private void initData() {
        this.mSoundPool = new SoundPool(MAX_SIMULTANEOUS_STREAMS_DEFAULT, AudioManager.STREAM_MUSIC, SOUND_QUALITY);

        this.mLeftVolume = 0.5f;
        this.mRightVolume = 0.5f;
    }

    /**
     * @param pPath
     *            The path and the file name of the sound in asset,
     *            or an absolute path starting with '/'.
     */
    public int preloadEffect(final String pPath) {
        // A hit returns the cached ID without touching the pool, so repeated calls for one path
        // load it only once.
        Integer soundID = this.mPathSoundIDMap.get(pPath);

        if (soundID == null) {
            soundID = this.createSoundIDFromAsset(pPath);

            this.mPathSoundIDMap.put(pPath, soundID);
        }

        return soundID;
    }

    /**
     * @param pPath
     *            The path and the file name of the sound in asset,
     *            or an absolute path starting with '/'.
     */
    public void unloadEffect(final String pPath) {
        // Streams from the path are stopped first, then the sound is unloaded and both map entries
        // are dropped, so a later playEffect reloads the file.
        final ArrayList<Integer> streamIDs = this.mPathStreamIDsMap.get(pPath);
        if (streamIDs != null) {
            for (final int pStreamID : streamIDs) {
                this.mSoundPool.stop(pStreamID);
            }
        }
        this.mPathStreamIDsMap.remove(pPath);

        // A path that was never loaded, or was unloaded already, has no sound to unload.
        final Integer soundID = this.mPathSoundIDMap.get(pPath);
        if (soundID != null) {
            this.mSoundPool.unload(soundID);
        }

        this.mPathSoundIDMap.remove(pPath);
    }

    /**
     * Play sound from ASSET or local file storage ( Absolute path start with '/')
     *
     * @param pPath
     *            The path and the file name of the sound in asset, or an absolute path starting with '/'.
     * @param pLoop
     *            True if want to loop
     */
    public int playEffect(final String pPath, final boolean pLoop) {
        Integer soundID = this.mPathSoundIDMap.get(pPath);
        int pStreamID = INVALID_STREAM_ID;
        // Shared by whichever branch runs. With a limit of 1000 tries and 10 ms sleeps, a call can
        // block its thread for about 10 seconds.
        int waitCounter = 0;

        final int waitLimit = 1000;
        final int waitInterval = 10;

        // A cached, valid ID plays at once; a null or a cached 0 goes to the else branch.
        if (soundID != null && soundID != INVALID_SOUND_ID) {

            // A loop count of -1 makes SoundPool repeat until stopped, and 0 plays once. play
            // returns 0 when it started no stream, for example while the asynchronous load is
            // still running.
            pStreamID = this.mSoundPool.play(soundID, this.mLeftVolume, this.mRightVolume,
                    SOUND_PRIORITY, (pLoop) ? -1 : 0, SOUND_RATE);

            // retry until the pool hands out a stream or the wait limit is reached
            while (true) {
                if (pStreamID != INVALID_STREAM_ID || waitCounter >= waitLimit)
                    break;

                waitCounter++;
                SystemClock.sleep(waitInterval);

                pStreamID = this.mSoundPool.play(soundID, this.mLeftVolume, this.mRightVolume,
                        SOUND_PRIORITY, (pLoop) ? -1 : 0, SOUND_RATE);
            }

            // The stream ID is recorded under the path so that stopEffect, unloadEffect and
            // setEffectsVolume can reach it later.
            ArrayList<Integer> streamIDs = this.mPathStreamIDsMap.get(pPath);
            if (streamIDs == null) {
                streamIDs = new ArrayList<Integer>();
                this.mPathStreamIDsMap.put(pPath, streamIDs);
            }

            streamIDs.add(pStreamID);

        } else {
            // An unseen path is loaded first; a failed load, now or cached from an earlier call,
            // returns 0 without trying to play.
            soundID = this.preloadEffect(pPath);
            if (soundID == INVALID_SOUND_ID) {
                pStreamID = INVALID_STREAM_ID;
            } else {
                // The same play, retry and record steps as above, for the ID just loaded.
                pStreamID = this.mSoundPool.play(soundID, this.mLeftVolume, this.mRightVolume,
                        SOUND_PRIORITY, (pLoop) ? -1 : 0, SOUND_RATE);

                while (true) {
                    if (pStreamID != INVALID_STREAM_ID || waitCounter >= waitLimit)
                        break;

                    waitCounter++;
                    SystemClock.sleep(waitInterval);

                    pStreamID = this.mSoundPool.play(soundID, this.mLeftVolume, this.mRightVolume,
                            SOUND_PRIORITY, (pLoop) ? -1 : 0, SOUND_RATE);
                }

                ArrayList<Integer> streamIDs = this.mPathStreamIDsMap.get(pPath);
                if (streamIDs == null) {
                    streamIDs = new ArrayList<Integer>();
                    this.mPathStreamIDsMap.put(pPath, streamIDs);
                }

                streamIDs.add(pStreamID);
            }
        }
        // Callers pass this ID to the pause, resume and stop-by-ID methods; 0 means nothing was
        // started.
        return pStreamID;
    }

    public void stopEffect(final String pPath) {
        // Every stream started from the path is stopped and forgotten; the sound stays loaded.
        final ArrayList<Integer> streamIDs = this.mPathStreamIDsMap.remove(pPath);
        if (streamIDs != null) {
            for (final int pStreamID : streamIDs) {
                this.mSoundPool.stop(pStreamID);
            }
        }
    }

    /**
     * Stops the stream, then deletes its ID from the first path list that holds it and stops
     * searching.
     */
    public void stopEffect(final int pStreamID) {
        this.mSoundPool.stop(pStreamID);

        for (final String pPath : this.mPathStreamIDsMap.keySet()) {
            if (this.mPathStreamIDsMap.get(pPath).contains(pStreamID)) {
                // remove is given the position from indexOf because remove(int) removes by index;
                // passing the stream ID directly would remove whatever sits at that position.
                this.mPathStreamIDsMap.get(pPath).remove(this.mPathStreamIDsMap.get(pPath).indexOf(pStreamID));

                return;
            }
        }
    }

    /**
     * Pause and resume act on the pool only, and the stream ID stays recorded under its path.
     */
    public void pauseEffect(final int pStreamID) {
        this.mSoundPool.pause(pStreamID);
    }

    public void resumeEffect(final int pStreamID) {
        this.mSoundPool.resume(pStreamID);
    }

    public void pauseAllEffects() {
        // autoPause pauses every active stream in the pool, recorded or not, and autoResume
        // resumes the streams it paused.
        this.mSoundPool.autoPause();
    }

    public void resumeAllEffects() {
        this.mSoundPool.autoResume();
    }

    /**
     * Stop Effects played through SoundPool, NOT mediaPlayer
     */
    public void stopAllEffects() {
        if (!this.mPathStreamIDsMap.isEmpty()) {
            for (final Iterator iter = this.mPathStreamIDsMap.entrySet().iterator(); iter.hasNext();) {
                final Map.Entry<String, ArrayList<Integer>> entry = (Map.Entry<String, ArrayList<Integer>>) iter.next();

                for (final int pStreamID : entry.getValue())
                    this.mSoundPool.stop(pStreamID);
            }
        }
        // Clearing drops the stream records but keeps every loaded sound ID, so effects play again
        // without reloading.
        this.mPathStreamIDsMap.clear();
    }

    public float getEffectsVolume() {
        // The average of the two channels. Since both are set alike, this is the last clamped
        // value, e.g. 0.5 after construction.
        return (this.mLeftVolume + this.mRightVolume) / 2;
    }

    public void setEffectsVolume(float pVolume) {
        // clamp volume to 0.0-1.0
        if (pVolume < 0)
            pVolume = 0;
        if (pVolume > 1)
            pVolume = 1;

        // Example: 1.7 is stored as 1 and -0.2 as 0.
        this.mRightVolume = pVolume;
        this.mLeftVolume = pVolume;

        // The new volume is pushed to every recorded stream, so effects already playing change at
        // once; later plays read it from the fields.
        if (!this.mPathStreamIDsMap.isEmpty()) {
            for (final Iterator iter = this.mPathStreamIDsMap.entrySet().iterator(); iter.hasNext();) {
                final Map.Entry<String, ArrayList<Integer>> entry = (Map.Entry<String, ArrayList<Integer>>) iter.next();

                for (final int pStreamID : entry.getValue())
                    this.mSoundPool.setVolume(pStreamID, this.mLeftVolume, this.mRightVolume);
            }
        }
    }

    public void end() {
        // The maps are cleared with the pool, so no stale IDs point into the released pool.
        this.mSoundPool.release();
        this.mPathStreamIDsMap.clear();
        this.mPathSoundIDMap.clear();

        this.mLeftVolume = 0.5f;
        this.mRightVolume = 0.5f;
    }

    public int createSoundIDFromAsset(final String pPath) {
        int soundID = INVALID_SOUND_ID;
        try {
            // A leading slash selects a file-system path; anything else is opened as an asset
            // through the context's AssetManager.
            if (pPath.startsWith("/")) {
                soundID = this.mSoundPool.load(pPath, 0);
            } else {
                final AssetFileDescriptor assetFileDescriptor = this.mContext.getAssets().openFd(pPath);
                // The descriptor is closed once load has been handed it.
                soundID = this.mSoundPool.load(assetFileDescriptor, 0);
                assetFileDescriptor.close();
            }

        } catch (final Exception e) {
            // Any failure, such as a missing asset, is logged and leaves the ID at 0, which
            // preloadEffect then caches.
            Log.e("SoundClip", "error: " + e.getMessage(), e);
        }
        return soundID;
    }
}
