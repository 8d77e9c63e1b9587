/*
 * Lists every intent extra as a "key: value" line in one TextView built in code.
 */
package com.zenlero.majiabao.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A plain screen under its label: shows the extras it was opened with.
 */
public class ExtrasActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Bundle.get returns each extra whatever its type and concatenation prints it with
                // toString, so an int extra age of 3 shows "age: 3".
                textView.append(key + ": " + extras.get(key) + "\n");
            }
        }
        setContentView(textView);
    }
}
