// Stand-in for the Bukkit API, not the real one: the colours and formats Emoti uses, written from its calls.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), AQUA('b'), RED('c'), GOLD('6'), GREEN('a'), WHITE('f'), BOLD('l'), RESET('r');

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    private final char code;

    ChatColor(final char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    // Turns altColorChar into § wherever it stands before a valid colour or format code.
    public static String translateAlternateColorCodes(final char altColorChar, final String text) {
        final char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
                // This keeps the case of the code; Bukkit also lowercases it.
                chars[i] = '\u00a7';
            }
        }
        return new String(chars);
    }
}
