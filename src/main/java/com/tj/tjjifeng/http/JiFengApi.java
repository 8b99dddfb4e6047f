/*
 * Each static call names a service action through getReqParams, attaches its parameters and sends
 * the request with BaseApi's get or post. The raw string result goes to the caller's xUtils
 * callback. Lookups travel as query parameters over GET, while saving an address sends body
 * parameters over POST. The responses match the string inputs of the same-named JifenParser
 * methods.
 */
package com.tj.tjjifeng.http;

import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * xUtils requests of the points mall that the Retrofit API of the base library lacks: categories,
 * commodity and order details, and saving a delivery address.
 */
public class JiFengApi extends BaseApi {

    /**
     * 商品分类
     */
    public static void getCommodityCate(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getCommodityCate");
        // Only this request adds the node code; the detail lookups go by id alone.
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 商品详情
     */
    public static void getCommodityDetailed(int commodityId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getCommodityDetailed");
        reqParams.addQueryStringParameter("commodityId", commodityId);
        get(reqParams, callback);
    }

    /**
     * 订单详情
     */
    public static void getOrderFormDetailed(int orderFormId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getOrderFormDetailed");
        reqParams.addQueryStringParameter("orderFormId", orderFormId);
        get(reqParams, callback);
    }

    /**
     * 新增收货地址; without an address id, or 修改 the address with that id.
     */
    public static void saveAddress(int memberId, UserReceiveAddress address, Callback.CommonCallback<String> callback) {
        // A null or empty address id means a new address: id "17" selects updateAddress and sends
        // addressId=17, while "" selects addAddress with no addressId.
        boolean isNew = address.getAddressId() == null || address.getAddressId().isEmpty();
        ReqParams reqParams = getReqParams(isNew ? "addAddress" : "updateAddress");
        if (!isNew) {
            reqParams.addBodyParameter("addressId", address.getAddressId());
        }
        reqParams.addBodyParameter("memberId", memberId);
        // The receiver name travels under the key nice, the same key getAddresses reads back into
        // receiverName.
        reqParams.addBodyParameter("nice", address.getReceiverName());
        reqParams.addBodyParameter("phone", address.getPhone());
        reqParams.addBodyParameter("province", address.getProvince());
        reqParams.addBodyParameter("city", address.getCity());
        reqParams.addBodyParameter("county", address.getCounty());
        reqParams.addBodyParameter("address", address.getDetailAddress());
        // The default flag is sent as 1 or 0, matching getAddresses, which treats only 1 as the
        // default.
        reqParams.addBodyParameter("isDefaultAddress", address.isDefaultAddress() ? 1 : 0);
        post(reqParams, callback);
    }
}
