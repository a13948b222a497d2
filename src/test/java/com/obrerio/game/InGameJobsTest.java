/*
 * Robolectric checks of the game's in-game jobs. The tests cover touches that GameView passes to
 * the native core, the text input box, the in-app web page and outside links, sound effects and
 * music, volume keys, back, pause and resume, shutdown, and the queue that hands results on. Each
 * test starts GameActivity with Start.game and drives it as the core or the user would. It then
 * reads the native calls back from ShadowGameView's log through Start.await and Start.count, or
 * looks at the views and Robolectric shadows directly.
 */
package com.obrerio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.obrerio.NuriBase.audio.SoundClip;
import com.obrerio.threematch.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InGameJobsTest {

	/**
	 * The pointer index is shifted above ACTION_POINTER_INDEX_SHIFT in the action. Pointer 0 sits
	 * at 0,0 and pointer 1 at 70,80, so any logged 70, 80 comes from the second pointer.
	 */
	private static MotionEvent twoPointers(int action, int index) {
		MotionEvent.PointerCoords first = new MotionEvent.PointerCoords();
		MotionEvent.PointerCoords second = new MotionEvent.PointerCoords();
		second.x = 70;
		second.y = 80;
		return MotionEvent.obtain(0, 5000, action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2,
				new int[] {0, 1}, new MotionEvent.PointerCoords[] {first, second}, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchesReachTheGameWithDoubleTapAndSecondPointer() throws Exception {
		GameView view = (GameView) Start.game(new Intent()).get().findViewById(R.id.surface);
		view.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_DOWN, 10, 20, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 1050, MotionEvent.ACTION_MOVE, 30, 40, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 30, 40, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_DOWN, 50, 60, 0));
		// The view has to read index 1 back out of the action to report pointer id 1 at that
		// pointer's own coordinates.
		view.onTouchEvent(twoPointers(MotionEvent.ACTION_POINTER_DOWN, 1));
		view.onTouchEvent(twoPointers(MotionEvent.ACTION_POINTER_UP, 1));
		// Down, move and up are logged with action codes 0, 2 and 1, the MotionEvent values for
		// those actions.
		Start.await("nativeOnTouch(0, 10, 20)");
		Start.await("nativeOnTouch(2, 30, 40)");
		Start.await("nativeOnTouch(1, 30, 40)");
		// a down within 300 ms of the last one is a double tap
		Start.await("nativeOnTouch(100, 50, 60)");
		// pointer id 1 rides above the action: 1 * 10^4 + 0 (down) or 1 (up)
		Start.await("nativeOnTouch(10000, 70, 80)");
		Start.await("nativeOnTouch(10001, 70, 80)");
		// a gesture cancelled with pointer 1 down leaves its id behind; a finger that then went down
		// while the game was inactive moves with the game active again
		view.onTouchEvent(twoPointers(MotionEvent.ACTION_POINTER_DOWN, 1));
		view.onTouchEvent(twoPointers(MotionEvent.ACTION_POINTER_UP, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 5500, MotionEvent.ACTION_CANCEL, 70, 80, 0));
		// m_bActivate is a static flag on GameView. The test awaits only the move at 33,44, which
		// must still be logged as a move even though its down came while the flag was false.
		GameView.m_bActivate = false;
		view.onTouchEvent(MotionEvent.obtain(0, 6000, MotionEvent.ACTION_DOWN, 11, 22, 0));
		GameView.m_bActivate = true;
		view.onTouchEvent(MotionEvent.obtain(0, 6050, MotionEvent.ACTION_MOVE, 33, 44, 0));
		Start.await("nativeOnTouch(2, 33, 44)");
	}

	@Test
	public void inputBoxMasksSendsTypedTextAndClosesWhenAsked() throws Exception {
		GameActivity game = Start.game(new Intent()).get();
		EditText edit = (EditText) game.findViewById(R.id.edit);
		// With the third argument 1 the box masks its text as a password, and with the fourth at 0
		// it stays open after sending; the later call passes 0 and 1 for plain text that closes
		// when done.
		Start.core("ShowInputBox", "Name", 12, 1, 0);
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.button_ok).getVisibility());
		assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
		game.findViewById(R.id.button_ok).performClick();
		// Setting the text alone logs nativeGameInputUpdate, and the é checks that non-ASCII text
		// arrives unchanged.
		edit.setText("héllo");
		Start.await("nativeGameInputUpdate(héllo)");
		game.findViewById(R.id.button_ok).performClick();
		// the empty field sent nothing; the box stays open without auto close
		assertEquals("nativeGameInputByte(héllo)", Start.await("nativeGameInputByte"));
		// After sending, the field is cleared for the next entry.
		assertEquals("", edit.getText().toString());
		assertEquals(View.VISIBLE, edit.getVisibility());

		Start.core("ShowInputBox", "Name", 12, 0, 1);
		assertFalse(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
		edit.setText("bye");
		// The IME done action sends the text just as OK does. With auto close set, the box hides
		// and logs nativeGameInputClosed once, with an empty first field and 0.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Start.await("nativeGameInputByte(bye)");
		assertEquals(View.INVISIBLE, edit.getVisibility());
		assertEquals(1, Start.count("nativeGameInputClosed(, 0)"));
	}

	@Test
	public void inputBoxClosesOnCancelBackAndBackground() {
		GameActivity game = Start.game(new Intent()).get();
		// null stands for the back key, so the three closers are cancel, back and a tap on bg2.
		// Each one must hide the box and log one nativeGameInputClosed, three in all.
		View[] closers = {game.findViewById(R.id.button_cancel), null, game.findViewById(R.id.bg2)};
		for (View closer : closers) {
			Start.core("ShowInputBox", "Name", 12, 0, 0);
			if (closer == null) game.onBackPressed();
			else closer.performClick();
			assertEquals(View.INVISIBLE, game.findViewById(R.id.edit).getVisibility());
			assertEquals(View.INVISIBLE, game.findViewById(R.id.button_cancel).getVisibility());
		}
		assertEquals(3, Start.count("nativeGameInputClosed(, 0)"));
	}

	@Test
	public void webPageShowsProgressAndBackWalksHistoryThenHides() {
		GameActivity game = Start.game(new Intent()).get();
		WebView web = (WebView) game.findViewById(R.id.web);
		ShadowWebView shadow = shadowOf(web);
		// An http target is loaded into the in-app WebView, which is then shown.
		Start.core("RunUrlInside", "News", "http://example.com/a");
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals("http://example.com/a", shadow.getLastLoadedUrl());
		// the web engine's callbacks
		shadow.getWebViewClient().onPageStarted(web, "http://example.com/a", null);
		// The progress dialog appears when the page starts and is dismissed when it finishes.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		shadow.getWebViewClient().onPageFinished(web, "http://example.com/a");
		assertFalse(progress.isShowing());
		shadow.pushEntryToHistory("http://example.com/a");
		shadow.pushEntryToHistory("http://example.com/b");
		// With two history entries, the first back goes back one page and keeps the view shown;
		// the second finds nothing to return to and hides the view.
		game.onBackPressed();
		assertEquals(1, shadow.getGoBackInvocations());
		assertEquals(View.VISIBLE, web.getVisibility());
		game.onBackPressed();
		assertEquals(View.INVISIBLE, web.getVisibility());
	}

	@Test
	public void helpPageLoadsFromTheDataFolder() {
		GameActivity game = Start.game(new Intent()).get();
		// The target help is loaded as a file URI for help.html in the unpacked data folder, not
		// as a web address.
		Start.core("RunUrlInside", "Help", "help");
		assertEquals(Uri.fromFile(new File(Start.dataFolder(), "help.html")).toString(),
				shadowOf((WebView) game.findViewById(R.id.web)).getLastLoadedUrl());
	}

	@Test
	public void outsideLinksOpenAViewIntent() {
		GameActivity game = Start.game(new Intent()).get();
		// Rate, Mail and NuriNews targets are handed to another app through ACTION_VIEW, with the
		// target unchanged as the intent data.
		String[][] links = {{"Rate", "market://details?id=com.obrerio.threematch"}, {"Mail", "mailto:help@example.com"},
				{"NuriNews", "http://example.com/news"}};
		for (String[] link : links) {
			Start.core("RunUrlInside", link[0], link[1]);
			Intent intent = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(link[1], intent.getDataString());
		}
	}

	@Test
	public void soundEffectsPlayPerPathAndStop() {
		Start.game(new Intent());
		// Reflection reads the static m_SoundClip, its pool and its map from path to stream ids,
		// so the test can check them directly.
		SoundClip clip = ReflectionHelpers.getStaticField(GameActivity.class, "m_SoundClip");
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(clip, "mSoundPool"));
		Map<String, List<Integer>> streams = ReflectionHelpers.getField(clip, "mPathStreamIDsMap");
		// The final 1 asks for looping, which the pool records as loop -1, SoundPool's value for
		// repeating forever.
		Start.core("PlaySnd", "/sfx/pop.ogg", 0, 1);
		assertEquals(-1, pool.getPathPlaybacks("/sfx/pop.ogg").get(0).loop);
		Start.core("StopSnd", "/sfx/pop.ogg", 0);
		// After StopSnd the path keeps its key, but with an empty stream list.
		assertTrue(streams.get("/sfx/pop.ogg").isEmpty());

		// stopEffect(path) stops and forgets every stream of the path; the sound stays loaded
		int sound = clip.preloadEffect("/sfx/pop.ogg");
		clip.playEffect("/sfx/pop.ogg", false);
		clip.playEffect("/sfx/pop.ogg", false);
		// Streams are kept per path, so ding.ogg's single stream must survive stopping pop.ogg.
		clip.playEffect("/sfx/ding.ogg", false);
		clip.stopEffect("/sfx/pop.ogg");
		assertFalse(streams.containsKey("/sfx/pop.ogg"));
		assertEquals(1, streams.get("/sfx/ding.ogg").size());
		// Getting the same sound id back shows that preloading again reused the loaded sound.
		assertEquals(sound, clip.preloadEffect("/sfx/pop.ogg"));

		// a sound that fails to load plays nothing, the second time too, and unloads as one never loaded
		assertEquals(0, clip.playEffect("sfx/missing.ogg", false));
		assertEquals(0, clip.playEffect("sfx/missing.ogg", false));
		assertFalse(streams.containsKey("sfx/missing.ogg"));
		clip.unloadEffect("sfx/missing.ogg");
		clip.unloadEffect("sfx/missing.ogg");
	}

	@Test
	public void musicPlaysLoopsIsReplacedStopsAndPauses() {
		for (String path : new String[] {"/music/a.ogg", "/music/b.ogg"}) {
			// Each path is given 1000 ms of media info, so the shadow MediaPlayer accepts it as a
			// data source.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// The listener records every MediaPlayer in the order it is created, so players.get(n) is
		// the music started n-th.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(player);
			}
		});
		ActivityController<GameActivity> game = Start.game(new Intent());
		Start.core("PlayMusic", "/music/a.ogg", 0, 1);
		MediaPlayer a = players.get(0);
		assertTrue(a.isPlaying());
		assertTrue(a.isLooping());
		Start.core("PlayMusic", "/music/b.ogg", 0, 0);
		MediaPlayer b = players.get(1);
		// The first player is released, reaching END, before b plays, so only one music plays at a
		// time.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(a).getState());
		assertTrue(b.isPlaying());
		assertFalse(b.isLooping());
		Start.core("StopMusic", "/music/b.ogg", 0);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(b).getState());
		Start.core("PlayMusic", "/music/a.ogg", 0, 1);
		game.pause();
		// Pausing the activity releases the music that is playing.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
	}

	@Test
	public void volumeKeysRaiseAndLowerTheMusicStream() {
		GameActivity game = Start.game(new Intent()).get();
		AudioManager audio = (AudioManager) game.getSystemService(AudioManager.class);
		// The volume starts at 5 so it has room to go both up and down.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// A key down leaves the volume alone; it moves by one step only on the key up.
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backPauseAndResumeReachTheGame() throws Exception {
		ActivityController<GameActivity> game = Start.game(new Intent());
		game.get().onBackPressed();
		Start.await("nativeOnBackPress()");
		game.pause();
		Start.await("nativeGameHide()");
		game.resume();
		// Start.surface with false replays only the size change that a display sends on resume,
		// with no new create.
		Start.surface(game.get(), false);
		Start.await("nativeGameShow()");
	}

	@Test
	public void runDestroyFinishesTheActivity() throws Exception {
		GameActivity game = Start.game(new Intent()).get();
		Start.core("RunDestroy");
		// RunDestroy from the core finishes the activity.
		assertTrue(game.isFinishing());

		// a destroyed view closes the game and its update timer stops
		GameView view = (GameView) game.findViewById(R.id.surface);
		long first = view.task.scheduledExecutionTime();
		// The loop waits up to 3 s (300 × 10 ms) for the update task's scheduled time to move, so
		// the timer is known to be running before the view is destroyed.
		for (int i = 0; i < 300 && view.task.scheduledExecutionTime() == first; i++) {
			Thread.sleep(10);
		}
		view.onDestroy();
		Start.await("nativeGameClose()");
		long last = view.task.scheduledExecutionTime();
		Thread.sleep(100);
		// The scheduled time must not change for 100 ms after nativeGameClose, so the timer no
		// longer runs the task.
		assertEquals(last, view.task.scheduledExecutionTime());
	}

	@Test
	public void peekAndPumpHandsOnFriendListAndShare() {
		GameView view = (GameView) Start.game(new Intent()).get().findViewById(R.id.surface);
		// With the timer cancelled, nothing drains the queue, so the friend list and the share
		// wait for PeekAndPump to be called by hand.
		view.timer.cancel();
		view.onFBFriend(new long[] {7}, "Ann".getBytes(), new int[] {2}, "pic", new int[] {1});
		view.onFBShare(1);
		ReflectionHelpers.callStaticMethod(GameView.class, "PeekAndPump");
		// One PeekAndPump hands each queued result to the game exactly once.
		assertEquals(1, Start.count("nativeGameFBFriend([7], Ann, [2], pic, [1])"));
		assertEquals(1, Start.count("nativeGameFBShare(1)"));
	}
}
