// Stand-in for the Quests plug-in: a player's progress in each quest.
package com.leonardobishop.quests.common.player.questprogressfile;

import com.leonardobishop.quests.common.quest.Quest;

import java.util.HashMap;
import java.util.Map;

public class QuestProgressFile {
    private final String player;
    private final Map<Quest, QuestProgress> progress = new HashMap<>();

    public QuestProgressFile(String player) { this.player = player; }

    public QuestProgress getQuestProgress(Quest quest) {
        return progress.computeIfAbsent(quest, q -> new QuestProgress(player + " " + q.getId()));
    }
}
