package com.baidu.aip.fp;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the face screens in this package (MyCompareActivity sets its own layout in
 * onCreate and keeps its own private initView).
 */
public class BaseActivity extends AppCompatActivity {
}
