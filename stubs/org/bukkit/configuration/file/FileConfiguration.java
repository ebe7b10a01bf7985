// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public record FileConfiguration(Object values, Object defaults) {
    public FileConfiguration options() {
        return this;
    }

    /**
     * Empty body, so the option is ignored, unlike Bukkit.
     */
    public void copyDefaults(boolean copy) {
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public int getInt(String path) {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    private Object get(String path) {
        Object value = values;
        Object fallback = defaults;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
            fallback = fallback instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value != null ? value : fallback;
    }
}
