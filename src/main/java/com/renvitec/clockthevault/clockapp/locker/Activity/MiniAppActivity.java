package com.renvitec.clockthevault.clockapp.locker.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class MiniAppActivity extends AppCompatActivity {
}
