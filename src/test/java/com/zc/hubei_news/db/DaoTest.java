/*
 * Tests the xUtils-backed DAOs: search history order and de-duplication, likes kept per content
 * item and per comment kind, and column themes that JsonParser.getHomeColumnList stores as it
 * parses. setUp initialises the base fixture and then xUtils and its DAO config before each test,
 * and every DAO here relies on that.
 */
package com.zc.hubei_news.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.bean.TopComment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        TJBase.getInstance().initXUtils().initDaoConfig();
    }

    /**
     * Builds a search keyword; its time decides its place in the newest-first history.
     */
    private static KeyWord word(String text, long time) {
        KeyWord keyWord = new KeyWord();
        keyWord.setWord(text);
        keyWord.setTime(time);
        return keyWord;
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutDuplicatesAndClears() throws Exception {
        SearchHistoryDao dao = new SearchHistoryDao();
        // xUtils keeps one database per process, so start from an empty history
        dao.deteleAll();
        dao.addKeyWord(word("防汛", 1000));
        dao.addKeyWord(word("地铁", 2000));
        // searched again: one row, now the newest
        dao.addKeyWord(word("防汛", 3000));

        List<KeyWord> histories = dao.getHistories();
        assertEquals(2, histories.size());
        assertEquals("防汛", histories.get(0).getWord());
        assertEquals("地铁", histories.get(1).getWord());

        dao.deteleAll();
        // A fresh DAO also reads an empty history, so deteleAll clears the stored rows themselves,
        // not just one object's view of them.
        assertTrue(new SearchHistoryDao().getHistories().isEmpty());
    }

    @Test
    public void likesAreKeptPerItemAndKind() throws Exception {
        Content news = new Content();
        news.setId(1001);
        news.setContentId(1001);
        news.setContentType(5);
        // A like matches only on the same ids and the same content type: the type 9 item with ids
        // 1001 is not found.
        Top top = news.toTop();
        TopDao topDao = new TopDao();
        assertFalse(topDao.exist(top));
        topDao.addTop(top);
        // A new TopDao instance finds the like, so it was stored in the database rather than held
        // by the first DAO.
        assertTrue(new TopDao().exist(news.toTop()));
        Content video = new Content();
        video.setId(1001);
        video.setContentId(1001);
        video.setContentType(9);
        assertFalse(topDao.exist(video.toTop()));

        Comment comment = new Comment();
        comment.setId("7001");
        TopCommentDao commentDao = new TopCommentDao();
        commentDao.addTop(comment.toTopComment());
        assertTrue(commentDao.exist(comment.toTopComment()));
        // a live-room speech with the same id is liked apart
        assertFalse(commentDao.exist(comment.toLiveRoomTopComment()));
        // Adding the same comment like a second time leaves exist still true.
        TopComment again = comment.toTopComment();
        commentDao.addTop(again);
        assertTrue(commentDao.exist(again));
    }

    @Test
    public void columnThemesAreStoredByChannelAndReadBack() {
        // Before any column list is parsed, channel 11 has no stored theme.
        assertNull(JsonParser.getColumnTheme(11));
        List<?> columns = JsonParser.getHomeColumnList("{\"code\":\"200\",\"data\":{\"isEdit\":true,\"list\":["
                + "{\"channelId\":11,\"channelName\":\"要闻\",\"theme\":{}},"
                + "{\"channelId\":12,\"channelName\":\"视频\",\"theme\":{}}]}}");
        assertEquals(2, columns.size());
        // Parsing stored a theme row for each channel in the list; channel 13 was not in the list,
        // so nothing is found for it.
        assertEquals(12, new ThemeDao().finalAllByChannelId(12).getChannelId());
        assertEquals("{}", new ThemeDao().finalAllByChannelId(11).getTheme());
        assertNull(new ThemeDao().finalAllByChannelId(13));
    }
}
