// Stand-in for the dueeeke video player (renderer not rebuilt): picks the media player.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}
