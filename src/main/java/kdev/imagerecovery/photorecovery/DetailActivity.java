/*
 * Shows a list of ImageModel items from the launching intent as swipeable full-screen pages in a
 * ViewPager, each page an ImageView that Glide fills from the item's path. The intent carries the
 * list under "data" and may carry a start index under "pos". The adapter reads the images field on
 * every call, so that field is set before setAdapter. Pages animate through DepthPageTransformer.
 */
package kdev.imagerecovery.photorecovery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kdev.restoredelete.photos.R;

/**
 * Shows the restored photos ("data") one per page, opening at the page "pos".
 */
public class DetailActivity extends AppCompatActivity {

    ArrayList<ImageModel> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        images = getIntent().getParcelableArrayListExtra("data");
        ViewPager pager = findViewById(R.id.pager);
        // Passing true draws pages from last to first, as a transformer that stacks pages in depth
        // needs.
        pager.setPageTransformer(true, new DepthPageTransformer());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, so a page matches by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(DetailActivity.this);
                Glide.with(DetailActivity.this).load(images.get(position).getPath()).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Undoes the addView in instantiateItem; the pager calls this for pages that leave
                // its offscreen window.
                container.removeView((View) object);
            }
        });
        // Opens on the first page when "pos" is absent.
        pager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
