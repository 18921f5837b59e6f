/*
 * Shows presets in a two-column GridView as fixed-size thumbnail cells, each with the cloud name,
 * a selection background and, in edit mode, a load button. Thumbnails are served from an in-memory
 * LRU cache keyed by file path. Scroll events walk the visible positions and start a background
 * task for each uncached image. Each task reads the local file; failing that, it downloads from
 * the preset's URL and saves to that path. It then caches the bitmap and sets it on the view whose
 * tag still matches. Clicks go through the cell holder, which updates preset flags, redraws the
 * grid and reports to a PresetSelectionListener.
 */
package app.ui;

import app.log.LogUtil;
import app.util.BitmapUtils;
import app.util.CommonUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.PresetInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LruCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PresetPicAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	private Context context;
	private PresetSelectionListener listener;
	private ArrayList presets = new ArrayList();
	private LruCache bitmapCache;
	private GridView gridView;
	/**
	 * Holds tasks that have started but not finished. showBitmap removes a finished task, and
	 * cancelPendingLoads empties the set.
	 */
	private Set loadingTasks;
	/**
	 * Holds the last window reported by onScroll, so onScrollStateChanged can reload it when
	 * scrolling stops.
	 */
	private int firstVisibleItem;
	private int visibleItemCount;
	public boolean enabled = true;
	/**
	 * When true, a cell that is not loading shows its load button and taps on the image are
	 * ignored. When false, image taps select a preset and load taps are ignored.
	 */
	private boolean editMode = false;//编辑/浏览状态
	final int columnCount = 2;
	/* 水平间距 */
	int horizontalMargin = 15;
	int verticalMargin = 10;
	int itemWidth = 0;
	int itemHeight = 0;
	double aspectRatio = 0.5625;


	public PresetPicAdapter(Context context, ArrayList presets, GridView gridView) {
		super();
		this.gridView = gridView;
		this.context = context;
		this.presets = presets;

		horizontalMargin = CommonUtils.dpToPx(context, 15.0F);
		verticalMargin = CommonUtils.dpToPx(context, 10.0F);

		// Two columns share the width left after both margin pairs. For a 1080 px screen with 45
		// px and 30 px margins: (1080 - 90 - 60) / 2 = 465.
		itemWidth = (AppGlobals.screenWidth - horizontalMargin * 2 - verticalMargin * 2) / columnCount;
		// The height follows the fixed ratio: 465 * 0.5625 = 261.56, which truncates to 261.
		itemHeight = (int) (itemWidth * aspectRatio);


		loadingTasks = new HashSet();

		final int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// The cache gets one twenty-fourth of the heap limit in bytes. For example, a
		// 268435456-byte limit gives 11184810 bytes.
		final int cacheSize = maxMemory / 24;
		bitmapCache = new LruCache(cacheSize) {
			protected int bitmapSize(String key, Bitmap value) {
				return value.getByteCount();
			}

			// The cache is used raw, so sizeOf receives Objects. The override casts them and
			// forwards to bitmapSize, which makes the limit above a byte budget.
			@Override
			protected int sizeOf(Object o, Object o2) {
				return bitmapSize((String) o, (Bitmap) o2);
			}
		};


		if (gridView != null) {
			// Scroll callbacks are what start thumbnail loading. Without a grid, cells only show
			// bitmaps that are already cached.
			gridView.setOnScrollListener(this);
		}
	}


	private void loadVisiblePresetImages(int firstVisibleItem, int visibleItemCount) {
		try{
			for (int n = firstVisibleItem; n < firstVisibleItem + visibleItemCount; n++) {
				// Items are read back through the grid. The target view is found by the "iv_" +
				// path tag that bindPresetViews gives the image view.
				Object obj = gridView.getItemAtPosition(n);
				if (obj != null && obj.getClass().equals(PresetInfo.class)) {
					PresetInfo preset = (PresetInfo) obj;
					String imagePath = preset.get_filePath();
					Bitmap bmp = getCachedBitmap(imagePath);
					ImageView iv = (ImageView) gridView.findViewWithTag("iv_" + imagePath);
					if (bmp == null) {
						// A new task starts for every uncached visible image, even if another task
						// for the same path is still running. Each task updates its view only if
						// the tag still matches when it finishes.
						PresetBitmapTask task = new PresetBitmapTask(preset, imagePath, iv);
						loadingTasks.add(task);
						task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{imagePath});
					} else {
						iv.setBackground(new BitmapDrawable(this.context.getResources(), bmp));
					}
				}
			}
		}catch (Exception e){
			// An exception ends this pass over the window. The next scroll event or idle state
			// tries again.
			e.printStackTrace();
		}
	}

	private void bindPresetViews(ImageView loadingView, ImageView selectView, ImageView loadView, PresetInfo presetInfo) {
		String filePath = presetInfo.get_filePath();
		Bitmap bitmap = getCachedBitmap(filePath);
		// PresetBitmapTask and loadVisiblePresetImages locate and verify the image view by the
		// path tag. The load button and spinner are tagged by name. The click handler only checks
		// that a tag is non-null.
		selectView.setTag("iv_" + filePath);
		loadView.setTag("iv_" + presetInfo.get_name());
		loadingView.setTag("loading_" + presetInfo.get_name());

		if (editMode && !presetInfo.isLoading()) {
			loadView.setVisibility(View.VISIBLE);
		} else {
			loadView.setVisibility(View.GONE);
		}

		if (bitmap != null) {
			selectView.setBackground(new BitmapDrawable(this.context.getResources(), bitmap));
		} else {
			// Until the bitmap is cached, a placeholder is shown: themeStyle 0 picks
			// jz_default_camera_image_night, and any other value picks jz_default_camera_image.
			int resId = AppGlobals.appSetting.themeStyle == 0?R.drawable.jz_default_camera_image_night:R.drawable.jz_default_camera_image;
			selectView.setBackgroundResource(resId);
		}

	}

	public void cacheBitmap(String filePath, Bitmap bitmap) {
		Bitmap cachedBmp = getCachedBitmap(filePath);
		// An existing entry is kept, so the first bitmap cached for a path stays until the cache
		// evicts it.
		if(cachedBmp==null){
			bitmapCache.put(filePath, bitmap);
		}
	}

	public void cancelPendingLoads() {
		if (loadingTasks != null) {
			Iterator iterator = loadingTasks.iterator();
			while (iterator.hasNext()) {
				PresetBitmapTask task = (PresetBitmapTask) iterator.next();
				// cancel(false) does not interrupt a running load, which may still finish and
				// cache its bitmap. AsyncTask then calls onCancelled instead of onPostExecute, so
				// that view is not updated.
				task.cancel(false);
				iterator.remove();
			}
		}
	}

	@Override
	public int getCount() {
		return presets.size();
	}

	@Override
	public Object getItem(int position) {
		return presets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PresetViewHolder holder = null;
		if (convertView == null) {
			holder = new PresetViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cloud_manager_preset_view, null);
			holder.container = (FrameLayout) convertView.findViewById(R.id.layout_preset_view_container);
			holder.selectView = (ImageView) convertView.findViewById(R.id.iv_preset_image);
			holder.loadView = (ImageView) convertView.findViewById(R.id.iv_load_preset);
			holder.loadingView = (ImageView) convertView.findViewById(R.id.iv_loading_cloud);
			holder.nameView = (TextView) convertView.findViewById(R.id.text_preset_name);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
			params.setMargins(verticalMargin, 0, verticalMargin, 0);
			holder.container.setLayoutParams(params);

			holder.selectView.setOnClickListener(holder);
			holder.loadView.setOnClickListener(holder);

			convertView.setTag(holder);
		} else {
			holder = (PresetViewHolder) convertView.getTag();
		}
		LogUtil.logError("", "PresetPicAdapter: " + position + " convertView : " + convertView);
		// Holders are reused across positions, so the position must be refreshed on every bind for
		// clicks to act on the right preset.
		holder.setPosition(position);
		PresetInfo preset = (PresetInfo) getItem(position);
		holder.nameView.setText(preset.getCloud_name());

		// A loading preset shows only the rotating spinner. The other branch clears the animation
		// so a recycled cell stops spinning.
		if(preset.isLoading()){
			holder.selectView.setVisibility(View.GONE);
			holder.loadView.setVisibility(View.GONE);
			holder.loadingView.setVisibility(View.VISIBLE);
			Animation rotation = AnimationUtils.loadAnimation(context,R.anim.load_cloud_rotate);
			holder.loadingView.startAnimation(rotation);
		}else{
			holder.selectView.setVisibility(View.VISIBLE);
			holder.loadView.setVisibility(View.GONE);
			holder.loadingView.setVisibility(View.GONE);
			holder.loadingView.clearAnimation();
		}


		if (preset.isCheck()) {
			holder.container.setBackgroundResource(R.drawable.list_item_selected_bg);
		} else {
			holder.container.setBackground(null);
		}

		// This runs after the loading branch and may show the load button again when in edit mode
		// and not loading.
		bindPresetViews(holder.loadingView, holder.selectView, holder.loadView, preset);

		return convertView;
	}

	public Bitmap getCachedBitmap(String filePath) {
		return (Bitmap) bitmapCache.get(filePath);
	}

	public void setListener(PresetSelectionListener listener) {
		this.listener = listener;
	}

	public void toggleEditMode() {
		editMode = !editMode;
		notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;

		// onScroll can report zero visible items, for example while the grid is empty; no loading
		// is attempted then.
		if (visibleItemCount > 0) {
			loadVisiblePresetImages(firstVisibleItem, visibleItemCount);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A non-idle state cancels the tracked tasks, but onScroll keeps starting new ones as the
		// window moves. Returning to idle reloads the last recorded window.
		if (scrollState == SCROLL_STATE_IDLE) {
			loadVisiblePresetImages(firstVisibleItem, visibleItemCount);
		} else {
			cancelPendingLoads();
		}
	}

	public interface PresetSelectionListener {
		/**
		 * onPresetSelected receives the preset's name, and onPresetLoad receives the position
		 * whose loading flag was just set.
		 */
		void onPresetSelected(String preset);
		void onPresetLoad(int position);
	}

	class PresetBitmapTask extends AsyncTask {
		private String filePath;
		private ImageView imageView;
		private PresetInfo presetInfo;

		PresetBitmapTask(PresetInfo presetInfo, String filePath, ImageView imageView) {
			this.filePath = filePath;
			this.imageView = imageView;
			this.presetInfo = presetInfo;
		}

		private Bitmap loadLocalBitmap(String filePath) {
			LogUtil.logError("", "预置点图片路径 onPresetReached：" + filePath);
			return BitmapUtils.decodeFileSafely(filePath);
		}


		/**
		 * Runs on a worker thread. A download is attempted only when the local decode returns null
		 * and a download URL is present. The downloaded image is written as JPEG to the same path,
		 * so later loads read it locally. A non-null bitmap from either source is cached under
		 * that path.
		 */
		protected Bitmap loadBitmap(String... filePaths) {
			//加载本地图片
			Bitmap bitmap = loadLocalBitmap(filePaths[0]);
			if (!(bitmap != null)) {
				if (!TextUtils.isEmpty(presetInfo.getDownloadUrl())) {
					bitmap = CommonUtils.downloadBitmap(presetInfo.getDownloadUrl());
					if (bitmap != null) {
						BitmapUtils.saveAsJpeg(bitmap, filePaths[0]);
					}
				}
			}
			if (bitmap != null) {
				cacheBitmap(filePaths[0], bitmap);
			}
			return bitmap;
		}

		protected void showBitmap(Bitmap result) {
			super.onPostExecute(result);
			// The tag check covers recycling: if the cell now shows another preset, its tag
			// differs, and the bitmap only stays in the cache.
			if (imageView != null && result != null &&
					imageView.getTag() != null &&
					imageView.getTag().equals("iv_" + filePath)) {
				imageView.setBackground(new BitmapDrawable(context.getResources(), result));
			}

			loadingTasks.remove(this);
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			return loadBitmap((String[]) objects);
		}

		@Override
		protected void onPostExecute(Object o) {
			showBitmap((Bitmap) o);
		}
	}

	/**
	 * Serves as the click listener for both image views of its cell and uses the position from the
	 * last bind.
	 */
	private class PresetViewHolder implements View.OnClickListener {
		FrameLayout container;
		ImageView selectView;
		ImageView loadView;
		TextView nameView;
		ImageView loadingView;
		private int position;

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.iv_load_preset:
					// Load taps count only in edit mode. The preset is flagged as loading and the
					// grid redrawn before the listener is told, so the spinner appears at once.
					if(v.getTag() != null && editMode) {
						((PresetInfo)presets.get(position)).setLoading(true);
						notifyDataSetChanged();						

						if(listener!=null){
							listener.onPresetLoad(position);
						}					
					}
					
					break;
				case R.id.iv_preset_image:
					
					// In browse mode a tap unchecks every preset, checks this one, reports its
					// name and redraws so the selection background moves.
					if (v.getTag() != null && !editMode) {//预览时选中处理
						for (PresetInfo presetInfo : (ArrayList<PresetInfo>) presets) {
							presetInfo.setCheck(false);
						}
						PresetInfo preset = (PresetInfo) presets.get(position);
						preset.setCheck(true);
						String title = preset.get_name();

						if (listener != null) {
							listener.onPresetSelected(title);
						}
						notifyDataSetChanged();
					}

					break;
			}
		}
	}

}
