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
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15: the API calls no screen makes, through the static *Moudle helpers against the backend. */
@RunWith(RobolectricTestRunner.class)
public class MoudleApiTest {

    private UserVo user;

    @Before
    public void setUp() {
        AppHost.setUp();
        user = TestLogin.login();
    }

    @After
    public void tearDown() {
        UserVoUtil.cleanUserInfo(App.getInstance());
    }

    @Test
    public void wechatBindLoginUnbind() {
        String unionId = "wx" + user.getUid();
        assertEquals(500, thirdLogin(unionId).getCode());
        done(c -> LoginMoudle.bindWechat(unionId, "微信用户", c, null));
        UserVo wechat = thirdLogin(unionId).getResult();
        assertEquals(user.getUid(), wechat.getUid());
        assertEquals(user.getMobile(), wechat.getMobile());
        assertTrue(wechat.getToken().length() > 0);
        done(c -> LoginMoudle.unbindWechat(c, null));
        assertEquals(500, thirdLogin(unionId).getCode());
    }

    @Test
    public void checkSmsCodeAndChangeMobile() {
        String mobile = user.getMobile();
        assertEquals(9003, TestCall.<BaseResponse>ok(c -> LoginMoudle.checkSmsCode(mobile, "000000x", c, null)).getCode());
        done(c -> LoginMoudle.smsCode(mobile, c, null));
        done(c -> LoginMoudle.checkSmsCode(mobile, AppHost.backend.lastSmsCode(mobile), c, null));

        String newMobile = TestLogin.newMobile();
        done(c -> LoginMoudle.smsCode(newMobile, c, null));
        BaseResponse<UserVo> changed = TestCall.ok(c -> LoginMoudle.checkNesSmsCode(newMobile, AppHost.backend.lastSmsCode(newMobile), c, null));
        assertEquals(newMobile, changed.getResult().getMobile());
        // A later user fetch stores the new number and keeps the token.
        LoginMoudle.getUserInfo(null, null);
        assertTrue(AppHost.waitFor(() -> newMobile.equals(UserVoUtil.getUserInfo().getMobile())));
        assertEquals(user.getToken(), UserVoUtil.getUserInfo().getToken());
    }

    @Test
    public void followListAndFavourites() {
        FollowListBean none = TestCall.<BaseResponse<FollowListBean>>ok(c -> UserMoudle.mySubscribe(c, null)).getResult();
        assertEquals(0, none.getDoctorList().size() + none.getHospitalList().size() + none.getMediaList().size());
        done(c -> VideoMoudle.subAllMedia("0", "1001", c, null));
        done(c -> VideoMoudle.subAllMedia("1", "2002", c, null));
        done(c -> VideoMoudle.subAllMedia("2", "3001", c, null));
        FollowListBean follows = TestCall.<BaseResponse<FollowListBean>>ok(c -> UserMoudle.mySubscribe(c, null)).getResult();
        assertEquals("张明远", follows.getDoctorList().get(0).getDoctorName());
        assertEquals("示例儿童医院", follows.getHospitalList().get(0).getHospitalName());
        assertEquals("健康科普说", follows.getMediaList().get(0).getMediaName());
        done(c -> VideoMoudle.unSubAllMedia("0", "1001", c, null));
        assertEquals(0, TestCall.<BaseResponse<FollowListBean>>ok(c -> UserMoudle.mySubscribe(c, null)).getResult().getDoctorList().size());

        done(c -> UserMoudle.favoriteNews("5003", "1", c, null));
        done(c -> UserMoudle.favoriteNews("5010", "1", c, null));
        assertEquals(Arrays.asList("5010", "5003"), favourites());
        done(c -> UserMoudle.unfavoriteNews("5003", "1", c, null));
        assertEquals(Arrays.asList("5010"), favourites());
    }

    @Test
    public void channelListAndSave() {
        ChannelBarBean bar = TestCall.<BaseResponse<ChannelBarBean>>ok(c -> UserMoudle.categoryList("0", c, null)).getResult();
        assertEquals(1, bar.getIsDefault());
        assertEquals(Arrays.asList("推荐", "心血管", "儿科", "营养健康"), names(bar.getMyList()));
        done(c -> UserMoudle.updateCategory("2,1", "0", c, null));
        bar = TestCall.<BaseResponse<ChannelBarBean>>ok(c -> UserMoudle.categoryList("0", c, null)).getResult();
        assertEquals(0, bar.getIsDefault());
        assertEquals(Arrays.asList("儿科", "心血管"), names(bar.getMyList()));
        MyCategoryBean mine = TestCall.<BaseResponse<MyCategoryBean>>ok(c -> UserMoudle.myCategoryList("0", c, null)).getResult();
        assertEquals("0", mine.getNewsType());
        assertEquals(Arrays.asList("儿科", "心血管"), names(mine.getMyList()));
    }

    private static void done(Consumer<OnHttpParseResponse<BaseResponse>> request) {
        assertTrue(TestCall.<BaseResponse>ok(request).isSuccess());
    }

    private static BaseResponse<UserVo> thirdLogin(String unionId) {
        return TestCall.ok(c -> LoginMoudle.thirdLogin(unionId, c, null));
    }

    private static List<String> favourites() {
        FavoriteBean favorite = TestCall.<BaseResponse<FavoriteBean>>ok(c -> UserMoudle.myFavorite(null, "0", c, null)).getResult();
        List<String> ids = new ArrayList<>();
        for (VideoBean video : favorite.getVideoList()) {
            ids.add(video.getVideoId());
        }
        return ids;
    }

    private static List<String> names(List<ChannlBean> channels) {
        List<String> names = new ArrayList<>();
        for (ChannlBean channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }
}
