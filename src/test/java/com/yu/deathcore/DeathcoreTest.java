/*
 * Drives the mod through the Main helpers against a fake server whose deaths objective holds Carl
 * 5, Bob 3 and alice 3. Each test ticks that server and reads the sidebar that Main.sidebar
 * rebuilds from the last packet a viewer received. The mod itself is initialized once, in start(),
 * and then serves every test's server.
 */
package com.yu.deathcore;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.*;
import net.minecraft.server.*;
import org.junit.jupiter.api.*;

class DeathcoreTest {
	MinecraftServer server = new MinecraftServer();
	class_269 board = server.method_3845();
	/**
	 * Fields are rebuilt for each test, so every test gets its own server and players; only the
	 * config file and the mod's static state carry over.
	 */
	class_3222 carl = Main.join(server, "Carl:5"), bob = Main.join(server, "Bob:3");
	class_3222 alice = Main.join(server, "alice:3");

	static void settings(String text) throws IOException {
		DeathcoreConfig.load(Files.writeString(Path.of("config/deathcore.properties"), text));
	}

	@BeforeAll
	static void start() throws IOException {
		Files.createDirectories(Path.of("config"));
		settings("title=Died\nlimit=2");
		// Loading an absent file keeps the defaults, so the title check below passes only because
		// onInitialize reloads the file written above.
		DeathcoreConfig.load(Path.of("missing"));
		new Deathcore().onInitialize();
		assertEquals("Died", DeathcoreConfig.getTitle());
	}

	@AfterEach
	void stop() throws IOException {
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
		// Restores the shared config file, which settingsShapeEachSidebar overwrites.
		settings("title=Died\nlimit=2");
	}

	String after(int ticks, class_3222 viewer) {
		Main.tick(server, ticks);
		return Main.sidebar(viewer);
	}

	@Test
	void periodicPassRanksDeaths() {
		assertEquals("Died (2), Carl 5, alice 3", after(1, carl));
		assertEquals(new class_2736(class_8646.field_45157, board.method_1170("dc_faa5dca3c3d43")),
				bob.field_13987.sent.get(0));
		board.method_1180(bob, board.method_1170("deaths")).method_55410(4);
		// The test expects Bob's raised score to show only on tick 101, which is 100 ticks after
		// the pass on tick 1.
		assertEquals("Died (2), Carl 5, alice 3", after(99, bob));
		assertEquals("Died (2), Carl 5, Bob 4", after(1, bob));
	}

	@Test
	void joinAndScheduleUpdateRestartTheCount() {
		after(50, carl);
		Main.join(server, "zed:0");
		after(1, carl);
		DeathDisplayUpdater.scheduleUpdate();
		after(100, carl);
		// Carl has three packets after the 100 ticks that follow scheduleUpdate and a fourth on
		// the 101st, so the test expects scheduleUpdate to restart the 100-tick wait.
		assertEquals(3, carl.field_13987.sent.size());
		after(1, carl);
		assertEquals(4, carl.field_13987.sent.size());
	}

	@Test
	void forceUpdateRunsUntilStopped() throws IOException {
		after(2, carl);
		DeathDisplayUpdater.forceUpdate();
		DeathDisplayUpdater.scheduleUpdate();
		stop();
		// After the stop event, neither forceUpdate nor further ticks may send Carl anything,
		// which leaves two packets.
		DeathDisplayUpdater.forceUpdate();
		after(99, carl);
		assertEquals(2, carl.field_13987.sent.size());
	}

	@Test
	void totalObjectiveIsCreatedReusedOrRefused() {
		class_269 empty = new class_269();
		assertSame(class_274.field_1456, DeathDisplayUpdater.getTotalObjective(empty).method_1116());
		assertNotNull(empty.method_1170("deathcore_total"));
		assertSame(board.method_1170("deaths"), DeathDisplayUpdater.getTotalObjective(board));
		// A deathcore_total objective with another criterion now exists, so the next pass is
		// expected to log a warning and leave Carl's sidebar empty.
		board.method_1168("deathcore_total", class_274.field_1468, null, null, false, null);
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The warning is captured from standard error, where the logger prints, and err is
		// restored before the assertions.
		System.setErr(new PrintStream(log));
		String shown = after(1, carl);
		System.setErr(err);
		assertEquals("shows nothing", shown);
		assertTrue(log.toString().contains("WARN deathcore - Objective deathcore_total"));
	}

	@Test
	void settingsShapeEachSidebar() throws IOException {
		Main.join(server, "zed:0");
		settings("limit=1\nshowRank=true\nincludeZeroDeaths=true\nlimit." + bob.method_5667() + "=4");
		assertEquals("Deaths (1), 1. Carl 5", after(1, carl));
		// Bob's own limit of 4 overrides limit=1, so with includeZeroDeaths set, zed's 0 fills the
		// fourth rank. The title falls back to Deaths because the new file has none, and after(0,
		// ...) reads the sidebar without ticking.
		assertEquals("Deaths (4), 1. Carl 5, 2. alice 3, 3. Bob 3, 4. zed 0", after(0, bob));
		settings("limit." + carl.method_5667() + "=0");
		assertEquals("shows nothing", after(100, carl));
		// With only Carl's key left, Bob gets the default limit of 10 yet sees three rows, because
		// zero scores are excluded again.
		assertEquals("Deaths (3), Carl 5, alice 3, Bob 3", after(0, bob));
		settings("enabled=false");
		assertEquals("shows nothing", after(100, alice));
	}
}
