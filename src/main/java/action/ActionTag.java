package action;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a screen method with the device action it sends or answers, such as "getPowerFreq" or
 * "setAnbaMotion".
 */
@Target(ElementType.METHOD)
public @interface ActionTag {
    String value();
}
