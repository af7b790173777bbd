/*
 * Pages through images in a ViewPager, each page showing a zoomable image loaded by Universal
 * Image Loader, plus a progress bar and a caption. Tapping the image toggles the caption and its
 * divider line and reports the new state to the context passed in, which must implement
 * OnWebServiceResult. Each page is the inflated layout root: it is added to the container in
 * instantiateItem and removed in destroyItem.
 */
package com.fenlalio.android.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalio.android.R;
import com.fenlalio.android.customviews.TouchImageView;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.models.ImageData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

// Adapter class extends with PagerAdapter
public class FullScreenImageAdapter extends PagerAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<ImageData> imageList;
	private OnWebServiceResult listener;

	public FullScreenImageAdapter(Context context, ArrayList<ImageData> list) {
		this.context = context;
		this.imageList = list;
		// The cast throws ClassCastException at construction if the context does not implement
		// OnWebServiceResult.
		this.listener = (OnWebServiceResult) context;
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the root of full_screen_image as the page key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View viewLayout = inflater.inflate(R.layout.full_screen_image, container, false);
		TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.full_screen_image_view);
		final TextView tvText = (TextView) viewLayout.findViewById(R.id.fsi_text);

		String imageUrl = imageList.get(position).getImageUrl();

		// The caption is set even when the URL is empty, so a page without an image still shows
		// its text.
		tvText.setText(imageList.get(position).text);

		// With a null or empty URL nothing is loaded and the progress bar keeps its layout
		// default.
		if (imageUrl != null && imageUrl.length() > 0) {

			// Images are cached on disk only, not in memory, and fade in over 100 ms.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(false)
					.cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(100))
					.build();

			ImageLoader imageLoader = ImageLoader.getInstance();
			// Gives the shared ImageLoader a default configuration if nothing has initialised it
			// yet, since displayImage needs an initialised loader.
			if (!imageLoader.isInited()) {
				imageLoader.init(ImageLoaderConfiguration.createDefault(context));
			}

			imageLoader.displayImage(imageUrl, imgDisplay, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					// The bar shows while loading, and each end state (failed, complete or
					// cancelled) hides it again.
					viewLayout.findViewById(R.id.loading_pBar).setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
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

		imgDisplay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A visible caption is hidden and reported as "GONE". A hidden caption is shown
				// and reported as "VISIBLE" only if its text is non-null and non-empty; otherwise
				// the tap does nothing.
				if (tvText.getVisibility() == View.VISIBLE) {
					tvText.setVisibility(View.GONE);
					viewLayout.findViewById(R.id.fsi_text_line).setVisibility(View.GONE);
					listener.getResult("GONE", null);
				} else if (imageList.get(position).text != null && !imageList.get(position).text.equals("")) {
					tvText.setVisibility(View.VISIBLE);
					viewLayout.findViewById(R.id.fsi_text_line).setVisibility(View.VISIBLE);
					listener.getResult("VISIBLE", null);
				}
			}
		});

		// The page must be attached to the container before it is returned as the key that
		// isViewFromObject compares.
		container.addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the root view returned by instantiateItem, so removing it detaches the
		// whole page.
		container.removeView((View) object);
	}
}
