/* Stand-in for UCrop's crop screen: it keeps the whole picture, copying the input to the output Uri. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Intent result = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output);
        try (InputStream in = getContentResolver().openInputStream(input);
             OutputStream out = getContentResolver().openOutputStream(output)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, result);
        }
        // Finishes at once in onCreate, showing nothing; the real UCropActivity waits until the
        // user confirms a crop.
        finish();
    }
}
