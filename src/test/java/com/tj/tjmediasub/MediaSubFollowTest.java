package com.tj.tjmediasub;

import static org.junit.Assert.assertEquals;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Following a media account through tjbase's MediaSubHandler toggle, as the account screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSubFollowTest {
    private static final int ACCOUNT = MediaBoardTestSupport.CHANNEL_ID;

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        User.getInstance().clearUserInfo();
    }

    private static boolean followedOnServer(int userId) {
        Map<String, Object> query = new HashMap<>();
        query.put("id", ACCOUNT);
        query.put("userId", userId);
        return BaseJsonParser.getResult(BaseModel.instance().isSubscribe(query).blockingFirst()).isSuccess();
    }

    private static int toggle() throws InterruptedException {
        AtomicInteger state = new AtomicInteger();
        MediaSubHandler.isSubscribe(new CompositeDisposable(), ACCOUNT, (isSuc, isSub) -> state.set(isSuc ? isSub : -1));
        TestTJBase.idleUntil(() -> state.get() != 0);
        return state.get();
    }

    @Test
    public void followingThenUnfollowingChangesWhatTheServerKeeps() throws Exception {
        User.getInstance().setUserId(8001);

        assertEquals(1, toggle());
        assertEquals(true, followedOnServer(8001));
        // follows are kept per user
        assertEquals(false, followedOnServer(8002));

        assertEquals(2, toggle());
        assertEquals(false, followedOnServer(8001));
    }
}
