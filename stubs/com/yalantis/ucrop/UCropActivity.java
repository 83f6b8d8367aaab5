// Stand-in for uCrop's crop screen (not served): shows the input cut to the AspectRatioX:Y ratio
// (the largest centred part); Crop writes it as JPEG to the output and returns RESULT_OK with
// OutputUri, a failure returns RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public Bitmap cropped;

    /** The largest part of source with the ratio x:y, centred. */
    public static Bitmap crop(Bitmap source, float x, float y) {
        int width = source.getWidth(), height = source.getHeight();
        if (width * y > height * x) width = Math.round(height * x / y);
        else height = Math.round(width * y / x);
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // Reads only file paths; uCrop also opens content URIs.
        Bitmap source = input == null ? null : BitmapFactory.decodeFile(input.getPath());
        if (source == null) {
            fail(new IllegalArgumentException("cannot read " + input));
            return;
        }
        // The crop is fixed to the largest centred area, while uCrop lets the user pan, zoom and
        // rotate first.
        cropped = crop(source, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(cropped);
        layout.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        Button done = new Button(this);
        done.setText("Crop");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save(intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
            }
        });
        layout.addView(done);
        setContentView(layout);
    }

    public void save(Uri output) {
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            // Always JPEG at quality 95, whereas uCrop takes format and quality from the
            // UCrop.Options extras.
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    public void fail(Exception error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
