/*
 * Calls LoginMoudle, UserMoudle and VideoMoudle helpers straight against the test backend, for a
 * user that setUp logs in through TestLogin. Each request is handed to TestCall.ok as a lambda
 * that passes the callback c into the helper. done additionally requires the response to report
 * success. The single test runs as one sequence: WeChat bind and unbind, verifying the phone
 * number and changing it, follows, favourites, then channels. Every step uses the session from
 * setUp, and the later user fetch depends on the number change made before it.
 */
package com.sollario.yitoutiao;

import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.LoginMoudle;
import com.sollario.yitoutiao.apiService.moudle.UserMoudle;
import com.sollario.yitoutiao.apiService.moudle.VideoMoudle;
import com.sollario.yitoutiao.bean.ChannelBarBean;
import com.sollario.yitoutiao.bean.ChannlBean;
import com.sollario.yitoutiao.bean.FavoriteBean;
import com.sollario.yitoutiao.bean.FollowListBean;
import com.sollario.yitoutiao.bean.MyCategoryBean;
import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.util.UserVoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The API calls no screen makes, through the static *Moudle helpers against the backend. */
@RunWith(RobolectricTestRunner.class)
public class MoudleApiTest {

    /**
     * The logged-in user from setUp. Its uid, token and mobile are the reference values that later
     * steps compare against.
     */
    private UserVo user;

    @Before
    public void setUp() {
        AppHost.setUp();
        user = TestLogin.login();
    }

    @After
    public void tearDown() {
        // Clears the stored user so the next test's login starts from nothing.
        UserVoUtil.cleanUserInfo(App.getInstance());
    }

    @Test
    public void wechatMobileFollowsFavouritesAndChannelsReachTheApp() {
        // The union id is built from the uid, so it is unique per test user. For example, uid "7"
        // gives "wx7".
        String unionId = "wx" + user.getUid();
        // Before binding, thirdLogin answers with code 9006 instead of a user. The same code comes
        // back after the unbind below, which shows the unbind took effect.
        assertEquals(9006, thirdLogin(unionId).getCode());
        done(c -> LoginMoudle.bindWechat(unionId, "微信用户", c, null));
        // Once bound, logging in by the union id returns the setUp user's uid with a non-empty
        // token.
        UserVo wechat = thirdLogin(unionId).getResult();
        assertEquals(user.getUid(), wechat.getUid());
        assertTrue(wechat.getToken().length() > 0);
        done(c -> LoginMoudle.unbindWechat(c, null));
        assertEquals(9006, thirdLogin(unionId).getCode());

        String mobile = user.getMobile();
        // Re-verifies the current number: it requests a code, then sends back the code the backend
        // last issued for that number.
        done(c -> LoginMoudle.smsCode(mobile, c, null));
        done(c -> LoginMoudle.checkSmsCode(mobile, AppHost.backend.lastSmsCode(mobile), c, null));
        String newMobile = TestLogin.newMobile();
        done(c -> LoginMoudle.smsCode(newMobile, c, null));
        // The code for the new number goes to checkNesSmsCode, and its answer already carries the
        // new mobile.
        BaseResponse<UserVo> changed = TestCall.ok(c -> LoginMoudle.checkNesSmsCode(newMobile, AppHost.backend.lastSmsCode(newMobile), c, null));
        assertEquals(newMobile, changed.getResult().getMobile());
        // A later user fetch stores the new number and keeps the uid and the token.
        LoginMoudle.getUserInfo(null, null);
        assertTrue(AppHost.waitFor(() -> newMobile.equals(UserVoUtil.getUserInfo().getMobile())));
        assertEquals(user.getUid(), UserVoUtil.getUserInfo().getUid());
        assertEquals(user.getToken(), UserVoUtil.getUserInfo().getToken());

        // The first argument selects the list the id lands in: "0" goes to doctors, "1" to
        // hospitals and "2" to media, as the three assertions after mySubscribe show.
        done(c -> VideoMoudle.subAllMedia("0", "1001", c, null));
        done(c -> VideoMoudle.subAllMedia("1", "2002", c, null));
        done(c -> VideoMoudle.subAllMedia("2", "3001", c, null));
        FollowListBean follows = TestCall.<BaseResponse<FollowListBean>>ok(c -> UserMoudle.mySubscribe(c, null)).getResult();
        assertEquals("1001", follows.getDoctorList().get(0).getDoctorId());
        assertEquals("2002", follows.getHospitalList().get(0).getHospitalId());
        assertEquals("3001", follows.getMediaList().get(0).getMediaId());

        // The order of the returned videos is not relied on, so the favourite ids are compared as
        // a set.
        done(c -> UserMoudle.favoriteNews("5003", "1", c, null));
        done(c -> UserMoudle.favoriteNews("5010", "1", c, null));
        List<String> favourites = new ArrayList<>();
        for (VideoBean video : TestCall.<BaseResponse<FavoriteBean>>ok(c -> UserMoudle.myFavorite(null, "0", c, null)).getResult().getVideoList()) {
            favourites.add(video.getVideoId());
        }
        assertEquals(new HashSet<>(Arrays.asList("5003", "5010")), new HashSet<>(favourites));

        // Saves channel ids "2,1" as one comma-separated string. Both myCategoryList and
        // categoryList must then report exactly those ids in their my list, compared as sets so
        // the order does not matter.
        done(c -> UserMoudle.updateCategory("2,1", "0", c, null));
        Set<String> saved = new HashSet<>(Arrays.asList("2", "1"));
        assertEquals(saved, ids(TestCall.<BaseResponse<MyCategoryBean>>ok(c -> UserMoudle.myCategoryList("0", c, null)).getResult().getMyList()));
        assertEquals(saved, ids(TestCall.<BaseResponse<ChannelBarBean>>ok(c -> UserMoudle.categoryList("0", c, null)).getResult().getMyList()));
    }

    private static void done(Consumer<OnHttpParseResponse<BaseResponse>> request) {
        // Fails the test unless the response reports success. The body is otherwise ignored.
        assertTrue(TestCall.<BaseResponse>ok(request).isSuccess());
    }

    private static BaseResponse<UserVo> thirdLogin(String unionId) {
        // Returns the whole response so the caller can check either the code or the user it
        // carries.
        return TestCall.ok(c -> LoginMoudle.thirdLogin(unionId, c, null));
    }

    /**
     * Duplicate ids collapse into one entry, and an empty list gives an empty set.
     */
    private static Set<String> ids(List<ChannlBean> channels) {
        Set<String> ids = new HashSet<>();
        for (ChannlBean channel : channels) {
            ids.add(channel.getId());
        }
        return ids;
    }
}
