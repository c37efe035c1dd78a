package com.quadara.chimed_base.framework.utils;

public class NumberUtils {

    /**
     * The int that value holds or spells, or defaultValue when it holds none.
     */
    public static int valueOf(Object value, int defaultValue) {
        // Numbers are truncated, so 3.9 gives 3. Other values are read from their trimmed text, so
        // " 42 " gives 42, while "4.2" and null give defaultValue.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
