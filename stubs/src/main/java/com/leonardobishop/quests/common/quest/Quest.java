// Stand-in for the Quests plug-in: a quest and its tasks.
package com.leonardobishop.quests.common.quest;

import java.util.Collection;
import java.util.List;

public class Quest {
    private final String id;
    private final List<Task> tasks;

    public Quest(String id, List<Task> tasks) {
        this.id = id;
        this.tasks = tasks;
    }

    public String getId() { return id; }
    public Collection<Task> getTasks() { return tasks; }
}
