/*
 * Runs a splash screen that gates entry to LoginActivity on a stored consent flag. onCreate
 * inflates the layout, then calls checkLoginStatus. If the flag is unset, a PermissionDialog is
 * shown: confirming stores the flag and opens login, while cancelling ends the process. If the
 * flag is set, login opens after a 1200 ms delay. The pushMessageType extra given to start is
 * forwarded to LoginActivity unchanged.
 */
package com.brirafen.entrance.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.brirafen.courier.databinding.ActivityLaunchBinding;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.weight.dialog.MsgDialog;
import com.brirafen.couriers.weight.dialog.PermissionDialog;

public class LaunchActivity extends AppCompatActivity {
    /**
     * Static bridge that lets the anonymous dialog listener reach the private startLoginActivity.
     */
    static void proceedToLogin(LaunchActivity launchActivity) {
        launchActivity.startLoginActivity();
    }

    ActivityLaunchBinding binding;

    private void showPrivacyDialog() {
        final PermissionDialog dialog = new PermissionDialog(LaunchActivity.this);
        dialog.show();
        dialog.setListener(new MsgDialog.OnMsgClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Storing true under this key makes checkLoginStatus skip the dialog on later
                // launches.
                PrefsUtils.putBoolean(LaunchActivity.this, "LoginActivity", true);
                LaunchActivity.proceedToLogin(LaunchActivity.this);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                LaunchActivity.this.finish();
                // finish alone would leave the process running; System.exit ends it after the
                // activity is closed.
                System.exit(0);
            }
        });
    }

    public static void start(Context context, int i) {
        Intent intent = new Intent(context, LaunchActivity.class);
        // NEW_TASK allows launching from a non-activity context; CLEAR_TOP closes activities above
        // an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pushMessageType", i);
        context.startActivity(intent);
    }

    private void startLoginActivity() {
        Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
        // Missing extras become 0, which LoginActivity treats as no push target because it only
        // forwards values above 0.
        intent.putExtra("pushMessageType", getIntent().getIntExtra("pushMessageType", 0));
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from login does not return
        // here.
        finish();
    }

    protected void checkLoginStatus() {
        getIntent().getExtras();
        boolean privacyAccepted = PrefsUtils.getBoolean(this, "LoginActivity", false);
        if (!privacyAccepted) {
            showPrivacyDialog();
        } else {
            // The no-argument Handler binds to the calling thread's looper, which is the main
            // thread in onCreate. The 1200 ms delay keeps the splash visible before login opens.
            new Handler().postDelayed(() -> {
                startLoginActivity();
            }, 1200);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        checkLoginStatus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so startLoginActivity still reads pushMessageType from the
        // intent the activity was created with.
        getIntent().getExtras();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override // androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
