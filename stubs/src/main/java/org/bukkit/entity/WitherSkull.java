// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.entity;

public class WitherSkull extends Fireball {
}
