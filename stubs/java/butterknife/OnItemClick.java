// Stand-in for ButterKnife's @OnItemClick (butterknife-annotations, replaced as a set with @BindView).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a item-click handler for the views with these ids; the generated binding class does the wiring. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnItemClick {
    int[] value() default { -1 };
}
