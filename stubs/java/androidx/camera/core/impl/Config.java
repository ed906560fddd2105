// Stand-in for CameraX core (androidx.camera:camera-core), which Maven Central does not serve.
// Only the types the app names.
package androidx.camera.core.impl;

/** A set of configuration options, each known by its id. */
public interface Config {

    /** One configuration option: an id and the type of its value. */
    final class Option<T> {
        private final String id;

        private Option(String id) {
            this.id = id;
        }

        /** valueClass is the type of the option's value. */
        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id);
        }

        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Option && id.equals(((Option<?>) o).id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return "Option{" + id + "}";
        }
    }
}
