/*
 * An empty class with no members, constructor parameters or annotations.
 */
package com.dordatix.graph.opengl.dagger

class RendererManagersModule
