/*
 * Tests felling through whole scenarios on the test server: whole trees, the rules that stop
 * felling, axe wear, replanting and the chosen particle effect. Trees come from ServerTest.oak, an
 * oak of the given height on grass, and results are counted in the printed console lines. The rule
 * test changes one setting or condition at a time, breaks the bottom log and then undoes the
 * change.
 */
package ifly.treecapitator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Felling, its rules, replanting, the tree-cut effect and the player's settings file.
 */
class FellingTest extends ServerTest
{


	@Test
	void axeFellsTheWholeTreeAndReplants() throws Exception
	{
		start();
		oak(0, 5);
		// Five logs break from one hit, each with its own sound; tick 39 shows the column still
		// empty before the replant.
		String fell = run("join Alex", "hold Alex IRON_AXE", "break Alex 0 64 0", "hand Alex", "tick 39", "blocks 0 64 0 0 68 0");
		assertEquals(5, count(fell, "OAK_LOG breaks"));
		assertEquals(5, count(fell, "sound BLOCK_WOOD_BREAK"));
		// Damage 5 means one point of wear per log at the default axe-durability of 1.
		assertTrue(fell.contains("Alex holds IRON_AXE, damage 5,"));
		assertTrue(fell.endsWith("no blocks\n"));
		// The sapling appears at tick 40, not before, so replanting is delayed by that many ticks.
		assertEquals("tick 40\n0 64 0 OAK_SAPLING\n", run("tick 1", "blocks 0 64 0 0 64 0"));
	}

	@Test
	void eachRuleLeavesTheRestStanding() throws Exception
	{
		Files.createDirectories(dir.resolve("plugins/WorldGuard"));
		// The region spans x 50 to 60 and lists only Bob, so Alex may not build at x 55.
		Files.writeString(dir.resolve("plugins/WorldGuard/regions.yml"), "farm: {min: [50, 0, -5], max: [60, 99, 5], members: [Bob]}");
		start("WorldGuard");
		run("join Alex timber.capitate", "join Cid", "hold Alex IRON_AXE", "hold Cid IRON_AXE");
		// Each row is a change, its undo, optionally who breaks and optionally the x of the tree.
		// In order: sneaking, needsperms with Cid lacking timber.capitate, a stick in hand,
		// OAK_LOG added to the blocked list, the whitelist's iron axe swapped for netherite, and
		// the WorldGuard region with no change.
		String[][] cases = {
				{"sneak Alex true", "sneak Alex false"},
				{"edit needsperms: false|needsperms: true", "edit needsperms: true|needsperms: false", "Cid"},
				{"hold Alex STICK", "hold Alex IRON_AXE"},
				{"edit '#OAK_LOG']|'#OAK_LOG', OAK_LOG]", "edit '#OAK_LOG', OAK_LOG]|'#OAK_LOG']"},
				{"edit '#IRON_AXE'|NETHERITE_AXE", "edit NETHERITE_AXE|'#IRON_AXE'"},
				{"", "", "Alex", "55"}};
		for (String[] rule : cases)
		{
			setUp(rule[0]);
			int x = rule.length > 3 ? Integer.parseInt(rule[3]) : 0;
			oak(x, 5);
			String fell = run("break " + (rule.length > 2 ? rule[2] : "Alex") + " " + x + " 64 0");
			// Only the broken log may go; the message names the rule and shows the output.
			assertEquals(1, count(fell, "OAK_LOG breaks"), rule[0] + "\n" + fell);
			setUp(rule[1]);
			// Clears the logs left standing, so the next case can plant a full tree in the same
			// column.
			run("fill " + x + " 64 0 " + x + " 68 0 AIR");
		}
		run("setblock 0 64 0 OAK_LOG", "setblock 0 65 0 OAK_LOG");
		// Two logs with no leaves are not treated as a tree.
		assertEquals(1, count(run("break Alex 0 64 0"), "OAK_LOG breaks"), "no leaves, no tree");
		oak(0, 5);
		assertEquals(5, count(run("break Alex 0 64 0"), "OAK_LOG breaks"), "the rules are all undone");
	}

	private void setUp(String line) throws Exception
	{
		if (line.startsWith("edit "))
		{
			// An edit line holds the old and new config text split by a bar, as in "edit from|to".
			String[] change = line.substring(5).split("\\|");
			edit(change[0], change[1]);
		}
		else
		{
			run(line);
		}
	}

	@Test
	void unbreakingAndMaxDurabilityLimitTheDamage() throws Exception
	{
		start();
		// The third number is taken here as the axe's Unbreaking level; four five-log trees, 20
		// logs, must then wear it by less than 20.
		run("join Alex", "hold Alex IRON_AXE 3");
		for (int x = 0; x < 40; x += 10)
		{
			oak(x, 5);
			run("break Alex " + x + " 64 0");
		}
		// Strips the hand line down to the number after "damage".
		assertTrue(Integer.parseInt(run("hand Alex").replaceAll("\\D*damage (\\d+).*\\s*", "$1")) < 20);
		oak(0, 7);
		// An iron axe holds 250 points; starting at 245 only 5 of the 7 logs break and the damage
		// stops at 250, so felling ends before the axe would break.
		String fell = run("hold Alex IRON_AXE 0 245", "break Alex 0 64 0", "hand Alex");
		assertEquals(5, count(fell, "OAK_LOG breaks"));
		assertTrue(fell.contains("damage 250,"));
		oak(10, 7);
		// In creative all 7 logs break and the damage stays at 250.
		fell = run("gamemode Alex CREATIVE", "break Alex 10 64 0", "hand Alex");
		assertEquals(7, count(fell, "OAK_LOG breaks"), "creative fells without wear");
		assertTrue(fell.contains("damage 250,"));
	}

	@Test
	void saplingNeedsATallTreeOnGrassAndTheSetting() throws Exception
	{
		start();
		run("join Alex", "hold Alex IRON_AXE");
		oak(0, 2);
		oak(10, 4);
		// The tree at x 0 is only two logs tall and the one at x 10 stands on stone; neither may
		// get a sapling, and after the setting is turned off neither may the one at x 20.
		run("setblock 10 63 0 STONE", "break Alex 0 64 0", "break Alex 10 64 0");
		edit("plant-sapling: true", "plant-sapling: false");
		oak(20, 4);
		assertFalse(run("break Alex 20 64 0", "tick 40", "blocks -1 64 -1 21 64 1").contains("SAPLING"));
	}

	@Test
	void chosenEffectShowsAtEachBrokenBlock() throws Exception
	{
		start();
		oak(0, 5);
		String fell = run("join Alex timber.useparticle", "cmd Alex timber", "click Alex 12", "click Alex 0", "hold Alex IRON_AXE", "break Alex 0 64 0");
		// Slot 12 opens the effect menu and slot 0 picks HEART; five logs with five particles each
		// make 25.
		assertEquals(25, count(fell, "particle HEART at"));
	}
}
