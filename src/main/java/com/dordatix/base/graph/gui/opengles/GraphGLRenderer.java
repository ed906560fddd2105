/*
 * Implements the GLSurfaceView renderer callbacks for surface creation, size change and frame
 * drawing; as written, none of them issues GL calls.
 */
package com.dordatix.base.graph.gui.opengles;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GraphGLRenderer implements GLSurfaceView.Renderer {

    @Override
    public void onDrawFrame(GL10 gl10) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {

    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {

    }

}
