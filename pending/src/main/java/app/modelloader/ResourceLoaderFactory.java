/*
 * Builds Glide's ResourceLoader, which turns resource ids into Uri models, around a delegate
 * chosen by type. Type 0 uses the registry's Uri to AssetFileDescriptor loader, type 1 its Uri to
 * InputStream loader, and other types the shared FileLoader that accepts any model.
 */
package app.modelloader;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

import java.io.InputStream;

public final class ResourceLoaderFactory implements ModelLoaderFactory {
    public final int type;
    public final Resources resources;

    public ResourceLoaderFactory(Resources resources, int i) {
        this.type = i;
        this.resources = resources;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory loaderRegistry) {
        // The Resources given at construction are reused by each built loader to resolve ids.
        int i = this.type;
        Resources resources = this.resources;
        switch (i) {
            case 0:
                ModelLoader modelLoaderBuildLoader = loaderRegistry.build(Uri.class, AssetFileDescriptor.class);
                return new ResourceLoader(resources, modelLoaderBuildLoader);
            case 1:
                ModelLoader modelLoaderBuildLoader2 = loaderRegistry.build(Uri.class, InputStream.class);
                return new ResourceLoader(resources, modelLoaderBuildLoader2);
            default:
                FileLoader fileLoader = FileLoader.DEFAULT;
                return new ResourceLoader(resources, fileLoader);
        }
    }
}
