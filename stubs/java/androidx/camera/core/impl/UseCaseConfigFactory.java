// Stand-in for CameraX core (androidx.camera:camera-core), which Maven Central does not serve.
// Only the types the app names.
package androidx.camera.core.impl;

/** The app only names its Provider type. */
public interface UseCaseConfigFactory {

    /** Gives a UseCaseConfigFactory; the app's classes only declare that they are one. */
    interface Provider {
    }
}
