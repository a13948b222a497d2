/*
 * Passes GL surface lifecycle events on to an EventListener, which must be set through setListener
 * before the surface is created, because each callback calls it with no null check. A boolean flag
 * separates the first size change after a surface creation from any later ones. Frame drawing,
 * surface loss and the pause and resume hooks do nothing here.
 */
package com.obrerio.NuriBase.game;

import android.content.Context;
import android.os.Handler;

import framework.base.opengl.java.android.opengl.GLSurfaceViewForThread;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceViewForThread.Renderer {
	public static final String TAG = GameRenderer.class.getSimpleName();

	private static native void nativeCreated();

	private int m_nLang;
	private boolean m_bActivate = false;

	private Context m_Context;
	private Handler m_Handler;
	private String m_szName;
	private String m_szId;
	private int m_nTel;
	private String m_szPath;

	private EventListener m_EventListener;

	public GameRenderer(Context context, Handler handler) {
		this.m_Context = context;
		this.m_Handler = handler;
		this.m_bActivate = false;
	}

	public void setListener(EventListener listener) { m_EventListener = listener; }

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		m_EventListener.onCreate();
		// Cleared after each creation, so that the next onSurfaceChanged is treated as the first
		// one for this surface.
		m_bActivate = false;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		m_EventListener.onChanged(width, height);
		// onChanged always runs first, then onNativeInit runs once per created surface. Later size
		// changes that come without a new creation, such as a rotation, go to onChangedResume
		// instead.
		if (!m_bActivate) {
			m_bActivate = true;
			m_EventListener.onNativeInit();
		}
		else {
			m_EventListener.onChangedResume();
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}

	public void onSurfaceLost() {
	}

	public void handleOnPause() {
	}

	public void handleOnResume() {
	}

	public interface EventListener {
		void onCreate();
		void onChanged(int width, int height);
		void onNativeInit();
		void onChangedResume();
	}
}
