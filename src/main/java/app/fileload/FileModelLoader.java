/*
 * Decodes a File into a Glide resource by wrapping that same File in a FileResource, ignoring the
 * requested size and options, and accepts every File it is offered.
 */
package app.fileload;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(File file, int width, int height, Options options) {
        return new FileResource(file);
    }

    @Override
    public boolean handles(File file, Options options) {
        return true;
    }
}
