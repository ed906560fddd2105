/*
 * Declares a class with no fields or methods, so it carries no state or behaviour.
 */
package com.dordatix.graph.dagger;

public class GraphInteractorModule {

}
