// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND
}
