/*
 * Holds the full detail of one activity as parsed from the server. This covers the text, times and
 * place, the sign-up and vote switches, the raffle ids, and the lists of videos, sponsors, backers
 * and organizers. Gson fills the fields by name, and jsonArrayTabPages is set afterwards by
 * HuodongPaser.getHuodongDetailData. Apart from getVote, every getter returns the field as parsed:
 * strings and lists are null when the answer lacks them, and numbers and flags default to 0 and
 * false.
 */
package com.tj.huodong.bean;

import com.tj.tjbase.bean.HuodongVote;

import java.util.List;

/**
 * 活动详情。status："1" 未开始，"2" 进行中，"3" 已结束；applyFormType：1 按人报名，2 按作品参赛。
 * jsonArrayTabPages 是参赛列表排序栏目的 JSON 数组文本，由 HuodongPaser 填入。
 */
public class HuodongDetail {
    private int id;
    private int contentId;
    private String activityName;
    private String description;
    private String pictureUrl;
    private String smallPicUrl;
    private String shareUrl;
    private String activityDetail;
    private String startTime;
    private String endTime;
    private String address;
    private int participantsNumber;
    /**
     * Kept as a string, so it is compared with "1", "2" or "3" as text, not as a number.
     */
    private String status;
    private String reporter;
    private String isOriginal;

    private boolean supportSignUp;
    private boolean needApply;
    private boolean liveSignUp;
    private boolean applyValid;
    private boolean supportVote;
    private boolean voteValid;
    /**
     * The field name keeps its is prefix, so Gson matches the JSON key isMultiselect, and the
     * reader is IsMultiselect.
     */
    private boolean isMultiselect;
    private int multiselectNumber;
    private int voteTimes;
    private int applyFormType;

    private String liveRoomId;
    private HuodongVote vote;
    private int signUpRaffleId;
    private int applyRaffleId;
    private int applyRaffleTimes;
    private int raffleId;
    private int relatedSignedRaffleId;
    private int raffleForm;

    /**
     * Each of these lists is null, not empty, when the answer leaves it out.
     */
    private List<AdVideoItem> adVideo;
    private List<SponsorUrlListItem> sponsorUrlList;
    private List<BackerItem> backers;
    private List<Organizers> organizers;
    /**
     * transient stops Gson from touching this field, so its only value comes from
     * setJsonArrayTabPages. It stays null when the answer has no tabPages array.
     */
    private transient String jsonArrayTabPages;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getDescription() {
        return description;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getReporter() {
        return reporter;
    }

    public String getIsOriginal() {
        return isOriginal;
    }

    public boolean isSupportSignUp() {
        return supportSignUp;
    }

    public boolean isNeedApply() {
        return needApply;
    }

    public boolean isLiveSignUp() {
        return liveSignUp;
    }

    public boolean isApplyValid() {
        return applyValid;
    }

    public boolean isSupportVote() {
        return supportVote;
    }

    public boolean isVoteValid() {
        return voteValid;
    }

    public boolean IsMultiselect() {
        return isMultiselect;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public int getVoteTimes() {
        return voteTimes;
    }

    public int getApplyFormType() {
        return applyFormType;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    /**
     * Never null: an activity without a vote gives an empty one (voteId 0).
     */
    public HuodongVote getVote() {
        // The empty vote is created on the first call and kept, so later calls return the same
        // object.
        if (vote == null) {
            vote = new HuodongVote();
        }
        return vote;
    }

    public int getSignUpRaffleId() {
        return signUpRaffleId;
    }

    public int getApplyRaffleId() {
        return applyRaffleId;
    }

    public int getApplyRaffleTimes() {
        return applyRaffleTimes;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public int getRelatedSignedRaffleId() {
        return relatedSignedRaffleId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public List<AdVideoItem> getAdVideo() {
        return adVideo;
    }

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public List<BackerItem> getBackers() {
        return backers;
    }

    public List<Organizers> getOrganizers() {
        return organizers;
    }

    /**
     * Text that HuodongPaser.getHuodongJoinListTabData parses into Column objects; a null or empty
     * value gives null there.
     */
    public String getJsonArrayTabPages() {
        return jsonArrayTabPages;
    }

    public void setJsonArrayTabPages(String jsonArrayTabPages) {
        this.jsonArrayTabPages = jsonArrayTabPages;
    }
}
