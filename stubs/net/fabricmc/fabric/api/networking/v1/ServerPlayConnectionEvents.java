// Stand-in for Fabric API's connection events.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public interface ServerPlayConnectionEvents {
	Event<Join> JOIN = new Event<>(all -> (handler, sender, server) ->
			all.forEach(l -> l.onPlayReady(handler, sender, server)));

	/**
	 * Sender is typed Object here; Fabric uses PacketSender.
	 */
	interface Join { void onPlayReady(class_3244 handler, Object sender, MinecraftServer server); }
}
