package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ParkingInfo;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn server JSON into beans. Most methods catch and print exceptions instead
 * of throwing, so a failed parse still returns whatever was built before the failing read.
 */
public class JsonParser {

    /**
     * 获取问卷详情
     *
     * @param json
     * @return
     */
    public static Content getQuestionnaireDetail(String json) {
        // Returns a non-null Content even for empty input or a failed parse.
        Content c = new Content();
        if (StringUtil.isEmpty(json)) {
            return c;
        }
        try {
            JSONObject jsonObj = filterData(json);
            // 获取相关资源
            int id = jsonObj.getInt("id");
            String title = jsonObj.getString("title");
            String introduction = jsonObj.getString("introduction");
            String description = jsonObj.getString("description");

            String startTime = jsonObj.getString("startTime");
            String endTime = jsonObj.getString("endTime");
            String endDate = jsonObj.getString("endDate");
            String startDate = jsonObj.getString("startDate");

            int focusPictureId = jsonObj.getInt("focusPictureId");
            String focusPicUrl = jsonObj.getString("focusPicUrl");
            int involvementNumber = jsonObj.getInt("involvementNumber");
            boolean isMultiagent = jsonObj.getBoolean("isMultiagent");
            boolean isSubmitDraw = jsonObj.getBoolean("isSubmitDraw");
            int relatedSubmitDrawid = jsonObj.getInt("relatedSubmitDrawid");
            boolean isGrade = jsonObj.getBoolean("isGrade");
            int drawMingrade = jsonObj.getInt("drawMingrade");
            int relatedGradeDrawid = jsonObj.getInt("relatedGradeDrawid");
            int status = jsonObj.getInt("status");
            int participateNumber = jsonObj.getInt("participateNumber");
            boolean isMemberInfo = jsonObj.getBoolean("isMemberInfo");
            String shareUrl = jsonObj.getString("shareUrl");

            String editor = jsonObj.getString("editor");
            String reporter = jsonObj.getString("reporter");
            String editorId = jsonObj.getString("editorId");
            String text = jsonObj.getString("text");
            c.setEditor(editor);
            c.setReporter(reporter);
            c.setEditorId(editorId);
            c.setText(text);
            // The questionnaire's introduction is stored as the summary.
            c.setSummary(introduction);
            c.setDescription(description);
            c.setFocusPictureId(focusPictureId);
            c.setFocusPicUrl(focusPicUrl);
            c.setInvolvementNumber(involvementNumber);
            c.setIsMultiagent(isMultiagent);
            c.setIsSubmitDraw(isSubmitDraw);
            c.setIsMemberInfo(isMemberInfo);
            c.setRelatedSubmitDrawid(relatedSubmitDrawid);
            c.setIsGrade(isGrade);
            c.setDrawMingrade(drawMingrade);
            c.setRelatedGradeDrawid(relatedGradeDrawid);
            c.setShareUrl(shareUrl);
            c.setStartTime(startTime);
            c.setEndTime(endTime);
            c.setStartDate(startDate);
            c.setEndDate(endDate);
            c.setTitle(title);
            c.setId(id);
            c.setParticipantsNumber(participateNumber);
            c.setStatus(status);
            c.setIsSubmittedAnswer(jsonObj.getBoolean("isSubmittedAnswer"));
            c.setSmallPicUrl(jsonObj.getString("smallPicUrl"));
            // isOriginal defaults to 0 when absent.
            c.setIsOriginal(jsonObj.optInt("isOriginal",0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * 获取主体列表
     *
     * @param json
     * @return
     */
    public static List<Content> getMainbodyList(String json) {
        // Returns null both for empty input and for an empty "list", never an empty list. Callers
        // must null-check.
        List<Content> contents = null;
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                contents = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objInfo = jsonArray.getJSONObject(i);
                    int id = objInfo.getInt("id");
                    String mainbodyName = objInfo.getString("mainbodyName");
                    int type = objInfo.getInt("type");
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(id);
                    content.setMainbodyName(mainbodyName);
                    content.setType(type);
                    JSONArray classify = objInfo.getJSONArray("classify");
                    List<Content> classifyContents = new ArrayList<>();
                    if (!isEmptyJSONArray(classify)) {
                        for (int j = 0; j < classify.length(); j++) {
                            JSONObject classifyObj = classify.getJSONObject(j);
                            int childId = classifyObj.getInt("childId");
                            String childMainbodyName = classifyObj.getString("childMainbodyName");
                            Content c = new Content();
                            // A child's id and contentId both come from childId.
                            c.setId(childId);
                            c.setContentId(childId);
                            c.setMainbodyName(childMainbodyName);
                            classifyContents.add(c);
                        }
                    }
                    // Only the first main body is marked as the default entry.
                    if (i == 0) {
                        content.setIsdefult(true);
                    }
                    content.setClassifyContents(classifyContents);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * Base code point for getUpperChar, which adds an option index to it.
     */
    private static int firstEnglish = 65;

    /**
     * 问答列表
     *
     * @param json
     * @return
     */
    public static List<Content> getQuestionnaireSubjects(String json, boolean isSubmittedAnswer) {
        List<Content> contents = null;
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                contents = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objInfo = jsonArray.getJSONObject(i);
                    int subjectId = objInfo.getInt("subjectId");
                    int questionnaireId = objInfo.getInt("questionnaireId");
                    String title = objInfo.getString("title");
                    String fillingTitle = objInfo.getString("fillingTitle");
                    boolean supportPicture = objInfo.getBoolean("supportPicture", false);
                    boolean isAnswer = objInfo.getBoolean("isAnswer", false);
                    int mostOptions = objInfo.getInt("mostOptions");
                    int maxWordcount = objInfo.getInt("maxWordcount");
                    int minWordcount = objInfo.getInt("minWordcount");
                    int score = objInfo.getInt("score");
                    int type = objInfo.getInt("type");
                    Content content = new Content();
                    content.setId(subjectId);
                    content.setContentId(subjectId);
                    content.setTitle(title);
                    content.setType(type);
                    content.setQuestionnaireId(questionnaireId);
                    // Subjects and options are numbered from 1 in list order, while options are
                    // lettered from index 0. For example, the third option gets number 3 and
                    // letter "C".
                    content.setAnwserNum(i + 1);
                    content.setSupportPicture(supportPicture);
                    content.setIsAnswer(isAnswer);
                    content.setMostOptions(mostOptions);
                    content.setMaxWordcount(maxWordcount);
                    content.setMinWordcount(minWordcount);
                    content.setScore(score);
                    content.setFillingTitle(fillingTitle);
                    // Type 3 subjects also keep their whole raw JSON in fillingJson.
                    if (type == 3) {
                        content.setFillingJson(objInfo.toString());
                    }

                    JSONArray options = objInfo.getJSONArray("options");
                    List<Content> classifyContents = new ArrayList<>();
                    if (!isEmptyJSONArray(options)) {
                        for (int j = 0; j < options.length(); j++) {
                            JSONObject classifyObj = options.getJSONObject(j);
                            int itemId = classifyObj.getInt("itemId");
                            String itemTitle = classifyObj.getString("itemTitle");
                            int dataResourceid = classifyObj.getInt("dataResourceid");
                            String dataPath = classifyObj.getString("dataPath");
                            Content c = new Content();
                            c.setId(itemId);
                            c.setContentId(itemId);
                            c.setTitle(itemTitle);
                            c.setAnwserNum(j + 1);
                            c.setDataResourceid(dataResourceid);
                            c.setDataPath(dataPath);
                            // Every option carries the caller's isSubmittedAnswer flag, not a
                            // value from the JSON.
                            c.setIsSubmittedAnswer(isSubmittedAnswer);
                            c.setQuestChar(getUpperChar(j));
                            classifyContents.add(c);
                        }
                    }
                    content.setClassifyContents(classifyContents);

                    // If reading rightKey or selfKey throws, the loop stops. This subject and all
                    // later ones are dropped, and the subjects already added are still returned.
                    JSONObject rightKeyObj = objInfo.getJSONObject("rightKey");
                    String rightKeyValue = rightKeyObj.getString("value");
                    Content.RightKeyBean keyBean = new Content.RightKeyBean();
                    keyBean.setValue(rightKeyValue);
                    content.setRightKey(keyBean);
                    Content.SelfKeyBean selfKeyBean = new Content.SelfKeyBean();
                    JSONObject selfKeyObj = objInfo.getJSONObject("selfKey");
                    String selfKeyValue = selfKeyObj.getString("value");
                    selfKeyBean.setValue(selfKeyValue);
                    content.setSelfKey(selfKeyBean);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * Returns the character at firstEnglish + order as a one-letter string, so 0 gives "A" and 2
     * gives "C". Only orders 0 to 25 stay within A to Z.
     */
    public static String getUpperChar(int order) {
        int firstChar = firstEnglish + order;
        char c = (char) firstChar;
        return c + "";
    }


    /**
     * 获取调查派奖信息
     *
     * @param json
     * @return
     */
    public static Content getAddQuestionAnswer(String json) {
        // Returns null for empty input, otherwise a non-null Content even if parsing fails.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        Content c = new Content();
        try {
            JSONObject object = filterData(json);
            int questionAnswerId = object.getInt("questionAnswerId");
            // Both flags default to false when absent.
            boolean isDrawRaffle = object.getBoolean("isDrawRaffle", false);
            boolean isGrade = object.getBoolean("isGrade", false);
            int raffleId = object.getInt("raffleId");
            int raffleForm = object.getInt("raffleForm");
            int score = object.getInt("score");
            c.setQuestionAnswerId(questionAnswerId);
            c.setScore(score);
            c.setRaffleForm(raffleForm);
            c.setRaffleId(raffleId);
            c.setIsGrade(isGrade);
            c.setIsDrawRaffle(isDrawRaffle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * 获取自定义成员字段
     *
     * @param json
     * @return
     */
    public static Content getCustomMemberFields(String json) {
        // Returns null for empty input, otherwise a non-null Content even if parsing fails.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        Content objInfo = new Content();
        try {
            JSONObject object = filterData(json);
            int id = object.getInt("id");
            int questionnaireId = object.getInt("questionnaireId");
            // These switches are kept as ints, not booleans.
            int isMemberName = object.getInt("isMemberName");
            int isMemberPhone = object.getInt("isMemberPhone");
            int isOrganization = object.getInt("isOrganization");
            int isDepartment = object.getInt("isDepartment");
            int isOrganizationCode = object.getInt("isOrganizationCode");
            objInfo.setId(id);
            objInfo.setContentId(id);
            objInfo.setQuestionnaireId(questionnaireId);
            objInfo.setIsMemberName(isMemberName);
            objInfo.setIsMemberPhone(isMemberPhone);
            objInfo.setIsOrganization(isOrganization);
            objInfo.setIsDepartment(isDepartment);
            objInfo.setIsOrganizationCode(isOrganizationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objInfo;
    }



    /**
     * 判断第三方平台账号是否已存在
     *
     * @param json
     * @return
     */
    public static boolean isThirdPlatformIsExist(String json) {
        // Returns false when parsing fails or the flag is absent. Only JSONException is caught
        // here.
        boolean isExist = false;
        try {
            JSONObject object = filterData(json);
            isExist = object.getBoolean("isExist", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 获取推荐列表
     *
     * @param json
     * @return
     */
    public static List<Content> getFindRecommendList(String json) {
        // Returns null for empty input and an empty list when "list" has no entries. Only
        // JSONException is caught, so other runtime exceptions reach the caller.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Content> contents = new ArrayList<>();
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            int contentType;
            int id;
            int contentId;
            String title;
            String imgUrl;
            for (int i = 0; i < jsonArray.length(); i++) {
                Content content = new Content();
                JSONObject objInfo = jsonArray.getJSONObject(i);
                contentType = objInfo.getInt("contentType");
                id = objInfo.getInt("id");
                contentId = objInfo.getInt("contentId");
                title = objInfo.getString("title");
                imgUrl = objInfo.getString("imgUrl");
                // The item's contentType is stored through setType.
                content.setType(contentType);
                content.setContentId(contentId);
                content.setId(id);
                content.setTitle(title);
                content.setImgUrl(imgUrl);
                contents.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 判断请求是否成功（suc 为 1）
     *
     * @param json
     * @return
     */
    public static boolean isSuccess(String json) {
        if (StringUtil.isEmpty(json)) {
            return false;
        }
        try {
            // Reads "suc" from the raw response without filterData. Only the exact value 1 counts
            // as success.
            JSONObject obj = new JSONObject(json);
            if (obj.getInt("suc") == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**********************音频******************************************/
    /**
     * 获取音频详情
     *
     * @param json
     * @return
     */
    public static Content getAudionContentById(String json) {
        // Returns a non-null Content even for empty input. On a failure, the sections parsed
        // before it stay set: details, then segments, related items and template style.
        Content videoContent = new Content();
        if (StringUtil.isEmpty(json)) {
            return videoContent;
        }
        try {
            JSONObject jsonObj = filterData(json);
            // The token field is written into the parsed object before toString, so the rootJson
            // stored below carries it with the "bearer " prefix and the access token read from
            // SPUtils. Moving this line after setRootJson would leave the token out.
            jsonObj.put("token", "bearer " + SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration", ""));

            videoContent.setRootJson(jsonObj.toString());
            // 获取相关资源
            videoContent.setId(jsonObj.getInt("id"));
            videoContent.setContentId(jsonObj.getInt("contentId"));
            videoContent.setCode(jsonObj.getString("code"));
            videoContent.setTitle(jsonObj.getString("title"));
            videoContent.setImgUrl(jsonObj.getString("imgUrl"));
            videoContent.setSubtitle(jsonObj.getString("subtitle"));
            videoContent.setPublishTime(jsonObj.getString("publishTime"));
            videoContent.setText(jsonObj.getString("text"));
            videoContent.setSummary(jsonObj.getString("introduction"));
            videoContent.setSummaryAudio(jsonObj.getString("summary"));
            videoContent.setTopCount(jsonObj.getInt("topCount"));
            videoContent.setShareUrl(jsonObj.getString("shareUrl"));
            videoContent.setIsCollect(jsonObj.getInt("isCollect"));
            videoContent.setIsCollect(jsonObj.getInt("isCollect"));
            videoContent.setCommentCount(jsonObj.getInt("commentCount"));
            videoContent.setLikesSupport(jsonObj.getInt("likesSupport"));
            videoContent.setIsAllowComment(jsonObj.getBoolean("allowComment"));
            videoContent.setFromFlag(jsonObj.getInt("fromFlag"));
            String likeType = jsonObj.getString("likeType");
            // An empty likeType falls back to "09".
            videoContent.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);

            videoContent.setIsOriginal(jsonObj.optInt("isOriginal",0));

            // The type is always AUDIO here, whatever the JSON holds.
            videoContent.setType(Content.Type.AUDIO);
            videoContent.setSmallPicUrl(jsonObj.getString("smallPicUrl"));

            //-------------------音频片段------------------------
            JSONArray audioListJson = jsonObj.getJSONArray("audioList");
            // Each segment gets a stream list, possibly empty, so setSegments never receives null
            // once this point is reached.
            List<Segment> segments = new ArrayList<>();
            if (!isEmptyJSONArray(audioListJson)) {
                for (int i = 0; i < audioListJson.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject objInfo = audioListJson.getJSONObject(i);
                    String title = objInfo.getString("title");
                    JSONArray playUrlsJson = objInfo.getJSONArray("playUrls");
                    List<Stream> streams = new ArrayList<>();
                    if (!isEmptyJSONArray(playUrlsJson)) {
                        for (int j = 0; j < playUrlsJson.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject playUrlObjInfo = playUrlsJson.getJSONObject(j);
                            stream.setBitStreamName(playUrlObjInfo.getString("bitStreamName"));
                            stream.setPlayUrl(playUrlObjInfo.getString("playUrl"));
                            stream.setCoverUrl(playUrlObjInfo.getString("coverUrl"));
                            streams.add(stream);
                        }
                    }
                    segment.setTitle(title);
                    segment.setStreamList(streams);
                    segments.add(segment);
                }
            }
            videoContent.setSegments(segments);
            //-------------------相关内容列表-----------------
            JSONArray relatedListJson = jsonObj.getJSONArray("relatedList");
            List<Content> contents = new ArrayList<>();
            if (!isEmptyJSONArray(relatedListJson)) {
                for (int i = 0; i < relatedListJson.length(); i++) {
                    Content content = new Content();
                    JSONObject objInfo = relatedListJson.getJSONObject(i);
                    // 获取相关资源
                    content.setContentType(objInfo.getInt("contentType"));
                    content.setId(objInfo.getInt("id"));
                    content.setContentId(objInfo.getInt("contentId"));
                    content.setTitle(objInfo.getString("title"));
                    content.setDuration(objInfo.getString("duration"));
                    content.setPublishTime(objInfo.getString("publishTime"));
                    content.setPlayCount(objInfo.getInt("playCount"));
                    content.setImgUrl(objInfo.getString("imgUrl"));
                    // For related items, fromFlag is stored as isSpecialContent.
                    content.setIsSpecialContent(objInfo.getInt("fromFlag"));
                    contents.add(content);
                }
            }
            videoContent.setRelatedContents(contents);
            // 模板样式
            JSONObject jObj = jsonObj.getJSONObject("templateStyle");
            if (!TextUtils.isEmpty(jObj.toString())) {
                TemplateStyle templateStyle = new TemplateStyle();
                // The audio flag is stored through the related-video setter of TemplateStyle.
                templateStyle.setIsSupportRelatedVideo(jObj.getBoolean("isSupportRelatedAudio"));
                videoContent.setTemplateStyle(templateStyle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoContent;
    }
    /***********************************停车缴费*********************************************/

    /**
     * 获取停车缴费信息
     *
     * @param json
     * @return
     */
    public static List<ParkingInfo> getParkingInfo(String json) {
        // Parses the response as a top-level array with Gson and without filterData. Gson returns
        // null for null or empty input, and a JsonSyntaxException from malformed input is not
        // caught here.
        return new Gson().fromJson(json, new TypeToken<List<ParkingInfo>>() {}.getType());
    }

    /*********************************问政留言***********************************************/
    /**
     * 根据父栏目获取子栏目
     */
    public static List<Column> listIssueCategoryByParentId(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        List<Column> list = new ArrayList<Column>();
        try {
            // The response is a top-level array, not wrapped in an object.
            JSONArray lstJson = new JSONArray(json);
            for (int i = 0; i < lstJson.length(); i++) {
                JSONObject obj = lstJson.getJSONObject(i);
                // A missing id becomes 0 and a missing name becomes null, so entries are never
                // skipped.
                int id = obj.has("id") ? obj.getInt("id") : 0;
                String name = obj.has("name") ? obj.getString("name") : null;
                Column column = new Column();
                column.setName(name);
                column.setId(id);
                list.add(column);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 问政留言提交
     */
    public static boolean isSuccesSInssue(String json) {
        if (StringUtil.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject obj = new JSONObject(json);
            // Success is the string "1" in "result", read from the raw response without
            // filterData.
            String result = obj.getString("result");
            if (result.equals("1")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /*********************************爆料***********************************************/

    /**
     * 爆料列表主页
     *
     * @param json
     * @return
     */
    public static NewBaoLiaoContent parseListDiscloseMaterialByPublish(String json) {
        // Empty input returns a new empty bean instead of null. Gson exceptions on malformed input
        // are not caught.
        NewBaoLiaoContent newBaoliao = new NewBaoLiaoContent();
        if (!TextUtils.isEmpty(json)) {
            newBaoliao = new Gson().fromJson(json, NewBaoLiaoContent.class);
        }
        return newBaoliao;
    }

    /**
     * 根据用户获取爆料列表
     *
     * @param json
     * @return
     */
    public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String json) {
        // Empty input returns a new empty bean instead of null. Gson exceptions on malformed input
        // are not caught.
        NewBaoLiaoContent newBaoliao = new NewBaoLiaoContent();
        if (!TextUtils.isEmpty(json)) {
            newBaoliao = new Gson().fromJson(json, NewBaoLiaoContent.class);
        }
        return newBaoliao;
    }

    /**
     * 获取爆料详情
     *
     * @param json
     * @return
     */
    public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String json) {
        // Empty input returns a new empty detail instead of null. Gson exceptions on malformed
        // input are not caught.
        NewBaoLiaoDetail baoLiaoDetail = new NewBaoLiaoDetail();
        if (!TextUtils.isEmpty(json)) {
            baoLiaoDetail = new Gson().fromJson(json, NewBaoLiaoDetail.class);
        }
        return baoLiaoDetail;
    }

}
