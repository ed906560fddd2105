package strings;

/**
 * Helpers of the generated toString methods: each appends one field value, then the separator and
 * the next field's label. A null value prints as "null".
 */
public final class FieldStringBuilder {

    private FieldStringBuilder() {
    }

    public static StringBuilder newStringBuilder(final String start) {
        return new StringBuilder(start);
    }

    public static void appendLong(final StringBuilder builder, final Long value, final String separator, final String nextLabel) {
        builder.append(value).append(separator).append(nextLabel);
    }

    public static void appendFloat(final StringBuilder builder, final Float value, final String separator, final String nextLabel) {
        builder.append(value).append(separator).append(nextLabel);
    }

    public static void appendInteger(final StringBuilder builder, final Integer value, final String separator, final String nextLabel) {
        builder.append(value).append(separator).append(nextLabel);
    }

    /**
     * Joins two strings, first then second.
     */
    public static String concat(final String first, final String second) {
        return first + second;
    }
}
