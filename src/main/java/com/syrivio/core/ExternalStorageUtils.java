/*
 * Reads and writes files under the external storage root and checks the storage permissions. Each
 * file is addressed as rootDir + path + separator + name. Static helpers cover the permissions and
 * taking a file name from a URL. The instance methods share rootDir, which each new instance
 * computes once in its constructor. writeStream builds the target with createDir and createFile,
 * then copies a stream into it, while exists2, getMimeType and openInputStream read back from the
 * same layout.
 */
package com.syrivio.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class ExternalStorageUtils {
    /**
     * hasAllPermissions needs every entry here to be granted.
     */
    public static String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The root of external storage with a trailing separator, so a path can be appended to it
     * directly.
     */
    public String rootDir;

    public ExternalStorageUtils() {
        rootDir = Environment.getExternalStorageDirectory()
                + File.separator;
    }

    /**
     * Only PERMISSION_DENIED counts as denied, and any other result is treated as granted.
     */
    public static boolean isPermissionDenied(Context context,String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
        return (permissionCheck == PackageManager.PERMISSION_DENIED);
    }

    /**
     * Returns false as soon as any permission in PERMISSIONS is denied.
     */
    public static boolean hasAllPermissions(Context context) {
        boolean result = true;
        for (String permission : ExternalStorageUtils.PERMISSIONS) {
            if(isPermissionDenied(context,permission)){
                return false;
            }
        }
        return result;
    }

    /**
     * Takes the last path segment before any query. For example, "a/b/c.js?v=2" gives "c.js".
     * Returns "" for a null or empty url, or for a url with no '/'.
     */
    public static String getFileName(String url){
        String fileName = "";

        if(TextUtils.isEmpty(url)){
            return fileName;
        }

        // Everything from the first '?' on is dropped.
        String[] splits = url.split("\\?");
        // A url that is just "?" splits into zero parts, which this check guards against.
        if(splits.length > 0) {
            String first = splits[0];
            // String.split drops trailing empty strings, so "a/b/" gives "b" and "/c.js" gives
            // "c.js", while a name with no '/' has a single part.
            String[] values = first.split("\\/");

            int len = values.length;
            if(len > 1){
                String last = values[len - 1];
                fileName = last;
            }
        }

        return fileName;
    }

    public File createFile(String fileName, String path) throws IOException {
        // Full path is rootDir + path + separator + fileName. createNewFile leaves an existing
        // file in place, and the later FileOutputStream truncates it.
        File file = new File(rootDir + path + File.separator
                + fileName);
        // createNewFile throws IOException when the parent directory is missing, which writeStream
        // turns into a null result.
        file.createNewFile();
        return file;
    }

    public String getMimeType(String fileUrl, String path) {
        // The File is built only to take the last name segment for the fallback lookup.
        File file = new File(rootDir + path + File.separator
                + fileUrl);
        // The suffix tests are case-sensitive and run in this order, so "A.PNG" reaches the
        // fallback and "x.min.js" matches as .js.
        String type;
        // Known suffixes are matched first. Other names fall back to URLConnection's file name
        // map, which can return null.
        if(fileUrl.endsWith(".json")){
            type = "application/json";
        }else if(fileUrl.endsWith(".css")){
            type =  "text/css";
        }else if(fileUrl.endsWith(".js")){
            type = "application/x-javascript";
        }else if(fileUrl.endsWith(".html") || fileUrl.endsWith(".htm")){
            type = "text/html";
        }else if(fileUrl.endsWith(".gif")){
            type = "image/gif";
        }else if(fileUrl.endsWith(".png")){
            type = "image/png";
        }else if(fileUrl.endsWith(".jpg")){
            type = "image/jpeg";
        }else if(fileUrl.endsWith(".ico")){
            type = "image/vnd.microsoft.icon";
        }else if(fileUrl.endsWith(".webp")){
            type = "image/webp";
        }else {
            type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
        }

        return type;
    }

    /**
     * Uses the same path formula as the other methods, and it is also true for a directory.
     */
    public boolean exists2(String fileUrl, String path) {
        File file = new File(rootDir + path + File.separator
                + fileUrl);
        return file.exists();
    }

    /**
     * Returns null when the file is missing or cannot be opened. The caller owns and must close
     * the stream.
     */
    public InputStream openInputStream(String fileUrl, String path) {
        // Checking first avoids an exception for a missing file, while a failure to open is
        // printed and also returns null.
        if(!exists2(fileUrl,path)){
            // 文件不存在
            return null;
        }
        File file = new File(rootDir + path + File.separator
                + fileUrl);
        InputStream is = null;
        try {
            is = new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * Copies is into rootDir/path/fileName and returns the File, or null if copying failed (the
     * partial file is deleted). is is not closed here.
     */
    public File writeStream(String fileName, String path, InputStream is) {
        // os stays null if createDir or createFile fails, so the close in finally then throws and
        // that exception is caught.
        OutputStream os = null;
        File file = null;
        try {
            // mkdir creates only the last directory level, so the parent of path must already
            // exist.
            createDir(path);
            file = createFile(fileName, path);
            os = new FileOutputStream(file);
            int bytesRead = 0;
            // Copies in 4096-byte chunks until read returns -1.
            byte[] buffer = new byte[4096];
            // 读数据
            while ((bytesRead = is.read(buffer)) != -1) {
                // 写数据
                os.write(buffer, 0, bytesRead);
            }
            os.flush();
        } catch (Exception e) {
            System.out.println("写数据异常：" + e);
            // file is still null here if createFile itself failed, so there is nothing to delete.
            if (file != null) {
                file.delete();
            }
            file = null;
        } finally {
            try {
                os.close();
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        return file;
    }

    /**
     * The result of mkdir is ignored, and the File is returned whether the directory was just
     * created, already existed or could not be made.
     */
    public File createDir(String path) {
        File file = new File(rootDir + path);
        file.mkdir();
        return file;
    }
}
