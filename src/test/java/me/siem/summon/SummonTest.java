/*
 * Each test builds a fresh Server, which reads plugin.yml, constructs the main class it names and
 * enables it. The test then spawns an op player and runs /scrolls, so slots 0 to 4 hold the five
 * scroll papers. Tests raise events through call, or through click, which picks the slot first,
 * and then read back what the world recorded: entities spawned, explosions made, and the player's
 * food level, velocity and held item. Anything written to stderr from before the plug-in is
 * enabled onward fails the test in noHandlerThrew.
 */
package me.siem.summon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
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
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Summon as the stand-in server loads it from plugin.yml, driven by an op player on flat ground at height 64. */
public class SummonTest {
	/**
	 * Hotbar slots in the order /scrolls fills them, as the scrolls test checks; slot 5 stays
	 * empty.
	 */
	static final int FIRE = 0, WITHER = 1, DECOY = 2, FLYING = 3, BOW = 4;
	Server server;
	World world;
	Player player;
	PrintStream err = System.err;
	ByteArrayOutputStream reported = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		// Set before the Server exists, so output while the plug-in is enabled is captured as
		// well.
		System.setErr(new PrintStream(reported));
		server = new Server();
		world = server.getWorld();
		// Looking 45 degrees down along +Z, the targeted block is (0, 63, 2).
		player = world.spawn(new Location(world, 0.5, 64, 0.5, 0, 45), Player.class);
		player.setOp(true);
		server.dispatchCommand(player, "/scrolls");
	}

	/** The stand-in server reports a handler that throws on stderr; no test expects one. */
	@After
	public void noHandlerThrew() {
		// Restored before asserting, so a failure here still leaves the real stderr in place for
		// later tests.
		System.setErr(err);
		assertEquals("", reported.toString());
	}

	/** Like the server, hands a right click on a block on for the main hand, then for the off hand. */
	void click(int slot, Action action) {
		player.getInventory().setHeldItemSlot(slot);
		call(new PlayerInteractEvent(player, action, EquipmentSlot.HAND));
		// Only block clicks get the off-hand event too, so a scroll that acted on both events
		// would show up in the one-action test.
		if(action == Action.RIGHT_CLICK_BLOCK) {
			call(new PlayerInteractEvent(player, action, EquipmentSlot.OFF_HAND));
		}
	}

	void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	<T extends Entity> List<T> spawned(Class<T> type) {
		List<T> found = new ArrayList<>();
		for(Entity entity : world.getEntities()) {
			// This matches the exact class, not instanceof, because WitherSkull extends Fireball
			// here and a skull would otherwise be counted among fireballs.
			if(entity.getClass() == type) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	static void assertVector(double x, double y, double z, Vector vector) {
		assertEquals(x, vector.getX(), 1e-9);
		assertEquals(y, vector.getY(), 1e-9);
		assertEquals(z, vector.getZ(), 1e-9);
	}

	@Test
	public void enableAddsTheFiveRecipes() {
		List<String> recipes = new ArrayList<>();
		for(ShapedRecipe recipe : server.getRecipes()) {
			recipes.add(recipe.getResult().getItemMeta().getDisplayName() + " " + Arrays.toString(recipe.getShape()) + " " + recipe.getIngredientMap());
		}
		String shape = " [F%F, %D%, F%F] ";
		assertEquals(Arrays.asList(ChatColor.RED + "Fire Scroll" + shape + "{%=IRON_BLOCK, D=DIAMOND_BLOCK, F=FIREBALL}",
				ChatColor.RED + "Wither Soul" + shape + "{%=NETHER_WART_BLOCK, D=NETHER_STAR, F=SOUL_SAND}",
				ChatColor.RED + "Exploding Decoy" + shape + "{%=POISONOUS_POTATO, D=EMERALD_BLOCK, F=TNT}",
				ChatColor.RED + "Flying Scroll" + shape + "{%=FEATHER, D=DIAMOND_BLOCK, F=EMERALD}",
				ChatColor.RED + "Spectral Bow" + shape + "{%=EYE_OF_ENDER, D=BOW, F=CHORUS_FRUIT}"), recipes);
	}

	@Test
	public void scrollsGivesAnOpTheFiveScrollsAndRefusesOthers() {
		List<String> names = new ArrayList<>();
		// Six slots rather than five, so the empty slot 5 proves no sixth item was given.
		for(ItemStack item : Arrays.asList(player.getInventory().getContents()).subList(0, 6)) {
			names.add(item == null ? null : item.getType() + " " + item.getItemMeta().getDisplayName());
		}
		String red = "PAPER " + ChatColor.RED;
		assertEquals(Arrays.asList(red + "Fire Scroll", red + "Wither Soul", red + "Exploding Decoy", red + "Flying Scroll", red + "Spectral Bow", null), names);

		Player other = world.spawn(player.getLocation(), Player.class);
		server.dispatchCommand(other, "/scrolls");
		assertEquals(Arrays.asList(ChatColor.RED + "You have to be OP to use this command "), other.getMessages());
		assertEquals(null, other.getItemInHand());

		List<String> console = new ArrayList<>();
		// A method reference gives a sender that is not a Player, and the line has no slash, which
		// dispatchCommand strips only when present.
		server.dispatchCommand(console::add, "scrolls");
		assertEquals(Arrays.asList(ChatColor.RED + "error"), console);
	}

	@Test
	public void fireScrollRainsNineFireballsOnTheTarget() {
		click(FIRE, Action.RIGHT_CLICK_AIR);
		List<String> fireballs = new ArrayList<>();
		for(Fireball fireball : spawned(Fireball.class)) {
			assertSame(player, fireball.getShooter());
			assertVector(0, -5, 0, fireball.getVelocity());
			fireballs.add(fireball.getLocation() + " " + fireball.getYield());
		}
		// The fireballs sit around the targeted block's corner (0, 63, 2), raised 20 to y 83.
		// First comes the centre with yield 3, then x and z ±5, then the four diagonals at (±3,
		// ±3), e.g. (3, 5) = (0 + 3, 2 + 3).
		assertEquals(Arrays.asList("(0.00, 83.00, 2.00) 3.0", "(5.00, 83.00, 2.00) 2.0", "(-5.00, 83.00, 2.00) 2.0", "(0.00, 83.00, 7.00) 2.0", "(0.00, 83.00, -3.00) 2.0",
				"(3.00, 83.00, 5.00) 2.0", "(-3.00, 83.00, 5.00) 2.0", "(3.00, 83.00, -1.00) 2.0", "(-3.00, 83.00, -1.00) 2.0"), fireballs);
		// Fire takes the full 20 food; at 19 it does nothing, as scrollsDoNothingOnTooLittleFood
		// checks.
		assertEquals(0, player.getFoodLevel());
	}

	@Test
	public void witherSoulShootsASkullThatExplodesTwice() {
		// A location given without yaw and pitch sets both to 0, so the skull leaves level along
		// +Z.
		player.teleport(new Location(world, 0.5, 64, 0.5));
		click(WITHER, Action.RIGHT_CLICK_AIR);
		WitherSkull skull = spawned(WitherSkull.class).get(0);
		// Eye height is 64 + 1.62 = 65.62, and two blocks along +Z from z 0.5 gives 2.50; the
		// velocity is that direction times 2.
		assertEquals("(0.50, 65.62, 2.50)", skull.getLocation().toString());
		assertVector(0, 0, 2, skull.getVelocity());
		assertSame(player, skull.getShooter());
		assertTrue(skull.isGlowing());
		assertEquals("Spawned", skull.getCustomName());
		assertTrue(player.hasPotionEffect(PotionEffectType.WITHER));

		call(new EntityExplodeEvent(skull));
		// The world records createExplosion calls only, so this single entry, power 3 at the
		// skull, comes from the handler.
		assertEquals("{(0.50, 65.62, 2.50)=3.0}", world.getExplosions().toString());
	}

	@Test
	public void explodingDecoyPutsDownAVillagerThatExplodesOnDeath() {
		click(DECOY, Action.RIGHT_CLICK_BLOCK);
		Villager decoy = spawned(Villager.class).get(0);
		// One block above the targeted block (0, 63, 2), at its corner, not centred.
		assertEquals("(0.00, 64.00, 2.00)", decoy.getLocation().toString());
		assertEquals("Decoy", decoy.getCustomName());
		assertFalse(decoy.isAdult());
		assertFalse(decoy.hasAI());
		assertEquals(5.0, decoy.getMaxHealth(), 0);
		assertTrue(decoy.hasPotionEffect(PotionEffectType.WITHER));
		// The decoy costs 4 food: 20 drops to 16, and 3 is too little.
		assertEquals(16, player.getFoodLevel());
		assertTrue(player.hasPotionEffect(PotionEffectType.LUCK));

		call(new EntityDeathEvent(decoy));
		assertEquals("{(0.00, 64.00, 2.00)=5.0}", world.getExplosions().toString());
	}

	@Test
	public void flyingScrollLaunchesAGlideThatHoldsInTheAir() {
		click(FLYING, Action.RIGHT_CLICK_AIR);
		// At yaw 0 and pitch 45 the look direction is (0, -√½, √½); times 3, each nonzero part is
		// 3·√½ ≈ 2.12.
		double side = 3 * Math.sqrt(0.5);
		assertVector(0, -side, side, player.getVelocity());
		assertTrue(player.isGliding());
		// Flying costs 2 food; at 1 it does nothing.
		assertEquals(18, player.getFoodLevel());

		// Lifted to y 74, above the ground height 64, so isOnGround is false for the glide events
		// below.
		player.teleport(player.getLocation().add(0, 10, 0));
		EntityToggleGlideEvent glide = new EntityToggleGlideEvent(player, false);
		call(glide);
		assertTrue(glide.isCancelled());
		glide = new EntityToggleGlideEvent(player, true);
		call(glide);
		assertFalse(glide.isCancelled());
	}

	@Test
	public void spectralBowArmsTeleportsAndDisarms() {
		click(BOW, Action.RIGHT_CLICK_AIR);
		ItemStack bow = player.getItemInHand();
		ItemMeta meta = bow.getItemMeta();
		assertEquals(Material.BOW, bow.getType());
		assertEquals(ChatColor.DARK_RED + "Spectral Bow", meta.getDisplayName());
		assertEquals("{ARROW_DAMAGE=1, ARROW_INFINITE=1}", meta.getEnchants().toString());
		// Arming costs 8 food; at 7 nothing happens.
		assertEquals(12, player.getFoodLevel());

		// The left click turns the armed bow back into the red-named paper scroll without
		// enchantments.
		click(BOW, Action.LEFT_CLICK_AIR);
		meta = bow.getItemMeta();
		assertEquals(Material.PAPER, bow.getType());
		assertEquals(ChatColor.RED + "Spectral Bow", meta.getDisplayName());
		assertTrue(meta.getEnchants().isEmpty());
		assertEquals(ChatColor.WHITE + "Cost: Free", meta.getLore().get(2));

		click(BOW, Action.RIGHT_CLICK_AIR);
		Villager victim = world.spawn(new Location(world, 0.5, 64, 20.5), Villager.class);
		Arrow arrow = world.spawn(player.getEyeLocation(), Arrow.class);
		arrow.setShooter(player);
		// The hit moves the shooter onto the victim's place and changes the bow back to paper.
		call(new EntityDamageByEntityEvent(arrow, victim));
		assertEquals("(0.50, 64.00, 20.50)", player.getLocation().toString());
		assertEquals(Material.PAPER, bow.getType());
		assertEquals(ChatColor.RED + "Spectral Bow", bow.getItemMeta().getDisplayName());
		// Pushed along the look of the shooter after the teleport, which takes the victim's yaw and pitch 0.
		assertVector(0, 0, 2, victim.getVelocity());
	}

	@Test
	public void rightClickOnABlockActsOnceThoughBothHandsReportIt() {
		// The wither scroll costs no food and flying costs 2, so food 18 and one skull show that
		// each block click acted once although two events arrived.
		click(WITHER, Action.RIGHT_CLICK_BLOCK);
		click(FLYING, Action.RIGHT_CLICK_BLOCK);
		assertEquals(1, spawned(WitherSkull.class).size());
		assertEquals(18, player.getFoodLevel());
	}

	@Test
	public void scrollsDoNothingOnTooLittleFood() {
		// Each pair holds one point less than the scroll's cost: fire 20, decoy 4, flying 2, bow
		// 8.
		int[][] slotAndFood = {{FIRE, 19}, {DECOY, 3}, {FLYING, 1}, {BOW, 7}};
		for(int[] scroll : slotAndFood) {
			player.setFoodLevel(scroll[1]);
			click(scroll[0], Action.RIGHT_CLICK_BLOCK);
			assertEquals(scroll[1], player.getFoodLevel());
			assertEquals(Material.PAPER, player.getItemInHand().getType());
		}
		assertEquals(Arrays.asList(player), world.getEntities());
		assertFalse(player.isGliding());
	}

	@Test
	public void fireAndFlyingNamesOnOtherItemsDoNothing() {
		for(int slot : new int[] {FIRE, FLYING}) {
			player.getInventory().getContents()[slot].setType(Material.FEATHER);
			click(slot, Action.RIGHT_CLICK_AIR);
		}
		assertEquals(Arrays.asList(player), world.getEntities());
		assertFalse(player.isGliding());
		assertEquals(20, player.getFoodLevel());
	}

	@Test
	public void creativeIsNotCharged() {
		player.setGameMode(GameMode.CREATIVE);
		player.setFoodLevel(0);
		for(int slot : new int[] {FIRE, DECOY, FLYING, BOW}) {
			click(slot, Action.RIGHT_CLICK_BLOCK);
		}
		assertEquals(9, spawned(Fireball.class).size());
		assertEquals(1, spawned(Villager.class).size());
		assertTrue(player.isGliding());
		assertEquals(Material.BOW, player.getItemInHand().getType());
		assertEquals(0, player.getFoodLevel());
	}

	@Test
	public void decoyNeedsABlockAndWaitsOutItsCooldown() {
		// A click in the air puts no villager down; the decoy needs a block.
		click(DECOY, Action.RIGHT_CLICK_AIR);
		assertEquals(0, spawned(Villager.class).size());
		click(DECOY, Action.RIGHT_CLICK_BLOCK);
		// Repeated at once, the click falls inside the cooldown, which leaves one villager and a
		// single 4-food charge.
		click(DECOY, Action.RIGHT_CLICK_BLOCK);
		assertEquals(1, spawned(Villager.class).size());
		assertEquals(16, player.getFoodLevel());
	}

	@Test
	public void followOnHandlersLeaveOtherCasesAlone() {
		// Slot 5 is empty, so with no scroll in hand the glide ending is not cancelled.
		player.getInventory().setHeldItemSlot(5);
		EntityToggleGlideEvent glide = new EntityToggleGlideEvent(player, false);
		call(glide);
		assertFalse(glide.isCancelled());

		// An unenchanted, unnamed bow: its arrow neither moves the shooter nor pushes the victim.
		player.getInventory().addItem(new ItemStack(Material.BOW));
		call(new EntityToggleGlideEvent(player, false));
		Villager victim = world.spawn(new Location(world, 0.5, 64, 20.5), Villager.class);
		Arrow arrow = world.spawn(player.getEyeLocation(), Arrow.class);
		arrow.setShooter(player);
		call(new EntityDamageByEntityEvent(arrow, victim));
		assertEquals("(0.50, 64.00, 0.50)", player.getLocation().toString());
		assertVector(0, 0, 0, victim.getVelocity());

		click(FIRE, Action.RIGHT_CLICK_AIR);
		// A fireball exploding and a villager not placed by the decoy scroll both leave the
		// explosion record empty.
		call(new EntityExplodeEvent(spawned(Fireball.class).get(0)));
		call(new EntityDeathEvent(victim));
		assertTrue(world.getExplosions().isEmpty());
	}
}
