// Stand-in for Minecraft's scoreboard criteria.
package net.minecraft;

public enum class_274 {
	field_1456, field_1468;

	public enum class_275 { field_1472 }
}
