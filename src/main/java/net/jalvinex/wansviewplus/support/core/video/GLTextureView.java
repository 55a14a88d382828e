/*
 * Shows OpenGL ES drawing in a TextureView. When the view's surface texture becomes available, a
 * RenderThread sets up EGL on it, lets the Renderer draw in a loop paced by a 40 ms sleep, and
 * tears EGL down when it stops. Size changes from the UI thread reach the loop through a
 * synchronized flag. Destroying the surface stops the thread through a volatile flag plus an
 * interrupt. The client version must be set before the surface appears to take effect, while the
 * renderer field is reread on every pass.
 */
package net.jalvinex.wansviewplus.support.core.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView drawn with OpenGL ES by a Renderer on its own thread, about 25 times a second,
 * while its surface exists (GLSurfaceView's way of drawing, in a view that can be moved and
 * scaled like any other).
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * EGL attribute key under which clientVersion is passed when the context is created.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    /**
     * Renderable-type bit requested in the config, so the chosen config supports OpenGL ES 2
     * contexts.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    /**
     * Sleep between passes: 1000 / 40 gives at most 25 passes a second, and fewer when drawing
     * itself takes time.
     */
    private static final long FRAME_MS = 40;

    private Renderer renderer;
    /**
     * Read only once, when the render thread creates its context, so a later change waits for the
     * next surface.
     */
    private int clientVersion = 2;
    private RenderThread thread;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers the view as its own listener, so the surface callbacks below start and stop
        // rendering.
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Each surface gets a new thread, which owns its own EGL display, context and window
        // surface.
        thread = new RenderThread(surface, width, height);
        thread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (thread != null) thread.resize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (thread != null) {
            thread.finish();
            thread = null;
        }
        // True lets TextureView release the SurfaceTexture once this returns; the render thread is
        // signalled but not waited for.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /** Draws into the view; called on the view's GL thread. */
    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        /** Draws a frame; true when something was drawn and should be shown. */
        boolean onDrawFrame(GL10 gl);

        void onSurfaceDestroyed();
    }

    private class RenderThread extends Thread {
        private final SurfaceTexture surface;
        private int width;
        private int height;
        /**
         * Starts true, so the first pass calls onSurfaceChanged with the initial size.
         */
        private boolean sizeChanged = true;
        private volatile boolean running = true;

        RenderThread(SurfaceTexture surface, int width, int height) {
            super("GLTextureView");
            this.surface = surface;
            this.width = width;
            this.height = height;
        }

        /**
         * Uses the same monitor as the check in run, so width, height and the flag are taken
         * together.
         */
        synchronized void resize(int w, int h) {
            width = w;
            height = h;
            sizeChanged = true;
        }

        void finish() {
            running = false;
            // The interrupt cuts a pending sleep short, so the loop exits without waiting out the
            // 40 ms.
            interrupt();
        }

        @Override
        public void run() {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            int[] attribs = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // With no matching config, the thread ends here without ever calling the renderer.
            if (!egl.eglChooseConfig(display, attribs, configs, 1, count) || count[0] == 0) {
                return;
            }
            EGLConfig config = configs[0];
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                    new int[]{EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE});
            EGLSurface eglSurface = egl.eglCreateWindowSurface(display, config, surface, null);
            egl.eglMakeCurrent(display, eglSurface, eglSurface, context);
            GL10 gl = (GL10) context.getGL();
            // onSurfaceCreated only reaches a renderer set before this point, though later passes
            // pick up a newly set one.
            Renderer r = renderer;
            if (r != null) r.onSurfaceCreated(gl, config);
            while (running) {
                r = renderer;
                if (r != null) {
                    synchronized (this) {
                        if (sizeChanged) {
                            r.onSurfaceChanged(gl, width, height);
                            sizeChanged = false;
                        }
                    }
                    // Buffers are swapped only when the renderer reports it drew, so false leaves
                    // the last shown frame in place.
                    if (r.onDrawFrame(gl)) {
                        egl.eglSwapBuffers(display, eglSurface);
                    }
                }
                try {
                    Thread.sleep(FRAME_MS);
                } catch (InterruptedException e) {
                    break;
                }
            }
            if (r != null) r.onSurfaceDestroyed();
            // The context is unbound before the surface and context are destroyed and the display
            // terminated.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, eglSurface);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
        }
    }
}
