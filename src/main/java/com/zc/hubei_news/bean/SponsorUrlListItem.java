/*
 * A plain holder for one sponsor entry: a numeric id, the sponsor text, a link address, and a
 * thumbnail URL with its resource id. Accessors store and return fields unchanged, and unset
 * numbers read as 0 while unset strings read as null.
 */
package com.zc.hubei_news.bean;

public class SponsorUrlListItem {
	private int id;
	private String sponsor;
	private String linkAddress;
	private int sponsorResourceId;
	private String sponsorThumbnail;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSponsor() {
		return sponsor;
	}
	public void setSponsor(String sponsor) {
		this.sponsor = sponsor;
	}
	public String getLinkAddress() {
		return linkAddress;
	}
	public void setLinkAddress(String linkAddress) {
		this.linkAddress = linkAddress;
	}
	public int getSponsorResourceId() {
		return sponsorResourceId;
	}
	public void setSponsorResourceId(int sponsorResourceId) {
		this.sponsorResourceId = sponsorResourceId;
	}
	public String getSponsorThumbnail() {
		return sponsorThumbnail;
	}
	public void setSponsorThumbnail(String sponsorThumbnail) {
		this.sponsorThumbnail = sponsorThumbnail;
	}

}
