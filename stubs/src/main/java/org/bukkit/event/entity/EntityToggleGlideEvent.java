// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityToggleGlideEvent extends Event {
	private final Entity entity;
	private final boolean gliding;
	private boolean cancelled;

	public EntityToggleGlideEvent(Entity entity, boolean gliding) {
		this.entity = entity;
		this.gliding = gliding;
	}

	public Entity getEntity() {
		return entity;
	}

	/** The state the toggle leads to: true when a glide starts. */
	public boolean isGliding() {
		return gliding;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
