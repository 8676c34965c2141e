/*
 * Collects a merchant's name, ID number and photos of both sides of an ID card, then submits them
 * through a chain of server calls. Each card picture comes from the camera or the gallery through
 * showDialog(Integer) and onActivityResult. Those record a file path in mFilePathFront or
 * mFilePathBack and show a scaled preview. The register button validates the fields and passes the
 * front path to operateImage, which compresses it if needed before upLoad sends it. The front's
 * success starts the back upload, and the back's success stores BackUrl and calls authenticate.
 * authenticate posts the certificate data with both returned picture paths and opens the bank card
 * screen.
 */
package com.caltavan.epos.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.app.App;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.Results;
import com.caltavan.epos.bean.UploadBiz;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.DateUtils;
import com.caltavan.epos.core.utils.FileUtils;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.core.utils.PermissionsChecker;
import com.caltavan.epos.core.utils.SDCardUtils;
import com.caltavan.epos.core.utils.SPUtils;
import com.caltavan.epos.core.utils.image.ImageUtils;
import com.caltavan.epos.widget.dialog.CommonWithTitleOperateDialog;
import com.caltavan.epos.widget.dialog.SelectPicDialog;
import com.caltavan.mylibrary.common.utils.LogUtils;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.caltavan.mylibrary.common.utils.ValidateUtil;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthenticateActivity extends EposBaseActivity {

    /**
     * Prefix joined to the package name in startAppSettings to build the URI of this app's details
     * page in system settings.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";
    // 所需的权限
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Created in initView; every permission check in this class asks it about the PERMISSIONS
     * array.
     */
    private PermissionsChecker mPermissionsChecker;
    private final String TAG = AuthenticateActivity.class.getName();
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @Bind(R.id.ed_auth_name)
    EditText ed_auth_name;
    @Bind(R.id.ed_auth_idNo)
    EditText ed_auth_idNo;
    @Bind(R.id.img_auth_idcard_front)
    ImageView img_auth_idcard_front;
    @Bind(R.id.img_auth_idcard_back)
    ImageView img_auth_idcard_back;
    /**
     * Size limit for an uploaded picture: 200 * 1024 = 204800. operateImage uploads a file at or
     * under this limit unchanged and hands a larger one to Tiny with this value as its target
     * size.
     */
    private final long maxSize = 200 * 1024;// 200 KB
    /**
     * These four request codes route onActivityResult: 1 and 2 are camera shots for the front and
     * back, 3 and 4 are gallery picks for the front and back.
     */
    private final int REQUEST_CAMERA_FRONT = 1; //拍照
    private final int REQUEST_CAMERA_BACK = 2;  //拍照
    private final int REQUEST_ALBUM_FRONT = 3;  //相册
    private final int REQUEST_ALBUM_BACK = 4;  //相册
    SelectPicDialog selectPicDialog;  //调用对话框
    /**
     * Starts as the photos folder set in initView. The camera branch appends a timestamped .png
     * name to it, and a gallery pick replaces it with the picked file's path. operateImage reads
     * this value when the user submits.
     */
    private String mFilePathFront = null;  //拍照或相册中图片存储地址
    private String mFilePathBack = null;  //拍照或相册中图片存储地址
    /**
     * Passed to showDialog(Integer) so the camera and gallery callbacks know which card side they
     * serve.
     */
    private static Integer BTN_FRONT = 1;  //标记点击的按钮
    private static Integer BTN_BACK = 2;   //标记点击的按钮
    /**
     * Passed to setPhoto2ImageViewByURI to choose which path field the picked file's path
     * overwrites.
     */
    private static String ALBUM_TYPE_FRONT = "ALBUM_TYPE_FRONT"; //标记相册返回的是哪个图片
    private static String ALBUM_TYPE_BACK = "ALBUM_TYPE_BACK"; //标记相册返回的是哪个图片
    /**
     * Server picture paths returned by the front and back uploads; authenticate sends them as
     * certPicUp and certPicBack.
     */
    private String FrontUrl = null;
    private String BackUrl = null;
    private String merId = null;
    private String userId = null;
    /**
     * Read from the launching intent. "MAIN_AUTH" makes the skip button call closeAct and makes
     * authenticate pass "MAIN_ADD" to the bank card screen. Any other value uses close2Act and
     * "RE_ADD" instead.
     */
    private String flag = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_authenticate;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {

        // Both ids come from the "EPOS" preferences with an empty default, and both are sent with
        // every request below.
        merId = SPUtils.getValue(App.getAppContext(), "EPOS", "merId", "");
        userId = SPUtils.getValue(App.getAppContext(), "EPOS", "userId", "");
        LogUtils.loge("merId:" + merId);
        LogUtils.loge("userId:" + userId);

        flag = getIntent().getStringExtra("flag");
        tv_toolbar_center.setText(R.string.tv_authentication_title);
        tv_toolbar_right.setText(R.string.tv_authentication_skip);

        mPermissionsChecker = new PermissionsChecker(this);
        // Both paths begin as the same directory under the SD card root. They only differ once a
        // picture is taken or chosen for a side.
        mFilePathFront = SDCardUtils.getSDCardPath() + File.separator + "epos" + File.separator + "photos" + File.separator;
        mFilePathBack = SDCardUtils.getSDCardPath() + File.separator + "epos" + File.separator + "photos" + File.separator;
        // Asks for storage and camera together with request code 1; the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick({R.id.img_auth_idcard_front, R.id.img_auth_idcard_back,
            R.id.btn_authentication_register, R.id.tv_toolbar_right, R.id.ibtn_toolbar_left})

    public void onClick(View v) {
        // The tap is dropped when util.check returns true for the view's id.
        if (util.check(v.getId())) return;

        switch (v.getId()) {
            case R.id.img_auth_idcard_front:   //照片正面
                // Without both permissions, the settings prompt is shown instead of the picture
                // chooser.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    showDialog("当前应用缺少必要的权限,请点击\"设置\"-\"权限\"-打开所需权限，最后点击两次回退按钮，即刻返回");
                    break;
                }
                showDialog(BTN_FRONT);
                break;

            case R.id.img_auth_idcard_back:   //照片背面
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    showDialog("当前应用缺少必要的权限,请点击\"设置\"-\"权限\"-打开所需权限，最后点击两次回退按钮，即刻返回");
                    break;
                }
                showDialog(BTN_BACK);
                break;

            case R.id.btn_authentication_register: //下一步
                String name = ed_auth_name.getText().toString();
                String idNo = ed_auth_idNo.getText().toString();
                // The checks run in this order: name empty, name not Chinese, ID empty, ID format.
                // The first failure shows a toast and returns before any upload starts.
                if (TextUtils.isEmpty(name)) {
                    ToastUitl.show("请输入姓名", Constants.SHOW_SHORT);
                    return;
                }
                if (!ValidateUtil.isChiness(name)) {
                    ToastUitl.show("请输入中文姓名", Constants.SHOW_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(idNo)) {
                    ToastUitl.show("请输入身份证号码", Constants.SHOW_SHORT);
                    return;
                }
                if (!ValidateUtil.isIDNo(idNo)) {
                    ToastUitl.show("请输入合法的身份证号", Constants.SHOW_SHORT);
                    return;
                }
                // A side counts as provided once its ImageView holds a drawable, which showPhoto
                // sets after a camera or gallery result.
                Drawable frontState = img_auth_idcard_front.getDrawable(); //获取图片正面
                Drawable backState = img_auth_idcard_back.getDrawable();  //获得图片背面
                if (frontState == null || backState == null) {
                    ToastUitl.show("请先上传证件照片", Constants.SHOW_SHORT);
                    return;
                } else {
                    // Only the front upload starts here; upLoad's success callback starts the back
                    // upload and, after that, the final submit.
                    operateImage(mFilePathFront, "FRONT");
                }
                break;
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
            case R.id.tv_toolbar_right:
                // The skip button leaves through closeAct when this screen was opened with
                // "MAIN_AUTH", and through close2Act otherwise.
                if (flag.equals("MAIN_AUTH")) {
                    closeAct();
                } else {
                    close2Act();
                }
                break;
        }
    }

    /**
     * 处理图片压缩
     */
    private void operateImage(final String path, final String type) {
        // Example: when calculateImageSize returns 153600, that is at most 204800, so the original
        // path is uploaded as is. A larger result goes to Tiny at quality 76, keeping sampling,
        // and the compressed file's path is uploaded instead.
        if (ImageUtils.calculateImageSize(path) <= maxSize) {
            upLoad(path, type);
        } else {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.quality = 76;
            options.isKeepSampling = true;
            options.size = maxSize;

            Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile, Throwable throwable) {
                    //return the compressed file path
                    if (isSuccess) {
                        upLoad(outfile, type);
                    } else {
                        // On a failed compression the chain stops with a toast, and nothing is
                        // uploaded for this side.
                        ToastUitl.show("图片解析错误", Constants.SHOW_SHORT);
                    }
                }
            });
        }
    }

    /**
     * 上传证件信息
     */
    private void authenticate() {
        final String userName = ed_auth_name.getText().toString();
        String certId = ed_auth_idNo.getText().toString();
        // keys and params are paired by position, and NetUitls.build joins them into the single
        // updateCertInfo parameter. FrontUrl and BackUrl are the picture paths returned by the two
        // uploads.
        String[] keys = {"code", "merId", "userId", "userName", "certId", "certPicUp", "certPicBack"};
        String[] params = {"00000601", merId, userId, userName, certId, FrontUrl, BackUrl};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .updateCertInfo(param)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(this) {
                        @Override
                        public void onSuccess(Results results) {
                            stopProgressDialog();
                            LogUtils.loge("registerRespCode:" + results.getRespCode());
                            // On success the entered name is saved as merName in the "EPOS"
                            // preferences, and then the bank card screen opens with the flag
                            // chosen below.
                            SPUtils.putValue(App.getAppContext(),
                                    "EPOS", "merName", userName);
                            Bundle bundle = new Bundle();
                            if (flag.equals("MAIN_AUTH")) {
                                bundle.putString("flag", "MAIN_ADD");
                            } else {
                                bundle.putString("flag", "RE_ADD");
                            }
                            startActivity(BindOrChangeDepositBankCardActivity.class, bundle);
                        }

                        @Override
                        public void onFailed(String msg) {
                            stopProgressDialog();
                            ToastUitl.show(msg, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用上传文件的接口
     */
    private void upLoad(final String path, final String picMark) {

        String[] keys = {"merId", "picId", "picType", "picMark"};
        // picId is empty and picType is "CERT" for both sides. picMark is "FRONT" or "BACK", and
        // the success callback uses it to decide the next step.
        String[] params = {merId, "", "CERT", picMark};
        final Map<String, RequestBody> bodyMap = new HashMap<>();
        try {
            String param = NetUitls.build(keys, params);
            LogUtils.loge("param:" + param);
            // The picture is read from path and sent as Base64 text in the imgInfo part, beside
            // the sText parameter part; both are text/plain bodies in one map.
            final String imgInfo = ImageUtils.imageToBase64(path);
            if (picMark.equals("FRONT")) {
                startProgressDialog("上传身份证正面照片...");
            } else {
                startProgressDialog("上传身份证背面照片...");
            }
            RequestBody sTextBody = RequestBody.create(MediaType.parse("text/plain"), param);
            RequestBody imgInfoBody = RequestBody.create(MediaType.parse("text/plain"), imgInfo);
            bodyMap.put("sText", sTextBody);
            bodyMap.put("imgInfo", imgInfoBody);

            RetrofitHelper.createApi(ApiService.class)
                    .upload(bodyMap)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<UploadBiz>(this) {
                        @Override
                        public void onSuccess(UploadBiz bean) {
                            stopProgressDialog();

                            // A FRONT success starts the BACK upload through operateImage and then
                            // stores FrontUrl. authenticate, which reads FrontUrl, runs only after
                            // the BACK upload has succeeded.
                            if (picMark.equals("FRONT")) {
                                LogUtils.loge("上传第二张照片");
                                operateImage(mFilePathBack, "BACK");
                                FrontUrl = bean.getPicPath();
                                LogUtils.loge("FrontUrl" + FrontUrl);
                            } else {
                                BackUrl = bean.getPicPath();
                                authenticate();  //两张照片上传完成之后提交证件信息
                                LogUtils.loge("BackUrl" + BackUrl);
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            // A failure on either side ends the chain. Tapping register again
                            // restarts it from the front picture.
                            stopProgressDialog();
                            ToastUitl.show(msg, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义弹窗调用相机和相册
     */
    private void showDialog(final Integer button) {
        // A new chooser dialog is built on each call and shown full width at the bottom of the
        // screen.
        selectPicDialog = new SelectPicDialog(this, R.style.MyDialog);
        //获得窗体对象
        Window window = selectPicDialog.getWindow();

        //获得窗体的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置窗体出现的位置
        lp.gravity = Gravity.BOTTOM;

        //设置属性给窗体
        window.setAttributes(lp);
        //设置动画
        window.setWindowAnimations(R.style.dialog_animation);
        selectPicDialog.show();
        //调用接口中的方法
        selectPicDialog.setOnWindowItemClickListener(new SelectPicDialog.OnWindowItemClickListener() {
            @Override
            public void onClickTakePhoto() {

                Intent imageCapture = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes to the file named in EXTRA_OUTPUT, so onActivityResult later
                // reads the path stored here rather than the returned intent. Example: the photos
                // folder plus the stamp plus ".png".
                if (button == BTN_FRONT) {
                    mFilePathFront = mFilePathFront + DateUtils.dateToStamp() + ".png";
                    Uri photoUri = Uri.fromFile(new File(mFilePathFront));
                    imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(imageCapture, REQUEST_CAMERA_FRONT);
                } else {
                    mFilePathBack = mFilePathBack + DateUtils.dateToStamp() + ".png";
                    Uri photoUri = Uri.fromFile(new File(mFilePathBack));
                    imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(imageCapture, REQUEST_CAMERA_BACK);
                }

            }

            @Override
            public void onClickSelcetPic() {
                // The gallery pick returns a content URI in the result intent;
                // setPhoto2ImageViewByURI turns it into a file path.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (button == BTN_FRONT) {
                    startActivityForResult(intent, REQUEST_ALBUM_FRONT);
                } else {
                    startActivityForResult(intent, REQUEST_ALBUM_BACK);
                }
            }
        });

    }

    /**
     * 显示对话框，提醒用户授权
     */
    private CommonWithTitleOperateDialog dialog;

    /**
     * Shows the permission prompt centred on screen. Its main button opens this app's settings
     * page, and its other button calls closeAllAct.
     */
    public void showDialog(String message) {
        dialog = new CommonWithTitleOperateDialog("提示", message,
                "退出应用", "设置", AuthenticateActivity.this, R.style.MyDialog);
        //获得窗体对象
        Window window = dialog.getWindow();

        //获得窗体的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗体出现的位置
        lp.gravity = Gravity.CENTER;
        //设置属性给窗体
        window.setAttributes(lp);

        dialog.show();
        dialog.setOnWindowItemClickListener(new CommonWithTitleOperateDialog.OnWindowItemClickListener() {
            @Override
            public void mainOperate() {
                //设置
                startAppSettings();
            }

            @Override
            public void assistOperate() {
                //退出应用
                closeAllAct();
            }
        });
    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //判断权限集合
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            showDialog("当前应用缺少必要的权限,请点击\"设置\"-\"权限\"-打开所需权限，最后点击两次回退按钮，即刻返回");
        } else {
            // 全部权限都已获取
            switch (requestCode) {
                case 1:
                    // FileUtils.initFile runs with the SD card root only when both permissions are
                    // held and this is the request from initView.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        FileUtils.initFile(SDCardUtils.getSDCardPath(), this);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so the previous picture and path stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_FRONT:
                    setPhoto2ImageViewByPath(mFilePathFront, img_auth_idcard_front);
                    break;
                case REQUEST_CAMERA_BACK:
                    setPhoto2ImageViewByPath(mFilePathBack, img_auth_idcard_back);
                    break;
                case REQUEST_ALBUM_FRONT:
                    // 从相册返回的数据
                    if (data != null) {
                        // 得到图片的全路径
                        Uri selectImage = data.getData();
                        setPhoto2ImageViewByURI(selectImage, img_auth_idcard_front, ALBUM_TYPE_FRONT);
                    }

                    break;

                case REQUEST_ALBUM_BACK:
                    // 从相册返回的数据
                    if (data != null) {
                        // 得到图片的全路径
                        Uri selectImage = data.getData();
                        setPhoto2ImageViewByURI(selectImage, img_auth_idcard_back, ALBUM_TYPE_BACK);
                    }

                    break;
            }
        }
    }

    private void setPhoto2ImageViewByPath(String picturePath,ImageView imageView) {
        showPhoto(picturePath,imageView);
    }

    /**
     * Looks up the MediaStore DATA column of the picked URI to get a file path. A null cursor, an
     * empty cursor or a null column value all end in the toast, leaving the path fields and the
     * preview unchanged.
     */
    private void setPhoto2ImageViewByURI(Uri selectedImage, ImageView imageView, String type) {
        // 通过ContentProvider查询图片
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null,
                null);
        String picturePath = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        if (picturePath == null) {
            ToastUitl.show("图片解析错误", Constants.SHOW_SHORT);
            return;
        }

        // The picked path replaces the side's path field, so the file later uploaded is the
        // gallery file itself.
        if (type.equals(ALBUM_TYPE_FRONT)) {
            mFilePathFront = picturePath;
            LogUtils.loge("mFilePathFront" + picturePath);
        } else {
            mFilePathBack = picturePath;
            LogUtils.loge("mFilePathBack" + picturePath);
        }
        setPhoto2ImageViewByPath(picturePath, imageView);
    }

    /**
     * 展示压缩后的图片
     */
    private void showPhoto(String picturePath, ImageView photo) {
        // An empty path draws nothing. The first decode reads only the size; the second uses a
        // sample size of the width divided by 300, rounded down and at least 1. Example: a width
        // of 1200 gives 4, and a width of 250 gives 0, which becomes 1.
        if (!picturePath.equals("")) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // 只读取图片尺寸，不加载图片
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, bitmapOptions);
            int desWidth = (int) (bitmapOptions.outWidth / (300f));
            bitmapOptions.inSampleSize = desWidth > 0 ? desWidth : 1;
            bitmapOptions.inJustDecodeBounds = false;
            // 按采样率加载图片
            Bitmap bitmap1 = BitmapFactory.decodeFile(picturePath, bitmapOptions);
            photo.setImageBitmap(bitmap1);
            photo.setMaxHeight(350);
        }
    }
}
