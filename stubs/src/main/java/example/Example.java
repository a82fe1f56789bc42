// Example host for the Summon plug-in on the stand-in server: it does the part of the server and of one
// player, and prints what changes after each step.
package example;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Drives the plug-in through one scripted session: building Server loads and enables it, then main
 * runs /scrolls, right-clicks each of hotbar slots 0 to 4 with both hands after refilling food,
 * and fires explode, death, glide and arrow-hit events. Each report prints only the entities,
 * explosions and messages added since the previous report, because the three seen counters hold
 * where the world's and player's growing lists last ended.
 */
public class Example {
	static Server server;
	static World world;
	static Player player;
	static int entitiesSeen, explosionsSeen, messagesSeen;

	public static void main(String[] args) throws Exception {
		server = new Server();
		world = server.getWorld();
		System.out.println("Summon enabled: " + server.getRecipes().size() + " recipes added");
		// An op in survival on the ground, looking 45 degrees down along +Z.
		player = world.spawn(new Location(world, 0.5, 64, 0.5, 0, 45), Player.class);
		player.setOp(true);
		server.dispatchCommand(player, "/scrolls");
		report("/scrolls");
		for(int slot = 0; slot < 5; slot++) {
			player.getInventory().setHeldItemSlot(slot);
			player.setFoodLevel(20);
			String name = player.getItemInHand().getItemMeta().getDisplayName();
			// A right click on a block is handed on for the main hand, then for the off hand.
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, EquipmentSlot.HAND));
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, EquipmentSlot.OFF_HAND));
			report("eat to 20 food, right click " + name);
		}
		call(new EntityExplodeEvent(first(WitherSkull.class)));
		report("the wither skull explodes");
		call(new EntityDeathEvent(first(Villager.class)));
		report("the decoy dies");
		player.teleport(player.getLocation().add(0, 10, 0));
		EntityToggleGlideEvent glide = new EntityToggleGlideEvent(player, false);
		call(glide);
		report("10 blocks up, the glide would end: " + (glide.isCancelled() ? "cancelled" : "let through"));
		Villager target = world.spawn(new Location(world, 0.5, 64, 20.5), Villager.class);
		Arrow arrow = world.spawn(player.getEyeLocation(), Arrow.class);
		arrow.setShooter(player);
		call(new EntityDamageByEntityEvent(arrow, target));
		report("an arrow from the Spectral Bow hits a villager; it is pushed at " + target.getVelocity());
	}

	static void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	static <T extends Entity> T first(Class<T> type) {
		for(Entity entity : world.getEntities()) {
			if(type.isInstance(entity)) {
				return type.cast(entity);
			}
		}
		return null;
	}

	static void report(String step) {
		System.out.println(plain("== " + step));
		List<Entity> entities = world.getEntities();
		for(Entity entity : entities.subList(entitiesSeen, entities.size())) {
			String name = entity.getCustomName() == null ? "" : " \"" + entity.getCustomName() + "\"";
			System.out.println("  spawned " + entity.getClass().getSimpleName() + name + " at " + entity.getLocation() + ", velocity " + entity.getVelocity());
		}
		entitiesSeen = entities.size();
		List<Map.Entry<Location, Float>> explosions = new ArrayList<>(world.getExplosions().entrySet());
		for(Map.Entry<Location, Float> explosion : explosions.subList(explosionsSeen, explosions.size())) {
			System.out.println("  explosion of power " + explosion.getValue() + " at " + explosion.getKey());
		}
		explosionsSeen = explosions.size();
		ItemStack held = player.getItemInHand();
		System.out.println(plain("  food " + player.getFoodLevel() + ", in hand " + held.getType() + " " + held.getItemMeta().getDisplayName() + " " + held.getItemMeta().getEnchants().keySet() + ", player at " + player.getLocation() + ", velocity " + player.getVelocity() + (player.isGliding() ? ", gliding" : "")));
		List<String> messages = player.getMessages();
		for(String message : messages.subList(messagesSeen, messages.size())) {
			System.out.println(plain("  message: " + message));
		}
		messagesSeen = messages.size();
	}

	/** Drops the colour codes for the console. */
	static String plain(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
