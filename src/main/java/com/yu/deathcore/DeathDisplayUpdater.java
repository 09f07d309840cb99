/*
 * Keeps a ranked death list for each online player on the server scoreboard, built from a shared
 * total-deaths objective. The end-of-tick listener runs updateAll every hundredth tick, or on the
 * next tick once a join or scheduleUpdate has set the pending flag. forceUpdate runs it straight
 * away if a server has been seen. updateAll collects and sorts the entries once, then fills each
 * viewer's own objective up to that viewer's limit and sends the viewer a display-slot packet. The
 * static server, counter and flag are shared by all listeners and reset when the server stops.
 */
package com.yu.deathcore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_2736;
import net.minecraft.class_274;
import net.minecraft.class_3222;
import net.minecraft.class_8646;
import net.minecraft.class_9013;
import net.minecraft.class_9015;
import net.minecraft.server.MinecraftServer;

public final class DeathDisplayUpdater {
    private static final String TOTAL_OBJECTIVE = "deathcore_total";
    private static final String DISPLAY_PREFIX = "dc_";
    /**
     * Counted in end-of-tick calls, so with nothing pending an update runs on every hundredth
     * tick.
     */
    private static final int UPDATE_INTERVAL = 100;

    /**
     * Captured by the tick and join listeners so forceUpdate can reach the server outside them;
     * null before the first tick or join and after a stop.
     */
    private static MinecraftServer server;
    private static int tickCounter;
    private static boolean updatePending;

    private DeathDisplayUpdater() {}

    /**
     * Each call registers a new set of listeners, so calling it twice would run every handler
     * twice per event.
     */
    public static void startUpdater() {
        ServerLifecycleEvents.SERVER_STOPPED.register(stoppedServer -> {
            server = null;
            tickCounter = 0;
            updatePending = false;
        });

        ServerTickEvents.END_SERVER_TICK.register(currentServer -> {
            server = currentServer;
            tickCounter++;
            // Resetting the counter on any update restarts the 100-tick interval, so a pending
            // update also delays the next timed one.
            if (updatePending || tickCounter >= UPDATE_INTERVAL) {
                tickCounter = 0;
                updatePending = false;
                updateAll(currentServer);
            }
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, currentServer) -> {
            server = currentServer;
            // The join only sets the flag, so the new player is listed at the end of the next
            // tick.
            updatePending = true;
        });
    }

    /**
     * Repeated calls before the next tick collapse into a single update.
     */
    public static void scheduleUpdate() {
        updatePending = true;
    }

    /**
     * Runs on the caller's thread at once; does nothing before the first tick or join, or after
     * the server stops.
     */
    public static void forceUpdate() {
        if (server != null) {
            updateAll(server);
        }
    }

    /**
     * Uses the objective named deathcore_total if it has the field_1456 criterion. If that name
     * has another criterion, it logs a warning and returns null, so updateAll skips the whole
     * pass. Otherwise it takes the first objective of any name with that criterion, and creates
     * the named one only if none exists.
     */
    public static class_266 getTotalObjective(class_269 scoreboard) {
		class_266 objective = scoreboard.method_1170(TOTAL_OBJECTIVE);
        if (objective != null && objective.method_1116() == class_274.field_1456) {
            return objective;
        }
        if (objective != null) {
            Deathcore.LOGGER.warn("Objective {} exists with an incompatible criterion", TOTAL_OBJECTIVE);
			return null;
        }
		for (class_266 candidate : scoreboard.method_1151()) {
            if (candidate.method_1116() == class_274.field_1456) {
                return candidate;
            }
        }
        return scoreboard.method_1168(TOTAL_OBJECTIVE, class_274.field_1456,
				class_2561.method_43470("Total Deaths"),
				class_274.class_275.field_1472, false, null);
    }

    private static void updateAll(MinecraftServer currentServer) {
		class_269 scoreboard = currentServer.method_3845();
		class_266 totalObjective = getTotalObjective(scoreboard);
        if (totalObjective == null) {
            return;
        }

        // Built once per pass and shared by all viewers; only the cut-off differs per viewer.
        List<DeathEntry> deaths = collectDeaths(scoreboard, totalObjective,
				currentServer.method_3760().method_14571());
		for (class_3222 viewer : currentServer.method_3760().method_14571()) {
            int limit = DeathcoreConfig.getEffectiveLimit(viewer.method_5667());
			class_266 display = getOrCreateDisplayObjective(scoreboard, viewer);
            fillDisplay(scoreboard, display, deaths, limit);
			// The objective is still filled when the config is disabled or the limit is zero or
			// less, but the slot is cleared with null.
			class_266 selected = DeathcoreConfig.isEnabled() && limit > 0 ? display : null;
			viewer.field_13987.method_14364(new class_2736(class_8646.field_45157, selected));
        }
    }

    private static List<DeathEntry> collectDeaths(
			class_269 scoreboard,
			class_266 totalObjective,
			List<class_3222> onlinePlayers) {
        List<DeathEntry> entries = new ArrayList<>();
        Set<String> seen = new HashSet<>();

		for (class_9015 holder : scoreboard.method_1178()) {
			class_9013 score = scoreboard.method_55430(holder, totalObjective);
            if (score == null) {
                continue;
            }
			int value = score.method_55397();
            // Holders with no score in the total objective are skipped. Zero or negative totals
            // are kept only when includeZeroDeaths is set.
            if (value <= 0 && !DeathcoreConfig.includeZeroDeaths()) {
                continue;
            }
            entries.add(new DeathEntry(holder.method_5820(), value));
            seen.add(holder.method_5820());
        }

        if (DeathcoreConfig.includeZeroDeaths()) {
			for (class_3222 player : onlinePlayers) {
                String name = player.method_5820();
                // The seen set stops an online player who already has a score from being listed a
                // second time at zero.
                if (seen.add(name)) {
                    entries.add(new DeathEntry(name, 0));
                }
            }
        }

        // Example: carl 5, Alice 3, bob 3 sorts as carl, Alice, bob: most deaths first, ties by
        // name ignoring case.
        entries.sort(Comparator.comparingInt(DeathEntry::deaths).reversed()
                .thenComparing(DeathEntry::name, String.CASE_INSENSITIVE_ORDER));
        return entries;
    }

	/**
	 * An existing objective with this name is reused whatever its criterion; a new one starts with
	 * a count of 0 in its title.
	 */
	private static class_266 getOrCreateDisplayObjective(class_269 scoreboard, class_3222 viewer) {
        String name = objectiveName(viewer);
		class_266 objective = scoreboard.method_1170(name);
        if (objective == null) {
			objective = scoreboard.method_1168(name, class_274.field_1468, title(0),
					class_274.class_275.field_1472, false, null);
        }
        return objective;
    }

    private static void fillDisplay(
			class_269 scoreboard,
			class_266 objective,
            List<DeathEntry> deaths,
            int limit) {
        // With a limit of 10 and 4 entries, 4 lines are written.
        int visible = Math.min(limit, deaths.size());
        Set<String> keep = new HashSet<>();

        for (int index = 0; index < visible; index++) {
            DeathEntry entry = deaths.get(index);
            // With ranks shown, the line text is the holder name, such as "2. Alice", so a change
            // of rank writes a new line and the stale pass removes the old one.
            String line = DeathcoreConfig.showRank()
                    ? (index + 1) + ". " + entry.name()
                    : entry.name();
            keep.add(line);
			scoreboard.method_1180(class_9015.method_55422(line), objective)
					.method_55410(entry.deaths());
        }

		// Remove stale lines that are no longer part of the visible ranking
		for (class_9015 holder : scoreboard.method_1178()) {
			if (!keep.contains(holder.method_5820())
					&& scoreboard.method_55430(holder, objective) != null) {
				scoreboard.method_1155(holder, objective);
            }
        }

        // Set after filling so the count in the title matches the lines written.
        objective.method_1121(title(visible));
    }

	/**
	 * With the title "Deaths" and 3 lines, the text reads "Deaths (3)", the two parts formatted
	 * separately.
	 */
	private static class_2561 title(int visible) {
		return class_2561.method_43470(DeathcoreConfig.getTitle())
				.method_27692(class_124.field_1061)
				.method_10852(class_2561.method_43470(" (" + visible + ")")
						.method_27692(class_124.field_1068));
    }

	// Per-viewer objective name built from the first 13 hex digits of the player's UUID
	private static String objectiveName(class_3222 viewer) {
        // With the dashes removed, all 13 kept characters are hex digits, and the prefix brings
        // the name to 16 characters.
        String compact = viewer.method_5667().toString().replace("-", "");
        return DISPLAY_PREFIX + compact.substring(0, 13);
    }

    private record DeathEntry(String name, int deaths) {}
}
