package com.tj.tjjifeng.bean;

/**
 * A category tab and whether it is the chosen one.
 */
public class ChooseCategoryBean {
    private Category category;
    private boolean choose;

    public ChooseCategoryBean(Category category, boolean choose) {
        this.category = category;
        this.choose = choose;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
