/*
 * Checks how JsonUrl turns a JsonApiBean or a request's query map into the address of a static
 * JSON file, and how RetrofitManager ties a Retrofit method to a JsonAddress through its
 * @JsonFilter value. A built address is the JSON host, the node code, the address name and its
 * arguments, ending in .json. An empty string means there is no static file for that request, as
 * for a page past its address's cap, a null bean or JSON_NON.
 */
package com.tj.tjbase.http.jsonapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.net.filter.JsonFilter;

import io.reactivex.Observable;

import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class JsonUrlTest {
    /**
     * JSON host plus node code and a slash, the prefix of every expected address; set in each
     * setUp after TJBase is configured.
     */
    private String root;

    public interface StaticJsonApi {
        /**
         * The path differs from the address name, so the lookup must go by the annotation, not by
         * the path.
         */
        @JsonFilter(JsonAddress.listLiveroom)
        @GET("member/anonymous/amc/listAskPolitics")
        Observable<String> listAskPolitics();

        @JsonFilter
        @GET("member/anonymous/amc/unmarked")
        Observable<String> unmarked();

        @GET("member/anonymous/amc/plain")
        Observable<String> plain();
    }

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        root = TJBase.getInstance().getJsonHost() + TestTJBase.NODE_CODE + "/";
    }

    /**
     * Only pageNo is set; the other Page fields keep their defaults.
     */
    private static Page page(int pageNo) {
        Page page = new Page();
        page.setPageNo(pageNo);
        return page;
    }

    @Test
    public void buildsStaticJsonAddressesWithinThePageCaps() {
        JsonUrl url = JsonUrl.getInstance();
        assertEquals(root + "columnHomePageData/12/2.json",
                url.getJsonUrl(new JsonApiBean(JsonAddress.columnHomePageData, 12, page(2))));
        // Page 5 is the last page columnHomePageData serves; page 6 gives the empty string.
        assertEquals(root + "columnHomePageData/12/5.json",
                url.getJsonUrl(new JsonApiBean(JsonAddress.columnHomePageData, 12, page(5))));
        assertEquals("", url.getJsonUrl(new JsonApiBean(JsonAddress.columnHomePageData, 12, page(6))));
        // listActivity and listLiveroom have a lower cap: page 4 already maps to empty.
        assertEquals("", url.getJsonUrl(new JsonApiBean(JsonAddress.listActivity, 0, page(4))));
        assertEquals("", url.getJsonUrl(new JsonApiBean(JsonAddress.listLiveroom, 0, page(4))));
        // A paged address without a Page gives empty, while listSelfContentCategory takes no page
        // and puts the id after freChannelId_.
        assertEquals("", url.getJsonUrl(new JsonApiBean(JsonAddress.listActivity, 0, null)));
        assertEquals(root + "listSelfContentCategory/freChannelId_7.json",
                url.getJsonUrl(new JsonApiBean(JsonAddress.listSelfContentCategory, 7, null)));
        assertEquals("", url.getJsonUrl(new JsonApiBean(JsonAddress.JSON_NON, 1, page(1))));
        assertEquals("", url.getJsonUrl(null));

        JsonApiBean tagged = new JsonApiBean(JsonAddress.listLiveroom, 0, page(1));
        tagged.setTagsName("直播");
        // the tag goes into the path as standard Base64 of its bytes
        String tag = Base64.getEncoder().encodeToString("直播".getBytes());
        assertEquals(root + "listLiveroom/" + tag + "/1.json", url.getJsonUrl(tagged));
        assertEquals(root + "listLiveroom/1.json", url.getJsonUrl(new JsonApiBean(JsonAddress.listLiveroom, 0, page(1))));
    }

    @Test
    public void requestParamsMapOnlyTheLiveroomListAndStopAfterPageFive() {
        JsonUrl url = JsonUrl.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "2");
        // The map form takes pageNo from the query and writes the path under listAskPolitics, even
        // though the address passed is listLiveroom.
        assertEquals(root + "listAskPolitics/2.json", url.getJsonUrl(params, JsonAddress.listLiveroom));
        params.put("pageNo", "5");
        assertEquals(root + "listAskPolitics/5.json", url.getJsonUrl(params, JsonAddress.listLiveroom));
        params.put("pageNo", "6");
        assertEquals("", url.getJsonUrl(params, JsonAddress.listLiveroom));
        // Other addresses, and a map without pageNo, give null here, unlike the empty string for a
        // page past the cap.
        assertNull(url.getJsonUrl(params, JsonAddress.listActivity));
        assertNull(url.getJsonUrl(Collections.emptyMap(), JsonAddress.listLiveroom));

        // Reverse lookup from an address name to its JsonAddress; an empty name gives null.
        assertEquals(JsonAddress.homePageData, url.getJsonAddressByUrl("homePageData"));
        assertNull(url.getJsonAddressByUrl(""));
    }

    @Test
    public void onlyMethodsMarkedWithAJsonAddressAreServedFromStaticJson() {
        RetrofitManager manager = RetrofitManager.getInstance();
        // Creating the service is what records its methods' paths, so the lookups below need this
        // call first.
        manager.getNetReq(StaticJsonApi.class);

        // Lookup keys are the paths with a leading slash, as a request URL gives them.
        assertEquals(JsonAddress.listLiveroom, manager.getJsonAddress("/member/anonymous/amc/listAskPolitics"));
        // An empty @JsonFilter counts the same as no annotation at all.
        assertNull(manager.getJsonAddress("/member/anonymous/amc/unmarked"));
        assertNull(manager.getJsonAddress("/member/anonymous/amc/plain"));
    }
}
