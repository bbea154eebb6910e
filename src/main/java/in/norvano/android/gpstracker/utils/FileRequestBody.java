/*
 * Streams a file as an OkHttp request body in 2048-byte chunks. It posts a percentage to a
 * listener on the main thread as the chunks are written.
 */
package in.norvano.android.gpstracker.utils;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileRequestBody extends RequestBody {

    private File file;
    private ProgressListener progressListener;
    private String mediaType;


    public FileRequestBody(final File file, String mediaType, final ProgressListener progressListener) {
        this.file = file;
        this.progressListener = progressListener;
        this.mediaType = mediaType;
    }

    public interface ProgressListener {

        void onProgress(int progress);
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType + "/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once here and used as the denominator of every progress value.
        long fileLength = file.length();
        byte[] buffer = new byte[2048];
        int read;
        FileInputStream in = new FileInputStream(file);
        long bytesWritten = 0;
        try {
            // Progress is posted to the main looper, because writeTo runs on OkHttp's thread and
            // listeners usually touch views.
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {
                // Progress is posted before the counter grows, so each value counts only the
                // earlier chunks and the first is 0. An empty file posts nothing.
                handler.post(new ProgressRunnable(bytesWritten, fileLength));
                bytesWritten += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }

    }
    private class ProgressRunnable implements Runnable {

        private long bytesWritten, totalBytes;

        public ProgressRunnable(long bytesWritten, long totalBytes) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }

        @Override
        public void run() {
            // The multiplication is done in long before dividing: 3072 of 4096 bytes gives 307200
            // / 4096, which is 75.
            progressListener.onProgress((int) (100 * bytesWritten / totalBytes));
        }
    }

}
