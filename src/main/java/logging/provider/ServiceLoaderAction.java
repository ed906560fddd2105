/*
 * Privileged action that looks up SLF4J service providers through a chosen class loader, so the
 * lookup can run as a privileged block.
 */
package logging.provider;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

import org.slf4j.LoggerFactory;
import org.slf4j.spi.SLF4JServiceProvider;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader classLoader;

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        // Loading is lazy: providers are found and created only as the returned loader is
        // iterated.
        return ServiceLoader.load(SLF4JServiceProvider.class, this.classLoader);
    }
}
