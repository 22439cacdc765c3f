// Stand-in for the Quests plug-in: one player's started quests and progress.
package com.leonardobishop.quests.common.player;

import com.leonardobishop.quests.common.player.questprogressfile.QuestProgressFile;
import com.leonardobishop.quests.common.quest.Quest;

import java.util.List;

public class QPlayer {
    private final List<Quest> quests;
    private final QuestProgressFile progressFile;

    public QPlayer(String name, List<Quest> quests) {
        this.quests = quests;
        this.progressFile = new QuestProgressFile(name);
    }

    public QuestProgressFile getQuestProgressFile() { return progressFile; }
    /**
     * Every loaded quest counts as started here, whereas Quests returns only the quests this
     * player has started.
     */
    public List<Quest> getEffectiveStartedQuests() { return quests; }
}
