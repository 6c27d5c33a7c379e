// Stand-in for the Kuaishou ad SDK's KsJson annotation (not served): marks a class the SDK serializes to JSON.
package com.ksad.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface KsJson {
}
