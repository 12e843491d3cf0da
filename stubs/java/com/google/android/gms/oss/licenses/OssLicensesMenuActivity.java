/*
 * Stand-in for play-services-oss-licenses' OssLicensesMenuActivity, which no registry here serves:
 * an activity listing the open-source libraries the app is built with.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {
    /**
     * This is a fixed list whose rows open nothing. The library's activity lists the licences its
     * build plugin gathers and opens each one on a tap.
     */
    static final String[] LIBRARIES = {
        "AndroidX (Apache License 2.0)", "Material Components for Android (Apache License 2.0)",
        "Dagger (Apache License 2.0)", "MvRx (Apache License 2.0)", "FlexibleAdapter (Apache License 2.0)",
        "Moshi, OkHttp, Retrofit (Apache License 2.0)", "RxJava, RxAndroid (Apache License 2.0)",
        "Timber, ThreeTenABP (Apache License 2.0)", "Coil (Apache License 2.0)",
        "Material Dialogs (Apache License 2.0)", "TapTargetView (Apache License 2.0)",
        "RichEditor for Android (Apache License 2.0)", "Kotlin (Apache License 2.0)"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
