/*
 * Feeds a grid of photo thumbnails from a list of SelectedPhoto items and lets the user toggle
 * each item's selected flag. getView recycles row views through a ViewHolder kept in the row's
 * tag. It also puts the current item into the tags of both selection icons, so onClick can find
 * the tapped item. Each toggle changes the item in the shared list, reports the new selected count
 * to the hosting MainActivity and redraws the grid. getSelectedItems and clearSelection read and
 * reset the same flags.
 */
package kdev.imagerecovery.photorecovery;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import kdev.restoredelete.photos.R;

public class ImageGridViewAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list itself is kept, not a copy, so selection flags set here are seen by anyone
     * holding that list, and changes they make are seen here.
     */
    private ArrayList<SelectedPhoto> items;

    public ImageGridViewAdapter(Context context, ArrayList<SelectedPhoto> data) {

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        items = data;
    }

    /**
     * Builds a new list on each call by scanning every item, and returns an empty list when items
     * is null.
     */
    public ArrayList<SelectedPhoto> getSelectedItems() {

        ArrayList<SelectedPhoto> selectedItems = new ArrayList<>();

        if (items != null) {

            for (int i = 0; i < items.size(); i++) {

                if (items.get(i).isSelected()) {
                    selectedItems.add(items.get(i));
                }
            }
        }

        return selectedItems;
    }

    /**
     * Resets every selected flag but does not call notifyDataSetChanged, so the caller must
     * refresh the grid to hide the check icons.
     */
    public void clearSelection() {

        if (items != null) {

            for (int i = 0; i < items.size(); i++) {

                if (items.get(i).isSelected()) {
                    items.get(i).setSelected(false);
                }
            }
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View grid;

        ViewHolder holder;

        // grid_row is inflated only when no recycled view is given. A recycled view already
        // carries its holder and listeners, so only the parts that depend on the data are reset
        // below.
        if (convertView == null)
        {
            // With null as the parent, the row's root layout params from the XML are not applied.
            grid = inflater.inflate(R.layout.grid_row, null);

            holder = new ViewHolder();
            holder.thumbnail = grid.findViewById(R.id.image);
            holder.thumbnail.setOnClickListener(this);

            holder.unselectedIcon = grid.findViewById(R.id.image_none);
            holder.unselectedIcon.setOnClickListener(this);

            holder.selectedIcon = grid.findViewById(R.id.image_selected);
            holder.selectedIcon.setOnClickListener(this);

            grid.setTag(holder);
        }
        else
        {
            grid = convertView;
            holder = (ViewHolder)convertView.getTag();
        }

        SelectedPhoto data = items.get(position);
        // Tags are rebound on every call because a recycled row may still point at the item it
        // showed before.
        holder.unselectedIcon.setTag(data);
        holder.selectedIcon.setTag(data);

        // Visibility is set in both branches for the same recycling reason. INVISIBLE keeps the
        // icon's space in the layout.
        if (data.isSelected()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }

        // Q and later load by content Uri and earlier versions by file path, so the matching field
        // of SelectedPhoto must be set. thumbnail(0.1f) shows a tenth-size version first. Any
        // exception thrown here is ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

                Glide.with(context).load(data.getUri()).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.thumbnail);

            }else {

                Glide.with(context).load(data.getPath()).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(holder.thumbnail);

            }


        } catch (Exception e) {

        }

        return grid;
    }

    /**
     * Holds the three views of one row so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder
    {
        public ImageView thumbnail;
        public ImageView unselectedIcon;
        public ImageView selectedIcon;
    }


    /**
     * The thumbnail also has this listener, but its id matches neither case, so tapping it does
     * nothing. Both icons flip the same item's flag.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.image_none :

                SelectedPhoto selectedData = (SelectedPhoto) view.getTag();
                DebugLog.log("ImageGridViewAdapter", "data = " + selectedData.getPath());

                // Flips the flag. The host then gets the new selected count before the grid
                // redraws, and it must be a MainActivity or the cast throws ClassCastException.
                if ( selectedData.isSelected()) {
                    selectedData.setSelected( false);
                }
                else {
                    selectedData.setSelected( true);
                }

                ((MainActivity)context).setRepairCount(this.getSelectedItems().size());

                // Redraws so that getView shows or hides the selected icon to match the new flag.
                notifyDataSetChanged();

                break;

            // Same toggle as above, reached by tapping the check icon, which is visible only while
            // the item is selected.
            case R.id.image_selected :

                SelectedPhoto selectedData2 = (SelectedPhoto) view.getTag();
                DebugLog.log("ImageGridViewAdapter", "data = " + selectedData2.getPath());

                if ( selectedData2.isSelected()) {
                    selectedData2.setSelected( false);
                }
                else {
                    selectedData2.setSelected( true);
                }

                ((MainActivity)context).setRepairCount(this.getSelectedItems().size());

                notifyDataSetChanged();

                break;

        }
    }

}
