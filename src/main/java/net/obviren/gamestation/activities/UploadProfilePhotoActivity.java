/*
 * Lets the signed-in user choose a new profile photo, previews it and uploads it. onCreate leaves
 * for MainActivity when AppController has no userId; otherwise it builds photoFileName, asks
 * PhotoPermissionBase to check storage permissions and pick an image right away, and shows the
 * current avatar through Glide. The picked image comes back in onActivityResult under request code
 * 2, where it is compressed, decoded, base64-encoded into encodedPhoto and shown as a rounded
 * preview. The upload button needs encodedPhoto to be non-empty; it then shows the progress wheel,
 * disables itself and queues a ProfilePhotoUploadRequest on the app's Volley queue, with listeners
 * that receive this activity.
 */
package net.obviren.gamestation.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.shared.core.ApiConstants;
import app.ui.callbacks.PhotoPermissionBase;
import app.ui.callbacks.ProfilePhotoErrorListener;
import app.ui.callbacks.ProfilePhotoUploadListener;
import app.ui.callbacks.ProfilePhotoUploadRequest;
import app.services.ImageCompressor;
import app.shared.core.utils.SoundEffect;

import com.android.volley.DefaultRetryPolicy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

/**
 * checkPermissionsAndPick comes from PhotoPermissionBase; tapping the image reruns it, so the user
 * can pick again at any time.
 */
public class UploadProfilePhotoActivity extends PhotoPermissionBase {
    public ImageView profileImageView;
    public Button uploadButton;
    public ProgressWheel progressWheel;
    /**
     * Empty means no image chosen yet; only onActivityResult fills it, and the upload click checks
     * for the empty value.
     */
    public String encodedPhoto = "";
    public String photoFileName;
    public String userId;
    public String userImagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_upload_profile_photo);

            this.progressWheel = (ProgressWheel) findViewById(R.id.upload_profile_progress_wheel);

            // The return after finish stops the rest of setup from running without a user.
            userId = ((AppController)getApplication()).userId;
            if (userId == null) {
                Intent toMainActivity = new Intent(this, MainActivity.class);
                startActivity(toMainActivity);
                finish();
                return;
            }

            this.userImagePath = ((AppController)this.getApplication()).userAvatar;

            // Name is "img_", the id padded by Tools.padWithTemplate, "_", then the current time
            // formatted as yyyyMMdd_kkmmss.
            this.photoFileName = "img_" + Tools.padWithTemplate(this.userId, "0000000000") + "_" + android.text.format.DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance());
            int requestCode = 1;
            // Picking starts as soon as the screen opens; its result can only arrive after
            // onCreate returns, by which point profileImageView is bound below.
            this.checkPermissionsAndPick(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);

            final String avatar = ((AppController)this.getApplication()).userAvatar;
            this.profileImageView = (ImageView) findViewById(R.id.iv_upload_profile_photo);
            // The avatar path is appended to IMAGE_BASE_URL; the image is center-cropped, rounded
            // with a 115-pixel radius and shown without animation, with pre_loading while it
            // loads.
            Glide.with(this).load(ApiConstants.IMAGE_BASE_URL + avatar)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(115))
                            .placeholder(R.drawable.pre_loading)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate())
                    .into(profileImageView);
            this.profileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppController.getInstance().navigationHelper.playSound(SoundEffect.CLICK);

                    int requestCode = 1;
                    UploadProfilePhotoActivity.this.checkPermissionsAndPick(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                }
            });

            this.uploadButton = (Button) findViewById(R.id.btn_upload_profile_photo);
            uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppController.getInstance().navigationHelper.playSound(SoundEffect.CLICK);

                    // The empty string is what marks "no image", so selection must have succeeded
                    // before any request is built.
                    if (UploadProfilePhotoActivity.this.encodedPhoto.equals("")) {
                        Toast.makeText(UploadProfilePhotoActivity.this, R.string.txt_please_select_an_image, Toast.LENGTH_LONG).show();
                    } else {
                        // Send upload request
                        UploadProfilePhotoActivity.this.progressWheel.setVisibility(View.VISIBLE);
                        // Disabling the button keeps a second tap from queuing a duplicate upload
                        // while the progress wheel is showing.
                        UploadProfilePhotoActivity.this.uploadButton.setEnabled(false);

                        ProfilePhotoUploadListener listener = new ProfilePhotoUploadListener(UploadProfilePhotoActivity.this);
                        ProfilePhotoErrorListener errorListener = new ProfilePhotoErrorListener(UploadProfilePhotoActivity.this);
                        String uploadUrl = ApiConstants.PROFILE_PHOTO_UPLOAD_URL + "?" + "api_key" + "=" + "YOUR_API_KEY";

                        // Method 1 is Volley's POST.
                        ProfilePhotoUploadRequest profilePhotoUploadRequest = new ProfilePhotoUploadRequest(UploadProfilePhotoActivity.this, 1, uploadUrl, listener, errorListener);

                        int initTimeoutMs = 35000;
                        int maxNumRetries = 1;
                        Float backoffMultipier = 1f;
                        // Volley's DefaultRetryPolicy grows the timeout by timeout times
                        // multiplier per retry, so the first attempt waits 35 s and the single
                        // retry waits 70 s.
                        profilePhotoUploadRequest.setRetryPolicy(new DefaultRetryPolicy(initTimeoutMs, maxNumRetries, backoffMultipier));
                        AppController.getInstance().addToRequestQueue(profilePhotoUploadRequest);
                    }
                }
            });
        } catch (NullPointerException e) {
            // Same recovery as elsewhere: any null during setup offers a dialog that finishes this
            // screen and restarts the app through MainActivity.
            Tools.showAlertDialog(this, getResources().getString(R.string.err_unknown_exception_error), true, getResources().getString(R.string.err_unknown_title), getResources().getString(R.string.err_reboot_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    finish();
                    MainActivity mainActivity = MainActivity.getInstance();
                    mainActivity.restartApp();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 2 with RESULT_OK and a content URI is handled; a cancelled pick leaves
        // encodedPhoto and the preview as they were.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                ImageCompressor imageCompressor = new ImageCompressor(getApplicationContext());
                // The picked URI is compressed to a file first, with 1000 and 1000 passed as
                // arguments, and that file, not the original, is decoded below.
                File compressedImageFile = imageCompressor.compressImage(uri, 1000, 1000);

                FileInputStream fileInputStream = new FileInputStream(compressedImageFile);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                Bitmap rsz_bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                // Closing the buffered stream also closes the FileInputStream it wraps.
                bufferedInputStream.close();

                // This is the payload the upload click looks for; once set, the button sends
                // instead of showing the toast.
                this.encodedPhoto = Tools.encodeBase64(rsz_bitmap, 400);

                RequestBuilder requestBuilder = Glide.with(this).asBitmap();
                // The bitmap is set directly as the builder's model, with isModelSet marking that
                // a model has been provided.
                requestBuilder.model = rsz_bitmap;
                requestBuilder.isModelSet = true;
                requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(115))
                                .placeholder(R.drawable.pre_loading)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate())
                        .into(this.profileImageView);
            } catch (IOException e) {
                // The IOException's class, method and message are logged, then the message is
                // shown to the user; encodedPhoto keeps any earlier value.
                Tools.logException(
                        Thread.currentThread().getStackTrace()[1].getClassName(),
                        Thread.currentThread().getStackTrace()[1].getMethodName(),
                        e.getMessage(), e);
                Tools.showToast(this, e.getMessage());
            }
        }
    }
}
