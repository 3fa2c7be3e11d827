package com.renvitec.clockthevault.clockapp.locker.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class FileGallaryPiker extends AppCompatActivity {
}
