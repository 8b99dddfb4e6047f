/*
 * Carries the icon image addresses for one add-style top button as six strings: three for the
 * normal state and three for the pressed state. Each getter and setter pair reads or writes
 * exactly one field, mapping the camel-case accessor names onto the underscored field names. No
 * value is checked or derived.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * Serializable, so a whole instance can go through Java serialization, including as part of a
 * larger serialized object.
 */
public class AddTopBtn implements Serializable{
	private String iconUrl_normal;
	private String iconUrl_normal_1;
	private String iconUrl_normal_2;
	private String iconUrl_press;
	private String iconUrl_press_1;
	private String iconUrl_press_2;

	public String getIconUrlNormal() {
		return iconUrl_normal;
	}

	public void setIconUrlNormal(String iconUrlNormal) {
		this.iconUrl_normal = iconUrlNormal;
	}

	public String getIconUrlNormal1() {
		return iconUrl_normal_1;
	}

	public void setIconUrlNormal1(String iconUrlNormal1) {
		this.iconUrl_normal_1 = iconUrlNormal1;
	}

	public String getIconUrlNormal2() {
		return iconUrl_normal_2;
	}

	public void setIconUrlNormal2(String iconUrlNormal2) {
		this.iconUrl_normal_2 = iconUrlNormal2;
	}

	public String getIconUrlPress() {
		return iconUrl_press;
	}

	public void setIconUrlPress(String iconUrlPress) {
		this.iconUrl_press = iconUrlPress;
	}

	public String getIconUrlPress1() {
		return iconUrl_press_1;
	}

	public void setIconUrlPress1(String iconUrlPress1) {
		this.iconUrl_press_1 = iconUrlPress1;
	}

	public String getIconUrlPress2() {
		return iconUrl_press_2;
	}

	public void setIconUrlPress2(String iconUrlPress2) {
		this.iconUrl_press_2 = iconUrlPress2;
	}
	
	
}
