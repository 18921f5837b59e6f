/*
 * Concrete disk cache that adds no behaviour to the base class's temp-file-then-rename storage.
 */
package cache.disk;

import cache.name.FileNameGenerator;

import java.io.File;

public class SimpleDiskCache
  extends BaseDiskCache
{
  public SimpleDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator)
  {
    super(cacheDir, reserveCacheDir, fileNameGenerator);
  }
}
