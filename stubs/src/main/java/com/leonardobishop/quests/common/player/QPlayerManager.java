// Stand-in for the Quests plug-in: the online players' quest data, every quest started.
package com.leonardobishop.quests.common.player;

import com.leonardobishop.quests.common.quest.Quest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class QPlayerManager {
    private final List<Quest> quests;
    private final Map<UUID, QPlayer> players = new HashMap<>();

    public QPlayerManager(List<Quest> quests) { this.quests = quests; }

    /** Null for a player who is not online. */
    public QPlayer getPlayer(UUID id) {
        Player player = Bukkit.getPlayer(id);
        return player == null ? null : players.computeIfAbsent(id, k -> new QPlayer(player.getName(), quests));
    }
}
