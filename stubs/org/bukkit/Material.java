// Bukkit API stand-in.
package org.bukkit;

/**
 * Only two constants, unlike Bukkit's full enum.
 */
public enum Material {
    SHEARS, STICK;

    public short getMaxDurability() {
        return (short) (this == SHEARS ? 238 : 0);
    }
}
