package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One classify tab: its type ("game", "lucky", "vip", ...), name and the games it lists by category.
 */
public class CmGameClassifyTabInfo {
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("redpoint")
    private int redpoint;
    @SerializedName("categories")
    private List<Category> categories;

    public static class Category {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("needLogin")
        public boolean needLogin;
        @SerializedName("gameIds")
        public List<String> gameIds;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getRedpoint() {
        return redpoint;
    }

    public void setRedpoint(int redpoint) {
        this.redpoint = redpoint;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
