// Stand-in for the User Messaging Platform (consent) SDK's consent form loader (outside SDK).
package consent;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

/**
 * cachedForm holds the cached form configuration; none is ever cached here, as no form exists.
 * builderProvider provides a form builder.
 */
public class ConsentFormLoader {
    public final AtomicReference<FormConfiguration> cachedForm = new AtomicReference<>();
    public final Provider builderProvider;

    public ConsentFormLoader(final Application application) {
        builderProvider = () -> new ConsentFormBuilder(application);
    }
}
