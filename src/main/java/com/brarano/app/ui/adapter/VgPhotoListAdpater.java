/*
 * Shows short-video thumbnails and reports taps by position through OnPhotoClickListener. The
 * inflater comes from the constructor's context. setListener and setPhotos only store their
 * values, so changes appear once the caller refreshes the adapter or the rows rebind.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.mmin18.widget.RealtimeBlurView;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.ShortVideo;

import java.util.List;

public class VgPhotoListAdpater extends RecyclerView.Adapter<VgPhotoListAdpater.VgPhotoHolder> {

    private List<ShortVideo> photos;
    private OnPhotoClickListener listener;
    private LayoutInflater inflater;

    public VgPhotoListAdpater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public void setPhotos(List<ShortVideo> photos) {
        this.photos = photos;
    }

    @Override
    public VgPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(2131493144, parent, false);
        return new VgPhotoHolder(v);
    }

    @Override
    public void onBindViewHolder(VgPhotoHolder holder, int position) {
        // No null check on photos is needed here: getItemCount returns 0 for a null list, so
        // binding runs only when a list is present.
        holder.bind(photos.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }

    public static class VgPhotoHolder extends RecyclerView.ViewHolder {

        ImageView ivVideoThumb;
        RealtimeBlurView ivMask;
        ImageView ibPlay;

        public VgPhotoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The click reports the position passed at bind time and the listener held at that moment,
         * so a listener set later reaches a row only after that row is rebound.
         */
        public void bind(ShortVideo photo, final int position, final OnPhotoClickListener listener) {
            String cover = null;
            if (photo != null) {
                cover = photo.thumbUrl;
            }
            // The blur mask is hidden on every bind, and a null photo passes a null cover URL to
            // ImageLoader.
            ivMask.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(ivVideoThumb, cover);
            ivVideoThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoClick(position);
                    }
                }
            });
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }
}
