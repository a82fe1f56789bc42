// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.entity;

public class Villager extends LivingEntity {
	private boolean adult = true;

	public boolean isAdult() {
		return adult;
	}

	public void setBaby() {
		adult = false;
	}
}
