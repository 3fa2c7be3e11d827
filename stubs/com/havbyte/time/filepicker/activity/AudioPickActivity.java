package com.havbyte.time.filepicker.activity;

import android.app.Activity;

public class AudioPickActivity extends Activity {
}
