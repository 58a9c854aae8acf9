/*
 * Binds a list of ImageModel file paths to grid cells, loading each thumbnail through Glide. The
 * caller's list is held by reference, so changes to it appear once the caller notifies the
 * adapter.
 */
package kdev.imagerecovery.photorecovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import kdev.restoredelete.photos.R;

public class PhotoAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * This empty default is always replaced by the constructor argument.
     */
    List<ImageModel> items = new ArrayList<>();
    public PhotoAdapter(Context context, List<ImageModel> items) {
        this.context = context;
        this.items = items;

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageModel item = items.get(position);

        // Glide decodes the file at 200x200, first shows a half-size thumbnail request, and caches
        // both the source and the decoded result on disk.
        Glide
                .with(context)
                .load(item.getPath())
                .thumbnail(0.5f)
                .override(200, 200)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(((ImageViewHolder) holder).imageView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ImageViewHolder(view);
    }

    public  static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_img);
        }
    }

}
