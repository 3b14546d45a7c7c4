/*
 * Names the two kinds of cache file, each carrying the extension added to cache file names.
 */
package app.network;

public enum FileType {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileType(String str) {
        this.extension = str;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
