/*
 * Lets a user view and edit their account and avatar. onCreate fills the form and avatar from
 * UserPrefs, then loadAccount asks the server, and AccountInfoCallback writes the answer into the
 * form and prefs. Tapping the avatar opens a three-item chooser. Camera or gallery results return
 * through onActivityResult, which crops the image into the icon directory, points avatarPath at it
 * and saves at once. After a successful save, SaveAccountCallback calls loadAccount again.
 */
package com.torvero.news.ui.about;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.RequestLauncher;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.entity.AccountEntity;
import com.android.torvero.app.entity.ChooseItemEntity;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ImageChooser;
import com.android.torvero.app.util.ImageCropper;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.util.WaitDialog;
import com.torvero.news.views.ItemSelectListener;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountActivity extends BaseActivity implements ItemSelectListener, ViewStateListener {

    /**
     * Local path of the avatar. It starts from UserPrefs, is replaced by each cropped image, and
     * is read by saveAccount as the photo to send.
     */
    private String avatarPath = "";
    private MyActionBar actionBar;
    private WaitDialog photoChooser;
    /**
     * The camera's target file is kept in this field between onItemSelected and onActivityResult,
     * because the camera branch there takes its path from this field and not from the result
     * intent.
     */
    private String cameraImagePath = "";

    /**
     * path must not be null, since it is compared with equals. When path yields no bitmap and
     * differs from avatarPath, the method calls itself once with avatarPath. That second call
     * equals avatarPath, so it ends in a bitmap or the default icon, and the recursion stops after
     * one level. Example: a server URL with no bitmap yet falls back to the stored avatar, and
     * then to default_user_icon if that is empty too.
     */
    final void loadUserIcon(String path, String dir) {
        LogUtil.error("头像", "==========>" + path);
        ImageView iconIv = (ImageView) findViewById(R.id.user_icon);
        // A non-null bitmap is shown at once. Otherwise ImageLoadCallback sets the background if
        // the bitmap is delivered later.
        Bitmap bitmap = helper.displayScaled(iconIv, path, new ImageLoadCallback(this), dir, true, -1);
        if (bitmap != null) {
            iconIv.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } else if (!path.equals(avatarPath)) {
            // fall back to the stored avatar before using the default icon
            loadUserIcon(avatarPath, FileUtils.getStoragePath(context, ApiConstants.iconDir));
            // The fallback tagged the view with its own path: the picture of path, when it
            // arrives, still belongs here.
            iconIv.setTag(path);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.default_user_icon);
            iconIv.setBackgroundDrawable(drawable);
        }
    }
    final void loadAccount() {
        new AuthService(context).fetchUserInfo(new AccountInfoCallback(this));
    }
    /**
     * The first failed check returns without sending a request. An empty phone, email or password
     * skips its check, so blank fields are sent as empty strings.
     */
    private void saveAccount() {
        String name = ((EditText) findViewById(R.id.name)).getText().toString();
        String mphone = ((EditText) findViewById(R.id.mphone)).getText().toString();
        String email = ((EditText) findViewById(R.id.email)).getText().toString();
        String address = ((EditText) findViewById(R.id.address)).getText().toString();
        String rpwd = ((EditText) findViewById(R.id.rpwd)).getText().toString();
        String mpwd = ((EditText) findViewById(R.id.mpwd)).getText().toString();

        if (!"".equals(mphone) && !PrefsUtil.isValidPhone(context, mphone)) {
            return;
        }
        if (!"".equals(email)) {
            Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
            if ("".equals(email)|| "null".equals(email)) {
                ToastUtil.showToast(context, "邮箱不能为空", Toast.LENGTH_SHORT);
                return;
            }
            Matcher m = p.matcher(email);
            if (!m.matches()) {
                ToastUtil.showToast(context, "邮箱格式不正确", Toast.LENGTH_SHORT);
                return;
            }
        }
        if (!"".equals(rpwd) && !PrefsUtil.isValidPassword(context, rpwd)) {
            return;
        }
        if (!"".equals(mpwd) && !PrefsUtil.isValidPassword(context, mpwd)) {
            return;
        }
        AccountEntity account = new AccountEntity();
        account.setName(name);
        account.setEmail(email);
        account.setAddress(address);
        account.setPhone(mphone);
        // The photo is the text read from the avatarPath file, so avatarPath must name the current
        // local image when this runs.
        account.setPhoto(PrefsUtil.readFileText(new File(avatarPath)));
        account.setOldpwd(rpwd);
        account.setNewpwd(mpwd);
        new RequestLauncher(context).saveAccount(new SaveAccountCallback(this), account);
    }

    @Override
    protected final void initView() {
        setContentView(R.layout.activity_account);
    }

    /**
     * Positions follow the order of the items built in onCreate: 0 is the camera, 1 is the
     * gallery, and 2 (cancel) only closes the chooser.
     */
    @Override
    public final void onItemSelected(int position) {
        photoChooser.setShowing(false);
        switch (position) {
            case 0:
                cameraImagePath = FileUtils.getStoragePath(context, ApiConstants.tempDir + System.currentTimeMillis() + ".jpg");
                ImageChooser.takePhoto(context, cameraImagePath);
                break;
            case 1:
                ImageChooser.pickImage(context);
                break;
        }
    }
    @Override
    protected final void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.user_icon:
                photoChooser.setShowing(true);
                break;
            case R.id.user_bg_icon:
                photoChooser.setShowing(true);
                break;
            case R.id.save_btn:
                saveAccount();
                break;
        }
    }
    @Override
    protected final void initData() {
        actionBar = (MyActionBar) findViewById(R.id.top);
    }
    @Override
    protected final void initListeners() {
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.user_icon).setOnClickListener(this);
        findViewById(R.id.user_bg_icon).setOnClickListener(this);
    }
    @Override
    public final void onRetry() {
    }
    @Override
    public final void onEnter() {
        finish();
    }
    @Override
    public final void onExit() {
    }
    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves the avatar and prefs unchanged. Each
     * crop goes to a new timestamped file in the icon directory.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                String dir = ApiConstants.iconDir;
                String outFile = FileUtils.getStoragePath(context, dir + System.currentTimeMillis() + ".jpg");
                String inFile = null;
                if (requestCode == ImageChooser.REQUEST_CAMERA) {
                    inFile = cameraImagePath;
                }
                if (requestCode == ImageChooser.REQUEST_GALLERY) {
                    // The gallery path is resolved from the returned URI. A null or empty path
                    // skips cropping and saving.
                    inFile = ImageChooser.getPathFromUri(context, data.getData());
                }
                LogUtil.error("获取照片的地址", "==========>" + inFile);
                if (inFile != null && !"".equals(inFile)) {
                    ImageCropper.cropAndSaveImage(inFile, outFile, 200, 200, 80);
                    // avatarPath is set before saveAccount because saveAccount reads the photo
                    // from that file. The new path is also stored in UserPrefs for later visits.
                    avatarPath = outFile;
                    UserPrefs.getInstance(context).setIcon(outFile);
                    saveAccount();
                }
            } catch (Exception e) {
                // Any exception from resolving, cropping or saving ends in the generic request
                // error toast.
                ToastUtil.showToast(context, R.string.request_error, Toast.LENGTH_SHORT);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // actionBar is first assigned in initData, so the lines below depend on super.onCreate
        // having run initData.
        super.onCreate(savedInstanceState);
        actionBar.setTitle(PrefsUtil.loadConfigValue(context, "account_title", ""));
        actionBar.showLeftButton();
        actionBar.setRightVisible(false);
        actionBar.setActionListener(this);

        findViewById(R.id.content_part).clearFocus();
        ((TextView) findViewById(R.id.name)).setText(UserPrefs.getInstance(context).getName());
        ((TextView)findViewById(R.id.mphone)).setText(UserPrefs.getInstance(context).getMobilePhone());
        ((TextView)findViewById(R.id.email)).setText(UserPrefs.getInstance(context).getEmail());
        // The stored avatar shows at once; the server answer requested by loadAccount can replace
        // it later.
        avatarPath = UserPrefs.getInstance(context).getIcon();
        loadUserIcon(avatarPath, FileUtils.getStoragePath(context, ApiConstants.iconDir));

        photoChooser = new WaitDialog(context);
        photoChooser.setListener(this);

        // Titles and icons are parallel arrays of equal length. Index i of each forms item i,
        // whose position onItemSelected receives.
        String[] photoTitles = {getResources().getString(R.string.photo_title),
                getResources().getString(R.string.local_photo_title),
                getResources().getString(R.string.cancel_title),
        };
        Drawable[] photoIcons = {
                getResources().getDrawable(R.drawable.myset_camera_icon),
                getResources().getDrawable(R.drawable.myset_photo_icon),
                getResources().getDrawable(R.drawable.myset_cancel_icon),};
        ArrayList<ChooseItemEntity> photoItems = new ArrayList<>();
        for (int i = 0; i < photoTitles.length; i++) {
            ChooseItemEntity item = new ChooseItemEntity();
            item.title = photoTitles[i];
            item.icon = photoIcons[i];
            photoItems.add(item);
        }
        photoChooser.setData(photoItems);
        loadAccount();
    }
}
