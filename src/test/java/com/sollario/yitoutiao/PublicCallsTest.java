/*
 * Exercises helpers that no screen drives here: RetrofitClient.downFile with a ProgressListener,
 * ImageLoaderUtil's disk-cache size and clearing, ToolUtils' number formatting, and the base-data
 * request. Download records every callback in volatile fields that the test thread polls through
 * AppHost.waitFor. The cache test writes a file straight into Glide's photo cache directory and
 * compares sizes in Formatter's own formatting.
 */
package com.sollario.yitoutiao;

import android.content.Context;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;
import com.sollario.yitoutiao.apiService.APIService;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.bean.BasicDataBean;
import com.sollario.yitoutiao.http.RetrofitClient;
import com.sollario.yitoutiao.http.dowload.ProgressListener;
import com.sollario.yitoutiao.image.ImageLoaderUtil;
import com.sollario.yitoutiao.util.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Public calls no screen makes — download with progress, Glide's disk cache, 万 numbers, base data. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    private final Context context = App.getInstance();

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    /** Reads the handed-over body, as a caller of downFile must, and keeps the last progress report. */
    private static class Download implements ProgressListener {
        /**
         * Starts at -1, so a progress report of 0 can be told apart from no report at all. The
         * fields are volatile because callbacks write them while the test polls them.
         */
        volatile long progress = -1;
        volatile long total;
        volatile boolean done;
        volatile byte[] bytes;
        volatile boolean failed;

        @Override
        public void onProgress(long progress, long total, boolean done) {
            this.progress = progress;
            this.total = total;
            this.done = done;
        }

        @Override
        public void onDownFinish(ResponseBody responseBody) {
            try {
                // bytes() reads the whole body. A read error is recorded as a failure, just like
                // onDownFail.
                bytes = responseBody.bytes();
            } catch (IOException e) {
                failed = true;
            }
        }

        @Override
        public void onDownFail() {
            failed = true;
        }
    }

    @Test
    public void downFileReportsProgressToTheEndAndFailsOnAMissingFileOrAClosedPort() throws IOException {
        Download download = new Download();
        RetrofitClient.downFile(AppHost.backend.baseUrl() + "/media/video-01.mp4", download);
        // The wait ends on either outcome, so a failed download makes the assertions below fail
        // instead of timing out.
        assertTrue(AppHost.waitFor(() -> download.bytes != null || download.failed));
        assertTrue(download.bytes.length > 0);
        // The last report must have progress equal to total equal to the body length, with done
        // set.
        assertEquals(download.bytes.length, download.progress);
        assertEquals(download.bytes.length, download.total);
        assertTrue(download.done);

        Download missing = new Download();
        RetrofitClient.downFile(AppHost.backend.baseUrl() + "/media/missing.mp4", missing);
        // A 404 must reach failed and not be delivered as body bytes.
        assertTrue("a 404 fails", AppHost.waitFor(() -> missing.failed || missing.bytes != null));
        assertTrue(missing.failed);

        int closed;
        // Port 0 makes the system pick a free port. Closing the socket right away leaves that port
        // with nothing listening, so the download below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Download refused = new Download();
        RetrofitClient.downFile("http://127.0.0.1:" + closed + "/media/video-01.mp4", refused);
        assertTrue(AppHost.waitFor(() -> refused.failed));
    }

    @Test
    public void imageCacheSizeIsReportedAndCleared() throws IOException {
        File cacheDir = Glide.getPhotoCacheDir(context);
        // 2048 zero bytes in Glide's photo cache directory give a known cache size to check
        // against.
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "cached.0"))) {
            out.write(new byte[2048]);
        }
        // Both sides use Formatter.formatFileSize, so the comparison does not depend on the
        // locale's units.
        assertEquals(Formatter.formatFileSize(context, 2048), ImageLoaderUtil.getInstance().getCacheSize(context));
        ImageLoaderUtil.getInstance().clearImageDiskCache(context);
        // Clearing is polled until the size formats as 0.
        assertTrue(AppHost.waitFor(() -> Formatter.formatFileSize(context, 0).equals(ImageLoaderUtil.getInstance().getCacheSize(context))));
    }

    @Test
    public void numbersFromTenThousandTurnToWan() {
        // 123456 is at least 10000, so it becomes 12.3456 rounded to two places, 12.35, followed
        // by the 万 suffix. 9999 stays as it is, and an empty string gives "0".
        assertEquals("12.35万", ToolUtils.getNumberFromeK("123456"));
        assertEquals("9999", ToolUtils.getNumberFromeK("9999"));
        assertEquals("0", ToolUtils.getNumberFromeK(""));
    }

    @Test
    public void baseDataAnswersTheAskedType() {
        APIService api = RetrofitClient.getInstance().creatApiService(APIService.class);
        // Sends baseDataGet with the query type=sex through requst. The answer must hold two
        // items, each of type sex.
        List<BasicDataBean> sexes = TestCall.<BaseResponse<List<BasicDataBean>>>ok(c -> RetrofitClient.getInstance()
                .requst(api.baseDataGet(Collections.singletonMap("type", "sex")), c, null)).getResult();
        assertEquals(2, sexes.size());
        for (BasicDataBean item : sexes) {
            assertEquals("sex", item.getType());
        }
    }
}
