/*
 * Shows a stored promotion image and, on request, opens the stored popup URL in ThirdWebActivity.
 * create registers the activity in AppGlobals.flowActivities and binds popImage. getLoacalBitmap
 * then reads the URL and decodes the image file on AppGlobals.cachedExecutor, posting the bitmap
 * to popImage. Once the file has been read, the image files are deleted and the saved URL is
 * written back as an empty string, so later launches find neither. destroy resets
 * MainActivity.isHomepopShwo and removes the activity from flowActivities.
 */
package com.zendevo.zendevo.module.main;

import app.io.IoUtils;
import app.util.FileUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class HomePopupActivity extends BaseActivity {
    /**
     * The field is volatile because the background task in getLoacalBitmap writes it while
     * onViewClicked reads it on the UI thread.
     */
    volatile String URL;
    @BindView
    ImageView popImage;

    @Override
    public void create() {
        setContentView(2131558530);
        AppGlobals.flowActivities.add(this);
        ButterKnife.bind(this);
        initControl();
        getLoacalBitmap();
    }

    @Override
    public void destroy() {
        MainActivity.isHomepopShwo = false;
        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {
    }

    // Loads the stored popup image in the background, then clears the stored image and popup URL.
    public void getLoacalBitmap() {
        this.URL = Account.getInstance().getHomePopupURL();
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opening the file is the only step here that can raise FileNotFoundException,
                    // and that exception skips every later step.
                    FileInputStream fis = new FileInputStream(FileUtil.promotionImageFile());
                    final Bitmap bitmap;
                    try {
                        // The stream is closed in finally, whether decoding succeeds or throws.
                        // decodeStream returns null when it cannot decode, and a null bitmap is
                        // passed to setImageBitmap as is.
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        IoUtils.closeSilently(fis);
                    }
                    // popImage is null-checked before posting, and the posted Runnable calls
                    // setImageBitmap on the UI thread.
                    if (HomePopupActivity.this.popImage != null) {
                        HomePopupActivity.this.popImage.post(new Runnable() {
                            @Override
                            public void run() {
                                HomePopupActivity.this.popImage.setImageBitmap(bitmap);
                            }
                        });
                    }
                    // Deletion and clearing happen only after the file opened. On
                    // FileNotFoundException nothing is deleted or cleared.
                    FileUtil.deletePromotionImages();
                    // URL is read again from Account just before it is cleared, so onViewClicked
                    // sees the value stored at that moment.
                    HomePopupActivity.this.URL = Account.getInstance().getHomePopupURL();
                    Account.getInstance().setHomePopupURL("");
                    Account.getInstance().writeSharePreference(HomePopupActivity.this);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both handled ids finish the activity; other ids fall through and do nothing.
        if (id == 2131362813) {
            finish();
        } else if (id == 2131363405) {
            Intent intent = new Intent();
            intent.setClass(this, ThirdWebActivity.class);
            // URL is assigned on the main thread in getLoacalBitmap before the background task
            // starts.
            intent.putExtra("redirectUrl", this.URL);
            startActivity(intent);
            finish();
        }
    }
}
