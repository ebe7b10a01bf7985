// Stand-in for a server with one plug-in; its main runs the example.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private Listener listener;

    public Server getPluginManager() {
        return this;
    }

    /**
     * Keeps only the last listener and ignores the plugin; Bukkit registers every listener.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        this.listener = listener;
    }

    /**
     * Accepts any object, not only a Bukkit Event, and ignores handler priorities.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(listener, event);
            }
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        ItemFrame frame = new ItemFrame();
        frame.setVisible(false);
        ItemStack item = new ItemStack(Material.valueOf(plugin.getConfig().getString("Item")));
        Player player = new Player(Map.of(frame, 3.0), 0, new PlayerInventory(item), true, "frame.frame");
        plugin.onCommand(player, null, "invisibleframe", new String[] {"frame", "5"});
        System.out.println("Frame shown: " + frame.isVisible());
        plugin.getServer().callEvent(new PlayerInteractEntityEvent(player, frame));
        System.out.println("Clicked, frame shown: " + frame.isVisible() + ", damage " + item.getDurability());
    }
}
