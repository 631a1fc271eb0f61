/*
 * Collects a user name and password, sends them to the shop API's login call, and when the
 * response carries a user, stores it in Global.user and in preferences and opens HomeActivity.
 * Empty fields stop before any request is made. A null body shows a login error and a network
 * failure shows a connect error; both paths first hide the loader that was shown for the call.
 */
package com.selbevex.marketdelivery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selbevex.marketdelivery.Global;
import com.selbevex.marketdelivery.R;
import com.selbevex.marketdelivery.activities.ui.base.view.BaseActivity;
import com.selbevex.marketdelivery.models.LoginRequest;
import com.selbevex.marketdelivery.models.User;
import com.selbevex.marketdelivery.utils.AppPreferences;
import com.selbevex.marketdelivery.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    EditText userName;
    EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userName = findViewById(R.id.edt_user_name);
        password = findViewById(R.id.edt_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Both fields are checked first, so no request is ever sent with an empty one.
     */
    void login() {
        if (!StringUtils.isValidString(userName.getText()) || !StringUtils.isValidString(password.getText())) {
            onShowErrorMessage(R.string.error_empty_fields);
            return;
        }
        LoginRequest request = new LoginRequest();
        request.userName = userName.getText().toString();
        request.password = password.getText().toString();
        onShowLoader();
        Global.getShopApi().login(request).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                onHideLoader();
                // A null body covers rejected credentials and non-success HTTP codes alike,
                // because Retrofit gives no body for the latter, so both show the same login
                // error.
                User user = response.body();
                if (user == null) {
                    onShowErrorMessage(R.string.error_login);
                    return;
                }
                // The in-memory user and the saved copy are both set before home starts, so a
                // later launch can skip login; finish removes login from the back stack.
                Global.user = user;
                AppPreferences.saveUser(user, LoginActivity.this);
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                finish();
            }

            @Override
            public void onFailure(Call<User> call, Throwable throwable) {
                onHideLoader();
                onShowErrorMessage(R.string.error_connect);
            }
        });
    }
}
