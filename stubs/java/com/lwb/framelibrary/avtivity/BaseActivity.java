// Stand-in for com.lwb.framelibrary.avtivity.BaseActivity (private "framelibrary" base library, not
// published in any registry). Written from the app's subclasses: an AppCompatActivity whose onCreate
// runs the subclass hooks beforeInit and then initAll (initAll's default runs initActivity, the name
// the Kotlin subclasses override), so each subclass builds its own content view in its hook.
package com.lwb.framelibrary.avtivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeInit(savedInstanceState);
        initAll(savedInstanceState);
    }

    protected void beforeInit(Bundle savedInstanceState) {
    }

    protected void initAll(Bundle savedInstanceState) {
        initActivity(savedInstanceState);
    }

    protected void initActivity(Bundle savedInstanceState) {
    }
}
