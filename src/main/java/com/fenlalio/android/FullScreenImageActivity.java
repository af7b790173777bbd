package com.fenlalio.android;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.fenlalio.android.adapters.FullScreenImageAdapter;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.models.ImageData;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Full-screen viewer. The extras hold total_photos images, image i as imageId<i>, imageUrl<i> and
 * text<i>; it opens at "position" with "name" as its title.
 */
public class FullScreenImageActivity extends AppCompatActivity implements OnWebServiceResult {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_activity);
        Bundle extras = getIntent().getExtras();
        toolbar = CommonUtils.setUpToolbar(this, extras.getString("name"));

        ArrayList<ImageData> imageList = new ArrayList<>();
        for (int i = 0; i < extras.getInt("total_photos"); i++) {
            imageList.add(new ImageData(extras.getLong("imageId" + i), extras.getString("imageUrl" + i),
                    extras.getString("text" + i)));
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FullScreenImageAdapter(this, imageList));
        viewPager.setCurrentItem(extras.getInt("position"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FullScreenImageAdapter reports "GONE" or "VISIBLE" when a tap hides or shows a caption; the
     * toolbar hides and shows with it.
     */
    @Override
    public void getResult(String response, CommonUtils.SERVICE_TYPE service_type) {
        toolbar.setVisibility("GONE".equals(response) ? View.GONE : View.VISIBLE);
    }
}
