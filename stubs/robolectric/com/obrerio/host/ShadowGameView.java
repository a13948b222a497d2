/*
 * Plain stand-in for the game's native core (libThreeMatch with crystax_shared and stlport_shared,
 * C++ that is not here): a Robolectric shadow of GameView's native methods that only logs every
 * call with its arguments under TAG, so that a run prints, and a test reads, what the Java side
 * handed the game. It plays no game.
 */
package com.obrerio.host;

import android.util.Log;

import com.obrerio.game.GameView;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GameView.class)
public class ShadowGameView extends ShadowGLSurfaceView {

	public static final String TAG = "ThreeMatchNative";

	private static void log(String method, Object... args) {
		StringBuilder sb = new StringBuilder(method).append('(');
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			if (i > 0) sb.append(", ");
			if (arg instanceof byte[]) sb.append(new String((byte[]) arg, StandardCharsets.UTF_8));
			else if (arg instanceof int[]) sb.append(Arrays.toString((int[]) arg));
			else if (arg instanceof long[]) sb.append(Arrays.toString((long[]) arg));
			else sb.append(arg);
		}
		Log.d(TAG, sb.append(')').toString());
	}

	@Implementation
	protected static void nativeInit(int nTel, int nLang, String szPath, String szName, String szId, String szGcmId) {
		log("nativeInit", nTel, nLang, szPath, szName, szId, szGcmId);
	}

	@Implementation
	protected static void nativeChanged(int nWidth, int nHeight, int nDesignWidth, int nDesignHeight) {
		log("nativeChanged", nWidth, nHeight, nDesignWidth, nDesignHeight);
	}

	@Implementation
	protected static void nativeUpdate() {
		log("nativeUpdate");
	}

	@Implementation
	protected static void nativeGameInput(String szText) {
		log("nativeGameInput", szText);
	}

	@Implementation
	protected static void nativeGameInputByte(byte[] cText) {
		log("nativeGameInputByte", cText);
	}

	@Implementation
	protected static void nativeGameInputUpdate(byte[] cText) {
		log("nativeGameInputUpdate", cText);
	}

	@Implementation
	protected static void nativeGameInputClosed(String szText, int nLen) {
		log("nativeGameInputClosed", szText, nLen);
	}

	@Implementation
	protected static void nativeOnTouch(int nAction, int nX, int nY) {
		log("nativeOnTouch", nAction, nX, nY);
	}

	@Implementation
	protected static void nativeOnBackPress() {
		log("nativeOnBackPress");
	}

	@Implementation
	protected static void nativeLogoutResult() {
		log("nativeLogoutResult");
	}

	@Implementation
	protected static void nativeLoginResult(String strId, String strName, String strEmail, String strExtra, int nGender, int nLogin) {
		log("nativeLoginResult", strId, strName, strEmail, strExtra, nGender, nLogin);
	}

	@Implementation
	protected static void nativeItemResult(String strTransaction, String strProduct, String strSignedData, String strSignature, String strPublicKey) {
		log("nativeItemResult", strTransaction, strProduct, strSignedData, strSignature, strPublicKey);
	}

	@Implementation
	protected static void nativeItemDialogHide() {
		log("nativeItemDialogHide");
	}

	@Implementation
	protected static void nativeGameRedraw() {
		log("nativeGameRedraw");
	}

	@Implementation
	protected static void nativeGameClose() {
		log("nativeGameClose");
	}

	@Implementation
	protected static void nativeGameFBSession(int nSession) {
		log("nativeGameFBSession", nSession);
	}

	@Implementation
	protected static void nativeGameFBFriend(long[] aUid, byte[] aName, int[] aSex, String szPicUrl, int[] aFriend) {
		log("nativeGameFBFriend", aUid, aName, aSex, szPicUrl, aFriend);
	}

	@Implementation
	protected static void nativeGameFBShare(int nSuccess) {
		log("nativeGameFBShare", nSuccess);
	}

	@Implementation
	protected static void nativeGameShow() {
		log("nativeGameShow");
	}

	@Implementation
	protected static void nativeGameHide() {
		log("nativeGameHide");
	}
}
