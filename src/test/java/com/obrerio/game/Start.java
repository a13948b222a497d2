package com.obrerio.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obrerio.NuriBase.game.GameRenderer;
import com.obrerio.NuriBase.template.QueueInt;
import com.obrerio.host.ShadowGameView;
import com.obrerio.threematch.R;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
		// The package name is resolved against the working folder and put under /data/data. With
		// working folder /w this gives /data/data/w/com.obrerio.threematch.
		return new File("/data/data" + new File("com.obrerio.threematch").getAbsolutePath());
	}

	/** The launcher's start: the splash, its unpack, then the GameActivity that it starts. */
	public static GameActivity launch() throws InterruptedException {
		// the installer creates the app's data folder, empty
		dataFolder().mkdirs();
		// Emptying the folder makes each launch unpack from scratch. delete fails on a subfolder
		// that still holds files.
		for (File f : dataFolder().listFiles()) {
			f.delete();
		}
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, main).setup().get();
		// the splash timer posts the unpack from its own thread after 500 ms
		for (int i = 0; i < 1000 && !entry.handler.hasMessages(2000); i++) {
			Thread.sleep(10);
		}
		// Runs the unpack and anything posted up to 3 s ahead on the main looper, then builds the
		// activity it started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return game(shadowOf(entry).getNextStartedActivity()).get();
	}

	/** GameActivity created from the intent in a new process, and its surface shown. */
	public static ActivityController<GameActivity> game(Intent intent) {
		// Each test acts as a fresh process, so static state left by an earlier test is reset
		// first.
		ReflectionHelpers.setStaticField(GameView.class, "m_bStart", true);
		((QueueInt) ReflectionHelpers.getStaticField(GameView.class, "m_Queue")).clear();
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
		surface(game.get(), true);
		return game;
	}

	/** What the display does when the surface appears (created) or changes size. */
	public static void surface(GameActivity game, final boolean created) {
		final GameView view = (GameView) game.findViewById(R.id.surface);
		final GameRenderer renderer = ReflectionHelpers.getField(view, "m_Renderer");
		// The renderer runs on the GL thread, as the display would call it, with null GL objects.
		view.queueEvent(new Runnable() {
			public void run() {
				if (created) renderer.onSurfaceCreated(null, null);
				renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
			}
		});
	}

	/** Calls one of GameView's static methods as the native core does; the main thread then runs. */
	public static void core(String method, Object... args) {
		ReflectionHelpers.ClassParameter<?>[] params = new ReflectionHelpers.ClassParameter<?>[args.length];
		for (int i = 0; i < args.length; i++) {
			// Integer goes as int and anything else as String, so the static method must take
			// exactly those types in that order.
			params[i] = args[i] instanceof Integer ? ReflectionHelpers.ClassParameter.from(int.class, (Integer) args[i])
					: ReflectionHelpers.ClassParameter.from(String.class, (String) args[i]);
		}
		ReflectionHelpers.callStaticMethod(GameView.class, method, params);
		// Runs whatever the call posted to the main thread before the test checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many calls the native stand-in has logged that start with prefix. */
	public static int count(String prefix) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowGameView.TAG)) {
			if (item.msg.startsWith(prefix)) n++;
		}
		return n;
	}

	/** Waits until the timer has drained the queue once more. */
	public static void drained() throws InterruptedException {
		int updates = count("nativeUpdate");
		// Two more updates mean one whole drain ran after this call. It gives up after about 10 s
		// without failing.
		for (int i = 0; i < 1000 && count("nativeUpdate") < updates + 2; i++) {
			Thread.sleep(10);
		}
	}

	/** Waits for the native stand-in to log a call that starts with prefix, and returns it. */
	public static String await(String prefix) throws InterruptedException {
		// Tries for about 10 s, idling the main looper each round so that posted work can log.
		for (int i = 0; i < 1000; i++) {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowGameView.TAG)) {
				if (item.msg.startsWith(prefix)) return item.msg;
			}
			shadowOf(Looper.getMainLooper()).idle();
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
			// Prints only up to the first update.
			if (item.msg.startsWith("nativeUpdate")) break;
		}
	}
}
