package ZalleTor;

import androidx.annotation.NonNull;

import java.io.File;

/** Supplies a file on disk. */
public interface CacheFileProvider {

    /**
     * Must never return null; callers use the file directly.
     */
    @NonNull
    File getFile();
}
