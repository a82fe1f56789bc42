// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
