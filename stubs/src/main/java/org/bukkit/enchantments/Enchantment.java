// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_DAMAGE, ARROW_INFINITE
}
