package framework.base.opengl.java.android.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

/**
 * A GLSurfaceView whose buffers the native game thread can swap itself: everything else is
 * GLSurfaceView's own.
 */
public class GLSurfaceViewForThread extends GLSurfaceView {

	public interface Renderer extends GLSurfaceView.Renderer {
	}

	public GLSurfaceViewForThread(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * True when the calling (GL) thread has a current EGL surface to swap.
	 */
	public boolean isStaticVarEnable() {
		EGL10 egl = (EGL10) EGLContext.getEGL();
		// Lets a caller skip staticSwap on a thread with no current surface.
		return egl.eglGetCurrentSurface(EGL10.EGL_DRAW) != EGL10.EGL_NO_SURFACE;
	}

	/**
	 * Swaps the buffers of the calling thread's current EGL surface.
	 */
	public static void staticSwap() {
		EGL10 egl = (EGL10) EGLContext.getEGL();
		// Works only on a thread whose EGL context is current. The display and surface come from
		// that thread, not from this view.
		egl.eglSwapBuffers(egl.eglGetCurrentDisplay(), egl.eglGetCurrentSurface(EGL10.EGL_DRAW));
	}
}
