// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public record PlayerInteractEntityEvent(Player getPlayer, Entity getRightClicked) {
    public void setCancelled(boolean cancelled) {
        // The stand-in server has no vanilla interaction to skip.
    }
}
