// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer), not served in this API: a player's settings.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    // when set, starting this player stops the one that played before it: one video plays at a time
    final boolean addToPlayerManager;

    private PlayerConfig(Builder builder) {
        this.addToPlayerManager = builder.addToPlayerManager;
    }

    public static class Builder {
        private boolean addToPlayerManager;

        public Builder addToPlayerManager() {
            addToPlayerManager = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
