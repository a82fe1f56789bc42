// Stand-in for the Bukkit API, written for the Summon plug-in.
package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new TreeMap<>();
	private String[] shape;

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public ItemStack getResult() {
		return result;
	}

	public String[] getShape() {
		return shape;
	}

	public ShapedRecipe shape(String... shape) {
		this.shape = shape;
		return this;
	}

	public Map<Character, Material> getIngredientMap() {
		return ingredients;
	}

	/**
	 * Takes any key, unlike Bukkit, which rejects a key absent from the shape.
	 */
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}
}
