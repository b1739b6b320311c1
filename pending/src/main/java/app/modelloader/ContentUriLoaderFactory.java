/*
 * Gives Glide a content loader factory whose build ignores the registry passed in and hands over
 * this factory, public fields and all.
 */
package app.modelloader;

import android.content.ContentResolver;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Every type builds a ContentLoader from this whole factory, so the resolver, flag and type go
 * with it.
 */
public final class ContentUriLoaderFactory implements ModelLoaderFactory {
    public final int type;
    public final ContentResolver contentResolver;
    public final boolean enabled;

    /**
     * The flag comes second and the type last, though type is the first field assigned.
     */
    public ContentUriLoaderFactory(ContentResolver contentResolver, boolean z, int i) {
        this.type = i;
        this.contentResolver = contentResolver;
        this.enabled = z;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory loaderRegistry) {
        // All three branches build the same thing, so type never changes what build returns.
        switch (this.type) {
            case 0:
                return new ContentLoader(this);
            case 1:
                return new ContentLoader(this);
            default:
                return new ContentLoader(this);
        }
    }
}
