/*
 * Builds and sends the upload-related HTTP requests. The multipart picture upload, video
 * preparation and multipart video upload go to a fixed file-upload host. Saving a picture record
 * goes through getReqParams and the inherited post, with a Base64 body. Results arrive only
 * through the callback each method receives.
 */
package com.fenvoro.chinawoman.upfile;

import android.util.Log;

import com.google.gson.Gson;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.upfile.ben.UpFileImageData;
import com.fenvoro.chinawoman.upfile.ben.UpFileVideoData;
import com.fenvoro.chinawoman.utils.Base64Coder;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpFileApi extends Api {

    /**
     * Params for the client API base path with no retries, a 30-second connect timeout (30 * 1000
     * ms) and the auth-token flag enabled.
     */
    private static ReqParams getReqParams(String path) {
        ReqParams params = new ReqParams("http://api.example:8080/amc/client/" + path);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30 * 1000);
        params.setEnableAuthToken(true);
        return params;
    }

    /**
     * Sends the file and a resourceUrl field as multipart data to httpUploadPicture; the returned
     * Cancelable lets a caller abort the transfer.
     */
    public static Callback.Cancelable upImage(File file, Callback.CommonCallback<String> callBack) {
        String url = "http://203.0.113.10:8081/fileupload/";
        Log.e(TAG, "upImage: utl=" + url);

        String resourceUr = "http://203.0.113.10/image";
        Log.e(TAG, "upImage: resourceUr=" + resourceUr);

        RequestParams param = new RequestParams(url + "/httpUploadPicture");

        param.setMultipart(true);
        param.setAsJsonContent(true);

        param.addBodyParameter("file", file);
        param.addBodyParameter("resourceUrl", resourceUr);

        return x.http().post(param, callBack);
    }

    public static void saveImage(UpFileImageData imageData, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("privateCloudsAddPicture");

        // The record is serialized to JSON, then Base64-encoded and sent as the single data field.
        String dataJson = new Gson().toJson(imageData);
        Log.e(TAG, "saveImage:dataJson= " + dataJson);

        String base64 = Base64Coder.encodeString(dataJson);
        Log.e(TAG, "saveImage:base64= " + base64);

        params.addBodyParameter("data", base64);
        post(params, callBack);
    }

    /**
     * Sends only the file's name, its length as a decimal string and the type video; the file's
     * bytes are not part of this request.
     */
    public static void getVideoPrepareUploadInform(File file, Callback.CommonCallback<String> callBack) {
        String url = "http://203.0.113.10:8081/fileupload/";
        Log.e(TAG, "getVideoPrepareUploadInform: utl=" + url);

        RequestParams param = new RequestParams(url + "/prepareUpload");
        param.addBodyParameter("filename", file.getName());
        param.addBodyParameter("fileSize", file.length() + "");
        param.addBodyParameter("type", "video");

        x.http().post(param, callBack);

    }


    /**
     * Uploads the whole file with prepareid as sourceid; lStartPos is fixed at 0, so each call
     * starts from the file's first byte.
     */
    public static Callback.Cancelable upVideo(String prepareid, File file, Callback.CommonCallback<String> callBack) {
        String url = "http://203.0.113.10:8081/fileupload/";
        Log.e(TAG, "upVideo: utl=" + url);

        String resourceUr = "http://203.0.113.10/image";
        Log.e(TAG, "upVideo: resourceUr=" + resourceUr);

        RequestParams param = new RequestParams(url + "/httpUploadServlet");

        param.setMultipart(true);
        param.setAsJsonContent(true);

        param.addBodyParameter("file", file);
        param.addBodyParameter("sourceid", prepareid);

        param.addBodyParameter("lStartPos", "0");

        Callback.Cancelable cb = x.http().post(param, callBack);

        return cb;

    }


    public static void saveVideo(UpFileVideoData videoData, Callback.CommonCallback<String> callBack) {

    }

    public static void getQiNiuImageToken(Callback.CommonCallback<String> callBack) {

    }

    public static void getQiNiuVideoToken(int type, Callback.CommonCallback<String> callBack) {

    }


}
