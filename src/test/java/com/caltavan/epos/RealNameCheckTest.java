/*
 * Walks the real-name check screen from login, through its album and camera pickers, to submission
 * against the test server. A seeded user logs in and lands here with flag LOGIN_AUTH. The album
 * path resolves through the Gallery provider registered under the authority media. The camera path
 * writes a PNG where the capture intent points. Submission opens card binding with a flag that
 * depends on how the screen was reached. Other cases cover each field check's toast, album answers
 * without a path, the skip button per flag, and the settings dialog when permissions are refused.
 */
package com.caltavan.epos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavan.epos.app.App;
import com.caltavan.epos.core.utils.SPUtils;
import com.caltavan.epos.stubserver.StubServer;
import com.caltavan.epos.view.activity.*;
import com.caltavan.epos.widget.dialog.CommonWithTitleOperateDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

public class RealNameCheckTest extends AppTestBase {
    /**
     * The grant results passed to onRequestPermissionsResult follow this order, one int per entry.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * One identity number used wherever the id check must pass; the submit test compares it with
     * the certId the server stored.
     */
    private static final String ID = "11010519491231002X";

    /** The gallery: content://media/... answers the _data column with the file last put here. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a test can set it before the pick result is delivered to the provider
         * instance Robolectric builds; null gives a row whose only cell is null.
         */
        static String path;
        public boolean onCreate() { return true; }
        /**
         * Every argument is ignored: any query under the authority answers one row in the single
         * _data column.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        /**
         * The remaining members answer with fixed values; only query is reached by these tests.
         */
        public String getType(Uri u) { return "image/png"; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void reset() {
        App.setLoginInfo(null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    @Test
    public void loginAuthUploadsAlbumAndCameraPhotosThenOpensCardBinding() throws Exception {
        String phone = "13600000001";
        server.seedUser(phone, "123456", 1);
        Intent next = login(phone);
        assertEquals("LOGIN_AUTH", next.getStringExtra("flag"));
        // Opened with granted true, yet the screen's own permission request is still recorded,
        // with request code 1.
        AuthenticateActivity auth = open(next, true);
        assertEquals(1, shadowOf(auth).getLastRequestedPermission().requestCode);

        // Seeded noise keeps the PNG over 200 KiB, so the upload has to be shrunk to pass the size
        // check on the front picture.
        File big = image(new File(auth.getCacheDir(), "album.png"), 400, 400, true);
        assertTrue(big.length() > 200 * 1024);
        Intent pick = choose(auth, R.id.img_auth_idcard_front, R.id.tv_dialog_select_pic_album);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Gallery.path = big.getPath();
        // The album's answer carries a content uri under media, so the screen's query gets big's
        // path from Gallery.
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        File shot = camera(auth, R.id.img_auth_idcard_back);

        type(auth, R.id.ed_auth_name, "李四");
        type(auth, R.id.ed_auth_idNo, ID);
        tap(auth, R.id.btn_authentication_register);
        // Waits until an intent naming a component is started; intents without one are skipped.
        Intent bind = nextActivity(auth);
        assertEquals(BindOrChangeDepositBankCardActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("RE_ADD", bind.getStringExtra("flag"));
        StubServer.User u = server.user(phone);
        assertEquals("李四", u.name);
        assertEquals(ID, u.certId);
        // The stored picture url is looked up by the text after its last '/': a url ending in
        // /abc.jpg looks up abc.jpg.
        byte[] front = server.uploaded(u.certPicFront.substring(u.certPicFront.lastIndexOf('/') + 1));
        // The mask turns Java's signed bytes, -1 and -40, into 0xFF and 0xD8, so the album PNG
        // must arrive re-encoded and no larger than 200 KiB.
        assertTrue(front.length <= 200 * 1024 && (front[0] & 0xFF) == 0xFF && (front[1] & 0xFF) == 0xD8); // Tiny's JPEG
        // The camera photo must reach the server byte for byte as the camera wrote it.
        assertArrayEquals(Files.readAllBytes(shot.toPath()), server.uploaded(u.certPicBack.substring(u.certPicBack.lastIndexOf('/') + 1)));
        // The name is kept in the preferences file EPOS under merName, where the card binding
        // screen can read it.
        assertEquals("李四", SPUtils.getValue(App.getAppContext(), "EPOS", "merName", ""));
    }

    @Test
    public void nameIdAndPhotoChecksStopBeforeUpload() throws Exception {
        server.seedUser("13600000002", "123456", 1);
        AuthenticateActivity auth = open(login("13600000002"), true);
        // Each row is name, id number and expected toast; each row fills what the row before
        // failed on, so the checks are hit in the screen's order and the last row fails only on
        // photos.
        String[][] cases = {{"", ID, "请输入姓名"}, {"Li四", ID, "请输入中文姓名"}, {"李四", "", "请输入身份证号码"},
                {"李四", "110105194912310021", "请输入合法的身份证号"}, {"李四", ID, "请先上传证件照片"}};
        for (String[] c : cases) {
            type(auth, R.id.ed_auth_name, c[0]);
            type(auth, R.id.ed_auth_idNo, c[1]);
            // Two idle seconds before each tap, so no tap comes inside the repeat-tap guard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            tap(auth, R.id.btn_authentication_register);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        camera(auth, R.id.img_auth_idcard_front); // one photo is not enough
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(auth, R.id.btn_authentication_register);
        assertEquals("请先上传证件照片", ShadowToast.getTextOfLatestToast());
        // A null certPicFront shows that nothing reached the server.
        assertNull(server.user("13600000002").certPicFront);
    }

    @Test
    public void homeAuthLeadsToMainAddAndSkipClosesByFlag() throws Exception {
        server.seedUser("13600000003", "123456", 1);
        AuthenticateActivity auth = open(login("13600000003"), true);
        tap(auth, R.id.tv_toolbar_right); // LOGIN_AUTH: this screen and the login under it
        // lastLogin is the login screen under this one, so skipping under LOGIN_AUTH must close it
        // as well.
        assertTrue(auth.isFinishing() && lastLogin.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opened from MainActivity with MAIN_AUTH, which leads to MAIN_ADD on success and leaves
        // main open on skip.
        auth = open(new Intent(main, AuthenticateActivity.class).putExtra("flag", "MAIN_AUTH"), true);
        camera(auth, R.id.img_auth_idcard_front);
        camera(auth, R.id.img_auth_idcard_back);
        type(auth, R.id.ed_auth_name, "王五");
        type(auth, R.id.ed_auth_idNo, ID);
        tap(auth, R.id.btn_authentication_register);
        assertEquals("MAIN_ADD", nextActivity(auth).getStringExtra("flag"));
        tap(auth, R.id.tv_toolbar_right); // MAIN_AUTH: only this screen
        assertTrue(auth.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void albumAnswersWithoutAPathToastAndShowNoPhoto() {
        server.seedUser("13600000005", "123456", 1);
        AuthenticateActivity auth = open(login("13600000005"), true);
        Gallery.path = null; // a row whose path is null, then a provider that answers no cursor
        // Both uris must fail the same way: the first resolves to Gallery's null path, the second
        // to an authority that nobody registered.
        for (String uri : new String[]{"content://media/external/images/media/8", "content://nowhere/images/1"}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent pick = choose(auth, R.id.img_auth_idcard_front, R.id.tv_dialog_select_pic_album);
            // Cleared before the result is delivered, so the assertion sees only the toast this
            // result causes, not one from the previous pass.
            ShadowToast.reset();
            shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
            assertEquals("图片解析错误", ShadowToast.getTextOfLatestToast());
            // On failure the image view is left without a drawable.
            assertNull(((ImageView) auth.findViewById(R.id.img_auth_idcard_front)).getDrawable());
        }
    }

    @Test
    public void missingPermissionsShowTheSettingsDialog() throws Exception {
        server.seedUser("13600000004", "123456", 1);
        AuthenticateActivity auth = open(login("13600000004"), false);
        // -1 is PERMISSION_DENIED for both entries; since open was called with granted false,
        // nothing was granted beforehand.
        auth.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1}); // the user denied
        CommonWithTitleOperateDialog dialog = (CommonWithTitleOperateDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_common_msg)).getText().toString().startsWith("当前应用缺少必要的权限"));
        // The main button opens the system's app details page for this package.
        tap(dialog.findViewById(R.id.tv_dialog_common_main));
        Intent settings = shadowOf(auth).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.caltavan.epos", settings.getDataString());

        tap(auth, R.id.img_auth_idcard_front); // still missing: the dialog again, no picture choice
        dialog = (CommonWithTitleOperateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The assist button closes the screen itself.
        tap(dialog.findViewById(R.id.tv_dialog_common_assist));
        assertTrue(auth.isFinishing());
    }

    /**
     * Set by every login call, so a test can check whether the login screen under the check was
     * closed.
     */
    private LoginActivity lastLogin;

    /**
     * Builds a fresh login screen, signs in with the fixed password 123456 and returns the next
     * intent that names a component.
     */
    private Intent login(String phone) {
        lastLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(lastLogin, R.id.ed_login_name, phone);
        type(lastLogin, R.id.ed_login_pwd, "123456");
        tap(lastLogin, R.id.btn_login);
        return nextActivity(lastLogin);
    }

    /** Opens the screen; when granted, the system grants both permissions and reports it. */
    private static AuthenticateActivity open(Intent intent, boolean granted) {
        // Permissions are granted before the activity is built, then the grant is reported with
        // request code 1 and results 0, PERMISSION_GRANTED.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        AuthenticateActivity auth = Robolectric.buildActivity(AuthenticateActivity.class, intent).setup().get();
        if (granted) auth.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
        return auth;
    }

    /**
     * Precondition: tapping the image shows the picture dialog as the latest dialog; the option's
     * view in it is tapped and the intent started for result is returned.
     */
    private static Intent choose(AuthenticateActivity auth, int image, int option) {
        tap(auth, image);
        tap(ShadowDialog.getLatestDialog().findViewById(option));
        return shadowOf(auth).getNextStartedActivityForResult().intent;
    }

    /** Takes a photo: the camera app writes it where the screen asked and answers OK. */
    private static File camera(AuthenticateActivity auth, int image) throws Exception {
        Intent capture = choose(auth, image, R.id.tv_dialog_select_pic_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The file is written at the uri from EXTRA_OUTPUT before the OK arrives, as a camera app
        // would; a plain 120x80 fill keeps it small.
        File file = image(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 120, 80, false);
        // The result carries no data, so the screen must read the picture from the output file it
        // chose.
        shadowOf(auth).receiveResult(capture, Activity.RESULT_OK, null);
        return file;
    }

    private static Intent nextActivity(Activity activity) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains every started intent and keeps the last one with a component; waitFor repeats
            // this until one is found.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static File image(File file, int w, int h, boolean noise) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Seed 5 gives the same noise on every run.
        Random random = new Random(5);
        for (int y = 0; y < h; y++) {
            // OR-ing 0xFF000000 forces full alpha; random colours barely compress, which keeps the
            // 400x400 PNG large.
            for (int x = 0; x < w; x++) bitmap.setPixel(x, y, noise ? 0xFF000000 | random.nextInt() : 0xFF3366AA);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 does not change the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
