/*
 * Game detail data read through getters, with three nested holders for tags, discounts and
 * consultation counts. Fields have no initialisers, so absent objects and lists are null and
 * absent numbers are 0. The type list of TypeBean feeds TagAdapter, while gameTypeList is a plain
 * string list such as GameDetailTypeAdapter takes.
 */
package com.quasanex.app.huov7.model;

import com.game.sdk.domain.RebateInfoBean;

import java.util.List;

/**
 * 游戏详情数据
 */
public class GameBean {

    private String gameid;
    private String gamename;
    private String gameNameSuffix;
    private String icon;
    /**
     * Score and size stay strings as received; nothing here parses them.
     */
    private String score;
    private String size;
    private String videoUrl;
    private String videoCoverImage;
    private String dynamicServerDescribe;
    private String downloadUrl;
    private String description;
    private int scoredCount;
    /**
     * These state values are ints, not booleans; this class does not interpret them, so callers
     * compare the values themselves.
     */
    private int isCommon;
    private int is_collect;
    private int isRelease;
    private int isDynamicServer;
    private long gameIssueTime;
    /**
     * Exposed through isLogin rather than a get prefix.
     */
    private boolean isLogin;
    /**
     * A separate list from type; the two are not derived from each other here.
     */
    private List<String> gameTypeList;
    private List<TypeBean> type;
    private DiscountInfo discountInfo;
    private ConsultInfo consultInfo;
    /**
     * Rebate data uses the SDK's RebateInfoBean type.
     */
    private RebateInfoBean rebateParam;

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public String getIcon() {
        return icon;
    }

    public String getScore() {
        return score;
    }

    public String getSize() {
        return size;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCoverImage() {
        return videoCoverImage;
    }

    public String getDynamicServerDescribe() {
        return dynamicServerDescribe;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getScoredCount() {
        return scoredCount;
    }

    public int getIsCommon() {
        return isCommon;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIsRelease() {
        return isRelease;
    }

    public int getIsDynamicServer() {
        return isDynamicServer;
    }

    public long getGameIssueTime() {
        return gameIssueTime;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public List<String> getGameTypeList() {
        return gameTypeList;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public ConsultInfo getConsultInfo() {
        return consultInfo;
    }

    public RebateInfoBean getRebateParam() {
        return rebateParam;
    }

    /**
     * 游戏标签
     */
    public static class TypeBean {

        private String typename;
        /**
         * Nothing here sorts by it; TagAdapter shows tags in list order whatever listorder holds.
         */
        private int listorder;

        public String getTypename() {
            return typename;
        }

        public int getListorder() {
            return listorder;
        }
    }

    /**
     * 折扣，数值为折数乘 10（如 65 即 6.5 折）；flbPercent 为可抵扣订单金额的百分比
     */
    public static class DiscountInfo {

        private int firstChargeDiscount;
        /**
         * As a share of the price the value is divided by 100, so 65 means paying 65 of every 100;
         * an absent field reads as 0.
         */
        private int chargeDiscount;
        /**
         * Worked example: 30 on an order of 200 allows up to 60 to be deducted.
         */
        private int flbPercent;

        public int getFirstChargeDiscount() {
            return firstChargeDiscount;
        }

        public int getChargeDiscount() {
            return chargeDiscount;
        }

        public int getFlbPercent() {
            return flbPercent;
        }
    }

    /**
     * 咨询回答数与在玩人数
     */
    public static class ConsultInfo {

        /**
         * Plain counts; an absent field reads as 0.
         */
        private int answerCount;
        private int playerCount;

        public int getAnswerCount() {
            return answerCount;
        }

        public int getPlayerCount() {
            return playerCount;
        }
    }
}
