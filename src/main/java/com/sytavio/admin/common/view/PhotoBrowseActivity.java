/*
 * Full-screen image viewer. start packs a list of image URLs and a position into the intent and
 * launches this activity with a scene transition, and onCreate reads them back. loadImage adds one
 * zoomable PhotoView that fills the root layout, loads the list's first URL into it, and closes
 * the screen when the image is tapped.
 */
package com.sytavio.admin.common.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * 图片浏览Activity
 */
public class PhotoBrowseActivity extends AppCompatActivity {
    
    private List<String> urls = new ArrayList<>();
    private int index;
    
    protected RelativeLayout rootLayout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browse);
        
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        Intent intent = getIntent();
        // These extra keys must match the ones written in start. A missing urls extra gives null,
        // which loadImage treats as nothing to show.
        urls = intent.getStringArrayListExtra("urls");
        index = intent.getIntExtra("EXTRA_INDEX", 0);
        
        loadImage();
    }
    
    public void loadImage() {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        PhotoView imageView = new PhotoView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Filling the parent and centring with FIT_CENTER scales the whole image to fit the screen
        // without cropping it.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rootLayout.addView(imageView, params);
        ImageLoader.display(this, urls.get(0), imageView);
        
        imageView.setOnClickListener(v -> onBackClick(v));
    }
    
    private void onBackClick(View v) {
        onBackPressed();
    }
    
    public static void start(Activity activity, ArrayList<String> urls, int index) {
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("EXTRA_INDEX", index);
        // makeSceneTransitionAnimation is called with no shared elements, so only the window
        // transition applies. The options travel as a Bundle through ContextCompat.
        ContextCompat.startActivity(activity, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
        );
    }
    
    public static void startWithUrl(Activity activity, String url) {
        // A null or empty URL launches nothing. Otherwise the URL becomes a one-item list shown at
        // position 0.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>(1);
        urls.add(url);
        start(activity, urls, 0);
    }
    
}
