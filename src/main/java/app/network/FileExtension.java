/*
 * Lists the three cached file types, each with the suffix it adds to a cache name, and toString()
 * gives that suffix, e.g. ".zip" for ZIP.
 */
package app.network;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");
    
    public final String extension;

    private FileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
