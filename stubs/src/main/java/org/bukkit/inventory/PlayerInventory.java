// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private int heldItemSlot;

	/** Puts each item in the first empty slot; what finds none is left out. */
	public void addItem(ItemStack... items) {
		for(ItemStack item : items) {
			for(int slot = 0; slot < contents.length; slot++) {
				if(contents[slot] == null) {
					contents[slot] = item;
					break;
				}
			}
		}
	}

	public ItemStack[] getContents() {
		return contents;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	/** The held item itself, or null for an empty hand. */
	public ItemStack getItemInHand() {
		return contents[heldItemSlot];
	}
}
