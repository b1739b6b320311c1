/*
 * A Glide model loader whose behaviour is picked by an integer type. Type 0 accepts any model and
 * type 1 accepts File models. Each builds load data keyed by the model itself through ObjectKey
 * and fetched by a DataFetcher given a type code. Any other type handles nothing and builds no
 * load data.
 */
package app.modelloader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public final class FileLoader implements ModelLoader {
    public static final FileLoader DEFAULT = new FileLoader(0);
    public final int type;

    public FileLoader(int i) {
        this.type = i;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        switch (this.type) {
            case 0:
                return new ModelLoader.LoadData(new ObjectKey(obj), new DataFetcher(1, obj));
            case 1:
                File file = (File) obj;
                return new ModelLoader.LoadData(new ObjectKey(file), new DataFetcher(0, file));
            // Only reached for types other than 0 and 1, such as the registry's empty loader built
            // with type 2.
            default:
                return null;
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.type) {
            case 0:
                return true;
            case 1:
                File file = (File) obj;
                return true;
            default:
                return false;
        }
    }
}
