// Stand-in for the ads SDK's file supplier interface (not served), implemented by app.lorveno.FileAdAsset.
package supplier;

import java.io.File;

public interface FileSupplier {
    File getFile();
}
