/*
 * Feeds literal JSON strings to JsonParser's static methods. It covers the suc/message envelope
 * and the code/text/data envelope, the fallbacks on empty or broken text, the list parsers, and
 * the field mappings for start ads, guest speeches, ballots, surveys, list rows and pop-up ads.
 */
package com.zc.hubei_news.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tj.tjbase.rxjava.http.BaseResponse;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.Vote;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void readsTheOldAndTheNewEnvelopeAndFallsBackOnEmptyOrBrokenText() throws Exception {
        // In the suc/message envelope, suc 1 means success and message becomes the msg.
        Result ok = JsonParser.getResult("{\"suc\":1,\"message\":\"成功\"}");
        assertTrue(ok.isSuccess());
        assertEquals("成功", ok.getMsg());
        // Empty text and non-JSON text both give a result that is not successful, rather than
        // throwing.
        assertFalse(JsonParser.getResult("").isSuccess());
        assertFalse(JsonParser.getResult("not json").isSuccess());

        assertEquals(0, JsonParser.getSuc("{\"suc\":0,\"message\":\"失败\"}"));
        // Unparsable text gives -88 instead of a suc value.
        assertEquals(-88, JsonParser.getSuc("not json"));

        BaseResponse response = JsonParser.getNewResult("{\"code\":\"200\",\"text\":\"ok\",\"data\":{}}");
        assertEquals("200", response.getCode());
        assertEquals("ok", response.getText());

        // "result" and "data" of the code/data envelope
        String result = "{\"code\":\"200\",\"data\":{\"result\":\"1\",\"message\":\"已投票\",\"total\":7}}";
        // Result code and message are read from inside data; total 7 comes back boxed and is
        // unboxed for the compare.
        assertEquals("1", JsonParser.getResultCode(result));
        assertEquals("已投票", JsonParser.getResultMessage(result));
        assertEquals(7, (int) JsonParser.listTotal(result));
        // a data that is not an object reads as empty
        assertEquals(0, JsonParser.filterData("{\"data\":[1,2]}").length());
        assertEquals(0, JsonParser.filterData("").length());
    }

    @Test
    public void listParsersReturnNullForEmptyListsAndKeepTheEntriesOfAFullOne() {
        // Empty text and an empty startPics both give null. By contrast, getHomeColumnList gives
        // null for an empty list but an empty list for empty text.
        assertNull(JsonParser.getStartAd(""));
        assertNull(JsonParser.getStartAd("{\"code\":\"200\",\"data\":{\"startPics\":[]}}"));
        assertNull(JsonParser.listNode("{\"code\":\"200\",\"data\":{\"list\":[]}}"));
        assertNull(JsonParser.getHomeColumnList("{\"code\":\"200\",\"data\":{\"isEdit\":true,\"list\":[]}}"));
        assertTrue(JsonParser.getHomeColumnList("").isEmpty());

        // Three ads of types 1, 2 and 3. Only type 2 carries a resultContent object.
        List<Image> ads = JsonParser.getStartAd("{\"code\":\"200\",\"data\":{\"startPics\":["
                + "{\"picUrl\":\"a.png\",\"duration\":3,\"type\":1,\"linkUrl\":\"http://h/a.html\"},"
                + "{\"picUrl\":\"b.png\",\"duration\":5,\"type\":2,\"resultContent\":{\"contentId\":9,\"contentType\":5,\"specialType\":0}},"
                + "{\"picUrl\":\"c.png\",\"duration\":3,\"type\":3,\"linkUrl\":\"http://h/c.html\"}]}}");
        assertEquals(3, ads.size());
        assertEquals("http://h/c.html", ads.get(2).getLinkUrl());
        // type 2 opens content in the app, any other type the link
        assertEquals("http://h/a.html", ads.get(0).getLinkUrl());
        assertNull(ads.get(0).getContent());
        // The type 2 ad builds its content from resultContent: contentId 9, and contentType 5 maps
        // to NEWS.
        Content inner = ads.get(1).getContent();
        assertEquals(9, inner.getContentId());
        assertEquals(Content.Type.NEWS, inner.getType());
        assertEquals(5, ads.get(1).getDuration());

        // guestName maps to memberName, speechId "5" becomes the id, and each pictureList entry's
        // url becomes a plain string.
        List<Comment> speeches = JsonParser.listGuestReviewByLiveroomid("{\"code\":\"200\",\"data\":{\"list\":["
                + "{\"id\":5,\"speechId\":\"5\",\"guestName\":\"王主任\",\"text\":\"开始\",\"topCount\":2,\"pictureList\":[{\"url\":\"p.png\"}]}]}}");
        assertEquals("王主任", speeches.get(0).getMemberName());
        assertEquals("5", speeches.get(0).getId());
        assertEquals("p.png", speeches.get(0).getPictureList().get(0));
    }

    @Test
    public void aBallotItemsShareIsItsWholePercentOfTheVoters() {
        // 53 of 100 voters are 53%, not 52%
        Vote vote = JsonParser.ballotDetailed("{\"code\":\"200\",\"data\":{\"data\":{\"id\":1,\"title\":\"\",\"ballotImagePath\":\"\","
                + "\"foreword\":\"\",\"subtopicTitle\":\"\",\"status\":1,\"sum\":100,\"count\":100,\"multipleChoise\":0,\"multiselectNumber\":1,"
                + "\"drawRaffleId\":0,\"isBalloted\":true,\"editor\":\"\",\"editorId\":\"\",\"smallPicUrl\":\"\",\"itemList\":["
                + "{\"itemId\":1,\"itemTitle\":\"a\",\"imagePath\":\"\",\"amount\":53,\"isDefault\":0}]}}}");
        // The JSON gives sum and count both as 100, so 53 of either base is 53.
        assertEquals(53, vote.getVoteItems().get(0).getPercent());
    }

    @Test
    public void anArticlesSurveyKeepsTheIdsOfItsSubtopics() {
        // subtopicId 70 becomes the id of the survey's first vote.
        Content article = JsonParser.getImageTextContentById("{\"code\":\"200\",\"data\":{\"id\":1,\"vote\":{\"voteId\":7,\"title\":\"t\","
                + "\"subtopicList\":[{\"subtopicId\":70,\"subtopicTitle\":\"q\",\"multiselect\":0,\"itemList\":[]}]}}}");
        assertEquals(70, article.getSurvey().getVotes().get(0).getId());
    }

    @Test
    public void aListRowsPictureIsItsImgUrlUnlessItsPictureListGivesOne() {
        // Row 1 has an empty imgList and keeps a.png; row 2's first imgList url, b.png, replaces
        // its imgUrl.
        List<Content> rows = JsonParser.getColumnHomePageData2("{\"code\":\"200\",\"data\":{\"contentList\":["
                + "{\"id\":1,\"contentId\":1,\"contentType\":5,\"styleType\":1,\"imgUrl\":\"a.png\",\"imgList\":[]},"
                + "{\"id\":2,\"contentId\":2,\"contentType\":5,\"styleType\":1,\"imgUrl\":\"a.png\",\"imgList\":[{\"url\":\"b.png\"}]}]}}");
        assertEquals("a.png", rows.get(0).getImgUrl());
        assertEquals("b.png", rows.get(1).getImgUrl());
    }

    @Test
    public void popUpAdOpensALinkContentOrText() {
        // Type 1 is a Link, and its resultContent string becomes the link.
        Ad link = JsonParser.getPlAdInfo("{\"code\":\"200\",\"data\":{\"adId\":3,\"title\":\"t\",\"type\":1,\"resultContent\":\"http://h/ad.html\"}}");
        assertEquals(Ad.Type.Link, link.getType());
        assertEquals("http://h/ad.html", link.getLink());

        // Type 7 is an inner link whose resultContent is an object; its contentId 55 is not the id
        // that ends up on the content.
        Ad inner = JsonParser.getPlAdInfo("{\"code\":\"200\",\"data\":{\"adId\":4,\"type\":7,\"resultContent\":"
                + "{\"contentId\":55,\"contentType\":12,\"cId\":9}}}");
        assertEquals(Ad.Type.INNER_LINK, inner.getType());
        // for an outer link (12) the id comes from cId
        assertEquals(9, inner.getContent().getContentId());

        // Type 3 is text: resultContent becomes the ad text and there is no link.
        Ad text = JsonParser.getPlAdInfo("{\"code\":\"200\",\"data\":{\"adId\":5,\"type\":3,\"resultContent\":\"公告\"}}");
        assertEquals("公告", text.getAdText());
        assertNull(text.getLink());
    }
}
