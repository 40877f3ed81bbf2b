package text;

public final class StringHelper {

    public static StringBuilder begin(String text) {
        return util.StringHelper.newBuilder(text);
    }

    public static String build(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
