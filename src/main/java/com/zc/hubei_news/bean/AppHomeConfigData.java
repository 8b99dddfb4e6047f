/*
 * Groups home-screen configuration: one AddTopBtn plus lists of top buttons and floating buttons.
 * The accessors store and return the references as given, so unset lists stay null.
 */
package com.zc.hubei_news.bean;

import java.util.List;

public class AppHomeConfigData {
	
	AddTopBtn addTopBtn;
	List<AppFunButtonBean> topBtn;
	List<FloatBtnBean> floatBtn;
	
	public AddTopBtn getAddTopBtn() {
		return addTopBtn;
	}
	public void setAddTopBtn(AddTopBtn addTopBtn) {
		this.addTopBtn = addTopBtn;
	}
	public List<AppFunButtonBean> getTopBtn() {
		return topBtn;
	}
	public void setTopBtn(List<AppFunButtonBean> topBtn) {
		this.topBtn = topBtn;
	}
	public List<FloatBtnBean> getFloatBtn() {
		return floatBtn;
	}
	public void setFloatBtn(List<FloatBtnBean> floatBtn) {
		this.floatBtn = floatBtn;
	}
	
	

}
