/*
 * Holds one photo reference, given either as a file path or as a Uri, together with its selection
 * flag. The path constructor leaves uri null, and the Uri constructor leaves path null.
 */
package kdev.imagerecovery.photorecovery;

import android.net.Uri;

public class SelectedPhoto {
    Uri uri;
    String path;
    boolean selected;

    public String getPath(){
        return this.path;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public SelectedPhoto(String path, boolean selected) {
        this.path  = path ;
        this.selected = selected;
    }
    public SelectedPhoto(Uri uri, boolean selected, String test) {
        this.uri = uri;
        this.selected = selected;
    }


}
