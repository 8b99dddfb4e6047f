package com.zc.hubei_news.api;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON 解析帮助类
 */
public class JsonParser {

    /**
     * 投票解析
     */
    public static Vote ballotDetailed(String json) {
        // Vote is created only after every header field has been read, so an exception in that
        // part returns null. A later failure returns a partly filled Vote instead, because the
        // catch block falls through to return whatever was built.
        Vote vote = null;
        try {
            JSONObject jObjData = JsonParser.filterData(json);
            JSONObject jObj = jObjData.getJSONObject("data");
            int id = jObj.getInt("id");
            String title = jObj.getString("title");
            String image = jObj.getString("ballotImagePath");
            String desc = jObj.getString("foreword");
            String question = jObj.getString("subtopicTitle");
            // Only a status of 1 allows voting, and any other value blocks it. The 1 passed as the
            // second argument is the fallback used by this JSONObject's getInt overload.
            boolean isAllowVote = jObj.getInt("status", 1) == 1 ? true : false;
            int total = jObj.getInt("sum");
            int count = jObj.getInt("count");

            int multipleChoice = jObj.getInt("multipleChoise");
            int multiselectNumber = jObj.getInt("multiselectNumber");
            int drawRaffleId = jObj.getInt("drawRaffleId");
            boolean isUserVoted = jObj.getBoolean("isBalloted");
            vote = new Vote();
            vote.setShareUrl(jObj.has("shareUrl") ? jObj.getString("shareUrl") : "");
            vote.setId(id);
            vote.setTitle(title);
            vote.setImage(image);
            vote.setDesc(desc);
            vote.setTotal(total);
            vote.setCount(count);
            vote.setIsAllowVote(isAllowVote);
            vote.setIsUserVoted(isUserVoted);
            vote.setQuestion(question);
            // Only multipleChoise == 1 gives a multiple-choice vote, and every other value means
            // single. The key is spelled "multipleChoise" and must match the response.
            vote.setType(multipleChoice == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setDrawRaffleId(drawRaffleId);
            vote.setMultiselectNumber(multiselectNumber);
            vote.setEditor(jObj.getString("editor"));
            vote.setEditorId(jObj.getString("editorId"));
            vote.setSmallPicUrl(jObj.getString("smallPicUrl"));
            JSONArray jItemList = jObj.getJSONArray("itemList");
            // When itemList is empty, setVoteItems is never called on this Vote.
            if (!isEmptyJSONArray(jItemList)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                // The list is attached before it is filled. If an item throws partway through, the
                // returned vote keeps the items parsed before it.
                vote.setVoteItems(voteItems);
                for (int i = 0; i < jItemList.length(); i++) {
                    JSONObject jObjItem = jItemList.getJSONObject(i);
                    int itemId = jObjItem.getInt("itemId");
                    String itemTitle = jObjItem.getString("itemTitle");
                    String itemImage = jObjItem.getString("imagePath");
                    int itemCount = jObjItem.getInt("amount");
                    boolean isDefault = jObjItem.getInt("isDefault") == 1 ? true : false;
                    VoteItem item = new VoteItem();
                    item.setItemId(itemId);
                    item.setTitle(itemTitle);
                    item.setImage(itemImage);
                    item.setCount(count);
                    item.setIsDefault(isDefault);
                    // Percent is this item's amount over the vote-wide count, truncated toward
                    // zero. For example, 1 of 3 gives 33.33, stored as 33, so the percents can add
                    // up to less than 100. With count 0, float division gives NaN when amount is 0
                    // (cast to 0), or Infinity otherwise (cast to Integer.MAX_VALUE).
                    item.setPercent((int) (itemCount / ((float) count) * 100));
                    voteItems.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    /**
     * 投票成功后的数据
     */
    public static Vote addBallotDataSucc(String json) {
        // Unlike ballotDetailed, this method never returns null. On any failure the caller gets a
        // Vote holding only the fields set before the exception.
        Vote vote = new Vote();
        try {
            JSONObject jObjData = JsonParser.filterData(json);
            // count comes from the top level, while total and the items come from the nested
            // "vote" object. The percent below divides by this top-level count, not by total.
            int count = jObjData.getInt("count");
            JSONObject jObjVote = jObjData.getJSONObject("vote");
            vote.setTotal(jObjVote.getInt("total"));
            JSONArray jItemList = jObjVote.getJSONArray("itemList");
            if (!isEmptyJSONArray(jItemList)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);
                for (int i = 0; i < jItemList.length(); i++) {
                    JSONObject jObjItem = jItemList.getJSONObject(i);
                    int itemId = jObjItem.getInt("itemId");
                    String itemTitle = jObjItem.getString("title");
                    String itemImage = jObjItem.getString("resourceUrl");
                    int itemCount = jObjItem.getInt("count");
                    VoteItem item = new VoteItem();
                    item.setItemId(itemId);
                    item.setTitle(itemTitle);
                    item.setImage(itemImage);
                    item.setCount(itemCount);
                    // Same truncating percent as in ballotDetailed. For example, 2 of 8 gives 25,
                    // and a top-level count of 0 gives 0 or Integer.MAX_VALUE.
                    item.setPercent((int) (itemCount / ((float) count) * 100));
                    voteItems.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    /**
     * 添加投票是否成功
     */
    public static int addBallotData(String json) {
        // Empty input and a parse failure both return 0, so the caller cannot tell them apart from
        // a response whose "suc" is 0.
        if (StringUtil.isEmpty(json)) {
            return 0;
        }
        try {
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);

            int isSuccess = jsonObject.getInt("suc");

            return isSuccess;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 解析直播列表
     */
    public static List<Content> listLiveroom(String json) {
        // Empty input gives an empty list, but a parse failure gives null, so callers must handle
        // both. Items parsed before an exception are discarded with the local list.
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<Content>();
        }
        try {
            // 存储Content(直播)对象
            List<Content> datas = new ArrayList<Content>();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray jDataList = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jDataList)) {
                for (int i = 0; i < jDataList.length(); i++) {
                    Content content = new Content();
                    JSONObject jObjContent = jDataList.getJSONObject(i);
                    // 直播id
                    content.setId(jObjContent.getInt("id"));
                    // 直播标题
                    content.setTitle(jObjContent.getString("title"));
                    // 直播起始时间
                    content.setStartTime(jObjContent.getString("startTime"));
                    // 直播状态
                    content.setStatus(jObjContent.getInt("status"));
                    // 缩略图
                    content.setImgUrl(jObjContent.getString("imgUrl"));
                    // 看过人数
                    content.setPartCount(jObjContent.getInt("partCount"));
                    // 设置类型为直播
                    content.setType(Content.Type.LIVEROOM);
                    // Every entry is tagged LIVEROOM so later code treats list entries as live
                    // rooms whatever the response holds.
                    datas.add(content);
                }
            }
            return datas;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析直播页 listLiveroomTags 取得直播页直播标签
     */
    public static List<Content> listLiveroomTags(String json) {
        // Same contract as listLiveroom: an empty list for empty input, and null on failure. Each
        // tag is carried in a Content, with "label" stored as its title.
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<Content>();
        }
        try {
            // 存储标签数据
            List<Content> datas = new ArrayList<Content>();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray jDataList = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jDataList)) {
                for (int i = 0; i < jDataList.length(); i++) {
                    Content content = new Content();
                    JSONObject jObjContent = jDataList.getJSONObject(i);
                    // 标签id
                    content.setId(jObjContent.getInt("id"));
                    // 标签名称
                    content.setTitle(jObjContent.getString("label"));
                    datas.add(content);
                }
            }
            return datas;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解析直播页 getGuestInfoByGuestid，取得指定嘉宾信息
     */
    public static Comment getGuestInfoByGuestid(String json) {
        // Empty input returns a blank Comment, and any parse failure returns null.
        if (StringUtil.isEmpty(json)) {
            return new Comment();
        }
        try {
            Comment mComment = new Comment();
            // 将json字符串转换为json对象
            JSONObject jObjGuest = JsonParser.filterData(json);
            // 嘉宾id
            mComment.setMemberId(jObjGuest.getInt("guestId"));
            // 嘉宾姓名
            mComment.setMemberName(jObjGuest.getString("guestName"));
            // 嘉宾角色
            mComment.setRoleName(jObjGuest.getString("roleName"));
            // 嘉宾描述
            mComment.setText(jObjGuest.getString("description"));

            // 嘉宾头像
            mComment.setMemberImg(jObjGuest.getString("portrait"));
            return mComment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析直播页 listGuestReviewByLiveroomid，取得直播嘉宾信息
     */
    public static List<Comment> listGuestReviewByLiveroomid(String json) {
        // Empty input gives an empty list, and any failure in any entry, including its picture
        // list, makes the whole result null.
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<Comment>();
        }
        try {
            // 存储Comment多组数据
            List<Comment> datas = new ArrayList<Comment>();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray jDataList = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jDataList)) {
                for (int i = 0; i < jDataList.length(); i++) {
                    Comment mComment = new Comment();
                    JSONObject jObjContent = jDataList.getJSONObject(i);
                    // 嘉宾id
                    mComment.setMemberId(jObjContent.getInt("guestId"));
                    // 嘉宾姓名
                    mComment.setMemberName(jObjContent.getString("guestName"));
                    // 嘉宾点评ID
                    mComment.setSpeechId(jObjContent.getInt("id"));
                    // 嘉宾头像
                    mComment.setMemberImg(jObjContent.getString("guestImgUrl"));
                    // 嘉宾角色
                    mComment.setRoleName(jObjContent.getString("roleName"));
                    // 创建时间(发言时间)
                    mComment.setCreateTime(jObjContent.getString("createTime"));
                    // 内容
                    mComment.setText(jObjContent.getString("text"));
                    // 单条点赞数量
                    mComment.setTopCount(jObjContent.getInt("topCount"));
                    // 发言id
                    mComment.setId(jObjContent.getString("speechId"));
                    // 点评评论数量
                    mComment.setCommentCount(jObjContent.getInt("speechCommentCount"));
                    // 解析图片url
                    JSONArray mJSONArray = jObjContent.getJSONArray("pictureList");
                    List<String> mPictureList = new ArrayList<String>();
                    // The picture list is always set, and it stays empty when "pictureList" is
                    // absent or has no entries. Each picture entry must be an object with a "url"
                    // field.
                    if (mJSONArray != null && mJSONArray.length() > 0) {
                        for (int x = 0; x < mJSONArray.length(); x++) {
                            JSONObject item = mJSONArray.getJSONObject(x);
                            mPictureList.add(item.getString("url"));
                        }
                    }
                    mComment.setPictureList(mPictureList);

                    // 点评带的视频
                    mComment.setVideoUrl(jObjContent.getString("videoUrl"));
                    // 视频缩略图
                    mComment.setVideoUrlpicture(jObjContent.getString("videoPictureUrl"));

                    datas.add(mComment);
                }
            }
            return datas;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解析直播页 getLiveroomInfo 取得直播详情页
     */
    public static Content getLiveroomInfo(String json) {
        // Empty input returns a blank Content, and any exception below discards everything parsed
        // so far and returns null. So each field read without a has() or null guard is in effect
        // required.
        if (StringUtil.isEmpty(json)) {
            return new Content();
        }
        try {
            // 封装Content(直播)
            Content mContent = new Content();
            JSONObject jObjLiveroom = JsonParser.filterData(json);
            // 编辑
            mContent.setEditor(jObjLiveroom.getString("editor"));
            // 记者
            mContent.setReporter(jObjLiveroom.getString("reporter"));
            // 编辑id
            mContent.setEditorId(jObjLiveroom.getString("editorId"));
            // 直播详情id
            mContent.setId(jObjLiveroom.getInt("id"));
            // 直播code
            mContent.setCode(jObjLiveroom.getString("code"));
            // 频道名称
            mContent.setChannelName(jObjLiveroom.getString("channelName"));
            // 直播所属频道id
            mContent.setChannelId(jObjLiveroom.getString("channelId"));
            // 直播发布时间
            mContent.setContentCreationTime(jObjLiveroom.getString("contentCreationTime"));

            // 直播标题
            mContent.setTitle(jObjLiveroom.getString("title"));
            // 直播开始时间
            mContent.setStartTime((jObjLiveroom.getString("startTime")));
            // 直播状态
            mContent.setStatus(jObjLiveroom.getInt("status"));
            // 直播图片
            mContent.setImgUrl(jObjLiveroom.getString("imgUrl"));
            // 直播人气值
            mContent.setPartCount(jObjLiveroom.getInt("partCount"));

            // 状态为3时使用回放地址，否则使用直播地址
            if (jObjLiveroom.getInt("status") == 3) {
                // 回放地址同时作为播放地址
                mContent.setReplayUrl(jObjLiveroom.getString("replayUrl"));
                // For status 3 the replay address fills both fields. For any other status only the
                // play address is set and replayUrl stays untouched.
                mContent.setRelatedVideoPlayUrl(jObjLiveroom.getString("replayUrl"));
            } else {
                // 直播地址
                mContent.setRelatedVideoPlayUrl(jObjLiveroom.getString("playUrl"));
            }
            // 直播描述
            mContent.setDescription(jObjLiveroom.getString("description"));
            // 直播介绍
            mContent.setIntroduction(jObjLiveroom.getString("introductionHtml"));

            // 分享地址
            mContent.setShareUrl(jObjLiveroom.getString("shareUrl"));

            // 直播分享图片URL
            mContent.setSharePictureUrl(jObjLiveroom.getString("sharePictureUrl"));
            // 直播分享图片小图
            mContent.setSmallPicUrl(jObjLiveroom.getString("smallPicUrl"));
            // 设置类型为直播(自定义类型)
            mContent.setType(Content.Type.LIVEROOM);
            // 是否原创
            mContent.setIsOriginal(jObjLiveroom.optInt("isOriginal", 0));
            JSONArray jBackerArr = jObjLiveroom.getJSONArray("backers");
            List<Content> backersList = new ArrayList<Content>();
            // The backers list is set only when the array is non-null, and an empty array still
            // sets an empty list.
            if (jBackerArr != null) {
                for (int y = 0; y < jBackerArr.length(); y++) {
                    JSONObject mJSONObject = jBackerArr.getJSONObject(y);
                    Content item = new Content();
                    // 合作商id
                    item.setId(mJSONObject.getInt("id"));
                    // 合作商名称
                    item.setBackerName(mJSONObject.getString("backerName"));
                    // 合作商链接
                    item.setBackerURL(mJSONObject.getString("backerURL"));
                    // 合作商缩略图
                    item.setBackerThumbnail(mJSONObject.getString("backerThumbnail"));
                    // 合作商资源id
                    item.setBackerResourceId(mJSONObject.getInt("backerResourceId"));
                    backersList.add(item);
                }
                mContent.setmBackersList(backersList);
            }

            JSONObject mJSONObjectForVote = jObjLiveroom.getJSONObject("vote");
            // The vote and comment sub-objects are optional here, and their ids stay at the
            // Content defaults when they are null.
            if (mJSONObjectForVote != null) {
                // 直播关联投票ID
                mContent.setRelatedVoteId(mJSONObjectForVote.getInt("relatedVoteId"));
                // 直播投票抽奖
                mContent.setRelatedVoteRaffleId(mJSONObjectForVote.getInt("relatedVoteRaffleId"));
            }
            JSONObject mJSONObjectForComment = jObjLiveroom.getJSONObject("comment");
            if (mJSONObjectForComment != null) {
                mContent.setRelatedRaffleId(mJSONObjectForComment.getInt("relatedRaffleId"));
                mContent.setRelatedRaffleChance(mJSONObjectForComment.getInt("relatedRaffleChance"));
            }

            // 直播抽奖ID
            mContent.setBindRaffleId(jObjLiveroom.getInt("bindRaffleId"));
            // 直播抽奖形式
            mContent.setBindRaffleForm(jObjLiveroom.getInt("bindRaffleForm"));
            // 解析支持送花
            boolean supportFlowers = jObjLiveroom.getBoolean("supportFlowers");
            JSONArray jFlowersOptionArr = jObjLiveroom.getJSONArray("flowersOption");
            List<Flower> mFlowersList = new ArrayList<Flower>();
            if (!isEmptyJSONArray(jFlowersOptionArr)) {
                for (int i = 0; i < jFlowersOptionArr.length(); i++) {
                    JSONObject mJSONObject = jFlowersOptionArr.getJSONObject(i);
                    Flower item = new Flower();
                    // 价格
                    item.setAmount(mJSONObject.getString("amount"));
                    // 类型
                    item.setType(mJSONObject.getInt("type"));
                    // 充值类型
                    item.setChargeType(mJSONObject.getInt("chargeType"));
                    // 图片地址
                    item.setImageUrl(mJSONObject.getString("picUrl"));
                    // 名称
                    item.setTitle(mJSONObject.getString("name"));
                    mFlowersList.add(item);
                }
            }
            // The flower options are set even when supportFlowers is false, and they are an empty
            // list when there are none.
            mContent.setSupportFlowers(supportFlowers);
            mContent.setFlowersOption(mFlowersList);

            // 赞赏
            boolean supportDonation = jObjLiveroom.getBoolean("supportDonation");
            JSONObject jDonationOptionObj = jObjLiveroom.getJSONObject("donationOption");
            // donationOption has no null guard, unlike vote and comment above. If it is null, the
            // NullPointerException lands in the catch and the whole method returns null.
            boolean supportCustom = jDonationOptionObj.getBoolean("supportCustom");
            JSONArray jDonationOptionArr = jDonationOptionObj.getJSONArray("options");
            List<Reward> mDonationList = new ArrayList<Reward>();
            if (!isEmptyJSONArray(jDonationOptionArr)) {
                for (int i = 0; i < jDonationOptionArr.length(); i++) {
                    JSONObject mJSONObject = jDonationOptionArr.getJSONObject(i);
                    Reward item = new Reward();
                    // 赞赏金额
                    item.setAmount(mJSONObject.getString("amount"));
                    // 名称
                    item.setName(mJSONObject.getString("name"));
                    mDonationList.add(item);
                }
            }

            // 直播支持赞赏
            mContent.setSupportDonation(supportDonation);
            // 是否可以自定义赞赏
            mContent.setSupportCustom(supportCustom);
            // 赞赏选项
            mContent.setDonationOption(mDonationList);

            // 解析是否支持弹幕
            boolean supportBarrage = jObjLiveroom.getBoolean("supportBarrage");
            // 设置是否支持弹幕
            mContent.setSupportBarrage(supportBarrage);

            // 付款方式
            mContent.setPayType(jObjLiveroom.getString("payType"));

            // 是否显示点击量
            mContent.setShowPlayCount(jObjLiveroom.has("isShowPlayCount") ? jObjLiveroom.getBoolean("isShowPlayCount") : false);
            // 点击量
            mContent.setPlayCount(jObjLiveroom.has("playCount") ? jObjLiveroom.getInt("playCount") : 0);

            // 解析广告列表
            JSONArray mAdsArr = jObjLiveroom.getJSONArray("ads");
            List<Ad> mAdsList = new ArrayList<Ad>();
            if (!isEmptyJSONArray(mAdsArr)) {
                for (int i = 0; i < mAdsArr.length(); i++) {
                    JSONObject mJSONObject = mAdsArr.getJSONObject(i);
                    // All three fields are read before the adId filter, so a malformed ad that
                    // would be skipped still aborts the whole parse.
                    int adId = mJSONObject.getInt("adId");
                    String title = mJSONObject.getString("title");
                    String imgUrl = mJSONObject.getString("imgUrl");
                    // adId小于或等于0不显示
                    if (adId > 0) {
                        Ad item = new Ad();
                        // 广告id
                        item.setId(adId);
                        // 标题
                        item.setTitle(title);
                        // 图片
                        item.setImgUrl(imgUrl);
                        mAdsList.add(item);
                    }
                }
            }
            // 广告列表
            mContent.setAds(mAdsList);
            return mContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析  获取所有抽奖列表
     */
    public static List<Content> listDrawRaffle(String json) {
        // Empty input gives an empty list, and a failure in any entry returns null for the whole
        // list.
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<Content>();
        }
        try {
            // 存储contentList对象
            List<Content> mContentList = new ArrayList<Content>();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray jDataList = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jDataList)) {
                for (int i = 0; i < jDataList.length(); i++) {
                    Content mContent = new Content();
                    JSONObject jObjContent = jDataList.getJSONObject(i);
                    // 抽奖id
                    mContent.setId(jObjContent.getInt("id"));
                    // 抽奖title
                    mContent.setTitle(jObjContent.getString("raffleName"));
                    // startDate
                    mContent.setStartTime(jObjContent.getString("startDate"));
                    // 结束时间
                    mContent.setEndDate(jObjContent.getString("endDate"));
                    // 抽奖类型
                    mContent.setRaffleType(jObjContent.getInt("raffleType"));
                    // 抽奖形式
                    mContent.setRaffleForm(jObjContent.getInt("raffleForm"));
                    // 节点用户ID
                    mContent.setNodeUserId(jObjContent.getInt("nodeUserId"));
                    // 节点代码
                    mContent.setNodeCode(jObjContent.getString("nodeCode"));
                    // 资源ID
                    mContent.setResourceId(jObjContent.getInt("resourceId"));
                    // 资源图片URL
                    mContent.setResourceUrl(jObjContent.getString("resourceUrl"));
                    // 背景音乐ID
                    mContent.setBackgroundMusicId(jObjContent.getInt("backgroundMusicId"));
                    // 副标题
                    mContent.setSubtitle(jObjContent.getString("subhead"));
                    // 抽奖说明
                    mContent.setDetails(jObjContent.getString("details"));
                    // 状态
                    mContent.setStatus(jObjContent.getInt("status"));
                    // 设置类型为抽奖
                    mContent.setType(Content.Type.LOTTERY);

                    // Entries built here get lottery_type 1. getDrawRaffleItem does not set it, so
                    // the value shows where a Content came from.
                    mContent.setLottery_type(1);
                    mContentList.add(mContent);

                }
            }
            return mContentList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析  获取抽奖详情
     */
    public static Content getDrawRaffleItem(String json) {
        // There is no empty-input shortcut here, unlike the other parsers, so empty input goes
        // through filterData like any other. Any exception returns null.
        try {
            Content mContent = new Content();
            JSONObject jObjLiveroom = JsonParser.filterData(json);
            int raffleId = jObjLiveroom.getInt("id");
            // 抽奖id
            mContent.setId(raffleId);
            // The raffle id is stored as both id and contentId, so code reading either one sees
            // the same value.
            mContent.setContentId(raffleId);
            // 抽奖title
            mContent.setTitle(jObjLiveroom.getString("raffleName"));
            // startDate
            mContent.setStartTime(jObjLiveroom.getString("startDate"));
            // 结束时间
            mContent.setEndDate(jObjLiveroom.getString("endDate"));
            // 抽奖类型
            mContent.setRaffleType(jObjLiveroom.getInt("raffleType"));
            // 抽奖形式
            mContent.setRaffleForm(jObjLiveroom.getInt("raffleForm"));
            // 节点用户ID
            mContent.setNodeUserId(jObjLiveroom.getInt("nodeUserId"));
            // 节点代码
            mContent.setNodeCode(jObjLiveroom.getString("nodeCode"));
            // 资源ID
            mContent.setResourceId(jObjLiveroom.getInt("resourceId"));
            // 资源图片URL
            mContent.setResourceUrl(jObjLiveroom.getString("resourceUrl"));
            // 背景音乐ID
            mContent.setBackgroundMusicId(jObjLiveroom.getInt("backgroundMusicId"));
            // 副标题
            mContent.setSubtitle(jObjLiveroom.getString("subhead"));
            // 抽奖说明
            mContent.setDetails(jObjLiveroom.getString("details"));
            // 状态
            mContent.setStatus(jObjLiveroom.getInt("status"));
            // 分享图
            mContent.setSmallPicUrl(jObjLiveroom.getString("smallPicUrl"));
            return mContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 执行抽奖
     */
    public static Content doDrawRaffle(String json) {
        // Empty input returns a blank Content, and a failure returns null. The award fields below
        // are read unconditionally, so a response without them ends in null.
        if (StringUtil.isEmpty(json)) {
            return new Content();
        }
        try {
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            // 封装Content
            Content mContent = new Content();
            // 抽奖id
            mContent.setId(jsonObject.getInt("drawRaffleId"));
            // 剩余抽奖次数
            mContent.setSurplusTimes(jsonObject.getInt("surplusTimes"));
            // 抽奖结果
            mContent.setResult(jsonObject.getInt("result"));
            // 抽奖类型
            mContent.setRaffleType(jsonObject.getInt("raffleType"));
            // 抽奖形式
            mContent.setRaffleForm(jsonObject.getInt("raffleForm"));

            // 中奖成功返回的id
            mContent.setAwardid(jsonObject.getString("awardid"));
            // 中奖成功返回的awardName
            mContent.setAwardName(jsonObject.getString("awardName"));
            // 中奖成功返回的awardType
            mContent.setAwardType(jsonObject.getInt("awardType"));

            // The "coins" value is stored as the award number.
            int coins = jsonObject.getInt("coins");
            // 奖励金币数
            mContent.setAwardNum(coins);
            return mContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析  获取所有奖品
     */
    public static List<Content> listAwardByDrawRaffleId(String json) {
        // Empty input gives an empty list, and failure gives null. Each award keeps only its
        // image, details and name.
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<Content>();
        }
        try {
            // 存储奖品数据
            List<Content> mAwardsList = new ArrayList<Content>();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray jAwardsList = jsonObject.getJSONArray("awards");
            if (!isEmptyJSONArray(jAwardsList)) {
                for (int i = 0; i < jAwardsList.length(); i++) {
                    JSONObject jObjAwards = jAwardsList.getJSONObject(i);
                    Content mAward = new Content();
                    // 奖品图片
                    mAward.setResourceUrl(jObjAwards.getString("resourceUrl"));
                    // 奖品描述
                    mAward.setDetails(jObjAwards.getString("details"));
                    // 奖品名称
                    mAward.setAwardName(jObjAwards.getString("awardName"));

                    mAwardsList.add(mAward);
                }
            }
            return mAwardsList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取抽奖剩余次数
     */
    public static Content getDrawRaffleTimes(String json) {
        // Empty input returns a Content with no raffle id, and a parse failure returns null.
        if (StringUtil.isEmpty(json)) {
            return new Content();
        }
        try {
            // 封装Content
            Content mContent = new Content();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            mContent.setId(jsonObject.getInt("drawRaffleId"));
            // 剩余抽奖次数
            mContent.setSurplusTimes(jsonObject.getInt("surplusTimes"));
            return mContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
