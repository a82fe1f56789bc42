// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit;

public enum Effect {
	SMOKE, WITHER_SHOOT, DRAGON_BREATH, ENDERDRAGON_GROWL
}
