package com.brarano.app.ui.video;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarano.app.R;
import com.brarano.app.data.media.MediaBean;
import com.brarano.app.ui.base.BaseActivity;

import java.util.List;

/**
 * Media browser: a pager of UMediaFragment pages over the "items" extra (a chat's photos and
 * videos), opened at the page "index"; a swipe shows the next one.
 */
public class MediaBrowserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_browser;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must always put the "items" extra, because getCount reads its size.
        final List<MediaBean.MediaItem> items = (List<MediaBean.MediaItem>) getIntent().getSerializableExtra("items");
        ViewPager pager = findViewById(R.id.view_pager);
        // The state adapter keeps fragments only for pages near the current one, so a long media
        // list does not hold every page.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Fragment getItem(int position) {
                return UMediaFragment.newInstance(items.get(position));
            }
        });
        // ViewPager clamps an out-of-range index to the first or last page. A missing extra opens
        // page 0.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
