// Stand-in for the Quests plug-in: a player's progress in each task of one quest.
package com.leonardobishop.quests.common.player.questprogressfile;

import java.util.HashMap;
import java.util.Map;

public class QuestProgress {
    private final String label;
    private final Map<String, TaskProgress> tasks = new HashMap<>();

    public QuestProgress(String label) { this.label = label; }

    public TaskProgress getTaskProgress(String taskId) {
        return tasks.computeIfAbsent(taskId, id -> new TaskProgress(label + "/" + id));
    }
}
