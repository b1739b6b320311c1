/*
 * Builds Glide model loaders from an integer type when the registry asks for one. Types 4 to 6
 * fetch a Uri loader for a chosen data class from the registry and wrap it in Glide's
 * StringLoader, so String models are turned into Uri models and passed on. The other types return
 * fixed loaders or a stream wrapper.
 */
package app.modelloader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.loader.DelegatingLoader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;

import java.io.InputStream;

/**
 * Types 0 to 3 need nothing from the registry, 4 to 6 wrap a Uri loader, and any other value wraps
 * a GlideUrl stream loader.
 */
public final class LoaderFactory implements ModelLoaderFactory {
    public static final LoaderFactory DEFAULT = new LoaderFactory(0);
    public final int type;

    public LoaderFactory(int i) {
        this.type = i;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        ModelLoader modelLoaderBuildLoader;
        int i = this.type;
        switch (i) {
            case 0:
                // Shared instance; FileLoader type 0 accepts every model.
                return FileLoader.DEFAULT;
            case 1:
                // Types 1 and 2 differ only in the MultiLoaderFactory type they hand to the
                // DelegatingLoader.
                return new DelegatingLoader(1, new MultiLoaderFactory(0));
            case 2:
                return new DelegatingLoader(1, new MultiLoaderFactory(1));
            case 3:
                return new FileLoader(1);
            case 4:
                modelLoaderBuildLoader = multiModelLoaderFactory.build(Uri.class, AssetFileDescriptor.class);
                break;
            case 5:
                modelLoaderBuildLoader = multiModelLoaderFactory.build(Uri.class, ParcelFileDescriptor.class);
                break;
            case 6:
                modelLoaderBuildLoader = multiModelLoaderFactory.build(Uri.class, InputStream.class);
                break;
            default:
                // Looks up the GlideUrl to InputStream loader in the registry and wraps it in
                // StreamLoader instead of StringLoader.
                return new StreamLoader(multiModelLoaderFactory.build(GlideUrl.class, InputStream.class));
        }
        // Reached only from cases 4, 5 and 6, which set the Uri loader and break out of the
        // switch.
        return new StringLoader(modelLoaderBuildLoader);
    }
}
