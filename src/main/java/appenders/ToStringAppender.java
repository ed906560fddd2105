package appenders;

/**
 * Helpers of the generated toString methods for object fields: the value's string form (or
 * "null"), then the given suffixes.
 */
public final class ToStringAppender {

    private ToStringAppender() {
    }

    public static void appendStrings(final StringBuilder builder, final Object value, final String separator, final String nextLabel) {
        builder.append(value).append(separator).append(nextLabel);
    }

    public static String appendAndToString(final StringBuilder builder, final Object value, final String end) {
        return builder.append(value).append(end).toString();
    }
}
