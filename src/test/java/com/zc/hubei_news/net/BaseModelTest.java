package com.zc.hubei_news.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
    }

    /**
     * The answer, delivered on the main thread.
     */
    private static String answer(Observable<String> request) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        request.subscribe(result::set, error::set);
        TestTJBase.idleUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    @Test
    public void hotSearchWordsComePageByPage() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("nodeCode", TestTJBase.NODE_CODE);
        params.put("pageNo", 1);
        params.put("pageSize", 5);
        String answer = answer(BaseModel.instance().listHotSearchWord(params));

        assertEquals(12, JsonParser.filterData(answer).getInt("total"));
        List<String> words = new ArrayList<>();
        for (Content content : JsonParser.listHotSearchWord(answer)) {
            words.add(content.getKeyword());
        }
        assertEquals(5, words.size());
        assertEquals("地铁", words.get(0));
    }

    @Test
    public void aLikeIsCountedOncePerDeviceAndCanBeTakenBack() throws Exception {
        Map<String, String> like = new HashMap<>();
        like.put("contentId", "1001");
        like.put("contentType", "5");
        like.put("deviceId", "device-a");

        JSONObject before = JsonParser.filterData(answer(BaseModel.instance().findUserLikesByContentIdAndMemberOrDeviceId(like)));
        assertEquals(0, before.getInt("userLikes"));
        int count = before.getInt("topCount");

        answer(BaseModel.instance().addTopDataByContent(like));
        answer(BaseModel.instance().addTopDataByContent(like));
        JSONObject liked = JsonParser.filterData(answer(BaseModel.instance().findUserLikesByContentIdAndMemberOrDeviceId(like)));
        assertEquals(1, liked.getInt("userLikes"));
        assertEquals(count + 1, liked.getInt("topCount"));

        JSONObject taken = JsonParser.filterData(answer(BaseModel.instance().deleteTopDataByContent(like)));
        assertEquals(count, taken.getInt("topCount"));
    }
}
