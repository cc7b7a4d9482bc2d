/*
 * Builds the profile editing screen, seeds its fields from AppController, and sends either a full
 * profile update or a username rename to the server. Both buttons first run VersionChecker, and
 * only when no update is required do they read the fields and check them in a fixed order,
 * stopping at the first failure. A valid update disables its button, shows the progress wheel and
 * queues an UpdateProfileRequest whose response listener restores the button; a valid rename does
 * the same with RenameRequest. The rename switch moves editing between the profile controls and
 * the rename controls, and launch arguments can turn it on automatically.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ApiConstants;
import app.services.SoundEffects;
import app.services.VersionChecker;
import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.UploadProfilePhotoActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

/**
 * プロフィール画面を表示するフラグメントクラス
 */

public class UpdateProfileFragment extends Fragment {

    /**
     * Every Snackbar in this screen is attached here, and its window token is used to hide the
     * keyboard.
     */
    public CoordinatorLayout coordinatorLayout;

    /**
     * Shown when a request is queued; on a failed update UpdateProfileResponseListener hides it
     * again.
     */
    public ProgressWheel progressWheel;

    /**　プロフィール写真　**/
    public ImageButton editPhotoButton;

    /** 名 **/
    public TextInputEditText firstNameInput;

    /** 姓 **/
    public TextInputEditText lastNameInput;

    /** ユーザー名 **/
    public TextInputEditText usernameInput;

    /** メールアドレス **/
    public TextInputEditText emailInput;

    /** パスワード **/
    public TextInputEditText passwordInput;

    /** 新しいユーザー名 **/
    public TextInputEditText newUsernameInput;

    /** 情報を保存するためのボタン **/
    public Button updateButton,renameButton;

    /**
     * Enabled in code only when AppController.appVersion is not "0"; checking it swaps the profile
     * form for the rename form.
     */
    public Switch renameTicketSwitch;


    /** Layout/fragment_update_profile.xmlという
     　　リソースを使用して画面を構築します。
     　　役割:ユーザーの個人情報を入力してプロフィールを更新する機能を提供します。 **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // インフレーター（LayoutInflater）を使用して、レイアウトリソースからビューを読み込みます。
        View view = inflater.inflate(R.layout.fragment_update_profile, container, false);

        /** タイトルバーに表示されるテキストを設定 **/
        getActivity().setTitle(R.string.nav_update_my_profile);

        coordinatorLayout = view.findViewById(R.id.updateProfileCoordinatorLayout);

        // When Tools reports no network, a Snackbar is set up with txt_no_internet and a txt_retry
        // action whose click pops the back stack of getActivity().getFragmentManager(); the rest
        // of the view is still built either way.
        if (!Tools.isNetworkAvailable(getActivity())) {
            Snackbar snackbar = Snackbar.h(coordinatorLayout, R.string.txt_no_internet, Snackbar.LENGTH_LONG);
            snackbar.j(R.string.txt_retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 再試行ボタンがクリックされたときの処理
                    getActivity().getFragmentManager().popBackStack();
                }
            });
            snackbar.k(getResources().getColor((R.color.colorYellow)));
            snackbar.l();
        }

        /** 進行状況を示すホイール  **/
        progressWheel = view.findViewById(R.id.update_profile_progress_wheel);

        /** プロファイル画像が表示される **/
        editPhotoButton = view.findViewById(R.id.edit_profile_photo);

        /** 名を変更する入力フィールド **/
        firstNameInput = view.findViewById(R.id.et_update_firstname);

        /** 姓を変更する入力フィールド **/
        lastNameInput = view.findViewById(R.id.et_update_lastname);

        /** ユーザー名を変更する入力フィールド **/
        usernameInput = view.findViewById(R.id.et_update_username);

        /** メールアドレスを変更する入力フィールド **/
        emailInput = view.findViewById(R.id.et_update_email);

        /** パスワードを変更する入力フィールド **/
        passwordInput = view.findViewById(R.id.et_update_password);

        renameTicketSwitch = view.findViewById(R.id.swUseRenameTicket);

        newUsernameInput = view.findViewById((R.id.et_update_newusername));

        /** パスワードの文字列長が9文字以上の場合、パスワードの部分文字列を取得 **/
        if (AppController.getInstance().selectedPage.length() >= 9) {
            // selectedPage is also read as phoneNumber during validation; when it has 9 or more
            // characters the password field is locked and prefilled with its first 9 characters,
            // so a 12-character value shows only characters 0 to 8.
            passwordInput.setEnabled(false);
            String sPassword = AppController.getInstance().selectedPage.substring(0, 9);
            passwordInput.setText(sPassword);
        }
        /** プロフィール写真をロードして編集可能なプロフィール写真に設定 **/
        RequestOptions options = new RequestOptions();

        // Avatar URL is ApiConstants.avatarUrl plus the stored file name; the image is
        // center-cropped with 115 px rounded corners, shows pre_loading until ready, and both
        // source and transformed images are cached on disk.
        Glide.with(getActivity())
                .load(ApiConstants.avatarUrl + ((AppController) getActivity().getApplication()).userAvatar)
                .apply(options
                        .transform(new CenterCrop(), new RoundedCorners(115))
                        .placeholder(R.drawable.pre_loading)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate())
                .into(editPhotoButton);

        /**　編集ボタンのクリックリスナーを設定　**/
        editPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override  /**　クリックされたら、UploadProfilePhotoActivityを開く　**/
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UploadProfilePhotoActivity.class);
                startActivity(intent);
            }
        });

        // 　ユーザーのプロフィール情報を設定　
        firstNameInput.setText(((AppController) getActivity().getApplication()).userFirstName);
        lastNameInput.setText(((AppController) getActivity().getApplication()).userLastName);
        usernameInput.setText(((AppController) getActivity().getApplication()).username);
        emailInput.setText(((AppController) getActivity().getApplication()).userEmail);

        // The rename field starts as the current username, so pressing rename without editing it
        // ends at the same-username check.
        newUsernameInput.setText(((AppController) getActivity().getApplication()).username);

        // 更新ボタンの処理
        updateButton = view.findViewById(R.id.btn_update_profile);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override  /**　更新ボタンをクリックするとバージョンチェッカーが実行され、コールバックが実行されますまず入力が空欄になっていないかを確認され、空欄の場合、エラーメッセージが表示される。
             情報の保存プロセスを開始し、成功時にはユーザーに通知して、UIを更新する処理を行う。**/
            public void onClick(View v) {
                AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
                InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard through the coordinator layout's window token before the
                // version check and any message.
                systemService.hideSoftInputFromWindow(coordinatorLayout.getWindowToken(), 0);
                // Everything after this runs in the asynchronous callback, so the fields are read
                // when the check returns; when an update is required only a non-empty vc.message
                // is shown and nothing is sent.
                new VersionChecker().checkVersion(AppController.getInstance().language, AppController.getInstance().username, new VersionChecker.VersionCheckCallback() {
                    @Override
                    public void onVersionChecked(VersionChecker vc) {
                        if (vc.needsUpdate()) {
                            if (vc.message.length() > 0) {
                                Tools.showSnackbar(v, vc.message);
                            }
                        } else {
                            /**  ユーザーの新しいプロフィール情報を入力フィールドから取得します。
                             名、姓、メールアドレス、ユーザー名、パスワードが空であるかどうかをチェックし、
                             それぞれの条件に応じてエラーメッセージを表示します。　**/
                            String username = usernameInput.getText().toString();
                            String firstName = firstNameInput.getText().toString();
                            String lastName = lastNameInput.getText().toString();
                            String email = emailInput.getText().toString();
                            String password = passwordInput.getText().toString();
                            // A non-empty selectedPage acts as a phone number that bypasses the
                            // password rule: with an empty phone, "abc" is rejected and "abcdefgh"
                            // (8) up to 20 characters pass, but with any phone value even "abc" is
                            // sent, and only an empty password with an empty phone triggers
                            // txt_empty_password.
                            String phoneNumber = AppController.getInstance().selectedPage;

                            // Checks run first name, last name, email, username, then password,
                            // and the first failing one chooses the message resource passed to
                            // Snackbar.h; names and username allow a Tools.getDisplayWidth of at
                            // most 24, email needs at least 6 characters, a width of at most 60
                            // and ApiConstants.isValidEmail.
                            if (firstName.equals("")) {
                                /** フルネームを入力するようにプロンプトを表示します。 **/
                                Snackbar.h(coordinatorLayout, R.string.txt_empty_fullname, Snackbar.LENGTH_LONG).l();
                            } else if (firstName.length() < 1 || 24 < Tools.getDisplayWidth(firstName)) {
                                /** 名前が指定された条件を満たさない場合は、エラーメッセージが表示されます。 **/
                                Snackbar.h(coordinatorLayout, R.string.txt_fullname_length_error, Snackbar.LENGTH_LONG).l();
                            } else if (lastName.equals("")) {
                                /** フルネームを入力するようにプロンプトを表示します。 **/
                                Snackbar.h(coordinatorLayout, R.string.txt_empty_fullname, Snackbar.LENGTH_LONG).l();
                            } else if (lastName.length() < 1 || 24 < Tools.getDisplayWidth(lastName)) {
                                /** 名前が指定された条件を満たさない場合は、エラーメッセージが表示されます。 **/
                                Snackbar.h(coordinatorLayout, R.string.txt_fullname_length_error, Snackbar.LENGTH_LONG).l();
                            } else if (email.equals("")) {
                                /**  メールアドレスを入力するようにユーザーを促します。 **/
                                Snackbar.h(coordinatorLayout, R.string.txt_empty_email, Snackbar.LENGTH_LONG).l();
                            } else if (email.length() < 6 || 60 < Tools.getDisplayWidth(email)) {
                                /** メールアドレスの長さが不適切な場合、エラーメッセージを表示 **/
                                Snackbar.h(coordinatorLayout, R.string.txt_email_length_error, Snackbar.LENGTH_LONG).l();
                            } else if (!ApiConstants.isValidEmail(email)) {
                                /** メールアドレスが有効でない場合、エラーメッセージを表示 **/
                                Snackbar.h(coordinatorLayout, R.string.txt_email_not_valid, Snackbar.LENGTH_LONG).l();
                            } else if (username.equals("")) {
                                /**  ユーザー名を入力するようにユーザーを促します。 **/
                                Snackbar.h(coordinatorLayout, R.string.txt_empty_username, Snackbar.LENGTH_LONG).l();
                            } else if (username.length() < 1 || 24 < Tools.getDisplayWidth(username)) {
                                /**  ユーザー名の長さが指定された範囲外の場合、エラーメッセージが表示されます。 **/
                                Snackbar.h(coordinatorLayout, R.string.txt_mobile_length_error, Snackbar.LENGTH_LONG).l();
                            } else {
                                /** パスワードと電話番号が両方とも空の場合のチェック
                                 ユーザーにパスワードを入力するように促す **/
                                if (password.equals("") && phoneNumber.equals("")) {
                                    /** パスワードを入力するようにユーザーに促すメッセージを表示。 **/
                                    Snackbar.h(coordinatorLayout, R.string.txt_empty_password, Snackbar.LENGTH_LONG).l();

                                } else if (password.length() >= 8 && 20 >= password.length() || !phoneNumber.equals("")) {
                                    /** パスワードの長さが指定範囲内または電話番号が空でない場合の処理 **/

                                    /** UIの変更 **/
                                    updateButton.setEnabled(false);
                                    // Disabling the button while the request is pending stops
                                    // repeated taps from queueing duplicates;
                                    // UpdateProfileResponseListener re-enables it and restores its
                                    // text.
                                    updateButton.setText(R.string.txt_please_wait);
                                    progressWheel.setVisibility(View.VISIBLE);

                                    /** サーバーへのHTTP通信。更新リクエストを作成して送信します。**/
                                    Request<String> request = new UpdateProfileRequest(UpdateProfileFragment.this, 1, ApiConstants.updateProfileUrl + "?api_key=" + "YOUR_API_KEY", new UpdateProfileResponseListener(UpdateProfileFragment.this, firstName, lastName, username, email, password, phoneNumber), new UpdateProfileErrorListener(UpdateProfileFragment.this), username, firstName, lastName, email, password);
                                    // Timeout of 35 000 ms with one retry; multiplier 1 makes
                                    // Volley double it, so the retry waits up to 70 seconds.
                                    request.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1F));
                                    // Request method 1 is POST; the response listener is given the
                                    // same five values the request sends plus phoneNumber, so on
                                    // success it saves exactly what was submitted.
                                    AppController.getInstance().addToRequestQueue(request);
                                } else {
                                    /** パスワードが無効であることをエラーメッセージで表示 **/
                                    Snackbar.h(coordinatorLayout, R.string.txt_password_length_error, Snackbar.LENGTH_LONG).l();
                                }
                            }
                        }
                    }
                });
            }
        });

        renameButton = view.findViewById(R.id.btnUseRenameTicket);
        renameButton.setOnClickListener(new View.OnClickListener() {
            @Override  /**　リネームボタンをクリックするとバージョンチェッカーが実行され、コールバックが実行されます。
             まず新しいユーザー名を確認し、問題がある場合、エラーメッセージが表示されます。
             問題がなければリネームのリクエストを送信します。**/
            public void onClick(View v) {
                AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
                // Same version gate as the update button; only this flow reads newUsernameInput.
                new VersionChecker().checkVersion(AppController.getInstance().language, AppController.getInstance().username, new VersionChecker.VersionCheckCallback() {
                    @Override
                    public void onVersionChecked(VersionChecker vc) {
                        if (vc.needsUpdate()) {
                            if (vc.message.length() > 0) {
                                Tools.showSnackbar(v, vc.message);
                            }
                        } else {
                            /**  入力フィールドから情報を取得し、新しいユーザー名をチェックして、
                             条件に応じてエラーメッセージを表示します。　**/
                            String user_id = MainActivity.userId;
                            // Taken from the editable username field rather than
                            // AppController.username, and used only to reject an unchanged name.
                            String username = usernameInput.getText().toString();

                            String newUsername = newUsernameInput.getText().toString();
                            // These profile values are only passed on to RenameResponseListener;
                            // RenameRequest itself receives just user_id and newUsername.
                            String firstName = firstNameInput.getText().toString();
                            String lastName = lastNameInput.getText().toString();
                            String email = emailInput.getText().toString();
                            String password = passwordInput.getText().toString();
                            String phoneNumber = AppController.getInstance().selectedPage;

                            // Rename checks in order, first failure wins: empty, then length and
                            // display width at most 24, then ApiConstants.isValidUsername, then
                            // equality with the current name, then a leading "!"; a name such as
                            // "!abc" that passes the earlier checks is refused by the last one.
                            if (newUsername.equals("")) {
                                /**  ユーザー名を入力するようにユーザーを促します。 **/
                                Snackbar.h(coordinatorLayout, R.string.txt_empty_username, Snackbar.LENGTH_LONG).l();
                            } else if (newUsername.length() >= 1 && 24 >= Tools.getDisplayWidth(newUsername)) {
                                if(!ApiConstants.isValidUsername(newUsername)){
                                    // 使用できない記号が含まれている場合
                                    Snackbar.h(coordinatorLayout, R.string.txt_username_symbolnotuse, Snackbar.LENGTH_LONG).l();
                                } else {
                                    if (newUsername.equals(username)) {
                                        // 現在のユーザー名とは異なるユーザー名を入力してください。
                                        Snackbar.h(coordinatorLayout, R.string.txt_same_username, Snackbar.LENGTH_LONG).l();
                                    } else {
                                        // substring(0,1) cannot throw here because an empty name
                                        // was already rejected above.
                                        if(newUsername.substring(0,1).equals("!")){
                                            Snackbar.h(coordinatorLayout, R.string.txt_exclamation_username, Snackbar.LENGTH_LONG).l();
                                        }
                                        else{
                                            /** UIの変更 **/
                                            renameButton.setEnabled(false);
                                            // Disables rename and shows the wheel while the
                                            // request is pending.
                                            renameButton.setText(R.string.txt_please_wait);
                                            progressWheel.setVisibility(View.VISIBLE);

                                            /** サーバーへのHTTP通信。リネームリクエストを作成して送信します。**/
                                            Request<String> request = new RenameRequest(UpdateProfileFragment.this, 1, ApiConstants.renameTicketUrl + "?api_key=" + "YOUR_API_KEY", new RenameResponseListener(UpdateProfileFragment.this, firstName, lastName, newUsername, email, password, phoneNumber), new ToastErrorListener(UpdateProfileFragment.this), user_id,newUsername);
                                            // Same 35 s timeout with one 70 s retry as the update
                                            // request, but failures go to ToastErrorListener.
                                            request.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1F));
                                            AppController.getInstance().addToRequestQueue(request);
                                        }
                                    }
                                }

                            } else {
                                /**  ユーザー名の長さが指定された範囲外の場合、エラーメッセージが表示されます。 **/
                                Snackbar.h(coordinatorLayout, R.string.txt_mobile_length_error, Snackbar.LENGTH_LONG).l();
                            }
                        }
                    }
                });
            }
        });
        // Rename starts disabled whatever the layout says; only checking the switch enables it.
        renameButton.setEnabled(false);

        TextView txvRenameTicket = view.findViewById(R.id.txvRenameTicket);
        // The label shows AppController.appVersion as-is; the same value decides below whether the
        // switch is enabled.
        txvRenameTicket.setText(AppController.getInstance().appVersion);

        // Any value other than "0" enables the switch; with "0" it keeps the enabled state from
        // the layout.
        if (!AppController.getInstance().appVersion.equals("0")) {
            renameTicketSwitch.setEnabled(true);
        }
        // Checked disables the profile inputs, photo button and update button and enables the
        // rename input and button; unchecked reverses every one of these.
        renameTicketSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                firstNameInput.setEnabled(!isChecked);
                lastNameInput.setEnabled(!isChecked);
                usernameInput.setEnabled(!isChecked);
                emailInput.setEnabled(!isChecked);
                editPhotoButton.setEnabled(!isChecked);
                updateButton.setEnabled(!isChecked);

                // The password stays locked whenever selectedPage has 9 or more characters,
                // matching the lock applied while building the view.
                if (AppController.getInstance().selectedPage.length() >= 9) {
                    passwordInput.setEnabled(false);
                } else {
                    passwordInput.setEnabled(!isChecked);
                }

                newUsernameInput.setEnabled(isChecked);
                renameButton.setEnabled(isChecked);
            }
        });

        /** Handlerのインスタンスを作成し、postメソッドを使用して指定された遅延後にRunnableを実行します。今回の遅延は100ミリ秒です。
         */
        if (this.getArguments() != null) {
            // Auto-switching needs an enabled switch and IsRename set to true in the arguments; a
            // missing key counts as false.
            if (renameTicketSwitch.isEnabled()) {
                if (this.getArguments().getBoolean("IsRename", false)) {
                    // setChecked fires the listener above, so the rename controls are enabled just
                    // as by a user tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            /** スイッチをオンにする処理 **/
                            renameTicketSwitch.setChecked(true);
                        }
                    }, 100);
                }
            }

        }
        return view; //ビューを返す
    }
}
