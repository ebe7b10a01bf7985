// Bukkit API stand-in: its world maps each entity to a place on a line.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public record Player(Map<Entity, Double> world, double place, PlayerInventory getInventory, boolean isSneaking,
        String... permissions) implements CommandSender {
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return world.keySet().stream().filter(entity -> Math.abs(world.get(entity) - place) <= x).toList();
    }

    @Override
    public boolean hasPermission(String permission) {
        return List.of(permissions).contains(permission);
    }
}
