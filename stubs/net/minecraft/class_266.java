// Stand-in for Minecraft's scoreboard objective.
package net.minecraft;

import java.util.*;

public class class_266 {
	/**
	 * Scores live here, not in Minecraft's Scoreboard.
	 */
	public final Map<String, class_9013> scores = new LinkedHashMap<>();
	public class_2561 displayName;
	private final class_274 criterion;

	class_266(class_274 criterion, class_2561 displayName) {
		this.criterion = criterion;
		this.displayName = displayName;
	}

	public class_274 method_1116() { return criterion; }
	public void method_1121(class_2561 text) { displayName = text; }
}
