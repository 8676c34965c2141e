/*
 * Serializable holder for one transaction category: a name, a detail message and an int image
 * reference. All three are set in the constructor and can be changed through setters.
 */
package com.caltavan.epos.bean;

import java.io.Serializable;

/**
 * 交易类型实体
 */
public class CategoryInfo implements Serializable {

    private String categoryName;            //交易类型名称
    private String categoryMessage;         //交易类型对应操作明细

    private int categoryImage;              //交易类型对应的展示图片

    /**
     * This is the only constructor, so every instance starts with all three fields supplied by the
     * caller; there is no no-argument form.
     */
    public CategoryInfo(String categoryName, String categoryMessage, int categoryImage) {
        this.categoryName = categoryName;
        this.categoryMessage = categoryMessage;
        this.categoryImage = categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryMessage() {
        return categoryMessage;
    }

    public void setCategoryMessage(String categoryMessage) {
        this.categoryMessage = categoryMessage;
    }

    public int getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(int categoryImage) {
        this.categoryImage = categoryImage;
    }
}
