// Stand-in for the Quests plug-in: a task, its type and its other settings.
package com.leonardobishop.quests.common.quest;

import java.util.Map;

public class Task {
    private final String id;
    private final Map<String, Object> config;

    public Task(String id, Map<String, Object> config) {
        this.id = id;
        this.config = config;
    }

    public String getId() { return id; }
    public String getType() { return String.valueOf(config.get("type")); }
    public Object getConfigValue(String key) { return config.get(key); }
}
