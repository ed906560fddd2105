package com.dordatix.logger;

import java.util.regex.Pattern;

/**
 * Hides personal values (e-mail addresses, tokens, passwords) in log lines before they leave the
 * phone.
 */
public final class ObfuscateUtils {

    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}");
    private static final Pattern SECRET = Pattern.compile(
            "(?i)((?:access_token|refresh_token|password|client_secret|authorization)[\"']?\\s*[:=]\\s*[\"']?(?:bearer\\s+)?)[^\\s\"'&,}]+");

    private ObfuscateUtils() {
    }

    public static String obfuscate(String text) {
        if (text == null) {
            return null;
        }
        String result = EMAIL.matcher(text).replaceAll("***@***");
        return SECRET.matcher(result).replaceAll("$1***");
    }
}
