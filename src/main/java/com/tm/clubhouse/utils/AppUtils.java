/*
 * Wraps two system intents and Uri-to-path resolution for images. openPic and takePicture start
 * activities whose result returns to the caller under its request code. getPath turns a returned
 * Uri into a filesystem path in one of three ways: document URIs by provider authority, other
 * content URIs through the media _data column, and file URIs directly. getDataColumn is the shared
 * query step.
 */
package com.tm.clubhouse.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 拍照、相册选图和图片路径
 */
public class AppUtils {

    /**
     * 是否有SD卡
     */
    public static boolean hasSdcard() {
        // True only for the exact MEDIA_MOUNTED state; a read-only mount counts as absent.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 打开相册选图
     */
    public static void openPic(Activity activity, int requestCode) {
        // Picks from the external images collection with an image MIME filter; the chosen Uri
        // comes back in the caller's onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照，照片保存到imageUri
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to imageUri. The caller reads that
        // file rather than relying on the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Read and write grants let the camera app use a content Uri owned by the caller.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 由Uri得到文件路径
     */
    public static String getPath(Context context, Uri uri) {
        // A null Uri resolves to a null path without any query.
        if (uri == null) {
            return null;
        }
        // Document URIs exist from KitKat on. Older devices and non-document URIs fall through to
        // the scheme checks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form kind:rest, e.g. "image:42" splits into ["image", "42"].
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // External storage documents resolve against the external storage root using
                // split[1], e.g. "primary:DCIM/a.jpg" → <root>/DCIM/a.jpg.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Some download ids carry the real path after "raw:"; substring(4) drops exactly
                // those four characters.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                long id;
                try {
                    // A numeric id is appended to the public downloads Uri and queried. A
                    // non-numeric id instead queries the original Uri.
                    id = Long.valueOf(docId);
                } catch (NumberFormatException e) {
                    return getDataColumn(context, uri, null, null);
                }
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id);
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri;
                // split[0] picks the media collection. Anything other than "video" or "audio" is
                // looked up among images, with split[1] matched against _id.
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content URIs, such as a gallery pick, are queried directly for _data.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File URIs already hold the path.
            return uri.getPath();
        }
        // Unrecognised document authorities and other schemes give null.
        return null;
    }

    /**
     * Reads the _data column of the first row. It returns null when there is no row, when the
     * query fails, or when the column is missing, since getColumnIndexOrThrow's exception is
     * caught. The cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
