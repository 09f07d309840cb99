/*
 * Holds the mod's settings in one static Properties table that load fills; each getter re-reads
 * its key on every call, so a new load applies at once.
 */
package com.yu.deathcore;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

public final class DeathcoreConfig {
	private static final Properties settings = new Properties();

	private DeathcoreConfig() {}

	public static void load(Path file) {
		// Cleared first so that keys removed from the file fall back to their defaults.
		settings.clear();
		try (var reader = Files.newBufferedReader(file)) {
			settings.load(reader);
		} catch (IOException e) {
			// A missing file, like a missing key, keeps the defaults.
		}
	}

	public static boolean isEnabled() {
		return Boolean.parseBoolean(settings.getProperty("enabled", "true"));
	}

	public static String getTitle() {
		return settings.getProperty("title", "Deaths");
	}

	public static int getEffectiveLimit(UUID player) {
		// A limit.<uuid> key beats the shared limit, which defaults to 10; a non-numeric value
		// throws NumberFormatException.
		return Integer.parseInt(settings.getProperty("limit." + player, settings.getProperty("limit", "10")));
	}

	public static boolean showRank() {
		return Boolean.parseBoolean(settings.getProperty("showRank"));
	}

	public static boolean includeZeroDeaths() {
		return Boolean.parseBoolean(settings.getProperty("includeZeroDeaths"));
	}
}
