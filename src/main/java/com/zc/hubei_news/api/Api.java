/*
 * Builds xUtils requests with BaseApi's helpers. Each method starts from getReqParams with the
 * endpoint name and adds its own parameters, plus node code and paging where a list needs them. It
 * then sends with get or post and returns the cancelable handle. setMember adds memberId only for
 * a logged-in user. completeUserInfo skips setMember and sends memberId in the body. The two
 * uploads post multipart forms and report progress through a ProgressCallback.
 */
package com.zc.hubei_news.api;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import java.io.File;

import org.xutils.common.Callback;

/**
 * xUtils requests of the app on TJBase.getHost(), with the stored token (the base library's
 * BaseApi).
 */
public class Api extends BaseApi {

    /**
     * For a logged-out user nothing is added, so the request goes without memberId.
     */
    private static void setMember(ReqParams params) {
        if (User.isAlreadyLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
    }

    /**
     * 直播间嘉宾发言点赞
     */
    public static Callback.Cancelable topGuestSpeech(String speechId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("topGuestSpeech");
        // speechId goes in the query string of a GET.
        params.addQueryStringParameter("speechId", speechId);
        setMember(params);
        return get(params, callback);
    }

    /**
     * 投票列表
     */
    public static Callback.Cancelable listBallot(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listBallot");
        setNodeCode(params);
        setPageParams(params, page);
        setMember(params);
        return get(params, callback);
    }

    /**
     * 子栏目列表（便民、悦读）
     */
    public static Callback.Cancelable listChannelByParentId(int parentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listChannelByParentId");
        // parentId selects the channel whose children are listed.
        params.addQueryStringParameter("parentId", parentId);
        setNodeCode(params);
        setMember(params);
        return get(params, callback);
    }

    /**
     * 问卷列表
     */
    public static Callback.Cancelable listQuestionnaireByCode(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listQuestionnaireByCode");
        setNodeCode(params);
        setPageParams(params, page);
        setMember(params);
        return get(params, callback);
    }

    /**
     * 上传评论图片，返回 data.pictureId
     */
    public static Callback.Cancelable uploadResourcePicFile(File file, String nodeCode, Callback.ProgressCallback<String> callback) {
        ReqParams params = getReqParams("uploadResourcePicFile");
        // Multipart is set before the body parts so the file is sent as a form part.
        params.setMultipart(true);
        params.addBodyParameter("nodeCode", nodeCode);
        // Always labelled image/jpeg under the file's own name, whatever the file's real format.
        params.addBodyParameter("file", file, "image/jpeg", file.getName());
        setMember(params);
        return post(params, callback);
    }

    /**
     * 上传音视频文件（type 区分种类），返回 data.streamId
     */
    public static Callback.Cancelable uploadResourceVideoFile(File file, int type, String nodeCode, Callback.ProgressCallback<String> callback) {
        ReqParams params = getReqParams("uploadResourceVideoFile");
        params.setMultipart(true);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("type", type);
        // The part is a generic application/octet-stream, so only the type parameter marks the
        // kind of media.
        params.addBodyParameter("file", file, "application/octet-stream", file.getName());
        setMember(params);
        return post(params, callback);
    }

    /**
     * 完善用户资料
     */
    public static Callback.Cancelable completeUserInfo(String memberId, String phone, String password, String nickName, String sex,
                                                       String pictureId, String email, String province, String city, String county,
                                                       Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("completeUserInfo");
        // Taken from the caller rather than from setMember, so it is sent even when no user is
        // logged in.
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("mobilePhone", phone);
        params.addBodyParameter("password", password);
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("pictureId", pictureId);
        params.addBodyParameter("email", email);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        params.addBodyParameter("county", county);
        // Every field goes in the POST body, so the password is not part of the url.
        return post(params, callback);
    }
}
