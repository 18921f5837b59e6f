/*
 * Supplies a RecyclerView with one full-size picture per item, taken from a list of drawable
 * resource ids. Items flagged in a parallel int array also have their frame animation started.
 * onCreateViewHolder builds a bare ImageView and onBindViewHolder sets its picture, so the holder
 * needs no layout file.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder> {
    private Context context;
    private List<Integer> images;
    /**
     * Parallel to images by index, where a value of 1 marks a frame animation to start; the array
     * must be at least as long as images.
     */
    private int[] Animations;
    public ImagePagerAdapter(Context context, List<Integer> images,int[] animations) {
        this.context = context;
        this.images = images;
        this.Animations=animations;
    }
    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.imageView.setImageResource(images.get(position));
        // A flagged resource must produce an AnimationDrawable, otherwise the cast throws
        // ClassCastException; start is called after setImageResource so it acts on the drawable
        // that was just set.
        if (Animations[position]==1){
            AnimationDrawable drawable = (AnimationDrawable) holder.imageView.getDrawable();
            drawable.start();
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // MATCH_PARENT in both directions makes each item fill the page, and FIT_CENTER keeps the
        // picture's aspect ratio inside it.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        return new ImageViewHolder(imageView);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }
}
