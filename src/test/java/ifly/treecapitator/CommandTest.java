/*
 * Tests the plug-in's start-up and its /timber command, reading only what the test server's
 * console prints and the files it writes. Each test starts a fresh server, joins players with the
 * given permissions and compares the printed lines exactly. Between them they cover the written
 * config and menu texts, reload, the version check, tab completion and the usage line.
 */
package ifly.treecapitator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * Start, /timber reload, checkversion, tab completion and usage.
 */
class CommandTest extends ServerTest
{


	@Test
	void startWritesConfigAndMenuTexts() throws Exception
	{
		assertTrue(start().contains("Enabling TreeCapitator v1.0"));
		String config = Files.readString(file("config.yml"));
		assertTrue(config.startsWith("#----"));
		// The comment must come right before the key it explains, and the nested mcmmo key must be
		// indented by two spaces.
		assertTrue(config.contains("# how much strength is removed by chopping wood.\naxe-durability: 1\n"));
		assertTrue(config.contains("mcmmo:\n  # amount of woodworking experience mcmmo\n  woodcuttingxp: 1\n"));
		String menu = Files.readString(file("gui/usermenu.yml"));
		for (String key : new String[] {"title:", "lore:", "norightmessage:", "description: '&7Chosen: &a{particle}'", "descriptionnotselected:", "descriptionselected:"})
		{
			assertTrue(menu.contains(key), key);
		}
	}

	@Test
	void reloadTakesEditedValues() throws Exception
	{
		start();
		run("join Alex timber.admin");
		// The reload message is edited on disk, so the reply shows that reload reads the file
		// again rather than keeping the values loaded at start.
		Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace("&bPlugin reloaded", "Fresh"));
		assertEquals("[Alex] [TreeTimber] Fresh\n", run("cmd Alex timber reload"));
	}

	@Test
	void checkversionNamesDownloadOnlyWhenNewer() throws Exception
	{
		start();
		Path newest = dir.resolve("newest.txt");
		// The version check reads the newest version from this local file; the property is cleared
		// in finally so that no later test inherits it.
		System.setProperty("liba.version.url", newest.toUri().toString());
		try
		{
			Files.writeString(newest, "1.0");
			// The same version as the running 1.0 must print nothing at all.
			assertEquals("", run("cmd console timber checkversion"));
			Files.writeString(newest, "1.10");
			// 1.10 must count as newer than 1.0, so the two cannot be compared as decimal numbers,
			// where they are equal.
			assertTrue(run("cmd console timber checkversion").startsWith("[CONSOLE] [Timber] A new version is available: https://"));
		}
		finally
		{
			System.clearProperty("liba.version.url");
		}
	}

	@Test
	void tabCompletesForAdminsOnly() throws Exception
	{
		start();
		run("join Alex timber.admin", "join Bob");
		assertEquals("completions: admin, reload, checkversion\n", run("tab Alex timber "));
		// Bob lacks timber.admin and gets an empty list.
		assertEquals("completions: \n", run("tab Bob timber "));
	}

	@Test
	void unknownArgumentShowsUsage() throws Exception
	{
		start();
		run("join Alex timber.admin", "join Bob");
		assertEquals("[Alex] /timber [admin|reload|checkversion]\n", run("cmd Alex timber nonsense"));
		// Without timber.admin, even a known argument such as reload gets only the usage line.
		assertEquals("[Bob] /timber [admin|reload|checkversion]\n", run("cmd Bob timber reload"));
		// The console gets the usage line both for admin, which needs a player, and for no
		// argument.
		assertEquals("[CONSOLE] /timber [admin|reload|checkversion]\n".repeat(2), run("cmd console timber admin", "cmd console timber"));
	}
}
