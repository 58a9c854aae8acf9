/*
 * Stand-in for the system's external-storage documents provider
 * (com.android.externalstorage.documents), which Robolectric lacks. Tests and runs register it;
 * the app's manifest never does. It serves the files under the primary external storage folder:
 * document id "primary:<path>", tree and document URIs, their children, MIME type, display name and
 * the file's contents. A plain ContentProvider, since Robolectric calls the query that
 * DocumentsProvider makes final.
 */
package hoststubs;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

public class ExternalStorageDocumentsProvider extends ReadOnlyProvider {

    public static final String AUTHORITY = "com.android.externalstorage.documents";

    /** The document id of .../document/ID, or of the tree root for a bare tree URI. */
    private static String documentId(Uri uri) {
        List<String> path = uri.getPathSegments();
        int document = path.indexOf("document");
        return path.get(document >= 0 ? document + 1 : 1);
    }

    private static File file(String documentId) {
        // The root before ':' is ignored, so every id maps into primary storage, while the system
        // provider resolves each volume's own root.
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    static String mimeType(File file) {
        if (file.isDirectory()) {
            return Document.MIME_TYPE_DIR;
        }
        String type = MediaFilesProvider.mimeType(file);
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE, Document.COLUMN_DISPLAY_NAME};
        MatrixCursor cursor = new MatrixCursor(columns);
        String id = documentId(uri);
        File file = file(id);
        if ("children".equals(uri.getLastPathSegment())) {
            String[] names = file.list();
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    addRow(cursor, columns, id + (id.endsWith(":") ? "" : "/") + name);
                }
            }
        } else if (file.exists()) {
            addRow(cursor, columns, id);
        }
        return cursor;
    }

    private static void addRow(MatrixCursor cursor, String[] columns, String id) {
        File file = file(id);
        MatrixCursor.RowBuilder row = cursor.newRow();
        for (String column : columns) {
            switch (column) {
                case Document.COLUMN_DOCUMENT_ID:
                    row.add(id);
                    break;
                case Document.COLUMN_MIME_TYPE:
                    row.add(mimeType(file));
                    break;
                case Document.COLUMN_DISPLAY_NAME:
                    row.add(file.getName());
                    break;
                // Columns other than id, MIME type and display name, such as size or flags, hold
                // null here, while the system provider fills them.
                default:
                    row.add(null);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return mimeType(file(documentId(uri)));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens read-only whatever the mode, while the system provider also opens documents for
        // writing.
        return ParcelFileDescriptor.open(file(documentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
