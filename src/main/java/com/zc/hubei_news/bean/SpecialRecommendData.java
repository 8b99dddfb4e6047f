/*
 * A Serializable data holder for a block of special-topic recommendations: page and placement
 * numbers, channel and column ids, and a list of SpecialJsonArrayBean entries that each carry the
 * names, images, resource ids and display modes of one special. Accessors only store and return
 * fields, with no checks or conversions. Unset int fields read as 0 and unset String and List
 * fields as null, so a caller cannot tell a missing number from a real zero.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the shape of the class; adding,
 * removing or retyping a field makes copies serialized earlier fail to load with
 * InvalidClassException.
 */
public class SpecialRecommendData implements Serializable{

	private int specialPageNo;
	private int specialShowDisplayed;
	private String specialChannelId;

	public int getSpecialShowDisplayed() {
		return specialShowDisplayed;
	}

	public void setSpecialShowDisplayed(int specialShowDisplayed) {
		this.specialShowDisplayed = specialShowDisplayed;
	}

	public int getSpecialPageNo() {
		return specialPageNo;
	}

	public void setSpecialPageNo(int specialPageNo) {
		this.specialPageNo = specialPageNo;
	}

	private int specialPagePlace;
	/**
	 * Serializing the whole object also writes this list and each of its entries, so the List
	 * implementation passed in must be serializable as well.
	 */
	private List<SpecialJsonArrayBean> specialJsonArray;
	private int specialColumnId;

	public int getSpecialPagePlace() {
		return specialPagePlace;
	}

	public void setSpecialPagePlace(int specialPagePlace) {
		this.specialPagePlace = specialPagePlace;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this object, and a
	 * list that was never set stays null.
	 */
	public List<SpecialJsonArrayBean> getSpecialJsonArray() {
		return specialJsonArray;
	}

	/**
	 * Keeps the given list reference without copying it.
	 */
	public void setSpecialJsonArray(
			List<SpecialJsonArrayBean> specialJsonArray) {
		this.specialJsonArray = specialJsonArray;
	}

	public String getSpecialChannelId() {
		return specialChannelId;
	}

	public void setSpecialChannelId(String specialChannelId) {
		this.specialChannelId = specialChannelId;
	}

	public int getSpecialColumnId() {
		return specialColumnId;
	}

	public void setSpecialColumnId(int specialColumnId) {
		this.specialColumnId = specialColumnId;
	}

	/**
	 * One special inside the recommendation list; because it is a static nested class, it is
	 * serialized on its own without any enclosing instance.
	 */
	public static class SpecialJsonArrayBean implements Serializable {
		private int indexBackMode;
		private String detailed;
		private int id;
		private String introduction;
		/**
		 * Each thumbnail URL has a matching resource id field (list, recommended, long), and the
		 * setters do nothing to keep a pair consistent.
		 */
		private String listThumbnail;
		private String recommendedThumbnail;
		private int listResourceId;
		/**
		 * pictureIds is a single String, separate from the pictureUrls list, and this class
		 * neither splits nor checks it.
		 */
		private String pictureIds;
		private int indexMode;
		private String specialClassifyName;
		private String specialName;
		private int specialClassifyId;
		private int recommendedResourceId;
		private int specialType;
		private String longThumbnail;
		private int classfyStyleMode;
		private int longResouceId;
		/**
		 * The share picture has both a URL and a numeric id, which are set independently and are
		 * not kept in step by this class.
		 */
		private String sharePictureUrl;
		private int sharePictureId;
		/**
		 * These List<?> fields fix no element type, so readers must cast the elements themselves;
		 * serializing throws NotSerializableException if a non-null list or any of its elements is
		 * not serializable.
		 */
		private List<?> pictureUrls;
		private List<?> voteIdsArray;
		private List<?> backBlockPicArray;
		private List<?> backNormalPicArray;
		private List<?> backPosterPicArray;

		public int getSharePictureId() {
			return sharePictureId;
		}

		public void setSharePictureId(int sharePictureId) {
			this.sharePictureId = sharePictureId;
		}

		public String getListThumbnail() {
			return listThumbnail;
		}

		public void setListThumbnail(String listThumbnail) {
			this.listThumbnail = listThumbnail;
		}

		public int getIndexMode() {
			return indexMode;
		}

		public void setIndexMode(int indexMode) {
			this.indexMode = indexMode;
		}

		public String getLongThumbnail() {
			return longThumbnail;
		}

		public void setLongThumbnail(String longThumbnail) {
			this.longThumbnail = longThumbnail;
		}

		public int getSpecialClassifyId() {
			return specialClassifyId;
		}

		public void setSpecialClassifyId(int specialClassifyId) {
			this.specialClassifyId = specialClassifyId;
		}

		public String getRecommendedThumbnail() {
			return recommendedThumbnail;
		}

		public void setRecommendedThumbnail(String recommendedThumbnail) {
			this.recommendedThumbnail = recommendedThumbnail;
		}

		public int getLongResouceId() {
			return longResouceId;
		}

		public void setLongResouceId(int longResouceId) {
			this.longResouceId = longResouceId;
		}

		public int getSpecialType() {
			return specialType;
		}

		public void setSpecialType(int specialType) {
			this.specialType = specialType;
		}


		public String getSpecialName() {
			return specialName;
		}

		public void setSpecialName(String specialName) {
			this.specialName = specialName;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getRecommendedResourceId() {
			return recommendedResourceId;
		}

		public void setRecommendedResourceId(int recommendedResourceId) {
			this.recommendedResourceId = recommendedResourceId;
		}

		public String getIntroduction() {
			return introduction;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public String getSpecialClassifyName() {
			return specialClassifyName;
		}

		public void setSpecialClassifyName(String specialClassifyName) {
			this.specialClassifyName = specialClassifyName;
		}

		public int getListResourceId() {
			return listResourceId;
		}

		public void setListResourceId(int listResourceId) {
			this.listResourceId = listResourceId;
		}


		public int getClassfyStyleMode() {
			return classfyStyleMode;
		}

		public void setClassfyStyleMode(int classfyStyleMode) {
			this.classfyStyleMode = classfyStyleMode;
		}

		public int getIndexBackMode() {
			return indexBackMode;
		}

		public void setIndexBackMode(int indexBackMode) {
			this.indexBackMode = indexBackMode;
		}

		public String getPictureIds() {
			return pictureIds;
		}

		public void setPictureIds(String pictureIds) {
			this.pictureIds = pictureIds;
		}
		public String getDetailed() {
			return detailed;
		}

		public void setDetailed(String detailed) {
			this.detailed = detailed;
		}

		public String getSharePictureUrl() {
			return sharePictureUrl;
		}

		public void setSharePictureUrl(String sharePictureUrl) {
			this.sharePictureUrl = sharePictureUrl;
		}

		public List<?> getBackNormalPicArray() {
			return backNormalPicArray;
		}

		public void setBackNormalPicArray(List<?> backNormalPicArray) {
			this.backNormalPicArray = backNormalPicArray;
		}
		/**
		 * Returns the stored list reference unchanged, as do the other List<?> getters below.
		 */
		public List<?> getPictureUrls() {
			return pictureUrls;
		}

		public void setPictureUrls(List<?> pictureUrls) {
			this.pictureUrls = pictureUrls;
		}

		public List<?> getVoteIdsArray() {
			return voteIdsArray;
		}

		public void setVoteIdsArray(List<?> voteIdsArray) {
			this.voteIdsArray = voteIdsArray;
		}

		public List<?> getBackBlockPicArray() {
			return backBlockPicArray;
		}

		public void setBackBlockPicArray(List<?> backBlockPicArray) {
			this.backBlockPicArray = backBlockPicArray;
		}

		public List<?> getBackPosterPicArray() {
			return backPosterPicArray;
		}

		public void setBackPosterPicArray(List<?> backPosterPicArray) {
			this.backPosterPicArray = backPosterPicArray;
		}

	}
}
