// Stand-in for the Quests plug-in: reads its quests from plugins/Quests/quests.yml, in the form
// <quest>: {tasks: {<task>: {type: blockbreak, blocks: [OAK_LOG]}}}.
package com.leonardobishop.quests.bukkit;

import com.leonardobishop.quests.common.player.QPlayerManager;
import com.leonardobishop.quests.common.quest.Quest;
import com.leonardobishop.quests.common.quest.Task;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class BukkitQuestsPlugin extends JavaPlugin {
    private final List<Quest> quests = new ArrayList<>();
    private final QPlayerManager playerManager = new QPlayerManager(quests);

    @Override
    @SuppressWarnings("unchecked")
    public void onEnable() {
        File file = new File(getDataFolder(), "quests.yml");
        // A missing quests.yml leaves no quests; the Quests plug-in itself loads each quest from
        // its own file in a quests folder.
        if (!file.exists()) return;
        try (Reader in = new FileReader(file)) {
            Map<String, Map<String, Map<String, Map<String, Object>>>> data = new Yaml().load(in);
            data.forEach((id, quest) -> {
                List<Task> tasks = new ArrayList<>();
                quest.get("tasks").forEach((taskId, config) -> tasks.add(new Task(taskId, config)));
                quests.add(new Quest(id, tasks));
            });
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public QPlayerManager getPlayerManager() { return playerManager; }
}
