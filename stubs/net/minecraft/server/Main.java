// Start example playing the host: starts the mod as Fabric Loader does, joins players, ticks.
package net.minecraft.server;

import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

public final class Main {
	public static void main(String[] args) throws Exception {
		// Starts only the first class in the main entrypoint array, found by regex; Fabric Loader
		// parses the JSON and runs every listed entrypoint.
		String entrypoint = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes())
				.replaceAll("(?s).*\"main\"\\s*:\\s*\\[\\s*\"([^\"]+).*", "$1");
		((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
		MinecraftServer server = new MinecraftServer();
		for (String arg : args) {
			join(server, arg);
		}
		tick(server, 100);
		for (class_3222 player : server.method_3760().method_14571()) {
			System.out.println(player.method_5820() + " " + player.method_5667() + ": " + sidebar(player));
		}
	}

	// Deaths on a deathCount objective, as the game keeps them.
	public static class_3222 join(MinecraftServer server, String nameAndDeaths) {
		String[] part = nameAndDeaths.split(":");
		class_3222 player = new class_3222(UUID.nameUUIDFromBytes(("OfflinePlayer:" + part[0]).getBytes()), part[0]);
		class_269 scoreboard = server.method_3845();
		scoreboard.method_1180(player, scoreboard.method_1168("deaths", class_274.field_1456, null, null, false, null))
				.method_55410(Integer.parseInt(part[1]));
		server.method_3760().method_14571().add(player);
		// Passes null as the sender, where Fabric API supplies a packet sender.
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
		return player;
	}

	public static void tick(MinecraftServer server, int times) {
		for (int tick = 0; tick < times; tick++) {
			ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
		}
	}

	public static String sidebar(class_3222 player) {
		List<class_2736> sent = player.field_13987.sent;
		class_266 shown = sent.isEmpty() ? null : sent.get(sent.size() - 1).objective();
		return shown == null ? "shows nothing" : shown.displayName + shown.scores.entrySet().stream()
				.sorted(Comparator.comparingInt(line -> -line.getValue().method_55397()))
				.map(line -> ", " + line.getKey() + " " + line.getValue().method_55397()).reduce("", String::concat);
	}
}
