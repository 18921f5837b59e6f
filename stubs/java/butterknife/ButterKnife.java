// Stand-in for ButterKnife's runtime entry point (com.jakewharton:butterknife, not served in a form that fits).
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a target's views through its generated class: {@code X_ViewBinding} (constructor (X, View)
 * or (X)) or {@code X$$ViewBinder} (no-arg constructor, then bind(Finder, X, source)). The target's
 * superclasses are searched too; with no generated class the binding is {@link Unbinder#EMPTY}.
 */
public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Object target) {
        if (target instanceof Activity) {
            return bind(target, Finder.ACTIVITY, target, ((Activity) target).getWindow().getDecorView());
        }
        if (target instanceof Dialog) {
            return bind(target, Finder.DIALOG, target, ((Dialog) target).getWindow().getDecorView());
        }
        if (target instanceof View) {
            return bind(target, Finder.VIEW, target, (View) target);
        }
        throw new IllegalArgumentException("No view to bind " + target.getClass().getName() + " to");
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, Finder.VIEW, source, source);
    }

    public static Unbinder bind(Object target, Activity source) {
        return bind(target, Finder.ACTIVITY, source, source.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, Dialog source) {
        return bind(target, Finder.DIALOG, source, source.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(Object target, Finder finder, Object source, View view) {
        // Unlike the ButterKnife runtime, which caches the binding constructor it finds for each
        // class, this stub looks it up by reflection on every call. It also tries the older
        // $$ViewBinder scheme when no X_ViewBinding class exists.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            ClassLoader loader = cls.getClassLoader();
            try {
                Class<?> binding = Class.forName(name + "_ViewBinding", true, loader);
                try {
                    Constructor<?> ctor = binding.getConstructor(cls, View.class);
                    return (Unbinder) ctor.newInstance(target, view);
                } catch (NoSuchMethodException e) {
                    // The ButterKnife runtime takes only the (X, View) constructor and fails
                    // without it; this stub falls back to a one-argument (X) constructor.
                    return (Unbinder) binding.getConstructor(cls).newInstance(target);
                }
            } catch (ClassNotFoundException ignored) {
                // try the older scheme below
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create binding for " + name, e);
            }
            try {
                Class<?> binder = Class.forName(name + "$$ViewBinder", true, loader);
                ViewBinder<Object> viewBinder = (ViewBinder<Object>) binder.getDeclaredConstructor().newInstance();
                Unbinder unbinder = viewBinder.bind(finder, target, source);
                return unbinder != null ? unbinder : Unbinder.EMPTY;
            } catch (ClassNotFoundException ignored) {
                // look at the superclass
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create view binder for " + name, e);
            }
        }
        return Unbinder.EMPTY;
    }

    private static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException("Unable to create binding instance.", cause);
    }
}
