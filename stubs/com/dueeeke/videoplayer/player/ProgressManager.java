// Stand-in for the dueeeke video player (renderer not rebuilt): playback positions kept per URL in memory.
package com.dueeeke.videoplayer.player;

import java.util.HashMap;
import java.util.Map;

public class ProgressManager {
    private final Map<String, Long> positions = new HashMap<>();

    public void saveProgress(String url, long position) {
        positions.put(url, position);
    }

    public long getSavedProgress(String url) {
        Long p = positions.get(url);
        return p == null ? 0 : p;
    }
}
