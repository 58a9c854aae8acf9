/*
 * Stand-in for the MediaStore provider (authority "media"), which Robolectric lacks. Tests and
 * runs register it; the app's manifest never does. Its Files collection
 * (content://media/external/file) holds a row for each file under the primary external storage
 * folder, in path order, numbered from 1: _id, relative_path and _data. A row's URI gives the
 * file's MIME type (none for an unknown extension) and its contents.
 */
package hoststubs;

import android.content.ContentUris;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Files.FileColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class MediaFilesProvider extends ReadOnlyProvider {

    public static final String AUTHORITY = "media";

    private static List<File> files() {
        TreeSet<File> files = new TreeSet<>();
        collect(Environment.getExternalStorageDirectory(), files);
        return new ArrayList<>(files);
    }

    private static void collect(File folder, TreeSet<File> files) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                files.add(child);
            }
        }
    }

    private static File file(Uri uri) throws FileNotFoundException {
        List<File> files = files();
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        // An id is the file's position in the current path order, so ids shift when files are
        // added or removed, unlike MediaStore's fixed row ids.
        return files.get((int) id - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{FileColumns._ID, FileColumns.RELATIVE_PATH, FileColumns.DATA};
        // The URI's collection, the selection, its arguments and the sort order are all ignored,
        // so every file comes back, while MediaStore filters and sorts by them.
        MatrixCursor cursor = new MatrixCursor(columns);
        String root = Environment.getExternalStorageDirectory().getPath() + File.separator;
        List<File> files = files();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : columns) {
                switch (column) {
                    case FileColumns._ID:
                        row.add(i + 1);
                        break;
                    case FileColumns.RELATIVE_PATH:
                        row.add(file.getParent().concat(File.separator).substring(root.length()));
                        break;
                    case FileColumns.DATA:
                        row.add(file.getPath());
                        break;
                    default:
                        row.add(null);
                }
            }
        }
        return cursor;
    }

    /** The MIME type that the file's extension names, or null. */
    static String mimeType(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mimeType(file(uri));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens read-only whatever the mode, while MediaStore can also open a file for writing.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
