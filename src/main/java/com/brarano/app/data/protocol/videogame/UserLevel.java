/*
 * Groups the card configuration request (111), its response and the LevelItem record.
 * CardConfigRequest is sent without parameters, and its reply is read as CardConfigResponse, whose
 * data is a single LevelItem. LevelItem extends the model-layer LevelItem, so one decoded object
 * can be handed to code that expects that type while adding the string fields listed here.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

import java.io.Serializable;

/**
 * The own card and price configuration (111) and the level table (112, GameConfigResponse).
 */
public class UserLevel {

    /**
     * Carries no fields, so only the command number and the response class are set.
     */
    public static class CardConfigRequest extends BaseRequest {
        @Override
        public int getCode() {
            return 111;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return CardConfigResponse.class;
        }
    }

    public static class CardConfigResponse extends BaseResponse {
        /**
         * Holds a single LevelItem rather than an array, unlike list replies such as
         * RankListResponse.
         */
        private LevelItem data;

        public LevelItem getData() {
            return data;
        }
    }

    /**
     * One level: its card limits, prices and what it takes to reach it. The UI reads it as a
     * data.model.level.UserLevel.LevelItem.
     */
    public static class LevelItem extends com.brarano.app.data.model.level.UserLevel.LevelItem implements Serializable {
        /**
         * Every field here is a String, even counts and prices. Numeric use therefore needs
         * parsing, and a field that was never assigned reads as null.
         */
        private String lvNum;
        private String maxCard;
        private String minCard;
        private String price;
        /**
         * priceUnit pairs with price and firstPriceUnit pairs with firstPrice, while newPriceUnit
         * has no matching price field in this class.
         */
        private String priceUnit;
        private String oneGameMin;
        private String firstGameMin;
        private String firstPrice;
        private String firstPriceUnit;
        private String newPriceUnit;
        private String priceSwicth;
        private String leveScoreDesc;
        /**
         * diamond and maxDiamond are separate strings, and nothing in this class checks that
         * diamond stays at or below maxDiamond.
         */
        private String diamond;
        private String maxDiamond;
        private String diamondDesc;
        private String rewardPercent;

        public String getLvNum() {
            return lvNum;
        }

        public String getMaxCard() {
            return maxCard;
        }

        public String getMinCard() {
            return minCard;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getOneGameMin() {
            return oneGameMin;
        }

        public String getFirstGameMin() {
            return firstGameMin;
        }

        public String getFirstPrice() {
            return firstPrice;
        }

        public String getFirstPriceUnit() {
            return firstPriceUnit;
        }

        public String getNewPriceUnit() {
            return newPriceUnit;
        }

        public String getPriceSwicth() {
            return priceSwicth;
        }

        public String getLeveScoreDesc() {
            return leveScoreDesc;
        }

        public String getDiamond() {
            return diamond;
        }

        public String getMaxDiamond() {
            return maxDiamond;
        }

        public String getDiamondDesc() {
            return diamondDesc;
        }

        public String getRewardPercent() {
            return rewardPercent;
        }
    }
}
