// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/** Flat ground: every block below the height is stone, every block from it up is air. */
public class World {
	private final int height;
	private final List<Entity> entities = new ArrayList<>();
	private final Map<Location, Float> explosions = new LinkedHashMap<>();

	public World(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

	public Block getBlockAt(Location location) {
		Location corner = new Location(this, Math.floor(location.getX()), Math.floor(location.getY()), Math.floor(location.getZ()));
		return new Block(corner.getY() < height ? Material.STONE : Material.AIR, corner);
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getDeclaredConstructor().newInstance();
			entity.teleport(location);
			entities.add(entity);
			return entity;
		} catch(ReflectiveOperationException e) {
			throw new IllegalArgumentException(type + " cannot be spawned", e);
		}
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public void createExplosion(Location location, float power) {
		explosions.put(location.clone(), power);
	}

	/** Each explosion so far, where it was and how strong, in order. */
	public Map<Location, Float> getExplosions() {
		return explosions;
	}
}
