package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps all named components so that their instantiation is traced
 */
public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    /**
     * The finally block runs FirebaseTrace.popTrace() even when the factory throws.
     */
    private static Object instantiateTraced( final String traceName, final Component component,  final ComponentContainer container) {
        try {
            FirebaseTrace.pushTrace(traceName);
            return component.getFactory().create(container);
        } finally {
            FirebaseTrace.popTrace();
        }
    }

    /**
     * Returns a new list in the registrar's order. Components whose getName() is null are kept
     * unchanged. The rest are replaced by withFactory(...) copies that delegate creation to the original
     * getFactory().
     */
    @Override
    public List processRegistrar( final ComponentRegistrar registrar) {
        final List components =  new ArrayList();
        for (final Component component : registrar.getComponents()) {
            final String traceName = component.getName();
            // check if there's actually a name. If not, keep the component as is.
            if (traceName == null) {
                components.add(component);
                continue;
            }

            // Wrap the factory and its component with tracing
            final Component tracedComponent =
                    component.withFactory(
                            (container) -> instantiateTraced(traceName, component, container));

            components.add(tracedComponent);
        }

        return components;
    }

}
