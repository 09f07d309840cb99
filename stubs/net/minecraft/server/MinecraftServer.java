// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.util.*;
import net.minecraft.*;

public class MinecraftServer {
	private final class_269 scoreboard = new class_269();
	/**
	 * Nothing adds players, so this stays empty.
	 */
	private final List<class_3222> players = new ArrayList<>();

	public class_269 method_3845() { return scoreboard; }
	public class_3324 method_3760() { return () -> players; }
}
