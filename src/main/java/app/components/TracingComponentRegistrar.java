package app.components;

import b7.e_2;
import b7.j_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps all named components so that their instantiation is traced
 */
public class TracingComponentRegistrar implements j_2 {

    /**
     * The finally block runs e9.c_2.a() even when the factory throws.
     */
    private static Object instantiateTraced( final String traceName, final b7.c_2 component,  final e_2 container) {
        try {
            e9.c_2.b(traceName);
            return component.h().a(container);
        } finally {
            e9.c_2.a();
        }
    }

    /**
     * Returns a new list in the registrar's order. Components whose i() is null are kept
     * unchanged. The rest are replaced by t(...) copies that delegate creation to the original
     * h().
     */
    @Override
    public List a( final ComponentRegistrar registrar) {
        final List components =  new ArrayList();
        for (final b7.c_2 component : (List<b7.c_2>) registrar.getComponents()) {
            final String traceName = component.i();
            // check if there's actually a name. If not, keep the component as is.
            if (traceName == null) {
                components.add(component);
                continue;
            }

            // Wrap the factory and its component with tracing
            final b7.c_2 tracedComponent =
                    component.t(
                            (container) -> instantiateTraced(traceName, component, container));

            components.add(tracedComponent);
        }

        return components;
    }

}
