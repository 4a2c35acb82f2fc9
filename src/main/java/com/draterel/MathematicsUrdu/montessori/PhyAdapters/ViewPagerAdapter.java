/*
 * Pages through locally stored images in a ViewPager, each page showing one zoomable image read
 * from a file under the app's directory on external storage. instantiateItem inflates the given
 * layout and turns the item's data string into a .jpg path. It then clears Fresco's caches and
 * attaches a controller whose listener sizes the PhotoDraweeView once the image is decoded.
 * destroyItem and isViewFromObject rely on instantiateItem returning the inflated root view
 * itself, and getItemPosition makes every page rebuild whenever the data set changes.
 */
package com.draterel.MathematicsUrdu.montessori.PhyAdapters;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.draterel.MathematicsUrdu.montessori.R;
import com.draterel.MathematicsUrdu.montessori.model.DownloadItems;
import com.draterel.MathematicsUrdu.montessori.util.Constant;

import java.io.File;
import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;

public class ViewPagerAdapter extends PagerAdapter {

    private final int layoutResourceId;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private MaterialDialog mProgressDialog;
    private ArrayList<DownloadItems> data = new ArrayList<>();

    public ViewPagerAdapter(Context context, int layoutResourceId, ArrayList<DownloadItems> data) {
        super();
        this.layoutResourceId = layoutResourceId;
        this.data = data;
        this.mContext = context;
        notifyDataSetChanged();
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    protected DownloadItems getItem(int position) {
        return data.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the inflated root, so the layout passed as layoutResourceId needs a
        // LinearLayout root for this cast to succeed.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null data list throws here and the exception is caught, so the pager then reports zero
        // pages.
        try {
            count = data.size();

        } catch (Exception e) {
            Log.i("check value", "dddddddd");
        }

        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged
        // instead of keeping the existing views.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mLayoutInflater.inflate(layoutResourceId, container, false);
        final PhotoDraweeView photoView = view.findViewById(R.id.my_image_view);
        DownloadItems item = getItem(position);
        File fileDir = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory);
        Log.i("imagepath", item.getDATA());
        Log.i("size", String.valueOf(data.size()));
        // The path is the app directory, then the item's data value, then .jpg; for example, data
        // "page1" gives <external storage>/<AppDirectory>/page1.jpg.
        File imageFile = new File(fileDir + File.separator + item.getDATA() + ".jpg");

        Uri imageUri = Uri.fromFile(imageFile);

        Log.i("imageUri", imageUri.toString());
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Evicting this URI and then clearing all caches forces Fresco to decode the file again,
        // so a file rewritten under the same name is not shown from a cached copy.
        imagePipeline.evictFromCache(imageUri);
        imagePipeline.clearCaches();
        photoView.setImageURI(imageUri);
        photoView.getHierarchy().setProgressBarImage(R.drawable.loading_page);

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setUri(imageUri);
        // Passing the old controller lets Fresco reuse it instead of allocating a new one for the
        // view.
        controllerBuilder.setOldController(photoView.getController());
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null) {
                    return;
                }
                photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }

        });
        photoView.setController(controllerBuilder.build());
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view it added to the
        // container.
        return view == object;
    }


}
