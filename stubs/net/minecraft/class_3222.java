// Stand-in for Minecraft's online player.
package net.minecraft;

import java.util.UUID;

public class class_3222 implements class_9015 {
	public final class_3244 field_13987 = new class_3244();
	private final UUID uuid;
	private final String name;

	public class_3222(UUID uuid, String name) {
		this.uuid = uuid;
		this.name = name;
	}

	public UUID method_5667() { return uuid; }
	public String method_5820() { return name; }
}
