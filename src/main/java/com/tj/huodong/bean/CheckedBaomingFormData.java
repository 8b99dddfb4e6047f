/*
 * Wraps one OptionItem, which is fixed at construction and only read afterwards.
 */
package com.tj.huodong.bean;

/**
 * 下拉选择中的一个选项
 */
public class CheckedBaomingFormData {
    private GetBaomingFormData.OptionItem optionItem;

    public CheckedBaomingFormData(GetBaomingFormData.OptionItem optionItem) {
        this.optionItem = optionItem;
    }

    public GetBaomingFormData.OptionItem getOptionItem() {
        return optionItem;
    }
}
