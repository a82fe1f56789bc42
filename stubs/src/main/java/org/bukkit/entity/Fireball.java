// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.entity;

public class Fireball extends Projectile {
	private float yield = 1;

	public float getYield() {
		return yield;
	}

	public void setYield(float yield) {
		this.yield = yield;
	}
}
