package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.SparseArray;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.ui.baoliao.bean.SocketConfig;
import com.zc.hubei_news.ui.integral.bean.Category;
import com.zc.hubei_news.ui.integral.bean.Order;
import com.zc.hubei_news.ui.integral.bean.Product;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn JSON response strings into user, upload, address,
 * comment, commodity, order and log objects.
 */
public class JsonParser {

    /**
     * Returns null only for empty input. Otherwise it always returns a map, keyed 2 for video and
     * 1 for picture uploads. A key may be absent or map to null, so callers must treat get()
     * returning null as "not configured" either way.
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String jsonStr) {
        if(StringUtil.isEmpty(jsonStr)) {
            return null;
        } else {
            SparseArray mFileUploadConfigSparse = new SparseArray(2);

            try {
                JSONObject videoData;
                SocketConfig mVideoFileUploadConfig;
                JSONObject mainData = new JSONObject(jsonStr);
                if(mainData.has("videoFileUploadInfo")) {
                    videoData = mainData.getJSONObject("videoFileUploadInfo");
                } else {
                    videoData = null;
                }

                if(videoData != null) {
                    String lastStr = null;
                    if(videoData.has("serverIp")) {
                        lastStr = videoData.getString("serverIp");
                    }

                    int lastInt1 = 0;
                    if(videoData.has("port")) {
                        lastInt1 = videoData.getInt("port");
                    }

                    // A config is only built when both a non-empty serverIp and a non-zero port
                    // are present. A missing port reads as 0 and disables that channel.
                    if(!TextUtils.isEmpty(lastStr) && lastInt1 != 0) {
                        mVideoFileUploadConfig = new SocketConfig(lastStr, lastInt1, 2);
                    } else {
                        mVideoFileUploadConfig = null;
                    }
                } else {
                    mVideoFileUploadConfig = null;
                }

                JSONObject picData;
                if(mainData.has("picFileUploadInfo")) {
                    picData = mainData.getJSONObject("picFileUploadInfo");
                } else {
                    picData = null;
                }

                SocketConfig mPicFileUploadConfig = null;
                if(picData != null) {
                    String picStr = null;
                    if(picData.has("serverIp")) {
                        picStr = picData.getString("serverIp");
                    }

                    int picInt = 0;
                    if(picData.has("port")) {
                        picInt = picData.getInt("port");
                    }

                    if(!TextUtils.isEmpty(picStr) && picInt != 0) {
                        mPicFileUploadConfig = new SocketConfig(picStr, picInt, 2);
                    }
                }

                // Both entries are stored only after both blocks parse. A failure while reading
                // the picture block therefore also drops an already built video config, and the
                // map stays empty.
                mFileUploadConfigSparse.put(2, mVideoFileUploadConfig);
                mFileUploadConfigSparse.put(1, mPicFileUploadConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return mFileUploadConfigSparse;
        }
    }

    /**
     * Falls back to "0" when the body cannot be read or has no "result". The message and
     * daffleForm readers below fall back to "" and "1" in the same way.
     */
    public static String getResultCode(String jsonStr) {
        String code = "0";
        try {
            JSONObject jsonObject = filterData(jsonStr);
            code = jsonObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getResultMessage(String jsonStr) {
        String msg = "";
        try {
            JSONObject jsonObject = filterData(jsonStr);
            msg = jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static String getResultDaffleForm(String jsonStr) {
        String daffleForm = "1";
        try {
            JSONObject jsonObject = filterData(jsonStr);
            daffleForm = jsonObject.getString("daffleForm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return daffleForm;
    }

    /**
     * This reads "result" straight from the raw body without filterData, so it expects the code at
     * the top level of the response.
     */
    public static String getResultCodeBaoliao(String jsonStr) {
        String code = "0";
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            code = jsonObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static User memberLogin(String jsonStr) {
        // All memberInfo fields are read into locals before any setter runs, so a missing required
        // field throws before the shared User instance is touched and it keeps its earlier values.
        // Only creationTime and registerSource are optional and fall back to "".
        User user = User.getInstance();
        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONObject memberData = jsonObject.getJSONObject("memberInfo");

            int userId = memberData.getInt("id");
            String phone = memberData.getString("mobilePhone");
            String nickName = memberData.getString("nickName");
            int sex = memberData.getInt("sex");
            int score = memberData.getInt("score");
            String cretionTime=memberData.optString("creationTime","");
            String registerSource=memberData.optString("registerSource", "");
            int isStudyMember=memberData.getInt("isStudyMember");
            int unStudyCount=memberData.getInt("unStudyCount");
            String resourceUrl = memberData.getString("resourceUrl");
            String pictureId = memberData.getString("pictureId");
            String email = memberData.getString("email");
            int anchorId = memberData.getInt("anchorId");
            String province = memberData.getString("province");
            String city = memberData.getString("city");
            String county = memberData.getString("county");
            String invitationCode = memberData.getString("invitationCode");
            String inviterInvitationCode = memberData.getString("inviterInvitationCode");
            String shareUrl = memberData.getString("shareUrl");
            String signToday=memberData.getString("signToday");
            user.setUserId(userId);
            user.setPhone(phone);
            user.setUsername(nickName);
            user.setGender(sex+"");
            user.setCreationTime(cretionTime);
            user.setRegisterSource(registerSource);
            user.setIsStudyMember(isStudyMember);
            user.setUnStudyCount(unStudyCount);
            user.setPhotoUrl(resourceUrl);
            user.setPictureId(pictureId);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setAnchorId(anchorId);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            user.setScore(score);
            user.setSignToday(signToday);
            // userType is read from the outer object, not from memberInfo, and is only applied
            // when the key exists. Otherwise the singleton keeps whatever type it already had.
            if(jsonObject.has("userType")){
                user.setUserType(jsonObject.getInt("userType",0));
            }

            // This runs after the profile setters. A failure here, such as a missing thirdPlatform
            // array or an entry without openid, leaves the profile updated but the bound-platform
            // list unchanged.
            JSONArray thirdPlatforms = memberData.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatforms)) {
                List<ThirdPlatform> thirdPlatformList = new ArrayList<>();
                for (int i = 0; i < thirdPlatforms.length(); i++) {
                    JSONObject thirdPlatformJSONObject = thirdPlatforms.getJSONObject(i);
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(
                            thirdPlatformJSONObject.getInt("platformFlag"));
                    // Entries whose platformFlag does not map to a known PlatformType are dropped
                    // rather than failing the whole login.
                    if (platformType != null) {
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        thirdPlatform.setOpenid(thirdPlatformJSONObject.getString("openid"));
                        thirdPlatform.setNickname(thirdPlatformJSONObject.getString("nickName"));
                        thirdPlatform.setPlatformType(platformType);
                        thirdPlatformList.add(thirdPlatform);
                    }
                }
                // The list is only replaced when the array has entries. An empty array leaves
                // whatever list the instance already held.
                user.setBindThirdPlatforms(thirdPlatformList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static User thirdPlatformLogin(String jsonStr) {
        // This also fills the shared User instance in place. As in memberLogin, every required
        // field is read before the first setter runs.
        User user = User.getInstance();
        try {
            JSONObject jsonObject = filterData(jsonStr);

            JSONObject memberData = jsonObject.getJSONObject("memberInfo");
            int userId = memberData.getInt("id");
            String phone = memberData.getString("mobilePhone");
            String nickName = memberData.getString("nickName");
            memberData.getInt("sex");
            String resourceUrl = memberData.getString("resourceUrl");
            String email = memberData.getString("email");
            String province = memberData.getString("province");
            String city = memberData.getString("city");
            String county = memberData.getString("county");
            String invitationCode = memberData.getString("invitationCode");
            String inviterInvitationCode = memberData.getString("inviterInvitationCode");
            String shareUrl = memberData.getString("shareUrl");
            String cretionTime=memberData.optString("creationTime","");
            String registerSource=memberData.optString("registerSource", "");

            user.setUserId(userId);
            user.setPhone(phone);
            user.setUsername(nickName);
            user.setCreationTime(cretionTime);
            user.setRegisterSource(registerSource);
            user.setPhotoUrl(resourceUrl);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);

            JSONArray thirdPlatforms = memberData.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatforms)) {
                List<ThirdPlatform> thirdPlatformList = new ArrayList<>();
                for (int i = 0; i < thirdPlatforms.length(); i++) {
                    JSONObject thirdPlatformJSONObject = thirdPlatforms.getJSONObject(i);
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(
                            thirdPlatformJSONObject.getInt("platformFlag"));
                    if (platformType != null) {
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        thirdPlatform.setOpenid(thirdPlatformJSONObject.getString("openid"));
                        thirdPlatform.setNickname(thirdPlatformJSONObject.getString("nickName"));
                        thirdPlatform.setPlatformType(platformType);
                        thirdPlatformList.add(thirdPlatform);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Reads data.suc directly from the raw body. Empty input, unparseable JSON or a missing field
     * all collapse to 0, which cannot be told apart from a returned 0.
     */
    public static int boundOrRemoveBoundOpenid(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return 0;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                return dataObject.getInt("suc");
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * Never returns null. A bad entry ends the loop and returns the addresses parsed before it.
     */
    public static List<UserReceiveAddress> getAddresses(String jsonStr) {
        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {
            JSONObject jsnobject = filterData(jsonStr);
            JSONArray jsonArray = jsnobject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                UserReceiveAddress address = new UserReceiveAddress();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String addressId = jsonObject.getString("id");
                // The receiver name comes from the "nice" key.
                String receiverName = jsonObject.getString("nice");
                String phone = jsonObject.getString("phone");
                String province = jsonObject.getString("province");
                String city = jsonObject.getString("city");
                String county = jsonObject.getString("county");
                String detailAddress = jsonObject.getString("address");
                int defaultFlag=jsonObject.getInt("isDefaultAddress");
                // Only a flag of exactly 1 marks the default address. Any other value, including
                // 2, counts as not default.
                boolean isDefaultAddress = defaultFlag==1;
                address.setAddressId(addressId);
                address.setReceiverName(receiverName);
                address.setPhone(phone);
                address.setProvince(province);
                address.setCity(city);
                address.setCounty(county);
                address.setDetailAddress(detailAddress);
                address.setIsDefaultAddress(isDefaultAddress);
                addresses.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * Never returns null. Dates are kept in response order as the raw "signtime" strings, and a
     * bad entry truncates the list.
     */
    public static List<String> getSignedDates(String jsonStr) {
        List<String> signedDates = new ArrayList<>();
        try {
            JSONObject jsnobject = filterData(jsonStr);
            JSONArray jsonArray = jsnobject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject eachDateJSONObject = jsonArray.getJSONObject(i);
                signedDates.add(eachDateJSONObject.getString("signtime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return signedDates;
    }

    /**
     * Empty input yields an empty list, but a parse failure yields null. Callers need to handle
     * both outcomes.
     */
    public static List<Content> listAwardLogsByMemberId(String result) {
        if (StringUtil.isEmpty(result)) {
            return new ArrayList<>();
        } else {
            List<Content> contentList = null;
            try {
                contentList = new ArrayList<Content>();
                JSONObject jsonObject = filterData(result);
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                if (!isEmptyJSONArray(jsonArray)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Content content = new Content();
                        JSONObject content_obj = jsonArray.getJSONObject(i);
                        content.setId(content_obj.getInt("id"));
                        content.setTitle(content_obj.getString("raffleName"));
                        // The draw time is stored in the start-time field and luckerStatus in
                        // status, so views reading a Content award log use those fields.
                        content.setStartTime(content_obj.getString("drawTime"));
                        content.setAwardid(content_obj.getString("awardId"));
                        content.setAwardName(content_obj.getString("awardName"));
                        content.setAward(content_obj.getString("award"));
                        content.setResourceUrl(content_obj.getString("resourceUrl"));
                        content.setStatus(content_obj.getInt("luckerStatus"));
                        content.setAwardRule(content_obj.getString("awardRule"));
                        contentList.add(content);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rows parsed before the failure are discarded, because the whole result becomes
                // null rather than a partial list.
                contentList = null;
            }
            return contentList;
        }
    }
    /**
     * Unlike the other list readers, this parses the raw body directly and expects "list" at the
     * top level. Empty input gives null, and a parse failure returns the comments read so far.
     */
    public static List<Comment> getTVComments(String result) {
        if(StringUtil.isEmpty(result)) {
            return null;
        } else {
            List comments = new ArrayList();

            try {
                JSONObject json = new JSONObject(result);
                JSONArray commentArray = json.getJSONArray("list");

                for(int i = 0; commentArray != null && i < commentArray.length(); ++i) {
                    JSONObject commentJson = commentArray.getJSONObject(i);
                    Comment comment = new Comment();
                    comment.setId(commentJson.getString("id"));
                    comment.setMemberId(commentJson.getInt("memberid"));
                    comment.setText(commentJson.getString("commentContent"));
                    comment.setCreateTime(commentJson.getString("createdTimeDescription"));
                    comment.setMemberName(commentJson.getString("memberNickName"));
                    comment.setMemberImg(commentJson.getString("portraitUrl"));
                    comments.add(comment);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return comments;
        }
    }

    public static List<Category> getCommodityCate(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        } else {
            // Empty input gives null. On failure, the categories completed before the bad entry
            // are returned.
            List<Category> categories = new ArrayList();
            try {
                JSONObject jsonObject = filterData(result);
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                if (!isEmptyJSONArray(jsonArray)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject categoryJson = jsonArray.getJSONObject(i);
                        Category cg = new Category();
                        cg.setId(categoryJson.getInt("id"));
                        cg.setName(categoryJson.getString("name"));
                        // Top-level categories take their count from "commodityTotal", while
                        // children take theirs from "commodityCount".
                        cg.setCommodityCount(categoryJson.getInt("commodityTotal"));
                        JSONArray children = categoryJson.getJSONArray("children");
                        List<Category> cgs = new ArrayList<>();
                        if (!isEmptyJSONArray(children)) {
                            for (int j = 0; j < children.length(); j++) {
                                JSONObject childJson = children.getJSONObject(j);
                                Category childCg = new Category();
                                childCg.setId(childJson.getInt("id"));
                                childCg.setName(childJson.getString("name"));
                                childCg.setCommodityCount(childJson.getInt("commodityCount"));
                                cgs.add(childCg);
                            }
                        }
                        // Every category gets a non-null child list, which is empty when
                        // "children" has no entries.
                        cg.setChildCg(cgs);
                        categories.add(cg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return categories;
        }
    }

    /**
     * Empty input gives null. A bad entry ends parsing, and the products before it are still
     * returned.
     */
    public static List<Product> listCommodity(String result) {
        if(StringUtil.isEmpty(result)) {
            return null;
        } else {
            List products = new ArrayList();

            try {
                JSONObject json = filterData(result);
                JSONArray commodityArray = json.getJSONArray("list");

                for(int i = 0; commodityArray != null && i < commodityArray.length(); ++i) {
                    JSONObject commodityJson = commodityArray.getJSONObject(i);
                    Product product = new Product();
                    product.setId(commodityJson.getInt("id"));
                    product.setName(commodityJson.getString("name"));
                    product.setPicUrl(commodityJson.getString("picUrl"));
                    product.setPrice(commodityJson.getInt("price"));
                    product.setRemain(commodityJson.getInt("remain"));
                    products.add(product);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return products;
        }
    }

    /**
     * Never returns null. Fields are filled in order until the first missing key, so a failure
     * after "pics" leaves price, remain and the rest at the Product defaults.
     */
    public static Product getCommodityDetailed(String result) {
        if(StringUtil.isEmpty(result)) {
            return new Product();
        } else {
            Product product = new Product();

            try {
                JSONObject jsonObject = filterData(result);
                product.setName(jsonObject.getString("name"));
                JSONArray jsonArray = jsonObject.getJSONArray("pics");
                List<String> pics = new ArrayList();
                if (!isEmptyJSONArray(jsonArray)) {
                    for(int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject picJSONObject = jsonArray.getJSONObject(i);
                        pics.add(picJSONObject.getString("picUrl"));
                    }
                }
                product.setPics(pics);
                product.setPrice(jsonObject.getInt("price"));
                product.setRemain(jsonObject.getInt("remain"));
                product.setMerchantName(jsonObject.getString("merchantName"));
                product.setCommodityType(jsonObject.getInt("commodityType"));
                product.setDeliveryType(jsonObject.getInt("deliveryType"));
                product.setDetail(jsonObject.getString("detail"));
                product.setPickUpAddress(jsonObject.getString("pickUpAddress"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return product;
        }
    }

    /**
     * Empty input gives null. Orders parsed before a bad entry are kept.
     */
    public static List<Order> listOrderFormByMerchantId(String result) {
        if(StringUtil.isEmpty(result)) {
            return null;
        } else {
            List orders = new ArrayList();

            try {
                JSONObject json = filterData(result);
                JSONArray orderArray = json.getJSONArray("list");

                for(int i = 0; orderArray != null && i < orderArray.length(); ++i) {
                    JSONObject commodityJson = orderArray.getJSONObject(i);
                    Order order = new Order();
                    order.setId(commodityJson.getInt("id"));
                    order.setCommodityName(commodityJson.getString("commodityName"));
                    order.setPicUrl(commodityJson.getString("picUrl"));
                    order.setPrice(commodityJson.getInt("price"));
                    order.setCommodityNumber(commodityJson.getInt("commodityNumber"));
                    order.setStatus(commodityJson.getInt("status"));
                    order.setOrderFormTime(commodityJson.getString("orderFormTime"));
                    orders.add(order);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return orders;
        }
    }

    /**
     * Never returns null. Fields are set in order and the first missing key stops the rest, so for
     * example a missing "expressName" leaves status, times, price and quantity unset.
     */
    public static Order getOrderFormDetailed(String result) {
        if(StringUtil.isEmpty(result)) {
            return new Order();
        } else {
            Order order = new Order();

            try {
                JSONObject orderJson = filterData(result);
                order.setId(orderJson.getInt("id"));
                order.setSerialNumber(orderJson.getString("serialNumber"));
                order.setAuthenticationCode(orderJson.getString("authenticationCode"));
                order.setCommodityName(orderJson.getString("commodityName"));
                order.setCommodityId(orderJson.getInt("commodityId"));
                order.setCommodityDetail(orderJson.getString("commodityDetail"));
                order.setPicUrl(orderJson.getString("picUrl"));
                order.setDeliveryType(orderJson.getInt("deliveryType"));
                order.setCommodityType(orderJson.getInt("commodityType"));
                order.setDeliveryAddress(orderJson.getString("deliveryAddress"));
                order.setPickUpAddress(orderJson.getString("pickUpAddress"));
                order.setLinkMan(orderJson.getString("linkMan"));
                order.setPhoneNumber(orderJson.getString("phoneNumber"));
                order.setExpressName(orderJson.getString("expressName"));
                order.setExpressSerialNumber(orderJson.getString("expressSerialNumber"));
                order.setStatus(orderJson.getInt("status"));
                order.setOrderFormTime(orderJson.getString("orderFormTime"));
                order.setDeliveryTime(orderJson.getString("deliveryTime"));
                order.setExchangeTime(orderJson.getString("exchangeTime"));
                order.setPrice(orderJson.getInt("price"));
                order.setCommodityNumber(orderJson.getInt("commodityNumber"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return order;
        }
    }

    /**
     * Each log row becomes a Content holding the sender's member id, nickname as title and
     * portrait as image. Empty input gives null, and a bad row truncates the list.
     */
    public static List<Content> listFlowersLog(String result) {
        if(StringUtil.isEmpty(result)) {
            return null;
        } else {
            List flowerLogs = new ArrayList();

            try {
                JSONObject dataJson = filterData(result);
                JSONArray jsonArray = dataJson.getJSONArray("list");
                for(int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {
                    JSONObject flowerLogJson = jsonArray.getJSONObject(i);
                    Content content = new Content();
                    content.setId(flowerLogJson.getInt("memberId"));
                    content.setTitle(flowerLogJson.getString("memberNickname"));
                    content.setImgUrl(flowerLogJson.getString("portraitUrl"));
                    JSONObject flowerJson = flowerLogJson.getJSONObject("flowerJson");
                    Flower flower = new Flower();
                    // An empty type string leaves the Flower type at its default instead of
                    // reading it as a number.
                    if(!TextUtils.isEmpty(flowerJson.getString("type"))){
                        flower.setType(flowerJson.getInt("type"));
                    }
                    flower.setTitle(flowerJson.getString("name"));
                    flower.setImageUrl(flowerJson.getString("picUrl"));
                    flowerLogs.add(content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return flowerLogs;
        }
    }

    /**
     * Rows map to Content the same way as the flower log: member id, nickname as title, portrait
     * as image. Empty input gives null, and a bad row truncates the list.
     */
    public static List<Content> listDonationLog(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }

        List<Content> donationLogs = new ArrayList<>();
        try {
            JSONObject jsonObj = filterData(result);
            JSONArray jsonArray = jsonObj.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jObj = jsonArray.getJSONObject(i);
                Content content = new Content();
                content.setId(jObj.getInt("memberId"));
                content.setTitle(jObj.getString("memberNickname"));
                content.setImgUrl(jObj.getString("portraitUrl"));
                Reward reward = new Reward();
                reward.setName(jObj.getString("title"));
                reward.setAmount(jObj.getString("amount"));
                donationLogs.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return donationLogs;
    }

}
