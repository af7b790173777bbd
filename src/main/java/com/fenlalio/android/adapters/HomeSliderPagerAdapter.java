/*
 * Supplies the pages of a ViewPager slider, one page per image in the list. Each page inflates a
 * row layout, starts an asynchronous image load into it, shows a progress bar until the load ends,
 * and adds itself to the container. destroyItem later removes that same view. Tapping a page opens
 * the full-screen viewer with the whole image list packed into intent extras and the tapped page
 * as the start position.
 */
package com.fenlalio.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlalio.android.FullScreenImageActivity;
import com.fenlalio.android.R;
import com.fenlalio.android.models.ImageData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class HomeSliderPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list held by reference; getCount reads its current size on each call.
     */
    private ArrayList<ImageData> imageList;

    // constructor
    public HomeSliderPagerAdapter(Context context, ArrayList<ImageData> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return this.imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view as the page key, so the key and the view
        // are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflater is fetched here on each call rather than in the constructor, so the field
        // stays null until the first page is built.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewLayout = inflater.inflate(R.layout.single_row_home_slider, container,
                false);

        ImageView imgDisplay = (ImageView) viewLayout.findViewById(R.id.slider_image);

        // Only the file name is stored; the load and the click both prepend the same uploads base
        // path to it.
        String imageUrl = imageList.get(position).getImageUrl();

        viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        FullScreenImageActivity.class);
                // Extras are indexed by suffix. For three images the viewer receives imageId0 to
                // imageId2, imageUrl0 to imageUrl2 and text0 to text2, plus total_photos 3 and the
                // tapped position. The name and every text are sent empty.
                intent.putExtra("total_photos", imageList.size());
                intent.putExtra("position", position);
                intent.putExtra("name", "");
                for (int i = 0; i < imageList.size(); i++) {
                    intent.putExtra("imageId" + i,
                            imageList.get(i).getImageId());
                    intent.putExtra("imageUrl" + i,
                            "http://app.example/uploads/home/" + imageList.get(i)
                                    .getImageUrl());
                    intent.putExtra("text" + i,
                            "");
                }
                context.startActivity(intent);
            }
        });

        // With a null or empty file name no load starts, so the page keeps the image view and the
        // progress bar as the layout declares them.
        if (imageUrl != null && imageUrl.length() > 0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new FadeInBitmapDisplayer(200))
                    .build();

            ImageLoader imageLoader = ImageLoader.getInstance();

            // The image loader is a process-wide singleton that must be initialised before
            // displayImage, so whichever page loads first initialises it with the default
            // configuration.
            if(!imageLoader.isInited())
                imageLoader.init(ImageLoaderConfiguration.createDefault(context));

            imageLoader.displayImage("http://app.example/uploads/home/" + imageUrl,
                    imgDisplay, options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            viewLayout.findViewById(R.id.loading_pBar).setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Failure and cancellation also hide the progress bar, so the bar is
                            // hidden however the load ends.
                            viewLayout.findViewById(R.id.loading_pBar).setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            viewLayout.findViewById(R.id.loading_pBar).setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            viewLayout.findViewById(R.id.loading_pBar).setVisibility(View.GONE);
                        }
                    });
        }
        // The adapter is expected to add the page to the container itself. The returned view is
        // also the key that destroyItem later removes.
        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
