/*
 * Fabric entrypoint for the mod: on initialization it reads the settings from
 * config/deathcore.properties, then starts the death display updater.
 */
package com.yu.deathcore;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import org.slf4j.*;

public final class Deathcore implements ModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("deathcore");

	@Override
	public void onInitialize() {
		// Fabric's config folder, in the directory the server runs in.
		DeathcoreConfig.load(Path.of("config/deathcore.properties"));
		DeathDisplayUpdater.startUpdater();
	}
}
