/*
 * Lets players reveal hidden item frames in bulk with a command, or flip one frame's visibility by
 * sneaking and right-clicking it with a configured item, which wears that item down. A shared map
 * records the visibility this plugin last gave each frame. The command marks frames visible, the
 * toggle reads and flips the recorded value, and any player leaving sneak empties the map. The
 * config is loaded on enable, refreshed by the reload subcommand, and supplies the item, the
 * maximum radius and the message texts.
 */
package razer.plugin.invisibleframe;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class InvisibleFrame extends JavaPlugin implements Listener {
    /**
     * The stored value is consulted before the frame's own visible flag when toggling.
     */
    private Map<ItemFrame, Boolean> frameVisibility = new HashMap<>(); // 记录每个物品展示框是否已显示
    /**
     * Set in onEnable and replaced on reload; the handlers read it, so it must be loaded before
     * they run.
     */
    private FileConfiguration config;

    @Override
    public void onEnable() {
        // With copyDefaults on, keys missing from the saved file fall back to the defaults bundled
        // with the plugin.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig(); // 保存默认配置文件
        config = getConfig();
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any other label, argument count or subcommand, or "frame" sent by a non-player, falls
        // through to false, which makes Bukkit show the command's usage.
        if (label.equalsIgnoreCase("invisibleframe")) {
            if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                if(sender.hasPermission("frame.reload")){
                    reloadConfig();
                    // Re-read, because reloadConfig replaces the configuration object the field
                    // still points to.
                    config = getConfig();
                    sender.sendMessage(config.getString("Messange.PluginReload"));
                    return true;
                }else{
                    sender.sendMessage(config.getString("Messange.NoPermission"));
                    return true;
                }
            } else if (args.length == 2 && args[0].equalsIgnoreCase("frame") && sender instanceof Player) {
                Player player = (Player) sender;
                if (player.hasPermission("frame.frame")) {
                    int radius;
                    try {
                        radius = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        // 半径不是数字时显示用法
                        return false;
                    }
                    int maxRadius = config.getInt("FrameInvisibleRadius");
                    // The limit is inclusive: with a maximum of 10, radius 10 runs, while 11 is
                    // refused with a message naming 10.
                    if (radius > maxRadius) {
                        player.sendMessage(config.getString("Messange.FrameDistance").replace("%radius%", String.valueOf(maxRadius)));
                        return true;
                    }
                    // The three arguments extend the search radius blocks along each axis, so the
                    // area is a box around the player.
                    for (Entity entity : player.getNearbyEntities(radius, radius, radius)) {
                        if (entity instanceof ItemFrame) {
                            ItemFrame frame = (ItemFrame) entity;
                            frame.setVisible(true);
                            frameVisibility.put(frame, true); // 标记该物品展示框已显示
                        }
                    }
                    sender.sendMessage(config.getString("Messange.FramesVisible").replace("%radius%", String.valueOf(radius)));
                    return true;
                } else {
                    sender.sendMessage(config.getString("Messange.NoPermission"));
                    return true;
                }
            }

        }
        return false;
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        Player player = event.getPlayer();
        if (event.getRightClicked() instanceof ItemFrame && player.isSneaking()) {
            ItemFrame frame = (ItemFrame) event.getRightClicked();
            ItemStack itemInHand = player.getInventory().getItemInMainHand();

            // 只有配置中指定的物品才能切换展示框的可见性
            Material itemMaterial = Material.valueOf(config.getString("Item"));
            if (itemInHand.getType() == itemMaterial) {
                // Cancelling keeps the normal frame interaction from happening, so only the
                // visibility changes.
                event.setCancelled(true);
                Random rand = new Random();
                int durabilityToRemove = rand.nextInt(7) + 1; // 随机生成 1 到 7 的耐久度损耗

                // 降低物品的耐久度
                int newDurability = itemInHand.getDurability() + durabilityToRemove;
                // Durability here counts damage taken. For example, damage 248 plus a roll of 3
                // gives 251, which exceeds a maximum of 250, so one item is removed instead. An
                // item whose maximum is 0 always takes this path, losing one item per use.
                if (newDurability <= itemInHand.getType().getMaxDurability()) {
                    itemInHand.setDurability((short) newDurability);
                } else {
                    itemInHand.setAmount(itemInHand.getAmount() - 1);
                }

                // 切换展示框的可见性
                toggleFrameVisibility(frame);
            }
        }
    }

    @EventHandler
    public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
        // Releasing sneak forgets every recorded state.
        if (!event.isSneaking()) {
            // 玩家停止潜行时清空记录
            frameVisibility.clear();
        }
    }

    /**
     * Example: a frame recorded as true is set hidden and recorded as false, so repeated clicks
     * alternate.
     */
    private void toggleFrameVisibility(ItemFrame frame) {
        // An untracked frame, as after a clear, toggles from its own state.
        boolean isVisible = frameVisibility.getOrDefault(frame, frame.isVisible());
        isVisible = !isVisible;
        frame.setVisible(isVisible);
        frameVisibility.put(frame, isVisible);
    }
}
