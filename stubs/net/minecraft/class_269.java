// Stand-in for Minecraft's scoreboard.
package net.minecraft;

import java.util.*;

public class class_269 {
	private final Map<String, class_266> objectives = new LinkedHashMap<>();

	public class_266 method_1170(String name) { return objectives.get(name); }
	public Collection<class_266> method_1151() { return objectives.values(); }

	// Or the one already of that name.
	public class_266 method_1168(String name, class_274 criterion, class_2561 title, class_274.class_275 type,
			boolean autoUpdate, Object format) {
		// Minecraft's Scoreboard throws IllegalArgumentException on a taken name instead; the
		// type, autoUpdate and format arguments are ignored here.
		return objectives.computeIfAbsent(name, key -> new class_266(criterion, title));
	}

	// A copy: callers remove scores while they walk it.
	public List<class_9015> method_1178() {
		return objectives.values().stream().flatMap(objective -> objective.scores.keySet().stream()).distinct()
				.map(class_9015::method_55422).toList();
	}

	public class_9013 method_55430(class_9015 holder, class_266 objective) {
		return objective.scores.get(holder.method_5820());
	}

	public class_9013 method_1180(class_9015 holder, class_266 objective) {
		return objective.scores.computeIfAbsent(holder.method_5820(), name -> new class_9013());
	}

	public void method_1155(class_9015 holder, class_266 objective) { objective.scores.remove(holder.method_5820()); }
}
