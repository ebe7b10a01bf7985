// Bukkit API stand-in.
package org.bukkit.event.player;

public record PlayerToggleSneakEvent(boolean isSneaking) {
}
