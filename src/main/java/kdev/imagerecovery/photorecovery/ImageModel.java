/*
 * Holds one photo's title and file path and flattens them into a Parcel, so that a list of them
 * can travel in an Intent extra. CREATOR rebuilds each item by reading the two strings back.
 */
package kdev.imagerecovery.photorecovery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One restored photo: a title and the path of its file. Parcelable so that the list can travel to
 * DetailActivity in an intent.
 */
public class ImageModel implements Parcelable {
    String title;
    String path;

    public ImageModel() {
    }

    /**
     * Reads in the order writeToParcel writes, title then path; changing only one side would swap
     * the two fields.
     */
    protected ImageModel(Parcel in) {
        title = in.readString();
        path = in.readString();
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(path);
    }
}
