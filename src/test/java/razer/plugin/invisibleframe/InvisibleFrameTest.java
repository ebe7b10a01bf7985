/*
 * Tests the InvisibleFrame plug-in against the Bukkit stubs, and each test starts with the config
 * file deleted, standard output captured and the plug-in freshly enabled. Commands go through
 * onCommand from players who hold one permission each. Clicks go through the stub server's event
 * dispatch, with every player at place 0 and one shared frame at 3.0. The assertions check the
 * frame's visibility, the damage and amount of the shears, and the exact printed messages.
 */
package razer.plugin.invisibleframe;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Material;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;

class InvisibleFrameTest {
    private final Path config = Path.of("plugins/InvisibleFrame/config.yml");
    /**
     * Stub senders print to standard output, so this collects every message, each followed by a
     * newline.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ItemFrame frame = new ItemFrame();
    private final ItemStack shears = new ItemStack(Material.SHEARS);
    private final Player sneaking = player(shears, true);
    private final InvisibleFrame plugin = new InvisibleFrame();

    @BeforeEach
    void enable() throws Exception {
        Files.deleteIfExists(config);
        System.setOut(new PrintStream(out));
        plugin.onEnable();
    }

    private Player player(ItemStack item, boolean sneaking, String... permissions) {
        // The frame is 3 away, so a radius of 2 misses it and a radius of 3 reaches it.
        return new Player(Map.of(frame, 3.0), 0, new PlayerInventory(item), sneaking, permissions);
    }

    private boolean command(String permission, String... args) {
        return plugin.onCommand(player(shears, false, permission), null, "invisibleframe", args);
    }

    private void click(Player player) throws Exception {
        plugin.getServer().callEvent(new PlayerInteractEntityEvent(player, frame));
    }

    @Test
    void frameShowsTheFramesInsideTheRadiusUpToTheLimit() {
        frame.setVisible(false);
        command("frame.frame", "frame", "2");
        // This radius is over the limit of 10, so it is refused with a message and the frame stays
        // hidden.
        command("frame.frame", "frame", "11");
        assertFalse(frame.isVisible());
        command("frame.frame", "frame", "3");
        assertTrue(frame.isVisible());
        // With a non-numeric radius, onCommand returns false and nothing is printed.
        assertFalse(command("frame.frame", "frame", "five"));
        assertEquals("Frames within 2 shown.\nRadius at most 10.\nFrames within 3 shown.\n", out.toString());
    }

    @Test
    void reloadPutsTheEditedConfigInForceForAllowedSendersOnly() throws Exception {
        Files.writeString(config, "FrameInvisibleRadius: 20");
        // This sender lacks frame.reload and is refused; the next line reloads, which raises the
        // limit to 20 so that radius 15 passes.
        command("frame.frame", "reload");
        command("frame.reload", "reload");
        command("frame.frame", "frame", "15");
        assertEquals("No permission.\nReloaded.\nFrames within 15 shown.\n", out.toString());
    }

    @Test
    void sneakingClickWithTheConfiguredItemTogglesTheFrameForDamage() throws Exception {
        click(player(shears, false));
        click(player(new ItemStack(Material.STICK), true));
        click(sneaking);
        assertFalse(frame.isVisible());
        assertTrue(shears.getDurability() >= 1 && shears.getDurability() <= 7);
        // 238 is the maximum durability of shears in the stub Material, so the next click uses up
        // the item.
        shears.setDurability((short) 238);
        click(sneaking);
        assertTrue(frame.isVisible());
        assertEquals(0, shears.getAmount());
    }

    @Test
    void releasingSneakForgetsTheShownFrames() throws Exception {
        click(sneaking);
        click(sneaking);
        // The frame is hidden by hand here; after sneaking ends, the next click still shows it.
        frame.setVisible(false);
        plugin.getServer().callEvent(new PlayerToggleSneakEvent(false));
        click(sneaking);
        assertTrue(frame.isVisible());
    }
}
