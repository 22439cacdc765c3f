// Stand-in for the Quests plug-in: one task's progress; a change is printed.
package com.leonardobishop.quests.common.player.questprogressfile;

import org.bukkit.Bukkit;

public class TaskProgress {
    private final String label;
    private Object progress = 0;

    public TaskProgress(String label) { this.label = label; }

    public Object getProgress() { return progress; }

    public void setProgress(Object progress) {
        this.progress = progress;
        Bukkit.getLogger().info("[Quests] " + label + " progress " + progress);
    }
}
