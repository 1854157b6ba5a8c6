// Stand-in for the dueeeke video player (renderer not rebuilt): the global player config.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static class Config {
        public final ProgressManager mProgressManager = new ProgressManager();
    }
}
