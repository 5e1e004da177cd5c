/*
 * Stand-in for the camera bar-code scanner (a device this host lacks). It is not the scanner
 * library: it takes the bar code's digits in a field and hands them back as the scanner would,
 * with RESULT_OK and the extra "BARCODE".
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText digits = new EditText(this);
        digits.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button scan = new Button(this);
        scan.setText("Scan");
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whatever was typed, unchecked and possibly empty, while the real scanner
                // replies only after it has decoded a bar code.
                setResult(RESULT_OK, new Intent().putExtra("BARCODE", digits.getText().toString()));
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(digits);
        layout.addView(scan);
        setContentView(layout);
    }
}
