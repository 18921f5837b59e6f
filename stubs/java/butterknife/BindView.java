// Stand-in for ButterKnife's @BindView (butterknife-annotations): the code also writes it bare, which no served version allows.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field that the generated binding class assigns; -1 (no id) where the code names none. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {
    int value() default -1;
}
