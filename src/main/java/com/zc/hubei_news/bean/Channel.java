/*
 * Describes one live channel: its name, image, share and play addresses, current and next program,
 * comment count and a list of bit streams. isVideo and isAudio classify the channel from the
 * avType text; the other members only store and return values.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {

	/**
	 * These are the only avType values that isVideo and isAudio recognize; matching is exact and
	 * case-sensitive.
	 */
	public static final String TYPE_VIDEO = "video";
	public static final String TYPE_AUDIO = "audio";

	/**
	 * Int codes kept beside the string types; nothing in this class compares them with channeType
	 * or avType.
	 */
	public static final int TV_VIDEO_LIVE = 1;
	public static final int TV_AUDIO_LIVE = 2;
	private String avType;                  //video为视频,audio为音频
	private String channe_img;	//频道图片
	private int channel_id;//频道ID
	private String channel_name;	//频道名称
	private Program current_program;//当前播出的节目
	private Program next_program;//下期播出的节目
	private String play_name;
	private String channel_share;//频道分享地址
	private String channel_playUrl;
	private int commentCount;//评论数量
	/**
	 * Holds the stream list as given, which is null when none was set.
	 */
	private List<Stream> bitStreams;
	public boolean isVideo() {
		// Calls equals on the constant, so a null avType returns false instead of throwing; any
		// value other than the two constants makes both isVideo and isAudio false.
		if(TYPE_VIDEO.equals(avType)){
			return true;
		}
		return false;
	}
	
	public boolean isAudio() {
		if(TYPE_AUDIO.equals(avType)){
			return true;
		}
		return false;
	}
	
	/**
	 * Stored as an int independent of avType; setting one does not change the other.
	 */
	private int channeType;
	public int getChanneType() {
		return channeType;
	}
	public void setChanneType(int channeType) {
		this.channeType = channeType;
	}
	public int getChannel_id() {
		return channel_id;
	}
	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}
	public String getChanne_img() {
		return channe_img;
	}
	public void setChanne_img(String channe_img) {
		this.channe_img = channe_img;
	}
	public String getChannel_share() {
		return channel_share;
	}
	public void setChannel_share(String channel_share) {
		this.channel_share = channel_share;
	}
	public Program getCurrent_program() {
		return current_program;
	}
	public void setCurrent_program(Program current_program) {
		this.current_program = current_program;
	}
	public Program getNext_program() {
		return next_program;
	}
	public void setNext_program(Program next_program) {
		this.next_program = next_program;
	}
	public String getChannel_name() {
		return channel_name;
	}
	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
	public String getChannel_playUrl() {
		return channel_playUrl;
	}
	public void setChannel_playUrl(String channel_playUrl) {
		this.channel_playUrl = channel_playUrl;
	}
	public String getAvType() {
		return avType;
	}

	public void setAvType(String avType) {
		this.avType = avType;
	}

	public List<Stream> getBitStreams() {
		return bitStreams;
	}

	public void setBitStreams(List<Stream> bitStreams) {
		this.bitStreams = bitStreams;
	}

	public String getPlay_name() {
		return play_name;
	}

	public void setPlay_name(String play_name) {
		this.play_name = play_name;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
}
