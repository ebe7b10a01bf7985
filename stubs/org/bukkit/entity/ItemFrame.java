// Bukkit API stand-in.
package org.bukkit.entity;

/**
 * Only stores a flag here; in Bukkit, setVisible also hides the frame in the world.
 */
public class ItemFrame extends Entity {
    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
