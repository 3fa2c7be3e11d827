package com.renvitec.clockthevault.clockapp.locker.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class LockAppsActivity extends AppCompatActivity {
}
