/*
 * A GLSurfaceView whose attribute-set constructor, the one used when a layout is inflated,
 * requests an ES 2.0 context; the plain constructor leaves the version unset.
 */
package net.jalvinex.wansviewplus.support.core.video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class MySurfaceView extends GLSurfaceView
{
	
	public MySurfaceView(Context context)
	{
		super(context);
	}

	public MySurfaceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setEGLContextClientVersion(2);
	}
	
	@Override
	public void setRenderer(Renderer renderer)
	{
		super.setRenderer(renderer);
	}
}
