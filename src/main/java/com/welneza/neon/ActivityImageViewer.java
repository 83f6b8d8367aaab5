/*
 * Shows one image full screen, loaded with Glide from the link of the static currentImage. The
 * caller must set currentImage first; without it the screen closes before inflating any layout.
 * The more button returns the starting intent to the caller with result extra 2 and RESULT_OK,
 * then goes back.
 */
package com.welneza.neon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import models.ImageItem;
import activity.BaseActivity;

public class ActivityImageViewer extends BaseActivity {
    public ImageView imageView;
    public TextView titleView;
    public ImageView closeButton, moreButton;

    /**
     * Shared static input that onCreate reads. It is not cleared when the screen closes.
     */
    public static ImageItem currentImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(currentImage == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_image_viewer);
        imageView = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        closeButton = findViewById(R.id.close);
        moreButton = findViewById(R.id.more);

        titleView.setText(currentImage.title);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // more selected
                Intent intent = getIntent();
                intent.putExtra("result", 2);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
        Log.e("tag1","image link : "+currentImage.imageLink);
        // asDrawable decodes the link into a Drawable, and into binds the result to imageView.
        // Glide.with(this) ties the load to this activity's lifecycle.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this)
                .asDrawable();
        requestBuilder.load(currentImage.imageLink);
        requestBuilder.into(imageView);
    }
}
