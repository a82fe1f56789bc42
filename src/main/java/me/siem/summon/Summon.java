/*
 * Adds five named paper items with magic effects: shaped crafting recipes, an operator command
 * that hands them out, and event handlers that carry out each effect. Each handler recognises its
 * item only by its coloured display name, plus the item's material and the click action, so the
 * names here, in onCommand and in the handlers must stay identical. The class keeps no fields.
 * State lives in item metadata, in custom names on spawned entities (read back by onExplode and
 * onEDeath), and in potion effects on the player. The Spectral Bow moves between paper and bow
 * across onPress and damage, and its DARK_RED name marks the armed bow state.
 */
package me.siem.summon;

import java.util.Arrays;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class Summon extends JavaPlugin implements Listener{
	
	@Override
	public void onEnable() {
		// Without this registration none of the handlers would run. The recipes only make the
		// items; the effects come from the handlers.
		Bukkit.getPluginManager().registerEvents(this, this);
		// All five recipes use the same 3x3 grid: D in the centre, F in the corners, % on the
		// edges. Only the ingredients differ. Each result carries the display name that a handler
		// later matches.
		ItemStack firescroll = new ItemStack(Material.PAPER);
		ItemMeta firemeta = firescroll.getItemMeta();
		firemeta.setDisplayName(ChatColor.RED + "Fire Scroll");
		firemeta.setLore(Arrays.asList(ChatColor.WHITE + "Let it rain fireballs where you are looking", ChatColor.WHITE + "Right Click to use", ChatColor.WHITE + "Cost: 20 Food"));
		firescroll.setItemMeta(firemeta);
		ShapedRecipe firescrolls = new ShapedRecipe(firescroll);
		// Each string is one grid row. For example "F%F" puts F in the left and right slots and %
		// in the middle slot of that row.
		firescrolls.shape("F%F", "%D%", "F%F");
		firescrolls.setIngredient('D', Material.DIAMOND_BLOCK);
		firescrolls.setIngredient('F', Material.FIREBALL);
		firescrolls.setIngredient('%', Material.IRON_BLOCK);
		getServer().addRecipe(firescrolls);
		
		ItemStack witherscroll = new ItemStack(Material.PAPER);
		ItemMeta withermeta = witherscroll.getItemMeta();
		withermeta.setDisplayName(ChatColor.RED + "Wither Soul");
		withermeta.setLore(Arrays.asList(ChatColor.WHITE + "Shoot a Witherskull!", ChatColor.WHITE + "Right Click to use", ChatColor.WHITE + "Cost: 1 Hp"));
		witherscroll.setItemMeta(withermeta);
		ShapedRecipe witherrep = new ShapedRecipe(witherscroll);
		witherrep.shape("F%F", "%D%", "F%F");
		witherrep.setIngredient('D', Material.NETHER_STAR);
		witherrep.setIngredient('F', Material.SOUL_SAND);
		witherrep.setIngredient('%', Material.NETHER_WART_BLOCK);
		getServer().addRecipe(witherrep);
		
		ItemStack decoy = new ItemStack(Material.PAPER);
		ItemMeta decoymeta = decoy.getItemMeta();
		decoymeta.setDisplayName(ChatColor.RED + "Exploding Decoy");
		decoymeta.setLore(Arrays.asList(ChatColor.WHITE + "Put down an exploding villager.", ChatColor.WHITE + "Right Click to use", ChatColor.WHITE + "Cost: 4 Food"));
		decoy.setItemMeta(decoymeta);
		ShapedRecipe decoyrep = new ShapedRecipe(decoy);
		decoyrep.shape("F%F", "%D%", "F%F");
		decoyrep.setIngredient('D', Material.EMERALD_BLOCK);
		decoyrep.setIngredient('F', Material.TNT);
		decoyrep.setIngredient('%', Material.POISONOUS_POTATO);
		getServer().addRecipe(decoyrep);
		
		ItemStack flying = new ItemStack(Material.PAPER);
		ItemMeta flyingmeta = flying.getItemMeta();
		flyingmeta.setDisplayName(ChatColor.RED + "Flying Scroll");
		flyingmeta.setLore(Arrays.asList(ChatColor.WHITE + "Allows you to fly like a bird.", ChatColor.WHITE + "Right Click to use", ChatColor.WHITE + "Cost: 2 Food"));
		flying.setItemMeta(flyingmeta);
		ShapedRecipe flyingrep = new ShapedRecipe(flying);
		flyingrep.shape("F%F", "%D%", "F%F");
		flyingrep.setIngredient('D', Material.DIAMOND_BLOCK);
		flyingrep.setIngredient('F', Material.EMERALD);
		flyingrep.setIngredient('%', Material.FEATHER);
		getServer().addRecipe(flyingrep);
		
		ItemStack prot = new ItemStack(Material.PAPER);
		ItemMeta protmeta = prot.getItemMeta();
		protmeta.setDisplayName(ChatColor.RED + "Spectral Bow");
		protmeta.setLore(Arrays.asList(ChatColor.WHITE + "Teleports you to the enemy you shoot", ChatColor.WHITE + "Right click to use", ChatColor.WHITE + "Cost: 8 Food"));
		prot.setItemMeta(protmeta);
		ShapedRecipe protrep = new ShapedRecipe(prot);
		protrep.shape("F%F", "%D%", "F%F");
		protrep.setIngredient('D', Material.BOW);
		protrep.setIngredient('F', Material.CHORUS_FRUIT);
		protrep.setIngredient('%', Material.EYE_OF_ENDER);
		getServer().addRecipe(protrep);
	}
	
	/**
	 * Each PlayerInteractEvent handler runs on every interaction, acts only on the main hand's
	 * event, and picks its item only by display name and click action. Names must match the
	 * strings built in onEnable and onCommand, colour code included.
	 */
	@EventHandler
	public void onClick(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		ItemStack heldItem = player.getItemInHand();
		// The event fires separately for each hand, and getHand() is null for physical actions.
		// Both cases fail the HAND test and return here, so an effect runs at most once per click.
		if(heldItem == null || event.getHand() != EquipmentSlot.HAND) {
			return;
		}
		else {
			Material type = heldItem.getType();
			
			// Items without metadata, such as plain paper, are ignored. Only named items can reach
			// the matching below.
			if(heldItem.hasItemMeta()) {
				ItemMeta meta = heldItem.getItemMeta();
				String displayName = meta.getDisplayName();
				if(displayName == null) {
					return;
				}
				else if(displayName.equalsIgnoreCase(ChatColor.RED + "Wither Soul") && (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) && type.equals(Material.PAPER)) {
					Block block = player.getTargetBlock((Set<Material>) null, 200);
					block.getLocation();
					Location playerlocation = player.getEyeLocation();
					Vector vector = playerlocation.getDirection();
					// Places the skull two blocks ahead of the eyes along the unit look direction.
					// Looking straight along +X gives an offset of (2, 0, 0), and that same vector
					// becomes the skull's velocity.
					double shift = 2.0;
					Vector wither = new Vector(vector.getX() * shift, vector.getY() * shift, vector.getZ() * shift);
					playerlocation = playerlocation.add(wither.getX(), wither.getY(), wither.getZ());
					
					WitherSkull wk = playerlocation.getWorld().spawn(playerlocation, WitherSkull.class);
					wk.setVelocity(wither);
					if(wk instanceof WitherSkull) {
						// Setting the shooter attributes the skull's hits to this player.
						wk.setShooter(player.getPlayer());
						wk.setGlowing(true);
						// Tags the skull so onExplode adds the extra explosion when it explodes.
						wk.setCustomName("Spawned");
					}
					// These effects are played through the Player, so only the using player sees
					// them.
					player.playEffect(playerlocation, Effect.WITHER_SHOOT, 5);
					player.playEffect(playerlocation, Effect.SMOKE, 5);
					// This is the price of each use: a Wither effect for 10 ticks at amplifier 3,
					// applied on every qualifying click with no food check.
					player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 10, 3));
				} else {
					return;
				}
			}
		}
	}
	
	/**
	 * Handles two items in one pass: placing the Exploding Decoy, and switching the Spectral Bow
	 * between its paper and bow forms. The three checks are separate ifs and not an else-if chain.
	 */
	@EventHandler
	public void onPress(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		ItemStack heldItem = player.getItemInHand();
		if(heldItem == null || event.getHand() != EquipmentSlot.HAND) {
			return;
		}
		else {
			Material type = heldItem.getType();
			if(heldItem.hasItemMeta()) {
				ItemMeta meta = heldItem.getItemMeta();
				String displayName = meta.getDisplayName();
				// Gates and costs: the decoy needs food above 3 and costs 4, and the bow needs
				// food above 7 and costs 8. For example, food 4 allows a decoy and drops to 0,
				// while food 3 is refused unless the player is in creative mode.
				int hunger = player.getFoodLevel();
				int test = 3;
				int minus = 4;
				int bowTest = 7;
				int bowMinus = 8;
				GameMode game = player.getGameMode();
				if(displayName == null) {
					return;
				}
				else {
					// The LUCK effect works as a one-second cooldown marker. While it is active
					// the decoy cannot be placed again, and placing one sets it for 20 ticks. Only
					// RIGHT_CLICK_BLOCK qualifies, because the villager is placed on the targeted
					// block.
					if(!player.hasPotionEffect(PotionEffectType.LUCK) && displayName.equalsIgnoreCase(ChatColor.RED + "Exploding Decoy") && event.getAction() == Action.RIGHT_CLICK_BLOCK && type.equals(Material.PAPER) && (hunger > test ||  game == GameMode.CREATIVE)) {
						// Only survival and adventure pay the food. Any other mode that passes the
						// gate keeps its food level.
						if(game == GameMode.SURVIVAL || game == GameMode.ADVENTURE) {
							player.setFoodLevel((player.getFoodLevel() - minus));
						}
						player.addPotionEffect(new PotionEffect(PotionEffectType.LUCK, 20, 1));
						Block block = player.getTargetBlock((Set<Material>) null, 200);
						Location targetloc = block.getLocation();
						// Block locations sit on the block's integer corner, so the villager
						// spawns on the corner point one block above the targeted block.
						Location above = new Location(targetloc.getWorld(), targetloc.getX(), targetloc.getY() + 1.0, targetloc.getZ());
						Villager villager = above.getWorld().spawn(above, Villager.class);
						if(villager instanceof Villager) {
							villager.setCustomName("Decoy");
							// A long Wither at amplifier 15 and a maximum health of 5 make the
							// villager die quickly. The name "Decoy" then lets onEDeath turn its
							// death into an explosion. With AI off, it stays where it was placed.
							villager.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 10000, 15));
							villager.setBaby();
							villager.setAI(false);
							villager.setMaxHealth(5.0);
						}
					}
					// displayName was read before any change, so converting the paper to a bow
					// here cannot also trigger the left-click branch below during the same event.
					if(displayName.equalsIgnoreCase(ChatColor.RED + "Spectral Bow") && (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) && type.equals(Material.PAPER) && (hunger > bowTest || game == GameMode.CREATIVE)) {
						if(game == GameMode.SURVIVAL || game == GameMode.ADVENTURE) {
							player.setFoodLevel((player.getFoodLevel() - bowMinus));
						}
						// Turns the held paper into the armed bow. The DARK_RED name set next is
						// what the left-click branch and damage look for.
						heldItem.setType(Material.BOW);
						
						meta.setDisplayName(ChatColor.DARK_RED + "Spectral Bow");
						meta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
						meta.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
						meta.setLore(Arrays.asList(ChatColor.WHITE + "Teleports you to where you shoot", ChatColor.WHITE + "Right click to use", ChatColor.WHITE + "Cost: 8 Food"));
						heldItem.setItemMeta(meta);
					}
					// A left click disarms the bow back to paper and removes both enchantments.
					// The 8 food already paid is not refunded.
					if(displayName.equalsIgnoreCase(ChatColor.DARK_RED + "Spectral Bow") && (event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_AIR) && type.equals(Material.BOW)) {
						heldItem.setType(Material.PAPER);
					
						meta.setDisplayName(ChatColor.RED + "Spectral Bow");
						meta.removeEnchant(Enchantment.ARROW_DAMAGE);
						meta.removeEnchant(Enchantment.ARROW_INFINITE);
						// This lore differs from the other Spectral Bow lore texts. Matching uses
						// only the display name, so it does not change behaviour.
						meta.setLore(Arrays.asList(ChatColor.WHITE + "Teleports you to where you shoot", ChatColor.WHITE + "Right click to use", ChatColor.WHITE + "Cost: Free"));
						heldItem.setItemMeta(meta);
					}
				}
			}
		}
	}
	
	
	@EventHandler
	public void onFlyingScroll(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		ItemStack heldItem = player.getItemInHand();
		if(heldItem == null || event.getHand() != EquipmentSlot.HAND) {
			return;
		}
		else {
			Material type = heldItem.getType();
			if(heldItem.hasItemMeta()) {
				ItemMeta meta = heldItem.getItemMeta();
				String displayName = meta.getDisplayName();
				int hunger = player.getFoodLevel();
				// Example: food 2 passes the gate and drops to 0. Food 1 is refused unless the
				// player is in creative mode.
				int test = 1;
				int minus = 2;
				if(displayName == null) {
					return;
				}
				else if(displayName.equalsIgnoreCase(ChatColor.RED + "Flying Scroll") && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
					GameMode game = player.getGameMode();
					// Food must be over 1, or the player in creative, and the held item must be paper.
					if((hunger > test || game == GameMode.CREATIVE) && type.equals(Material.PAPER)) {
						if(game == GameMode.SURVIVAL || game == GameMode.ADVENTURE) {
							player.setFoodLevel((player.getFoodLevel() - minus));
						}
						Location playerlocation = player.getEyeLocation();
						Vector vector = playerlocation.getDirection();
						double shift = 2.0;
						Vector wither = new Vector(vector.getX() * shift, vector.getY() * shift, vector.getZ() * shift);
						playerlocation = playerlocation.add(wither.getX(), wither.getY(), wither.getZ());
						// Launches the player at three times the unit look direction. Looking 45
						// degrees upward gives about 2.12 horizontal and 2.12 vertical.
						player.setVelocity(vector.multiply(3));
						// Once started, the glide is kept going by cancel until the player is on
						// the ground.
						player.setGliding(true);
						Location pl = player.getLocation();
						player.playEffect(pl, Effect.DRAGON_BREATH, 10);
						player.playEffect(pl, Effect.ENDERDRAGON_GROWL, 5);
					}
				}
			}
		}
	}
	/**
	 * Applies to every player, not only Flying Scroll users. Any glide that ends in mid-air is
	 * kept going.
	 */
	@EventHandler
	public void cancel(EntityToggleGlideEvent event) {
		// Cancels a glide ending while the player is airborne. The glide started by the Flying
		// Scroll therefore lasts until the player is on the ground.
		if(event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();
			if(!player.isOnGround() && !event.isGliding()) {
				event.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void onFireScroll(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		ItemStack heldItem = player.getItemInHand();
		if(heldItem == null || event.getHand() != EquipmentSlot.HAND) {
			return;
		}
		else {
			Material type = heldItem.getType();
			if(heldItem.hasItemMeta()) {
				ItemMeta meta = heldItem.getItemMeta();
				String displayName = meta.getDisplayName();
				
				if(displayName == null) {
					return;
				}
				else if(displayName.equalsIgnoreCase(ChatColor.RED + "Fire Scroll") && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
					int hunger = player.getFoodLevel();
					int test = 20;
					GameMode game = player.getGameMode();
					// Food must be exactly 20 (full), or the player in creative, and the held item
					// must be paper. Using it sets food to 0.
					if((hunger == test || game == GameMode.CREATIVE) && type.equals(Material.PAPER)) {
						if(game == GameMode.SURVIVAL  || game == GameMode.ADVENTURE) {
							player.setFoodLevel(0);
						}
						
						Block block = player.getTargetBlock((Set<Material>) null, 100);
						Location loc = block.getLocation();
						// All fireballs fall straight down at 5 blocks per tick, regardless of
						// where the player stands.
						Vector v1 = new Vector(0, -5, 0);
						double var = 5.0;
						double lar = 3.0;
						double car = 20.0;
						// Builds nine drop points around the target block: the centre, four points
						// 5 blocks out along X and Z, and four diagonals at (±3, ±3), all 20
						// blocks up. For a target at (100, 64, 200) this gives (100, 84, 200),
						// (105, 84, 200) and (103, 84, 203).
						Location loc1 = new Location(loc.getWorld(), loc.getX() + var, loc.getY(), loc.getZ());
						Location loc2 = new Location(loc.getWorld(), loc.getX() - var, loc.getY(), loc.getZ());
						Location loc3 = new Location(loc.getWorld(), loc.getX(), loc.getY(), loc.getZ() + var);
						Location loc4 = new Location(loc.getWorld(), loc.getX(), loc.getY(), loc.getZ() - var);
						Location loc5 = new Location(loc.getWorld(), loc.getX() + lar, loc.getY(), loc.getZ() + lar);
						Location loc6 = new Location(loc.getWorld(), loc.getX() - lar, loc.getY(), loc.getZ() + lar);
						Location loc7 = new Location(loc.getWorld(), loc.getX() + lar, loc.getY(), loc.getZ() - lar);
						Location loc8 = new Location(loc.getWorld(), loc.getX() - lar, loc.getY(), loc.getZ() - lar);
						Location locY = new Location(loc.getWorld(), loc.getX(), loc.getY() + car, loc.getZ());
						Location locY1 = new Location(loc1.getWorld(), loc1.getX(), loc1.getY() + car, loc1.getZ());
						Location locY2 = new Location(loc2.getWorld(), loc2.getX(), loc2.getY() + car, loc2.getZ());
						Location locY3 = new Location(loc3.getWorld(), loc3.getX(), loc3.getY() + car, loc3.getZ());
						Location locY4 = new Location(loc4.getWorld(), loc4.getX(), loc4.getY() + car, loc4.getZ());
						Location locY5 = new Location(loc5.getWorld(), loc5.getX(), loc5.getY() + car, loc5.getZ());
						Location locY6 = new Location(loc6.getWorld(), loc6.getX(), loc6.getY() + car, loc6.getZ());
						Location locY7 = new Location(loc7.getWorld(), loc7.getX(), loc7.getY() + car, loc7.getZ());
						Location locY8 = new Location(loc8.getWorld(), loc8.getX(), loc8.getY() + car, loc8.getZ());
						
						// The centre fireball has yield 3 and is named "fb". The other eight have
						// yield 2 and are named "fb1". onExplode matches neither name, so these
						// fireballs get no extra blast.
						Fireball fb = locY.getWorld().spawn(locY, Fireball.class);
						if(fb instanceof Fireball) {
							// The shooter set on each fireball attributes its explosion to the
							// player who used the scroll.
							fb.setShooter(player);
							fb.setVelocity(v1);
							fb.setYield(3.0F);
							fb.setCustomName("fb");
						}
						Fireball fb1 = locY1.getWorld().spawn(locY1, Fireball.class);
						if(fb1 instanceof Fireball) {
							fb1.setShooter(player);
							fb1.setVelocity(v1);
							fb1.setYield(2.0F);
							fb1.setCustomName("fb1");
						}
						Fireball fb2 = locY2.getWorld().spawn(locY2, Fireball.class);
						if(fb2 instanceof Fireball) {
							fb2.setShooter(player);
							fb2.setVelocity(v1);
							fb2.setYield(2.0F);
							fb2.setCustomName("fb1");
						}
						Fireball fb3 = locY3.getWorld().spawn(locY3, Fireball.class);
						if(fb3 instanceof Fireball) {
							fb3.setShooter(player);
							fb3.setVelocity(v1);
							fb3.setYield(2.0F);
							fb3.setCustomName("fb1");
						}
						Fireball fb4 = locY4.getWorld().spawn(locY4, Fireball.class);
						if(fb4 instanceof Fireball) {
							fb4.setShooter(player);
							fb4.setVelocity(v1);
							fb4.setYield(2.0F);
							fb4.setCustomName("fb1");
						}
						Fireball fb5 = locY5.getWorld().spawn(locY5, Fireball.class);
						if(fb5 instanceof Fireball) {
							fb5.setShooter(player);
							fb5.setVelocity(v1);
							fb5.setYield(2.0F);
							fb5.setCustomName("fb1");
						}
						Fireball fb6 = locY6.getWorld().spawn(locY6, Fireball.class);
						if(fb6 instanceof Fireball) {
							fb6.setShooter(player);
							fb6.setVelocity(v1);
							fb6.setYield(2.0F);
							fb6.setCustomName("fb1");
						}
						Fireball fb7 = locY7.getWorld().spawn(locY7, Fireball.class);
						if(fb7 instanceof Fireball) {
							fb7.setShooter(player);
							fb7.setVelocity(v1);
							fb7.setYield(2.0F);
							fb7.setCustomName("fb1");
						}
						Fireball fb8 = locY8.getWorld().spawn(locY8, Fireball.class);
						if(fb8 instanceof Fireball) {
							fb8.setShooter(player);
							fb8.setVelocity(v1);
							fb8.setYield(2.0F);
							fb8.setCustomName("fb1");
						}
					}
				}
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Non-player senders, such as the console, get only a red "error" reply, because items
		// must go into a player inventory.
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "error");
			return true;
		}
		Player player = (Player) sender;
		// The command name is compared without case. Any other command routed to this plugin falls
		// through to the final return.
		if(cmd.getName().equalsIgnoreCase("Scrolls")) {
			if(player.isOp()) {
				PlayerInventory inventory = player.getInventory();
				ItemStack item1 = new ItemStack(Material.PAPER);
				ItemMeta itemM1 = item1.getItemMeta();
				itemM1.setDisplayName(ChatColor.RED + "Fire Scroll");
				itemM1.setLore(Arrays.asList(ChatColor.WHITE + "Let it rain fireballs where you are looking", ChatColor.WHITE + "Right Click to use", ChatColor.WHITE + "Cost: 20 Food"));
				item1.setItemMeta(itemM1);
				// The map of leftover items that addItem returns is ignored, so items that do not
				// fit in a full inventory are simply not given.
				inventory.addItem(item1);

				ItemStack witherscroll = new ItemStack(Material.PAPER);
				ItemMeta withermeta = witherscroll.getItemMeta();
				withermeta.setDisplayName(ChatColor.RED + "Wither Soul");
				withermeta.setLore(Arrays.asList(ChatColor.WHITE + "Shoot a Witherskull!", ChatColor.WHITE + "Right Click to use", ChatColor.WHITE + "Cost: 1 Hp"));
				witherscroll.setItemMeta(withermeta);
				inventory.addItem(witherscroll);
				
				ItemStack decoy = new ItemStack(Material.PAPER);
				ItemMeta decoymeta = decoy.getItemMeta();
				decoymeta.setDisplayName(ChatColor.RED + "Exploding Decoy");
				decoymeta.setLore(Arrays.asList(ChatColor.WHITE + "Put down an exploding villager.", ChatColor.WHITE + "Right Click to use", ChatColor.WHITE + "Cost: 4 Food"));
				decoy.setItemMeta(decoymeta);
				inventory.addItem(decoy);
				
				ItemStack flying = new ItemStack(Material.PAPER);
				ItemMeta flyingmeta = flying.getItemMeta();
				flyingmeta.setDisplayName(ChatColor.RED + "Flying Scroll");
				flyingmeta.setLore(Arrays.asList(ChatColor.WHITE + "Allows you to fly like a bird.", ChatColor.WHITE + "Right Click to use", ChatColor.WHITE + "Cost: 2 Food"));
				flying.setItemMeta(flyingmeta);
				inventory.addItem(flying);
				
				ItemStack prot = new ItemStack(Material.PAPER);
				ItemMeta protmeta = prot.getItemMeta();
				protmeta.setDisplayName(ChatColor.RED + "Spectral Bow");
				// This lore has a trailing space and "Right Click" capitalised, unlike the recipe
				// lore. Commanded and crafted copies therefore differ in metadata, but both match
				// the same handler by display name.
				protmeta.setLore(Arrays.asList(ChatColor.WHITE + "Teleports you to the enemy you shoot ", ChatColor.WHITE + "Right Click to use", ChatColor.WHITE + "Cost: 8 Food"));
				prot.setItemMeta(protmeta);
				inventory.addItem(prot);
				
				return true;
			}
			else {
				player.sendMessage(ChatColor.RED + "You have to be OP to use this command ");
			}
		}
		// Returning true in every case means the server never prints the command's usage text.
		return true;
	}
	
	@EventHandler
	public void onEDeath(EntityDeathEvent event) {
		// Fires for any living entity. Whether it explodes depends only on its custom name.
		LivingEntity boom = event.getEntity();
		String name = boom.getCustomName();
		String decoy = "Decoy";
		// Calling equals on the literal keeps a null custom name from throwing. The match is exact
		// and case-sensitive, unlike the item names, so any entity given the name "Decoy" explodes
		// on death with power 5.
		if(decoy.equals(name)) {
			Location boomloc = boom.getLocation();
			boom.getWorld().createExplosion(boomloc, 5.0F);
		}
	}
	@EventHandler
	public void onExplode(EntityExplodeEvent event) {
		// Adds a second explosion of power 3 at the entity's location, on top of the entity's own.
		// The wither skull tagged "Spawned" in onClick is one match. Calling equals on the
		// literals makes an unnamed entity's null name a simple non-match.
		Entity boom = event.getEntity();
		String name = boom.getCustomName();
		String spawned = "Spawned";
		String terug = "return";
		if(spawned.equals(name) || terug.equals(name)) {
			Location boomloc = boom.getLocation();
			boom.getWorld().createExplosion(boomloc, 3.0F);
		}
	}
	@EventHandler
	public void damage(EntityDamageByEntityEvent event) {
		Entity victim = event.getEntity();
		// The victim's location is captured before the teleport, so the player lands where the
		// victim stood when hit.
		Location loc = event.getEntity().getLocation();
		Entity damager = event.getDamager();
		if(damager instanceof Arrow) {
			Arrow arrow = (Arrow) damager;
			ProjectileSource shooter = arrow.getShooter();
			if(shooter instanceof Player) {
				Player player = (Player) shooter;
				// Checks the item in the shooter's hand when the arrow lands, not the bow that
				// fired it. The effect follows whatever the player is holding at that moment.
				ItemStack item = player.getItemInHand();
				
				if(item.hasItemMeta()) {
					ItemMeta meta = item.getItemMeta();
					
					if(meta.hasDisplayName()) {
						String dname = meta.getDisplayName();
						// A hit with the armed bow teleports the shooter, then disarms the bow to
						// paper. Each armed use therefore gives one teleport, and arming again in
						// onPress costs another 8 food.
						if(dname.equalsIgnoreCase(ChatColor.DARK_RED + "Spectral Bow")) {
							player.teleport(loc);
							meta.setDisplayName(ChatColor.RED + "Spectral Bow");
							meta.setLore(Arrays.asList(ChatColor.WHITE + "Teleports you to the enemy you shoot", ChatColor.WHITE + "Right click to use", ChatColor.WHITE + "Cost: 8 Food"));
							meta.removeEnchant(Enchantment.ARROW_INFINITE);
							meta.removeEnchant(Enchantment.ARROW_DAMAGE);
							item.setItemMeta(meta);
							item.setType(Material.PAPER);
							// The eye location is read after the teleport, so the push uses the
							// player's look direction from there. The victim is pushed at twice
							// that unit direction.
							Location playerlocation = player.getEyeLocation();
							Vector vector = playerlocation.getDirection();
							double shift = 2.0;
							Vector wither = new Vector(vector.getX() * shift, vector.getY() * shift, vector.getZ() * shift);
							victim.setVelocity(wither);
						}
					}
				}
			}
		}
	}
}
