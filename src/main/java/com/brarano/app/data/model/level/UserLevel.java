package com.brarano.app.data.model.level;

import java.io.Serializable;

/**
 * Holder of the level types the UI reads.
 */
public class UserLevel {

    /**
     * One user level as the UI shows it. The data comes from the server reply types, which
     * extend this class (data.protocol.videogame.UserLevel.LevelItem), so it declares no fields.
     */
    public abstract static class LevelItem implements Serializable {
        /**
         * Every value comes back as a string, so convert it wherever arithmetic is needed.
         */
        public abstract String getLvNum();

        public abstract String getMaxCard();

        public abstract String getDiamondDesc();

        public abstract String getRewardPercent();

        public abstract String getDiamond();

        public abstract String getMaxDiamond();

        /**
         * The subclasses override this exact name, so renaming it here breaks their overrides.
         */
        public abstract String getLeveScoreDesc();
    }
}
