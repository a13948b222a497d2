package com.obrerio.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obrerio.NuriBase.game.GameRenderer;
import com.obrerio.host.ShadowGameView;
import com.obrerio.threematch.R;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric as a launcher and a display would: EntryActivity, its splash and
 * unpack, the GameActivity it starts, and that activity's GL surface. Run it with
 * mvn -q test -Dtest=Start; the tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** The folder that EntryActivity unpacks into and SystemUtil.dataAbsolutePath() names. */
	public static File dataFolder() {
		return new File("/data/data" + new File("com.obrerio.threematch").getAbsolutePath());
	}

	/** The launcher's start: the splash, its unpack, then the GameActivity that it starts. */
	public static GameActivity launch() throws InterruptedException {
		// the installer creates the app's data folder
		dataFolder().mkdirs();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, main).setup().get();
		// the splash timer posts the unpack from its own thread after 500 ms
		for (int i = 0; i < 1000 && !entry.handler.hasMessages(2000); i++) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return game(shadowOf(entry).getNextStartedActivity());
	}

	/** GameActivity created from the intent in a new process, and its surface shown. */
	public static GameActivity game(Intent intent) {
		ReflectionHelpers.setStaticField(GameView.class, "m_bStart", true);
		GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		surfaceChanged(game);
		return game;
	}

	/** What the display does when the surface appears or changes size. */
	public static void surfaceChanged(GameActivity game) {
		final GameView view = (GameView) game.findViewById(R.id.surface);
		final GameRenderer renderer = ReflectionHelpers.getField(view, "m_Renderer");
		view.queueEvent(new Runnable() {
			public void run() {
				renderer.onSurfaceCreated(null, null);
				renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
			}
		});
	}

	/** Waits for the native stand-in to log a call that starts with prefix, and returns it. */
	public static String await(String prefix) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowGameView.TAG)) {
				if (item.msg.startsWith(prefix)) return item.msg;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("the game never got " + prefix);
	}

	@Test
	public void start() throws Exception {
		launch();
		await("nativeUpdate");
		System.out.println("unpacked into " + dataFolder() + ": " + Arrays.toString(dataFolder().list()));
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowGameView.TAG)) {
			System.out.println(item.tag + ": " + item.msg);
			if (item.msg.startsWith("nativeUpdate")) break;
		}
	}
}
