// Stand-in for CameraX core (androidx.camera:camera-core), which Maven Central does not serve.
// Only the types the app names.
package androidx.camera.core.impl;

/** A set of configuration options, each known by its id. */
public interface Config {

    /** One configuration option: an id and the type of its value. */
    final class Option<T> {
        private final String id;
        private final Class<T> valueClass;

        private Option(String id, Class<T> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            @SuppressWarnings("unchecked") Class<T> type = (Class<T>) valueClass;
            return new Option<>(id, type);
        }

        public String getId() {
            return id;
        }

        public Class<T> getValueClass() {
            return valueClass;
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
