// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.potion;

public enum PotionEffectType {
	LUCK, WITHER
}
