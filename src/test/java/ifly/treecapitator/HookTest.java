/*
 * Tests the hooks into other plug-ins, each started by name beside TreeCapitator, by what those
 * plug-ins print when called. mcMMO gets woodcutting XP for a whole tree in one call, Quests
 * progress is counted only for tasks that take the log, and the PlaceholderAPI status follows
 * permissions and the player's toggle. The last test calls InjectPlugin directly to show that a
 * hook runs only when its plug-in is present and matches.
 */
package ifly.treecapitator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leonardobishop.quests.bukkit.BukkitQuestsPlugin;

import ifly.treecapitator.inject.InjectPlugin;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The hooks into mcMMO, Quests and PlaceholderAPI, and no hook without its plug-in.
 */
class HookTest extends ServerTest
{


	@Test
	void mcmmoGetsXpOnceForEachLog() throws Exception
	{
		start("mcMMO");
		oak(0, 5);
		// Breaking stone gives no XP, and the tree gives a single call worth all five logs.
		String fell = run("join Alex", "hold Alex IRON_AXE", "setblock 5 64 5 STONE", "break Alex 5 64 5", "break Alex 0 64 0");
		assertEquals(1, count(fell, "[mcMMO]"), fell);
		assertTrue(fell.contains("[mcMMO] Alex +5 WOODCUTTING XP, total 5\n"));
		// Sneaking breaks one log alone, which still gives 1 XP, bringing the total to 6.
		assertTrue(run("sneak Alex true", "setblock 0 70 0 OAK_LOG", "break Alex 0 70 0").contains("[mcMMO] Alex +1 WOODCUTTING XP, total 6\n"));
	}

	@Test
	void questsCountEachFelledLogForTasksNamingIt() throws Exception
	{
		Files.createDirectories(dir.resolve("plugins/Quests"));
		// The birch task must not count oak logs, while a blockbreak task naming no blocks counts
		// every block.
		Files.writeString(dir.resolve("plugins/Quests/quests.yml"), """
				oak: {tasks: {chop: {type: blockbreak, blocks: [OAK_LOG]}}}
				birch: {tasks: {chop: {type: blockbreak, blocks: [BIRCH_LOG]}}}
				any: {tasks: {chop: {type: blockbreak}}}
				""");
		start("Quests");
		oak(0, 5);
		String fell = run("join Alex", "hold Alex IRON_AXE", "break Alex 0 64 0");
		assertTrue(fell.contains("[Quests] Alex oak/chop progress 5\n") && fell.contains("[Quests] Alex any/chop progress 5\n"), fell);
		// Two lines mean each matching task's progress is set once, to the tree's total of 5.
		assertEquals(2, count(fell, "[Quests]"));
	}

	@Test
	void statusPlaceholderFollowsPermsAndToggle() throws Exception
	{
		assertTrue(start("PlaceholderAPI").contains("[INFO] [Timber] PlaceholderAPI connected"));
		run("join Alex timber.capitate", "join Bob");
		// needsperms is off by default, so Bob is felling without any permission.
		assertEquals("true\n", run("papi Bob %timber_status%"));
		edit("needsperms: false", "needsperms: true");
		assertEquals("true\nfalse\n", run("papi Alex %timber_status%", "papi Bob %timber_status%"));
		// Slot 10 of the player's menu turns felling off.
		run("cmd Alex timber", "click Alex 10");
		assertEquals("false\n", run("papi Alex %timber_status%"));
		// An offline player reads false; the quit message is removed before comparing.
		assertEquals("false\n", run("quit Bob", "papi Bob %timber_status%").replace("Bob left\n", ""));
	}

	@Test
	void hooksRunOnlyWithTheirPlugin() throws Exception
	{
		start("Quests");
		oak(0, 5);
		assertEquals(5, count(run("join Alex", "hold Alex IRON_AXE", "break Alex 0 64 0"), "OAK_LOG breaks"));
		boolean[] ran = new boolean[3];
		// mcMMO is not installed, so nothing runs.
		new InjectPlugin("mcmmo", null).func(() -> ran[0] = true);
		// The name matches in any case, but the main class does not.
		new InjectPlugin("QUESTS", "other.Quests").func(() -> ran[1] = true);
		new InjectPlugin("quests", BukkitQuestsPlugin.class.getName()).func(() -> ran[2] = true);
		assertEquals("[false, false, true]", java.util.Arrays.toString(ran));
	}
}
