/*
 * Renders planar YUV 4:2:0 video through OpenGL ES 2.0 by uploading the Y, U and V planes as three
 * one-byte textures, which a fragment shader combines into RGB. writeSample copies each frame into
 * three heap ByteBuffers sized to the frame, and onDrawFrame on the GL thread draws from them.
 * writeSample, onDrawFrame and getSnapshot all lock on the renderer, so a frame is never drawn or
 * copied while half written. onSurfaceCreated must run first, because it creates the textures,
 * program and vertex buffers that draw uses.
 */
package net.jalvinex.wansviewplus.support.core.video;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyRender implements GLTextureView.Renderer {
	 private final  String TAG = this.getClass().getSimpleName();
	 
	 int mHeight = 0;
	 int mWidth = 0;
	 
	 ByteBuffer mUByteBuffer = null;
	 ByteBuffer mOldUByteBuffer = null;
	 ByteBuffer mVByteBuffer = null;
	 ByteBuffer mYByteBuffer = null;
	 
	 FloatBuffer positionBuffer = null;
	 
	 int positionSlot = 0;
	 int programHandle = 0;
	 int texRangeSlot = 0;
	 
	 /**
	  * Texture names for the Y, U and V planes, generated in onSurfaceCreated and bound to units
	  * 0, 1 and 2 in draw; textureSlot holds the matching sampler locations in the same order.
	  */
	 int[] texture = new int[3];
	 int[] textureSlot =  new int[3];
	 
	 
	 int vertexShader =  0;
	 int yuvFragmentShader = 0; 
	 
	 byte[] yuvData = null;
	 FloatBuffer textCoodBuffer = null;
	    
	    boolean bNeedSleep = true;
	    /**
	     * Texture coordinates in x, y, z, w form, paired by index with positionBufferData, so
	     * texel (0,0), the first uploaded row, lands on the top-left vertex (-1,1) and the image
	     * appears upright.
	     */
	    final float textCoodBufferData[] =   
	    {  
	    	   0.0f, 0.0f , 0.0f, 1.0f,
	           0.0f, 1.0f , 0.0f, 1.0f,
	           1.0f, 0.0f , 0.0f, 1.0f, 
	           1.0f, 1.0f , 0.0f, 1.0f  
	    };  
	    
	    
	    /**
	     * Corners of the full clip-space square in triangle-strip order (top-left, bottom-left,
	     * top-right, bottom-right), so four vertices form two triangles that cover the viewport.
	     */
	    final float positionBufferData[] =   
	    {  
			   -1.0f, 1.0f , 0.0f, 1.0f,
	            -1.0f, -1.0f , 0.0f, 1.0f,
	           1.0f,  1.0f , 0.0f, 1.0f,   
	           1.0f, -1.0f , 0.0f, 1.0f 
	    };  
	    
	  /**
	   * Requests an ES 2.0 context, which every GLES20 call in this class needs.
	   */
	  public  MyRender(GLTextureView glTextureView) {
			  glTextureView.setEGLContextClientVersion(2);

	  }
	  
	  /**
	   * Returns the new shader name, or 0 if creation or compilation fails; a shader that fails to
	   * compile is deleted so its handle is not kept.
	   */
	  public static int compileShader(String shaderCode, int type) {  
		      
		      int[] compiled = new int[1];  
		      int shader = GLES20.glCreateShader(type);  
		        
		      if(shader != 0) {  
		        GLES20.glShaderSource(shader, shaderCode);  
		        GLES20.glCompileShader(shader);  
		        
		        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);  
		        if (compiled[0] == 0) {
		          GLES20.glDeleteShader(shader);  
		          shader = 0;  
		        }
		      }  
		      return shader;  
		    } 
	  
	  public long createShaders() 
	    {  
		     // Fragment shader converting the three Y, U and V planes to RGB
		     String fragmentShaderXXX =  
		          "uniform sampler2D Ytex;\n"  
		        + "uniform sampler2D Utex;\n"  
		        + "uniform sampler2D Vtex;\n"  
		        + "precision mediump float;  \n"  
		        + "varying vec4 VaryingTexCoord0; \n" 
		        + "vec4 color;\n"  
		        + "void main()\n"  
		        + "{\n"
		        + "float yuv0 = (texture2D(Ytex,VaryingTexCoord0.xy)).r;\n"
		        + "float yuv1 = (texture2D(Utex,VaryingTexCoord0.xy)).r;\n"
		        + "float yuv2 = (texture2D(Vtex,VaryingTexCoord0.xy)).r;\n"
		        + "\n"  
		        + "color.r = yuv0 + 1.4022 * yuv2 - 0.7011;\n"  
		        + "color.r = (color.r < 0.0) ? 0.0 : ((color.r > 1.0) ? 1.0 : color.r);\n"  
		        + "color.g = yuv0 - 0.3456 * yuv1 - 0.7145 * yuv2 + 0.53005;\n"  
		        + "color.g = (color.g < 0.0) ? 0.0 : ((color.g > 1.0) ? 1.0 : color.g);\n"  
		        + "color.b = yuv0 + 1.771 * yuv1 - 0.8855;\n"  
		        + "color.b = (color.b < 0.0) ? 0.0 : ((color.b > 1.0) ? 1.0 : color.b);\n"  
		        + "gl_FragColor = color;\n" 
		        + "}\n";
		        
  
		     String vertexShaderXXX =
		    		    "uniform mat4 uMVPMatrix;   \n"
		       		    + "attribute vec4 vPosition;  \n"
		       		    + "attribute vec4 myTexCoord; \n"
		       		    + "varying vec4 VaryingTexCoord0; \n"               
		       		    + "void main(){               \n"
		       		    + "VaryingTexCoord0 = myTexCoord; \n"
		       		    + "gl_Position = vPosition; \n"
		       		    + "}  \n";
	  
		      int[] link_status = new int[1];  
		      
		        vertexShader = compileShader(vertexShaderXXX, GLES20.GL_VERTEX_SHADER);  
		        yuvFragmentShader = compileShader(fragmentShaderXXX, GLES20.GL_FRAGMENT_SHADER);  
		      
		        // Links both shaders into one program; if linking fails, destroyShaders deletes
		        // the program and both shaders and resets their handles to 0.
		        programHandle = GLES20.glCreateProgram();  
		        GLES20.glAttachShader(programHandle,vertexShader);
		        GLES20.glAttachShader(programHandle,yuvFragmentShader);
		      
		        GLES20.glLinkProgram(programHandle);  
		        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, link_status, 0);  
		        if (link_status[0] == 0) 
		        { 
		          destroyShaders();  
		        }
		        
		        // These locations are looked up once and reused by draw on every frame, so they
		        // must match the names in the shader sources above.
		        texRangeSlot = GLES20.glGetAttribLocation(programHandle, "myTexCoord");
		        textureSlot[0] = GLES20.glGetUniformLocation(programHandle, "Ytex");
		        textureSlot[1] = GLES20.glGetUniformLocation(programHandle, "Utex");
		        textureSlot[2] = GLES20.glGetUniformLocation(programHandle, "Vtex");
		        
		        positionSlot = GLES20.glGetAttribLocation(programHandle, "vPosition");
		        
		      return 0;  
		    } 
	  
	  /**
	   * Detaches the shaders before deleting anything and zeroes each handle, so a second call
	   * does nothing.
	   */
	  public long destroyShaders() {  
		      
		      if(programHandle != 0) {  
		        GLES20.glDetachShader(programHandle, yuvFragmentShader);  
		        GLES20.glDetachShader(programHandle, vertexShader);  
		        GLES20.glDeleteProgram(programHandle);  
		        programHandle = 0;  
		      }  
		      
		      if(yuvFragmentShader != 0) {  	        
		        GLES20.glDeleteShader(yuvFragmentShader);  
		        yuvFragmentShader = 0;  
		      }  
		      
		      if(vertexShader != 0) {  	        
			        GLES20.glDeleteShader(vertexShader);  
			        vertexShader = 0;  
			      }  
		        
		      return 0;  
		    } 
	  
	  public int draw(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height)
	    {  
	      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);  
	      GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);         
		      
	      GLES20.glUseProgram(programHandle);
	      
	      y.position(0);
	      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);  
	      loadTexture(texture[0],width, height, y);
	      
	      u.position(0);
	      GLES20.glActiveTexture(GLES20.GL_TEXTURE1);  
	      // Chroma planes are half size in each direction; a 640x480 frame uploads 320x240 U and V
	      // textures.
	      loadTexture(texture[1],width>>1, height>>1, u);
	      
	      v.position(0);
	      GLES20.glActiveTexture(GLES20.GL_TEXTURE2);  
	      loadTexture(texture[2],width>>1, height>>1, v);   
	      
	      // Points each sampler at the unit its plane was bound to: Ytex to 0, Utex to 1, Vtex to
	      // 2.
	      GLES20.glUniform1i(textureSlot[0], 0);  
	      GLES20.glUniform1i(textureSlot[1], 1);  
	      GLES20.glUniform1i(textureSlot[2], 2);  
	      
	      positionBuffer.position(0);
	      GLES20.glEnableVertexAttribArray(positionSlot);
	      GLES20.glVertexAttribPointer(positionSlot, 4, GLES20.GL_FLOAT, false, 0, positionBuffer);
	    
	      textCoodBuffer.position(0);
	      GLES20.glEnableVertexAttribArray(texRangeSlot);
	      GLES20.glVertexAttribPointer(texRangeSlot, 4, GLES20.GL_FLOAT, false, 0, textCoodBuffer);
	      // Draws the four-vertex strip, then disables both attribute arrays so they stay off
	      // between frames.
	      GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	      GLES20.glDisableVertexAttribArray(positionSlot);
	      GLES20.glDisableVertexAttribArray(texRangeSlot);
	      
	      return 0;  
	    }  
	  
	  /**
	   * Copies the latest frame into snapshot as Y, then U, then V. Returns -1 for a null array,
	   * -2 before any frame has been stored, and 0 otherwise, including when the array is too
	   * small and nothing is copied.
	   */
	  public int getSnapshot(byte[] snapshot)
	  {
		  if(snapshot == null) return -1;
		  if(mYByteBuffer == null ||  mWidth == 0 || mHeight ==0) return -2;

		  synchronized(MyRender.this) 
		  {
			  int len = mWidth * mHeight;
			  // For 640x480, len is 307200 and the array must hold 460800 bytes: Y at 0, U at
			  // 307200 and V at 384000, with each chroma plane 76800 bytes.
			  if(len>snapshot.length || (len/4) > (snapshot.length -len) || (len/4) > (snapshot.length -len*5/4)) return 0;

			  // Relative gets move each buffer's position forward, so the positions are reset to
			  // 0 before copying.
			  mYByteBuffer.position(0);
			  mUByteBuffer.position(0);
			  mVByteBuffer.position(0);
			  mYByteBuffer.get(snapshot,0, len);
			  mUByteBuffer.get(snapshot,len, len/4);
			  mVByteBuffer.get(snapshot,len*5/4, len/4);
		  }

		  return 0;
	  }
	    
	    /**
	     * Binds the texture on whichever unit the caller selected with glActiveTexture, then
	     * reallocates it at w x hei with one byte per texel, linear filtering and edge clamping.
	     */
	    public int loadTexture(int texture,int w,int hei,Buffer buffer) {  
	        
	        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);  

	        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR );  
	        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR );  
	          
	        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
	        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
	          
	        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, hei, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer);
	          
	        
	        return 0;
	    }
	    
	    /**
	     * The vertex data goes into direct, native-order buffers at four bytes per float, as GL
	     * reads them; both buffers are rewound so draw starts reading at the first vertex.
	     */
	    public int loadVBOs() 
	    {
	 	    
		    textCoodBuffer = ByteBuffer.allocateDirect(textCoodBufferData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		    textCoodBuffer.put(textCoodBufferData).position(0);
		    
	 	 	this.positionBuffer = ByteBuffer.allocateDirect (positionBufferData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	 	 	this.positionBuffer.put (positionBufferData).position(0);
	 	    return 0;
	    }
	    
		public int unloadVBOs() 
		{
     		if(this.positionBuffer != null) 	this.positionBuffer = null;
     	
     		return 0;
		}
		
		
		// Copies a planar YUV 4:2:0 frame (Y plane, then quarter-size U and V planes) starting at offset
		public int writeSample(byte[] source, int offset, int w, int h)
	{
			// A zero dimension returns 0 and changes nothing; otherwise the method returns 1, even
			// if a plane was too short to copy.
			if(w == 0 || h == 0) return 0;
			
			synchronized(MyRender.this) 
			{
		
				    // The buffers are reallocated only when the size changes; 640x480 gives a
				    // 307200-byte Y buffer and two 76800-byte chroma buffers.
				    if(w != mWidth || h != mHeight)
					{
						mWidth = w;
						mHeight = h;
						
						mYByteBuffer = ByteBuffer.allocate(mWidth*mHeight);
						mUByteBuffer = ByteBuffer.allocate(mWidth*mHeight/4);
				     	mVByteBuffer = ByteBuffer.allocate(mWidth*mHeight/4);
				     									     	
					}
					// Each plane is copied only if the source holds all of it; a plane that does
					// not fit keeps the previous frame's data. With w=4, h=2 and offset 0, Y takes
					// bytes 0-7, U 8-9 and V 10-11, so 12 bytes are needed.
					if(mYByteBuffer!=null && (w*h+offset)<=source.length)
					{
						mYByteBuffer.position(0);
						mYByteBuffer.put(source, offset, mWidth*mHeight);
						mYByteBuffer.position(0);
					}
					if(mUByteBuffer!=null && (w*h+offset+w*h/4)<=source.length)
					{
						mUByteBuffer.position(0);
						mUByteBuffer.put(source, offset+w*h, mWidth*mHeight/4);
						mUByteBuffer.position(0);
					}
					if(mVByteBuffer!=null && (w*h*5/4+offset+w*h/4)<=source.length)
					{
						mVByteBuffer.position(0);
						mVByteBuffer.put(source, offset+w*h*5/4, mWidth*mHeight/4);
						mVByteBuffer.position(0);
					}
							
					bNeedSleep = false; 
			}
			return 1;
	}
	    
	    @Override
	    public boolean onDrawFrame(GL10 gl) {
	    	
	        // The clear happens before the check, so the view shows black until the first frame is
	        // stored.
	        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);  


	        synchronized(MyRender.this) 
			{
		        // Nothing is drawn until writeSample has stored a frame; the method returns true
		        // in every case.
		        if(mWidth == 0 || mHeight == 0 || mYByteBuffer==null || mUByteBuffer==null || mVByteBuffer == null) {return true;}
		        draw(mYByteBuffer,mUByteBuffer,mVByteBuffer,mWidth,mHeight);
		        return true;
		    }
	         
	    }
	 
	    @Override
	    public void onSurfaceChanged(GL10 gl, int width, int height) {
	        // Maps the quad onto the whole surface, so the video is stretched to the view's size
	        // whatever its aspect ratio.
	        GLES20.glViewport(0, 0, width, height);  

	    }
	 
	    @Override
	    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	    {  
	        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);   
	        // The texture names, the program and the vertex buffers must all exist in this context
	        // before onDrawFrame calls draw.
	        GLES20.glGenTextures(3, texture, 0); 
	       
	        createShaders();
	        
	        loadVBOs();
	    }  
	    
	    @Override
	    public void onSurfaceDestroyed()
	    {
	    }

	 
}
