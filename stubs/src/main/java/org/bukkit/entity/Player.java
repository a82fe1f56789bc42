// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();
	private final List<Effect> effects = new ArrayList<>();
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op;
	private boolean gliding;

	public Player getPlayer() {
		return this;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isGliding() {
		return gliding;
	}

	public void setGliding(boolean gliding) {
		this.gliding = gliding;
	}

	public boolean isOnGround() {
		// Only compares the height with the ground level, unlike Bukkit, where the server reports
		// actual ground contact.
		return getLocation().getY() <= getWorld().getHeight();
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	/** Walks the look direction from the eyes in steps of 0.1 to the first block that is not transparent (air when null). */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Set<Material> through = transparent == null ? EnumSet.of(Material.AIR) : transparent;
		Location at = getEyeLocation();
		Vector step = at.getDirection().multiply(0.1);
		Block block = getWorld().getBlockAt(at);
		for(int i = 0; i < maxDistance * 10 && through.contains(block.getType()); i++) {
			block = getWorld().getBlockAt(at.add(step.getX(), step.getY(), step.getZ()));
		}
		return block;
	}

	public void playEffect(Location location, Effect effect, int data) {
		// Only records the effect and ignores location and data, whereas Bukkit plays it for this
		// player there.
		effects.add(effect);
	}

	public List<Effect> getEffectsPlayed() {
		return effects;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
