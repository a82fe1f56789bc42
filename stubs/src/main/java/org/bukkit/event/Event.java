// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.event;

public abstract class Event {
}
