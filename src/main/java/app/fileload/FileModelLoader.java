package app.fileload;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import decoder.DecodeOptions;
import decoder.Decoder;

/**
 * Accepts every file and wraps it unchanged; width, height and options are ignored.
 */
public class FileModelLoader implements Decoder<File, File> {

    @Override
    public Resource<File> buildLoadData(File file, int width, int height, DecodeOptions options) {
        return new FileResource(file);
    }

    @Override
    public boolean handles(File file, DecodeOptions options) {
        return true;
    }
}
