/*
 * Tests the player's menu, the admin menu and their settings by slot clicks and by the printed
 * inventory contents. A player menu opens with /timber and the admin menu with /timber admin;
 * clicks change the settings at once, and these tests check both the config file and the effect on
 * felling, without a reload. The player's toggle and effect are checked to survive leaving and
 * joining again.
 */
package ifly.treecapitator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The player's menu and settings, the admin menu, the axe whitelist and the blocked logs.
 */
class MenuTest extends ServerTest
{


	@Test
	void userMenuTogglesAndPicksAnEffectThatSurviveRejoin() throws Exception
	{
		start();
		run("join Alex timber.useparticle");
		// Joining creates the player's settings file.
		assertTrue(Files.exists(file("playerdata/Alex.yml")));
		String menu = run("cmd Alex timber", "click Alex 10", "inv Alex");
		assertTrue(menu.startsWith("Alex opens menu \"Timber\""));
		assertTrue(menu.contains("10 RED_WOOL \"Tree felling: off\""));
		// Slot 12 opens the effect menu and slot 1 picks LAVA.
		assertEquals("Alex opens menu \"Tree cute effects\"\n[Alex] You select particle: LAVA\n", run("click Alex 12", "click Alex 1"));
		run("quit Alex");
		// Leaving drops the player's settings from memory, so the next check reads them back from
		// the file.
		assertTrue(TreeCapitator.getInstance().getPlayerConfig().isEmpty());
		assertTrue(run("join Alex timber.useparticle", "cmd Alex timber", "inv Alex").contains("Chosen: LAVA"));
		// A right click on slot 12 clears the chosen effect.
		run("click Alex 12 right", "quit Alex", "join Alex timber.useparticle", "cmd Alex timber");
		String rejoined = run("inv Alex");
		assertTrue(rejoined.contains("10 RED_WOOL") && rejoined.contains("No effect chosen"), rejoined);
		run("join Bob");
		// Without timber.useparticle, Bob's menu has no effect button at slot 12.
		assertFalse(run("cmd Bob timber", "inv Bob").contains("12 REDSTONE"));
	}

	@Test
	void needspermsRefusesPlayersWithoutTheRight() throws Exception
	{
		start();
		run("join Alex timber.admin", "join Bob", "cmd Bob timber");
		// Slot 10 of the admin menu turns needsperms on and writes it to the config.
		run("cmd Alex timber admin", "click Alex 10");
		assertTrue(Files.readString(file("config.yml")).contains("needsperms: true"));
		// Bob lacks timber.capitate, so the command is refused.
		assertEquals("[Bob] [TreeTimber] You need rights \"timber.capitate\" or disable needperms in config\n", run("cmd Bob timber"));
		// Bob's menu, opened before the change, refuses the click as well.
		assertEquals("[Bob] You have no right to do this.\n", run("click Bob 10"));
	}

	@Test
	void adminMenuFlipsSettingsAndOpensSubmenus() throws Exception
	{
		start();
		run("join Alex timber.admin", "cmd Alex timber admin");
		// Slot 12 flips plant-sapling and redraws the button with its new state.
		assertTrue(run("click Alex 12", "inv Alex").contains("12 PLAYER_HEAD \"Property: Enabling sapling\" Status: Disable"));
		assertTrue(Files.readString(file("config.yml")).contains("plant-sapling: false"));
		// Slot 22 opens the about menu with the plug-in's name and version.
		assertTrue(run("click Alex 22", "inv Alex").contains("BOOK \"TreeCapitator\" Version 1.0"));
		// Slot 26 of the about menu goes back to the admin menu.
		assertEquals("Alex opens menu \"Timber menu\"\n", run("click Alex 26"));
	}

	@Test
	void axeWhitelistTakesEffectAtOnce() throws Exception
	{
		start();
		// Slot 14 opens the axe whitelist.
		run("join Alex timber.admin", "cmd Alex timber admin", "click Alex 14");
		String menu = run("click Alex 3", "inv Alex");
		// Clicking the iron axe removes it from the list and shows it as a barrier.
		assertTrue(menu.contains("3 BARRIER \"IRON_AXE\"") && menu.contains("0 WOODEN_AXE"), menu);
		assertTrue(Files.readString(file("config.yml")).contains("worked-axes: [WOODEN_AXE, STONE_AXE, GOLDEN_AXE, DIAMOND_AXE, NETHERITE_AXE]"));
		oak(0, 5);
		// The iron axe now breaks only the hit log, without any reload.
		assertEquals(1, count(run("hold Alex IRON_AXE", "break Alex 0 64 0"), "OAK_LOG breaks"));
		run("click Alex 3");
		// Clicking again adds the axe back at the end of the list.
		assertTrue(Files.readString(file("config.yml")).contains("NETHERITE_AXE, IRON_AXE]"));
		// The four logs left above the broken one fall together.
		assertEquals(4, count(run("break Alex 0 65 0"), "OAK_LOG breaks"));
	}

	@Test
	void blockedLogsTakeEffectAtOnce() throws Exception
	{
		start();
		run("join Alex timber.admin", "hold Alex IRON_AXE", "cmd Alex timber admin", "click Alex 16");
		// Slot 16 opens the log list; clicking oak blocks it and shows it as a barrier.
		assertTrue(run("click Alex 0", "inv Alex").contains("0 BARRIER \"Oak Log\""));
		oak(0, 5);
		assertEquals(1, count(run("break Alex 0 64 0"), "OAK_LOG breaks"));
		run("click Alex 0");
		// Unblocking removes OAK_LOG from the config entirely.
		assertFalse(Files.readString(file("config.yml")).contains(" OAK_LOG"));
		assertEquals(4, count(run("break Alex 0 65 0"), "OAK_LOG breaks"));
	}
}
