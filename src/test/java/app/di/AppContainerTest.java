/*
 * Checks that the AppContainer singleton fills every public instance field and picks the storage
 * helper by SDK level. It expects StorageHelperApi30 at the test's default SDK and
 * StorageHelperApi28 when a new container is built with SDK_INT forced to 29.
 */
package app.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import support.StorageHelperApi28;
import support.StorageHelperApi30;

@RunWith(RobolectricTestRunner.class)
public class AppContainerTest {

    @Test
    public void holdsEveryComponentWithStorageHelperForTheSdk() throws Exception {
        AppContainer container = AppContainer.INSTANCE;
        // getFields covers public fields only, inherited ones included; static fields are skipped.
        for (Field field : AppContainer.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertNotNull(field.getName(), field.get(container));
            }
        }
        assertSame(StorageHelperApi30.class, container.storageHelper.getClass());

        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            assertTrue(new AppContainer().storageHelper instanceof StorageHelperApi28);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
