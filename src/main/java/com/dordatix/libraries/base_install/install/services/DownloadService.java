/*
 * IntentService that downloads the URL given in the "url" extra into the app storage path, naming
 * the file after the URL's last path segment and computing its MD5 while reading. Results go to
 * the ResultReceiver in the "receiver" extra: code 3 with "progress" after each chunk, code 4 with
 * "file_name" and "md5" on success, and code 5 with "error" on failure. An intent handled while
 * the static downloading flag is set is dropped without sending any result.
 */
package com.dordatix.libraries.base_install.install.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dordatix.library.utils.Utils;
import com.dordatix.library.utils.UtilsFile;
import com.dordatix.library.utils.log.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A basic Download service.
 */
public class DownloadService extends IntentService {
    /**
     * Static, so it is shared by every instance in the process; set when a download starts,
     * cleared after success and in each exception handler, and read after the try block to tell
     * success from failure.
     */
    public static boolean downloading;

    public DownloadService() {
        super(Log.getTag(4));
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (!downloading) {
            downloading = true;

            final String urlToDownload = intent.getStringExtra("url");
            final ResultReceiver receiver = intent.getParcelableExtra("receiver");

            String fileName = null;
            String md5 = null;

            try {
                final URL url = new URL(urlToDownload);
                final URLConnection urlConnection = url.openConnection();
                urlConnection.connect();

                final MessageDigest algorithm = MessageDigest.getInstance("MD5");

                // Total size from the Content-Length header, used as the progress divisor; it is
                // -1 when the server sends no length.
                final long fileSize = urlConnection.getContentLength();
                long total = 0;
                int count;
                final byte data[] = new byte[1024];

                // Bytes pass through the digest as they are read, so the MD5 covers exactly the
                // bytes written to the file.
                final InputStream input = new DigestInputStream(new BufferedInputStream(url.openStream()), algorithm);


                // Everything after the last slash becomes the file name, so a URL ending in
                // "/files/update.apk" gives "update.apk"; any query string stays in the name.
                fileName = urlToDownload.substring(urlToDownload.lastIndexOf('/') + 1, urlToDownload.length());

                final FileOutputStream output;
                try {
                    final String pathToUpdate = UtilsFile.getStoragePath(getApplication().getBaseContext())
                            + fileName;

                    final File apkFile = new File(pathToUpdate);
                    // An existing file with the same name is deleted first so the new download
                    // replaces it.
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }

                    output = new FileOutputStream(new File(pathToUpdate));
                } catch (FileNotFoundException e) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                    Log.d(e);
                    downloading = false;

                    String s = e.getMessage();
                    Bundle resultData = new Bundle();
                    resultData.putString("error", s);
                    receiver.send(5, resultData);
                    return;
                }

                try {
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        output.write(data, 0, count);
                        // Cumulative percentage with long arithmetic, so total * 100 does not
                        // overflow on large files; 51200 of 204800 bytes gives 25.
                        int progress = (int) ((total * 100) / fileSize);

                        Bundle resultData = new Bundle();
                        resultData.putInt("progress", progress);
                        receiver.send(3, resultData);
                    }

                    output.flush();
                } finally {
                    // The nested finally closes the input even if closing the output throws.
                    try {
                        output.close();
                    } finally {
                        input.close();
                    }
                }

                // The digest is taken only after the stream is fully read, so it covers the whole
                // file.
                final byte[] digest = algorithm.digest();
                md5 = Utils.toHexString(digest);

            } catch (IOException e) {
                Log.d(e);
                downloading = false;
            } catch (NoSuchAlgorithmException e) {
                Log.d(e);
                downloading = false;
            } catch (Exception e) {
                Log.d(e);
                downloading = false;
            }

            // The flag is still true only if no exception was caught, which makes this the success
            // branch with fileName and md5 both set.
            if (downloading) {
                Bundle resultData = new Bundle();
                resultData.putString("file_name", fileName);
                resultData.putString("md5", md5);
                receiver.send(4, resultData);
                downloading = false;
            } else {
                // Unlike the success branch, this failure branch checks the receiver for null
                // before sending code 5.
                if (receiver != null) {
                    Bundle resultData = new Bundle();
                    resultData.putString("error", "download error happens !");
                    receiver.send(5, resultData);
                }
            }
        }
    }
}
