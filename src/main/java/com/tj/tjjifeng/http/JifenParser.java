/*
 * Turns JSON response strings from the points-mall service into products, categories, point
 * records, orders and delivery addresses. Every parser first goes through filterData to reach the
 * object under data; the list parsers then walk its list array and build one bean per element.
 * Caught exceptions are printed, and the method returns whatever it built before the failure
 * instead of an error. An empty input string yields null from listCommodity, getCommodityCate and
 * getIntegralData, but an empty bean from getCommodityDetailed and getOrderFormDetailed.
 */
package com.tj.tjjifeng.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.Integral;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.bean.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JifenParser extends BaseJsonParser {

    /**
     * Unwraps the response envelope to the object under data; it declares JSONException, which
     * every parser here catches.
     */
    public static JSONObject filterData(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        return jsonObject.getJSONObject("data");
    }


    public static Product getCommodityDetailed(String result) {

        if (TextUtils.isEmpty(result)) {
            return new Product();
        }
        Product product = new Product();
        // Fields are set in order, so a failure stops at the first bad key: if price cannot be
        // read, name and pics are kept, while remain, merchantName and later fields keep the
        // bean's defaults.
        try {
            JSONObject jsonObject = filterData(result);
            product.setName(jsonObject.getString("name"));

            // Each pics element is an object, and only its picUrl string is kept; when
            // isEmptyJSONArray reports no pictures, the product gets an empty list.
            JSONArray pics = jsonObject.getJSONArray("pics");
            List<String> list = new ArrayList<>();

            if (!isEmptyJSONArray(pics)) {
                for (int i = 0; i < pics.length(); i++) {
                    list.add(pics.getJSONObject(i).getString("picUrl"));
                }
            }
            product.setPics(list);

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

    /**
     * Reads only id, name, picUrl, price and remain per item; the other product fields are filled
     * by getCommodityDetailed.
     */
    public static List<Product> listCommodity(String result) {
        if (TextUtils.isEmpty(result))
            return null;
        List<Product> products = new ArrayList<>();
        // Only JSONException is caught, so other runtime exceptions reach the caller; if element 3
        // fails, the first three products are returned.
        try {
            JSONObject data = filterData(result);
            JSONArray jsonArray = data.getJSONArray("list");
            // If getJSONArray gives null, the loop does not run and an empty list is returned.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Product product = new Product();
                product.setId(jsonObject.getInt("id"));
                product.setName(jsonObject.getString("name"));
                product.setPicUrl(jsonObject.getString("picUrl"));
                product.setPrice(jsonObject.getInt("price"));
                product.setRemain(jsonObject.getInt("remain"));

                products.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return products;
    }

    // 获取商品分类
    public static List<Category> getCommodityCate(String result) {
        if (TextUtils.isEmpty(result))
            return null;
        List<Category> categories = new ArrayList<>();
        try {
            JSONObject data = filterData(result);
            JSONArray jsonArray = data.getJSONArray("list");

            if (!isEmptyJSONArray(jsonArray))
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    Category category = new Category();
                    category.setId(jsonObject.getInt("id"));
                    category.setName(jsonObject.getString("name"));
                    // Top-level categories take their count from commodityTotal, children from
                    // commodityCount.
                    category.setCommodityCount(jsonObject.getInt("commodityTotal"));

                    // Only one level of children is read. For example, a data.list of
                    // [{"id":1,"name":"A","commodityTotal":5,"children":[{"id":2,"name":"B","commodityCount":3}]}]
                    // gives category 1 "A" with count 5 and one child, 2 "B", with count 3.
                    JSONArray childrenArray = jsonObject.getJSONArray("children");
                    List<Category> childCg = new ArrayList<>();

                    if (!isEmptyJSONArray(childrenArray))
                        for (int j = 0; j < childrenArray.length(); j++) {
                            JSONObject jsonObjectChild = childrenArray.getJSONObject(j);
                            Category category1 = new Category();
                            category1.setId(jsonObjectChild.getInt("id"));
                            category1.setName(jsonObjectChild.getString("name"));
                            category1.setCommodityCount(jsonObjectChild.getInt("commodityCount"));
                            childCg.add(category1);
                        }

                    // Every category gets a child list, which is empty when it has no children.
                    category.setChildCg(childCg);
                    categories.add(category);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * 解析积分数据并转成集合
     */
    public static List<Integral> getIntegralData(String strInfo) {
        List<Integral> listData = new ArrayList<>();
        if (TextUtils.isEmpty(strInfo))
            return null;
        try {
            JSONObject jsonObject = filterData(strInfo);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray))
                for (int i = 0; i < jsonArray.length(); i++) {
                    Integral mIntegral = new Integral();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String content = jsonObject1.getString("content");
                    // Score and creation time stay as the raw strings from score and createdTime,
                    // with no number or date parsing.
                    String integral = jsonObject1.getString("score");
                    String creation_time = jsonObject1.getString("createdTime");

                    mIntegral.setContent(content);
                    mIntegral.setCreation_time(creation_time);
                    mIntegral.setScore(integral);
                    listData.add(mIntegral);
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listData;
    }

    /**
     * 获取订单详情
     */
    public static IntegralOrderListBean.DataBean.Order getOrderFormDetailed(String result) {
        if (TextUtils.isEmpty(result))
            return new IntegralOrderListBean.DataBean.Order();
        IntegralOrderListBean.DataBean.Order order = new IntegralOrderListBean.DataBean.Order();
        // Fields are read in order: if status fails, everything through expressSerialNumber is
        // set, while status, the three times, price and commodityNumber keep the bean's defaults.
        try {
            JSONObject jsonObject = filterData(result);
            order.setId(jsonObject.getInt("id"));
            order.setSerialNumber(jsonObject.getString("serialNumber"));
            order.setAuthenticationCode(jsonObject.getString("authenticationCode"));
            order.setCommodityName(jsonObject.getString("commodityName"));
            order.setCommodityId(jsonObject.getInt("commodityId"));
            order.setCommodityDetail(jsonObject.getString("commodityDetail"));
            order.setPicUrl(jsonObject.getString("picUrl"));
            order.setDeliveryType(jsonObject.getInt("deliveryType"));
            order.setCommodityType(jsonObject.getInt("commodityType"));
            order.setDeliveryAddress(jsonObject.getString("deliveryAddress"));
            order.setPickUpAddress(jsonObject.getString("pickUpAddress"));
            order.setLinkMan(jsonObject.getString("linkMan"));
            order.setPhoneNumber(jsonObject.getString("phoneNumber"));
            order.setExpressName(jsonObject.getString("expressName"));
            order.setExpressSerialNumber(jsonObject.getString("expressSerialNumber"));
            order.setStatus(jsonObject.getInt("status"));
            order.setOrderFormTime(jsonObject.getString("orderFormTime"));
            order.setDeliveryTime(jsonObject.getString("deliveryTime"));
            order.setExchangeTime(jsonObject.getString("exchangeTime"));
            order.setPrice(jsonObject.getInt("price"));
            order.setCommodityNumber(jsonObject.getInt("commodityNumber"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return order;
    }

    /**
     * Always returns a list, even on failure: it holds the addresses built before a JSONException,
     * possibly none.
     */
    public static List<UserReceiveAddress> getAddresses(String result) {
        List<UserReceiveAddress> userReceiveAddress = new ArrayList<>();

        try {
            JSONObject data = filterData(result);
            JSONArray addresses = data.getJSONArray("list");

            for (int i = 0; i < addresses.length(); i++) {
                UserReceiveAddress address = new UserReceiveAddress();
                JSONObject object = addresses.getJSONObject(i);

                // The id is read as a string, and saveAddress treats a non-empty id as an update.
                String id = object.getString("id");
                // nice carries the receiver name and address the street detail, the same keys
                // saveAddress sends.
                String nice = object.getString("nice");
                String phone = object.getString("phone");
                String province = object.getString("province");
                String city = object.getString("city");
                String county = object.getString("county");
                String detailAddress = object.getString("address");
                int isDefaultAddress = object.getInt("isDefaultAddress");

                // Only 1 marks the default address; 0 or any other value gives false.
                boolean defaultAddress = 1 == isDefaultAddress;

                address.setAddressId(id);
                address.setReceiverName(nice);
                address.setPhone(phone);
                address.setProvince(province);
                address.setCity(city);
                address.setCounty(county);
                address.setDetailAddress(detailAddress);
                address.setIsDefaultAddress(defaultAddress);

                userReceiveAddress.add(address);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return userReceiveAddress;
    }
}
