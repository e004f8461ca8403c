/*
 * Tests PersonManagerActivity's nickname dialog and its avatar upload from a picker result. It
 * also holds static helpers used by other tests: writeJpeg writes a one-colour JPEG into the
 * cache, glideModel reads a view's last Glide model by reflection, toast returns the latest toast
 * text, and clickText and find search a view tree depth-first. Each test logs in, builds the
 * activity, works its views or dialog, then polls the stored user until the asynchronous save
 * shows up.
 */
package com.sollario.yitoutiao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.yitoutiao.activity.PersonManagerActivity;
import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.util.UserVoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen, nickname dialog and avatar upload from a picker result. */
@RunWith(RobolectricTestRunner.class)
public class PersonManagerActivityTest {

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @After
    public void tearDown() {
        UserVoUtil.cleanUserInfo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void nicknameDialogRefusesEmptyInputAndSavesAName() {
        // The activity fills the nickname view from the stored user when it is created, so the
        // first check needs no wait.
        UserVo user = TestLogin.login();
        PersonManagerActivity activity = Robolectric.buildActivity(PersonManagerActivity.class).setup().get();
        TextView nickName = activity.findViewById(R.id.tv_nickName);
        assertEquals(user.getNickname(), nickName.getText().toString());

        activity.findViewById(R.id.item_nick_name).performClick();
        // The dialog opened by the click on the nickname row.
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "确定");
        assertEquals("请填入昵称", toast());
        // With the field left empty, confirming shows the toast and leaves the dialog open.
        assertTrue(dialog.isShowing());

        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("新的昵称");
        clickText(dialog.getWindow().getDecorView(), "确定");
        assertFalse(dialog.isShowing());
        // The name view changes only after the save finishes, so it is polled. The stored user is
        // checked afterwards.
        assertTrue(AppHost.waitFor(() -> "新的昵称".equals(nickName.getText().toString())));
        assertEquals("新的昵称", UserVoUtil.getUserInfo().getNickname());
    }

    @Test
    public void pickedPictureIsUploadedFromItsCutPathAndShown() throws Exception {
        TestLogin.login();
        PersonManagerActivity activity = Robolectric.buildActivity(PersonManagerActivity.class).setup().get();
        // The picker ignores a tap within 600 ms of the last one (or of boot, on the host's clock).
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.item_imgHeader).performClick();
        // The picker is started for a result, and its intent is kept so receiveResult can answer
        // it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());

        // What the picker hands back after crop and compress: the original and its cropped copy.
        LocalMedia media = new LocalMedia();
        // The original is blue and the cropped copy red, so their bytes differ and the final
        // comparison tells which file was uploaded.
        media.setPath(writeJpeg("original.jpg", 0x0000ff).getPath());
        media.setMimeType("image/jpeg");
        File cut = writeJpeg("cut.jpg", 0xff0000);
        media.setCut(true);
        media.setCutPath(cut.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // putIntentResult packs the media list into a result intent, the way the picker returns
        // it, and receiveResult hands it to the activity as RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(list));

        // Waits until the stored avatar URL is set and equals the header image's Glide model,
        // which means the view shows the new avatar.
        assertTrue(AppHost.waitFor(() -> UserVoUtil.getUserInfo().getHeadimgurl() != null
                && UserVoUtil.getUserInfo().getHeadimgurl().equals(glideModel(activity.findViewById(R.id.img_header)))));
        // Downloads the avatar from its URL and compares it byte for byte with cut.jpg. A match
        // means the cropped copy was uploaded, not the original.
        try (InputStream in = new URL(UserVoUtil.getUserInfo().getHeadimgurl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(cut.toPath()), in.readAllBytes());
        }
    }

    /** A small JPEG of one colour in the app's cache. */
    static File writeJpeg(String name, int rgb) throws Exception {
        // 256 is 16 times 16, one RGB int per pixel.
        int[] pixels = new int[256];
        Arrays.fill(pixels, rgb);
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        // With a scansize of 16, one call fills all 16 rows from the array.
        image.setRGB(0, 0, 16, 16, pixels, 0, 16);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The model (URL or resource id) of the last Glide request into the view. */
    static Object glideModel(View view) {
        // ImageLoaderUtil loads with a thumbnail, so the full request sits in a coordinator.
        Object request = view.getTag(R.id.glide_custom_view_target_tag);
        // Follows two private fields: first the coordinator's full request, then that request's
        // model. If either field is missing, the result is an AssertionError. A view without a
        // Glide tag gives a null request and a NullPointerException.
        try {
            for (String name : new String[]{"full", "model"}) {
                Field field = request.getClass().getDeclaredField(name);
                field.setAccessible(true);
                request = field.get(request);
            }
            return request;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        // Returns null when no toast has been shown. Otherwise it returns the first TextView text
        // found depth-first in the toast's view.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) find(toast.getView(), v -> v instanceof TextView)).getText().toString();
    }

    /** Clicks the view under root whose text is text (a dialog's action button, say). */
    static void clickText(View root, String text) {
        // Clicks the first matching TextView found depth-first. If none matches, find returns null
        // and performClick throws a NullPointerException.
        find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).performClick();
        AppHost.idleFor(0);
    }

    /**
     * Pre-order depth-first search: it tests the view itself, then each child in order, and
     * returns the first hit or null. For a view that is not a ViewGroup, the instanceof check in
     * the loop condition ends the loop before any cast.
     */
    static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
