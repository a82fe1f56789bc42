// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {
	/**
	 * Effects stay until replaced, whereas on a Bukkit server their duration runs out.
	 */
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private boolean ai = true;
	private double maxHealth = 20;

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public boolean hasAI() {
		return ai;
	}

	public void setAI(boolean ai) {
		this.ai = ai;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}
}
