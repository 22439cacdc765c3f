/*
 * Reacts to a finished tree felling by granting mcMMO woodcutting XP and advancing Quests
 * blockbreak tasks, both scaled by the number of blocks the event reports. Each hook runs through
 * func on the plugin's mcMMO or Quests wrapper.
 */
package ifly.treecapitator.listener;

import com.gmail.nossr50.api.ExperienceAPI;
import com.leonardobishop.quests.bukkit.BukkitQuestsPlugin;
import com.leonardobishop.quests.common.player.QPlayer;
import com.leonardobishop.quests.common.player.questprogressfile.QuestProgressFile;
import com.leonardobishop.quests.common.player.questprogressfile.TaskProgress;
import com.leonardobishop.quests.common.quest.Quest;
import com.leonardobishop.quests.common.quest.Task;

import ifly.treecapitator.TreeCapitator;
import ifly.treecapitator.lang.Config;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChopedListener implements Listener
{


	/**
	 * This is read when the listener is created, so TreeCapitator's instance and its config must
	 * exist by then.
	 */
	Config config = TreeCapitator.getInstance().getConfigStorage();


	@EventHandler
	public void choped(TreeChopEvent e)
	{
		// With mcmmo.woodcuttingxp set to 1 and 12 felled blocks, the player gets 12 XP.
		TreeCapitator.getInstance().getMcmmo().func(() ->
				ExperienceAPI.addXP(e.getPlayer(), "WOODCUTTING", (int) config.getParam("mcmmo.woodcuttingxp") * e.getChopedblocks(), "UNKNOWN")); // mcmmo hook

		TreeCapitator.getInstance().getQuests().func(() ->
		{
			// Quests plugin support
			BukkitQuestsPlugin questsPlugin = (BukkitQuestsPlugin) TreeCapitator.getInstance().getQuests().getPlugin();
			QPlayer qPlayer = questsPlugin.getPlayerManager().getPlayer(e.getPlayer().getUniqueId());

			// A player with no loaded quest data is skipped.
			if (qPlayer == null)
			{
				return;
			}

			QuestProgressFile questProgressFile = qPlayer.getQuestProgressFile();

			for (Quest quest : qPlayer.getEffectiveStartedQuests())
			{
				for (Task task : quest.getTasks())
				{
					if (task.getType().equalsIgnoreCase("blockbreak"))
					{
						// A blockbreak task without a blocks list matches any material; with one,
						// the felled material's name must be in it.
						if (task.getConfigValue("blocks") != null)
						{
							List<String> materials = (List<String>) task.getConfigValue("blocks");

							if (materials == null || !materials.contains(e.getBlockmaterial().name()))
							{
								continue;
							}
						}

						TaskProgress taskProgress = questProgressFile.getQuestProgress(quest).getTaskProgress(task.getId());

						// Tasks lacking a progress entry are left untouched rather than created.
						if (taskProgress == null || taskProgress.getProgress() == null)
						{
							continue;
						}

						// Each block that fell counts, as a blockbreak task counts blocks.
						taskProgress.setProgress((int) taskProgress.getProgress() + e.getChopedblocks());
					}
				}
			}

		});
	}
}
