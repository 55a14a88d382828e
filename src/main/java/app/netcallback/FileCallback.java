/*
 * Saves a downloaded response body to a file through FileDownloadConverter, gives the converter a
 * reference back to this callback, and closes the response once the File has been produced.
 */
package app.netcallback;

import app.net.download.FileDownloadConverter;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

public abstract class FileCallback extends AbstractCallback<File> {

    private FileDownloadConverter convert;

    /**
     * An omitted directory or file name is passed on as null, and FileDownloadConverter decides
     * how to handle it.
     */
    public FileCallback() {
        this(null);
    }

    public FileCallback(String fileName) {
        this(null, fileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        convert = new FileDownloadConverter(destFileDir, destFileName);
        // The converter is set up first, and only then handed this callback.
        convert.progressCallback = this;
    }


    @Override
    public File convertResponse(Response response) throws IOException {
        try {
            return convert.convertResponse(response);
        } finally {
            response.close();
        }
    }
}
